// Stand-in for the AIR runtime's activity wrapper (the host that runs the game), which is not served.
// It keeps the one wrapper and its activity, and logs each call it gets under the tag "AIR".
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

public class AndroidActivityWrapper {

    private static AndroidActivityWrapper wrapper;

    private final Activity activity;

    private AndroidActivityWrapper(Activity activity) {
        this.activity = activity;
    }

    public static AndroidActivityWrapper CreateAndroidActivityWrapper(Activity activity, boolean gameMode, boolean debug) {
        wrapper = new AndroidActivityWrapper(activity);
        log("created for " + activity.getClass().getName());
        return wrapper;
    }

    public static AndroidActivityWrapper GetAndroidActivityWrapper() {
        return wrapper;
    }

    public static void log(String call) {
        Log.i("AIR", call);
    }

    public Activity getActivity() {
        return activity;
    }

    public void onCreate(Activity activity, String[] args) {
        log("onCreate " + Arrays.toString(args));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onPause() {
        log("onPause");
    }

    public void onResume() {
        log("onResume");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestroy() {
        log("onDestroy");
    }
}
