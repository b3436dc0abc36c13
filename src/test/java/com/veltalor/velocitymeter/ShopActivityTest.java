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

    void open(Intent intent) {
        shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
    }

    void open(int exp, int level, int total) {
        open(new Intent().putExtra("Exp", exp).putExtra("Level", level).putExtra("TotalExp", total));
    }

    String shows() {
        return shop.aTextView.getText() + " " + shop.levelTextView.getText() + " " + shop.tTextButton.getText() + " " + shop.progressBar.getMax();
    }

    @Test
    public void usesArchivedExp() {
        open(0, 1, 100);
        shop.expButton.performClick();
        assertEquals("0 Lv.1 100 100", shows());
        open(150, 1, 80);
        assertEquals("150 Lv.1 80 100", shows());
        shop.expButton.performClick();
        assertEquals("0 Lv.2 130 200", shows());
        assertEquals("Level Up! Unlocked new color!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adDoublesArchivedExp() {
        open(60, 11, 1000);
        shop.doubleButton.performClick();
        assertEquals("0 Lv.12 20 1200", shows());
        assertEquals("Level Up!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roundTrip() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.archivedExp = 120;
        main.findViewById(R.id.shopButton).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        open(started);
        shop.expButton.performClick();
        shop.onBackPressed();
        shadowOf(main).receiveResult(started, 1, shadowOf(shop).getResultIntent());
        assertEquals("0 20 2", main.archivedExp + " " + main.totalExp + " " + main.myLevel);
    }
}
