/*
 * Checks only that the shop activity goes through create, start and resume under Robolectric
 * without finishing itself.
 */
package air.stickrun;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    @Test
    public void shopOpens() {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        assertFalse(shop.isFinishing());
    }
}
