// Stand-in for InMobi SDK: metadata of a loaded ad.
package com.inmobi.ads;

public class AdMetaInfo {
}
