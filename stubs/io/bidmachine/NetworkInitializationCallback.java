// Stand-in for BidMachine SDK: told when a network finishes initialising.
package io.bidmachine;

public interface NetworkInitializationCallback {
    void onSuccess();

    void onFail(String message);
}
