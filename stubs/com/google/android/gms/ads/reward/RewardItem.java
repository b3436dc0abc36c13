// Stand-in for Google Mobile Ads.
package com.google.android.gms.ads.reward;

/**
 * This stub has no type or amount, unlike the library's class.
 */
public class RewardItem {
}
