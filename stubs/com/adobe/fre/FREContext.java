// Stand-in for the AIR runtime's native-extension API (com.adobe.fre), which is not served: an extension's context.
package com.adobe.fre;

import android.app.Activity;
import android.util.Log;

import com.adobe.air.AndroidActivityWrapper;

import java.util.Map;

public abstract class FREContext {

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
    }

    // The runtime takes the event to the game; this stand-in logs it.
    public void dispatchStatusEventAsync(String code, String level) {
        Log.i("AIR", "status event " + code + ": " + level);
    }
}
