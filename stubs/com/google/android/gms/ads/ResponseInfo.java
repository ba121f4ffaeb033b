// Stand-in for Google Mobile Ads: information about the response that filled an ad.
package com.google.android.gms.ads;

import java.util.UUID;

public class ResponseInfo {
    public final String responseId = UUID.randomUUID().toString();

    @Override
    public String toString() {
        return "ResponseInfo{responseId=" + responseId + "}";
    }
}
