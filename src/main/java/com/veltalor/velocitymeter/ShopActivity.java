/*
 * Shows a level screen where exp banked elsewhere ("archived") can be claimed into the current
 * level's progress, either as-is or doubled by watching a rewarded video ad. Level, banked exp and
 * level progress arrive as intent extras, are kept in fields that both click handlers and the ad
 * callback change, and are sent back as the activity result on back press. The ad object is
 * inherited; this class registers itself as its listener, loads it, and forwards lifecycle calls
 * to it.
 */
package com.veltalor.velocitymeter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class ShopActivity extends MainActivity implements RewardedVideoAdListener {

    TextView archivedExpTextView;
    TextView levelTextView;
    Button totalExpButton;
    Button expButton;
    Button doubleButton;
    ProgressBar progressBar;
    Intent intent;

    /**
     * maxExp is the exp needed to finish the current level and is kept equal to myLevel*100;
     * totalExp is progress within that level, not lifetime exp.
     */
    int archivedExp, maxExp, totalExp;
    int myLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        // Registering the listener before loading lets the load and reward callbacks reach this
        // activity.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        archivedExpTextView = (TextView)findViewById(R.id.textView7);
        levelTextView= (TextView)findViewById(R.id.textView8);
        totalExpButton = (Button) findViewById(R.id.button3);
        expButton = (Button) findViewById(R.id.button4);
        doubleButton = (Button) findViewById(R.id.button8);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        intent = new Intent(getIntent());

        // Get EXP data from the launching intent.
        archivedExp = intent.getExtras().getInt("Exp", 0);
        myLevel = intent.getExtras().getInt("Level", 1);
        totalExp = intent.getExtras().getInt("TotalExp", 0);

        Log.d("Extra",""+myLevel);
        Log.d("Extra",""+totalExp);

        // Level n needs n*100 exp, so level 3 needs 300.
        maxExp = myLevel*100;

        progressBar.setMax(myLevel*100);
        progressBar.setProgress(totalExp);

        archivedExpTextView.setText(""+archivedExp);
        levelTextView.setText("Lv."+myLevel);
        totalExpButton.setText(""+totalExp);

        expButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a positive bank is claimed; zero or negative leaves every field unchanged.
                if(archivedExp>0){
                    totalExp += archivedExp;
                    archivedExp = 0;
                    archivedExpTextView.setText("0");

                    // Carries overflow across as many levels as it covers: at level 1 with 50
                    // progress and 180 banked, 230 drops to 130 at level 2, whose 200 threshold
                    // stops the loop.
                    while(totalExp >= maxExp){
                        totalExp -= maxExp;
                        myLevel++;
                        levelTextView.setText("Lv."+myLevel);
                        maxExp = myLevel*100;
                        progressBar.setMax(maxExp);

                        // The message for levels up to 10 differs from later levels.
                        if(myLevel<=10) Toast.makeText(getApplicationContext(), "Level Up! Unlocked new color!",Toast.LENGTH_LONG).show();
                        else Toast.makeText(getApplicationContext(), "Level Up!",Toast.LENGTH_LONG).show();
                    }

                    totalExpButton.setText(""+totalExp);
                    progressBar.setProgress(totalExp);
                }
            }
        });

        doubleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad is shown only when banked exp is non-zero and an ad has finished loading;
                // otherwise the tap does nothing.
                if(archivedExp != 0) {
                    if (mRewardedVideoAd.isLoaded())
                        mRewardedVideoAd.show();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("aExp", archivedExp);
        intent.putExtra("tExp", totalExp);
        intent.putExtra("tLv", myLevel);
        // Result code 1 carries the state under keys that differ from the incoming ones ("aExp",
        // "tExp", "tLv").
        setResult(1, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads a fresh ad after each close so a later tap on the double button can show one.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Same claim and level-up loop as the exp button, but the banked amount counts twice, so
        // 60 banked adds 120.
        totalExp += archivedExp*2;
        archivedExp = 0;
        archivedExpTextView.setText("0");

        while(totalExp >= maxExp){
            totalExp -= maxExp;
            myLevel++;
            levelTextView.setText("Lv."+myLevel);
            maxExp = myLevel*100;
            progressBar.setMax(maxExp);

            if(myLevel<=10) Toast.makeText(getApplicationContext(), "Level Up! Unlocked new color!",Toast.LENGTH_LONG).show();
            else Toast.makeText(getApplicationContext(), "Level Up!",Toast.LENGTH_LONG).show();
        }

        totalExpButton.setText(""+totalExp);
        progressBar.setProgress(totalExp);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onResume() {
        // Ad pause, resume and destroy are forwarded alongside the activity's own lifecycle.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
