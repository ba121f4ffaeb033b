// Stand-in for AppLovin MAX SDK: the reward given by a rewarded ad.
package com.applovin.mediation;

/**
 * Declares nothing here; MAX's MaxReward gives the reward's label and amount.
 */
public interface MaxReward {
}
