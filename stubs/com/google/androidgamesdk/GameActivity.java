// Stand-in for GameActivity of the Android Game SDK (com.google.androidgamesdk), whose native code does not load
// here: an AppCompatActivity whose onCreate makes the surface view through onCreateSurfaceView.
package com.google.androidgamesdk;

import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

public class GameActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    protected InputEnabledSurfaceView mSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateSurfaceView();
    }

    protected void onCreateSurfaceView() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public static class InputEnabledSurfaceView extends SurfaceView {
        public InputEnabledSurfaceView(Context context) {
            super(context);
        }
    }
}
