// Stand-in for InMobi SDK: a native ad.
package com.inmobi.ads;

public class InMobiNative {
}
