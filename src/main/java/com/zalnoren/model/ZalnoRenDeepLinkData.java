package com.zalnoren.model;

import annotation.JsonField;

/**
 * The JSON keys are fixed by the annotations, not by the field names.
 */
public class ZalnoRenDeepLinkData extends ZalnoRenModelBase {

    @JsonField(name = "mIsDeferred")
    public boolean mIsDeferred;
    @JsonField(name = "mDeeplink")
    public String mDeeplink;
    @JsonField(name = "mPassthrough")
    public String mPassthrough;
}
