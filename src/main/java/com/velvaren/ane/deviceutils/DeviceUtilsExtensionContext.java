/*
 * Supplies the native extension context: getFunctions maps four names that callers look up to new
 * function objects, and dispose passes null to AIR.setContext so the stored context is cleared
 * when the runtime releases this one.
 */
package com.velvaren.ane.deviceutils;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.velvaren.ane.deviceutils.functions.GetIdentifierForVendorFunction;
import com.velvaren.ane.deviceutils.functions.GetModelFunction;
import com.velvaren.ane.deviceutils.functions.GetSystemNameFunction;
import com.velvaren.ane.deviceutils.functions.GetSystemVersionFunction;
import com.velvaren.ane.deviceutils.utils.AIR;

import java.util.HashMap;
import java.util.Map;

public class DeviceUtilsExtensionContext extends FREContext {

    public DeviceUtilsExtensionContext() {
        AndroidActivityWrapper.GetAndroidActivityWrapper();
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // A new map with new function instances is built on each call; the keys must match the
        // names callers use, so renaming one breaks the lookup for that function.
        Map<String, FREFunction> map = new HashMap<String, FREFunction>();

        map.put("getIdentifierForVendor", new GetIdentifierForVendorFunction());
        map.put("getModel", new GetModelFunction());
        map.put("getSystemName", new GetSystemNameFunction());
        map.put("getSystemVersion", new GetSystemVersionFunction());

        return map;
    }

    @Override
    public void dispose() {
        AIR.setContext(null);
    }
}
