/*
 * Runs one pass through the stick-run player activity: sign-in with a successful result, a
 * pause-to-resume cycle, a purchase, then teardown. It prints the AIR and Billing log entries that
 * pass left, then prints the class of the Flash player activity's first content view.
 */
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// Starts the app inside Robolectric, its host: `mvn -q test -Dtest=StartApp`. Prints what the AIR runtime stand-in
// received, then starts the Flash player activity.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        ActivityController<air.stickrun.PlayerActivity> app = Robolectric.buildActivity(air.stickrun.PlayerActivity.class).setup();
        app.get().googleSignin();
        // getNextStartedActivity returns the sign-in intent that googleSignin started, and
        // receiveResult hands it back as RESULT_OK with an empty intent.
        Shadows.shadowOf(app.get()).receiveResult(Shadows.shadowOf(app.get()).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        app.pause().stop().restart().start().resume();
        app.get().purchaseItem("dynamons_200");
        app.pause().stop().destroy();
        // ShadowLog keeps every entry made since the test began, and only the AIR and Billing tags
        // are printed.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("AIR") || item.tag.equals("Billing")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        rs.rallavio.PlayerActivity player = Robolectric.buildActivity(rs.rallavio.PlayerActivity.class).setup().get();
        android.view.ViewGroup content = player.findViewById(android.R.id.content);
        System.out.println("Flash player activity content: " + content.getChildAt(0).getClass().getName());
    }
}
