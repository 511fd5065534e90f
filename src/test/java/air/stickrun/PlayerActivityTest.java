/*
 * Drives the stick-run player activity under Robolectric and checks several behaviours: how it
 * forwards lifecycle calls, starts purchase flows only for loaded SKUs, reports purchase results
 * as status events, starts Google sign-in and cycles interstitial ads. Each test takes its
 * evidence from ShadowLog, the latest toast or fields of the activity. The expected strings must
 * therefore match the logged messages exactly and in order.
 */
package air.stickrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.view.WindowManager;

import com.adobe.air.AndroidActivityWrapper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.velvaren.ane.deviceutils.DeviceUtilsExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, already taken
     * through create, start and resume by setup().
     */
    private final ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class).setup();
    private final PlayerActivity activity = controller.get();

    /**
     * Collects, in log order, the messages under the tag that begin with the prefix; an empty
     * prefix keeps them all.
     */
    static List<String> logs(String tag, String prefix) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    @Test
    public void startKeepsTheScreenOnAndHandsEachLifecycleCallToTheAirRuntime() {
        // Only the keep-screen-on bit is masked out, so other window flags do not affect the
        // check.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
        assertSame(activity, AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity());
        // The wrapper has no start callback, so start() logs nothing; the expected list holds the
        // resume from setup(), then pause, stop, restart and the second resume.
        controller.pause().stop().restart().start().resume();
        // The onCreate entry is the argument array the activity hands the wrapper, as printed by
        // Arrays.toString: two empty strings, "-nodebug" and two "false" values.
        assertEquals(List.of("created for air.stickrun.PlayerActivity", "onCreate [, , -nodebug, false, false]",
                "onResume", "onPause", "onStop", "onRestart", "onResume"), logs("AIR", ""));
    }

    @Test
    public void purchaseStartsTheFlowOnlyForLoadedSkus() {
        // coins_500 is added to the loaded SKUs first, while dynamons_200 needs no such step, so
        // the test expects it to be loaded from the start.
        activity.addSkuAndReload("coins_500");
        activity.purchaseItem("coins_500");
        activity.purchaseItem("dynamons_200");
        assertEquals(List.of("billing flow for coins_500", "billing flow for dynamons_200"), logs("Billing", ""));
        // Each of the two flows comes back cancelled here, and the activity logs that under the
        // tag "TAG".
        assertEquals(2, logs("TAG", "onPurchasesUpdated: Purchase Canceled").size());
        // A SKU that was never loaded starts no flow and shows this toast instead.
        activity.purchaseItem("gems_10");
        assertEquals("gems_10 not available at this time!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseResultsReachTheGameThroughTheExtensionsContext() throws Exception {
        // Creating the context stores it in AIR; without it AIR.dispatchEvent drops events and
        // nothing would reach the log.
        new DeviceUtilsExtension().createContext("");
        // The listener is read from the private field so that purchase results can be fed in
        // directly, with no billing flow.
        PurchasesUpdatedListener listener = ReflectionHelpers.getField(activity, "purchasesUpdatedListener");
        BillingResult ok = new BillingResult(BillingClient.BillingResponseCode.OK);
        // A purchased item is reported as its product, order ID and signature joined by commas,
        // and its token is consumed.
        listener.onPurchasesUpdated(ok, List.of(purchase(Purchase.PurchaseState.PURCHASED)));
        // A pending purchase is reported as a failure and is not consumed, so the consumed list
        // below holds a single token.
        listener.onPurchasesUpdated(ok, List.of(purchase(Purchase.PurchaseState.PENDING)));
        assertEquals(List.of("status event ShareEvent::error: dynamons_200,GPA.1234,c2lnbmVk",
                "status event ShareEvent::error: fail,Something wrong!"), logs("AIR", "status event"));
        assertEquals(List.of("consumed token-1234"), logs("Billing", "consumed"));
    }

    /**
     * Builds a Purchase from its JSON form and a signature, with only the purchase state varying;
     * the Purchase constructor declares a checked exception, hence the throws clause.
     */
    private static Purchase purchase(int state) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.1234\",\"productIds\":[\"dynamons_200\"],\"purchaseState\":" + state
                + ",\"purchaseToken\":\"token-1234\"}", "c2lnbmVk");
    }

    @Test
    public void signInStartsTheSignInScreenAndItsResultReachesTheAirRuntime() {
        activity.googleSignin();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(activity.REQ_CD_GLOGIN, started.requestCode);
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, started.intent.getAction());
        // The sign-in intent must ask for email and profile and carry the ID-token client ID as an
        // extra.
        assertTrue(started.intent.getBooleanExtra("email", false));
        assertTrue(started.intent.getBooleanExtra("profile", false));
        assertEquals("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com", started.intent.getStringExtra("idToken"));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        // "onActivityResult 101 -1" is the request code, which the earlier check ties to
        // REQ_CD_GLOGIN, followed by -1, the value of Activity.RESULT_OK.
        assertEquals(List.of("onActivityResult 101 -1"), logs("AIR", "onActivityResult"));
    }

    @Test
    public void adsLoadThenShowAndLoadAgainOnceDismissed() {
        // With no ad held, the first call loads one.
        activity.showAds();
        InterstitialAd loaded = activity.mInterstitialAd;
        assertNotNull(loaded);
        // With an ad loaded, showing it clears the field.
        activity.showAds();
        assertNull(activity.mInterstitialAd);
        // The next call loads again, and the check below proves it is a new ad object.
        activity.showAds();
        assertNotNull(activity.mInterstitialAd);
        assertNotSame(loaded, activity.mInterstitialAd);
    }
}
