/*
 * Holds the one failure kind of a BidMachine ad request.
 */
package aderrors;

/** Why a BidMachine ad request failed (io.bidmachine.AdRequest.processApiRequestFail). */
public enum AdError2 {
    REQUEST_FAILED
}
