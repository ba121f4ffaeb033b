// Stand-in for Moloco SDK: the banner show listener (marker only here).
package com.moloco.sdk.publisher;

public interface BannerAdShowListener {
}
