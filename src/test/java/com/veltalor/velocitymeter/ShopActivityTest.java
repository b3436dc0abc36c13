/*
 * Drives ShopActivity under Robolectric: open builds it from the extras MainActivity sends, and
 * shows joins stored-exp text, level text, total-exp text and progress bar max into one string for
 * comparison.
 */
package com.veltalor.velocitymeter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    ShopActivity shop;

    void open(int exp, int level, int total) {
        shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("Exp", exp).putExtra("Level", level).putExtra("TotalExp", total)).setup().get();
    }

    String shows() {
        return shop.archivedExpTextView.getText() + " " + shop.levelTextView.getText() + " " + shop.totalExpButton.getText() + " " + shop.progressBar.getMax();
    }

    @Test
    public void usesArchivedExp() {
        open(0, 1, 100);
        shop.expButton.performClick();
        assertEquals("0 Lv.1 100 100", shows());
        open(250, 1, 80);
        assertEquals("250 Lv.1 80 100", shows());
        // 80 + 250 = 330: 100 clears level 1 and 200 clears level 2, leaving 30 at level 3, whose
        // bar max is 300.
        shop.expButton.performClick();
        assertEquals("0 Lv.3 30 300", shows());
        assertEquals("Level Up! Unlocked new color!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adDoublesArchivedExp() {
        open(700, 11, 1000);
        // 700 doubled is 1400; added to 1000 that gives 2400, where 1100 clears level 11 and 1200
        // clears level 12, leaving 100.
        shop.doubleButton.performClick();
        assertEquals("0 Lv.13 100 1300", shows());
        assertEquals("Level Up!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roundTrip() {
        var controller = Robolectric.buildActivity(MainActivity.class).setup();
        var main = controller.get();
        main.archivedExp = 120;
        main.findViewById(R.id.shopButton).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        shop = Robolectric.buildActivity(ShopActivity.class, started).setup().get();
        shop.expButton.performClick();
        // The next step expects the back press to leave a result intent.
        shop.onBackPressed();
        // Delivers that intent with code 1, the only code MainActivity accepts.
        shadowOf(main).receiveResult(started, 1, shadowOf(shop).getResultIntent());
        // Recreation checks the values survive saving and restoring; 120 exp from level 1 leaves
        // 20 at level 2.
        main = controller.recreate().get();
        assertEquals("0 20 2", main.archivedExp + " " + main.totalExp + " " + main.myLevel);
    }
}
