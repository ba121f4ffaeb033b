// Stand-in for Google Mobile Ads: the reward a user earned.
package com.google.android.gms.ads.rewarded;

/**
 * Has no getAmount or getType here, unlike the real interface.
 */
public interface RewardItem {
}
