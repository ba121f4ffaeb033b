/*
 * Per-key count of loaded ads and last load time for one ad config.
 */
package com.zalnoren.ad.data;

public class ZalnoRenAdObject {
    public String mKey;             // Key
    public ZalnoRenAdConfigData mAdConfigData;
    public int mCount = 0;         // 广告已经加载的数量
    public long mLastTime = 0;     // 最后一个广告的加载时间
}
