// Stand-in for InMobi SDK: the status of an ad request.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
