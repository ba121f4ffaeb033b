/*
 * A JSON scene entry: ad type, a place id under the key palaceId, a value and an index.
 */
package com.zalnoren.ad.data;

import com.alibaba.fastjson2.annotation.JSONField;

public class ZalnoRenAdSceneParam {
    @JSONField(name = "adType")
    public int adType;
    @JSONField(name = "palaceId")
    public String palaceId;
    @JSONField(name = "Value")
    public String Value;
    @JSONField(name = "Idx")
    public int Idx;
}
