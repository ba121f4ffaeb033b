// Stand-in for Google Mobile Ads internals (obfuscated name kept): a custom-template native ad.
package com.google.android.gms.internal.ads;

public class zzbmk {
}
