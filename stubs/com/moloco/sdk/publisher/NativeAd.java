// Stand-in for Moloco SDK: a native ad (marker only here).
package com.moloco.sdk.publisher;

public interface NativeAd {
}
