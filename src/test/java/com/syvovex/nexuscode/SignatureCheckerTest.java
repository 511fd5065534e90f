/*
 * Installs a test certificate as the app's signature, then checks how SignatureChecker treats a
 * subject it is given. The matching subject leaves the activity running, undecodable text finishes
 * it, and a different subject makes the constructor throw.
 */
package com.syvovex.nexuscode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.Signature;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

import air.stickrun.ShopActivity;

@RunWith(RobolectricTestRunner.class)
public class SignatureCheckerTest {

    // A self-signed test certificate (subject equal to issuer) made with keytool for these tests only.
    private static final String CERTIFICATE = "MIIBbzCCARagAwIBAgIJAK0Nfq2kje+TMAoGCCqGSM49BAMCMCsxEDAOBgNVBAoTB1N5dm92ZXgxFzAVBgNVBAMTDlN0aWNrIFJ1biBUZXN0MCAXDTI2MTIxODAxNDgxNVoYDzIxMjYxMTI0MDE0ODE1WjArMRAwDgYDVQQKEwdTeXZvdmV4MRcwFQYDVQQDEw5TdGljayBSdW4gVGVzdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABL8udoBYyv9LKiJULiznA3PlQp3GS/X+e9dOw26VNZY7oEmRGqJzzXdyeRffWzGdYDhUR8D69FMlSbUIt4MGhFajITAfMB0GA1UdDgQWBBRfVJpSjJO3+da3JADV5+tcwmn2VjAKBggqhkjOPQQDAgNHADBEAiAPbPQdV+QqKLaJClZVCJV7+I4FcE13h9QO9Xa8JY5WTwIgLG+cp0KcQ6eDGETh7WYSM8angY8xgTbJclcHpSzD2pU=";

    private Activity activity;

    @Before
    public void installTheTestCertificateAsTheAppsSignature() {
        activity = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // The package manager's stored package info is changed in place, so the checker reads this
        // certificate as the app's only signature.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[] {new Signature(Base64.getDecoder().decode(CERTIFICATE))};
    }

    @Test
    public void theMatchingDnLeavesTheActivityRunning() {
        String encoded = SignatureChecker.encodedSubject(activity);
        // encodedSubject returns the Base64 of the certificate's subject; the MIME decoder skips
        // any line separators the encoding contains.
        assertEquals("CN=Stick Run Test, O=Syvovex", new String(Base64.getMimeDecoder().decode(encoded)));
        // Passing back the same encoding is the matching case.
        new SignatureChecker(activity, encoded);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void inputThatIsNotBase64FinishesTheActivity() {
        // Text that cannot be decoded finishes the activity rather than throwing.
        new SignatureChecker(activity, "not*base64!");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherDnEndsTheApp() {
        String other = Base64.getEncoder().encodeToString("CN=Someone Else".getBytes());
        // A well-formed but different subject ends the app, which shows up here as an
        // UnsatisfiedLinkError thrown from the constructor.
        assertThrows(UnsatisfiedLinkError.class, () -> new SignatureChecker(activity, other));
    }
}
