/*
 * Remote ad settings read from JSON: a cooldown for each request and a preload flag.
 */
package com.zalnoren.ad.data;

import com.alibaba.fastjson2.annotation.JSONField;

public class ZalnoRenAdRemoteData {
    /**
     * 每次请求广告的cd时间
     */
    @JSONField(name = "cd_time")
    public double mcdTime;

    /**
     * 预加载标识
     */
    @JSONField(name = "preload")
    public int mPreload;
}
