/*
 * Keeps the player's stored experience, total experience and level, sends them to ShopActivity as
 * extras, and takes back updated values in onActivityResult when the shop returns result code 1.
 * The same values are saved in onSaveInstanceState under aExp, tExp and tLv, so the shop's result
 * and the saved bundle must use matching keys.
 */
package com.veltalor.velocitymeter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MainActivity extends Activity {

    RewardedVideoAd mRewardedVideoAd;

    /**
     * Both start at 0 and the level at 1, the same defaults onActivityResult uses for missing
     * keys.
     */
    int archivedExp, totalExp;
    int myLevel = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Restores saved state through the result handler; result code 1 passes its check.
        if (savedInstanceState != null) onActivityResult(1, 1, new Intent().putExtras(savedInstanceState));

        findViewById(R.id.shopButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ShopActivity.class);
                intent.putExtra("Exp", archivedExp);
                intent.putExtra("Level", myLevel);
                intent.putExtra("TotalExp", totalExp);
                // Request code 1 is never checked; onActivityResult looks only at the result code.
                startActivityForResult(intent, 1);
            }
        });
    }

    void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-3940256099942544/5224354917", new AdRequest.Builder().build());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("aExp", archivedExp);
        outState.putInt("tExp", totalExp);
        outState.putInt("tLv", myLevel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other code, such as RESULT_CANCELED (0) or RESULT_OK (-1), leaves the values
        // unchanged.
        if (resultCode == 1) {
            // Data must be non-null whenever the result code is 1.
            archivedExp = data.getIntExtra("aExp", 0);
            totalExp = data.getIntExtra("tExp", 0);
            myLevel = data.getIntExtra("tLv", 1);
        }
    }
}
