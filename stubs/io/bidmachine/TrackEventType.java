// Stand-in for BidMachine SDK: tracked event kinds.
package io.bidmachine;

public enum TrackEventType {
    InitLoading, AdUnitLoadStart
}
