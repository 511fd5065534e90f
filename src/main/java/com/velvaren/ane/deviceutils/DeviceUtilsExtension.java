package com.velvaren.ane.deviceutils;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.velvaren.ane.deviceutils.utils.AIR;

// The extension's start: the AIR runtime creates this class, named in the extension's descriptor.
public class DeviceUtilsExtension implements FREExtension {

    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String contextType) {
        // Events the game is sent go through this context until its dispose clears it.
        FREContext context = new DeviceUtilsExtensionContext();
        AIR.setContext(context);
        return context;
    }

    @Override
    public void dispose() {
    }
}
