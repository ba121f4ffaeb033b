// Stand-in for BidMachine SDK: a view ad.
package io.bidmachine;

public class ViewAd {
}
