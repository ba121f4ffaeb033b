// Stand-in for Vungle SDK: the bid-token callback (marker only here).
package com.vungle.ads;

public interface BidTokenCallback {
}
