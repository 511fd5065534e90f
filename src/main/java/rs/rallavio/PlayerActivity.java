/*
 * Runs a game activity whose surface and input are handled by a native library. It supplies that
 * code with SWF bytes read from app storage and with the surface's screen position and size. The
 * library is loaded and initialised once, when the class is first used.
 */
package rs.rallavio;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.androidgamesdk.GameActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlayerActivity extends GameActivity {

    /**
     * Reused buffer: getLocOnScreen fills and returns this same array, so each call overwrites
     * what an earlier caller holds.
     */
    int[] loc = new int[2];

    static {
        // Must load before nativeInit, which is implemented in this library.
        System.loadLibrary("rallavio_android");

        nativeInit();
    }

    // Returns the SWF to be loaded by the player
    protected byte[] getSwfBytes() {
        File f = new File(this.getDataDir(), "assets/stickrun.swf");
        try (DataInputStream ds = new DataInputStream(new FileInputStream(f))) {
            // available() is taken as the whole file length; a missing or unreadable file makes
            // this method return null.
            byte[] swfBytes = new byte[ds.available()];
            ds.readFully(swfBytes);
            return swfBytes;
        } catch (IOException ex) {
            return null;
        }
    }

    protected int[] getLocOnScreen() {
        mSurfaceView.getLocationOnScreen(loc);
        return loc;
    }

    protected int getSurfaceWidth() {
        return mSurfaceView.getWidth();
    }

    protected int getSurfaceHeight() {
        return mSurfaceView.getHeight();
    }

    private static native void nativeInit();

    /**
     * Walks the tree depth-first, listing the view itself before its children, in child order.
     */
    private static <T> List<T> gatherAllDescendantsOfType(View view, Class<T> type) {
        List<T> foundDescendants = new ArrayList<>();
        if (type.isInstance(view)) {
            foundDescendants.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                List<T> childSearchResult = gatherAllDescendantsOfType(child, type);
                foundDescendants.addAll(childSearchResult);
            }
        }
        return foundDescendants;
    }

    @Override
    protected void onCreateSurfaceView() {
        mSurfaceView = new InputEnabledSurfaceView(this);
        setContentView(mSurfaceView);
        // Registers this activity as the holder's callback so surface events reach it.
        mSurfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private native void keydown(byte keyCode, char unicode);
    private native void keyup(byte keyCode, char unicode);
    private native void requestContextMenu();
    private native void clearContextMenu();
    private native void runContextMenuCallback(int i);
}
