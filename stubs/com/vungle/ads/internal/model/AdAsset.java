// Stand-in for Vungle SDK: a downloaded ad asset.
package com.vungle.ads.internal.model;

public class AdAsset {
}
