// Stand-in for BidMachine SDK: an ad response.
package io.bidmachine;

public class AdResponse {
}
