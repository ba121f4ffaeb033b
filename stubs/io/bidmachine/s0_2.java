// Stand-in for BidMachine SDK internals (obfuscated names kept): a store task that does nothing here.
package io.bidmachine;

public class s0_2 implements Runnable {
    public s0_2(Object store, int kind) {
    }

    @Override
    public void run() {
    }
}
