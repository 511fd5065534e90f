/*
 * Checks the Flash player activity under Robolectric. Its content is a GameActivity input-enabled
 * surface view, getSwfBytes reads stickrun.swf from the assets folder of the app's data directory,
 * and the surface's screen position and size are reported from that view.
 */
package rs.rallavio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.androidgamesdk.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private final PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();

    private View surface() {
        // The surface is the first child of the content frame.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startsWithAnInputEnabledSurfaceViewAsContent() {
        assertTrue(surface() instanceof GameActivity.InputEnabledSurfaceView);
    }

    @Test
    public void getSwfBytesReadsTheSwfInTheDataDir() throws IOException {
        // Before the file exists, the method answers null rather than throwing.
        assertNull(activity.getSwfBytes());
        File swf = new File(activity.getDataDir(), "assets/stickrun.swf");
        swf.getParentFile().mkdirs();
        // Any bytes serve; the check is that they come back unchanged.
        byte[] bytes = {'F', 'W', 'S', 10, 21, 0, 0, 0};
        Files.write(swf.toPath(), bytes);
        assertArrayEquals(bytes, activity.getSwfBytes());
    }

    @Test
    public void reportsTheSurfacesPlaceAndSize() {
        // Lays the surface out at left 12, top 34, right 332 and bottom 274, giving a width of 332
        // − 12 = 320 and a height of 274 − 34 = 240.
        surface().layout(12, 34, 332, 274);
        int[] expected = new int[2];
        // The expected location is read from the view itself, so the check holds wherever the
        // content sits on screen.
        surface().getLocationOnScreen(expected);
        assertArrayEquals(expected, activity.getLocOnScreen());
        assertEquals(320, activity.getSurfaceWidth());
        assertEquals(240, activity.getSurfaceHeight());
    }
}
