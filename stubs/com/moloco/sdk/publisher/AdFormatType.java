// Stand-in for Moloco SDK: ad formats.
package com.moloco.sdk.publisher;

public enum AdFormatType {
    BANNER, INTERSTITIAL, REWARDED, NATIVE
}
