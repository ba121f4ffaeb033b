/*
 * Carries deep link data: whether the link was deferred, the link itself and its passthrough
 * value, under matching JSON names.
 */
package com.zalnoren.model;

import com.alibaba.fastjson2.annotation.JSONField;

public class ZalnoRenDeepLinkData extends ZalnoRenModelBase {

    @JSONField(name = "mIsDeferred")
    public boolean mIsDeferred;
    @JSONField(name = "mDeeplink")
    public String mDeeplink;
    @JSONField(name = "mPassthrough")
    public String mPassthrough;
}
