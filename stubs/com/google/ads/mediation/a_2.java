// Stand-in for Google Mobile Ads mediation (obfuscated name kept): a concrete native-ad mapper.
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public class a_2 extends UnifiedNativeAdMapper {
}
