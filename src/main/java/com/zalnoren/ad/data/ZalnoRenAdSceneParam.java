package com.zalnoren.ad.data;

import json.JsonField;

/**
 * The JSON key "palaceId" is spelled this way and must match the payload.
 */
public class ZalnoRenAdSceneParam {
    @JsonField(name = "adType")
    public int adType;
    @JsonField(name = "palaceId")
    public String palaceId;
    @JsonField(name = "Value")
    public String Value;
    @JsonField(name = "Idx")
    public int Idx;
}
