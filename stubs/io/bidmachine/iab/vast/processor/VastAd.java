// Stand-in for BidMachine SDK: a processed VAST ad.
package io.bidmachine.iab.vast.processor;

public class VastAd {
}
