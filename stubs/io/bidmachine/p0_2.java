// Stand-in for BidMachine SDK internals (obfuscated names kept): watches the IAB consent preferences and ignores their values.
package io.bidmachine;

import android.content.SharedPreferences;

public class p0_2 {
    public static final String[] i = {
        "IABTCF_gdprApplies", "IABTCF_TCString", "IABTCF_AddtlConsent", "IABUSPrivacy_String",
        "IABGPP_HDR_GppString", "IABGPP_GppSID", "IABConsent_SubjectToGDPR"
    };
    public final SharedPreferences.OnSharedPreferenceChangeListener a = this::a;

    public void a(SharedPreferences preferences, String key) {
    }
}
