/*
 * Starts the device-utils extension next to a running player activity and calls its functions by
 * name, checking the Android ID, the model, the system name, and the "true"/"false" answer of
 * getSystemVersion on plain, test-keys and root-manager devices. It also checks that dispose stops
 * events from reaching the runtime's log, and that TestFunction shows a toast.
 */
package com.velvaren.ane.deviceutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.syvovex.extension.function.TestFunction;
import com.velvaren.ane.deviceutils.utils.AIR;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import air.stickrun.PlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsExtensionTest {

    private PlayerActivity activity;
    private FREContext context;

    @Before
    public void startTheExtension() {
        // The player activity is built first so that the AIR activity wrapper holds an activity,
        // whose content resolver getIdentifierForVendor reads.
        activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        FREExtension extension = new DeviceUtilsExtension();
        extension.initialize();
        // createContext also stores the context in AIR, which the dispose test relies on.
        context = extension.createContext("");
    }

    private String call(String name) {
        // Looks up the function under the name the context maps it to, calls it with no arguments
        // and returns its result as a string.
        return context.getFunctions().get(name).call(context, new FREObject[0]).getAsString();
    }

    @Test
    public void functionsAnswerFromTheDevice() {
        // The Android ID is set through the secure settings so that the function's answer can be
        // compared with a known value.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", call("getIdentifierForVendor"));
        assertEquals(Build.MODEL, call("getModel"));
        assertEquals("Android", call("getSystemName"));
        // On the default Robolectric build, getSystemVersion is expected to answer "false".
        assertEquals("false", call("getSystemVersion"));
    }

    @Test
    public void systemVersionReportsRootByTestKeysOrARootManagerApp() {
        // A build tagged with test-keys makes it answer "true".
        ShadowBuild.setTags("test-keys");
        assertEquals("true", call("getSystemVersion"));
        // The tags are set back to release-keys, so the next "true" comes only from the installed
        // root manager package.
        ShadowBuild.setTags("release-keys");
        PackageInfo rootManager = new PackageInfo();
        rootManager.packageName = "com.topjohnwu.magisk";
        shadowOf(activity.getPackageManager()).installPackage(rootManager);
        assertEquals("true", call("getSystemVersion"));
    }

    @Test
    public void disposeClearsTheContextSoLaterEventsReachNobody() {
        // This event goes out through the context, and the runtime logs it.
        AIR.dispatchEvent("ping", "1");
        context.dispose();
        // After dispose the context is cleared, so this event is dropped and the count stays at
        // one.
        AIR.dispatchEvent("ping", "2");
        assertEquals(1, ShadowLog.getLogsForTag("AIR").stream().filter(item -> item.msg.startsWith("status event ping")).count());
    }

    @Test
    public void testFunctionToastsHelloAndReturnsNothing() {
        // TestFunction is called directly rather than through the context's function map.
        assertNull(new TestFunction().call(context, new FREObject[0]));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
