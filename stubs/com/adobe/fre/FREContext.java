// Stand-in for the AIR runtime's native-extension API (com.adobe.fre), which is not served: an extension's context.
package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.Map;

public abstract class FREContext {

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
    }

    // Hands the event to the runtime, which takes it to the game; the runtime stand-in logs it.
    public void dispatchStatusEventAsync(String code, String level) {
        AndroidActivityWrapper.log("status event " + code + ": " + level);
    }
}
