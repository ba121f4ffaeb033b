// Stand-in for BidMachine SDK internals (obfuscated names kept): a store task that does nothing here.
package io.bidmachine;

public class s0_2 implements Runnable {
    public final Object store;
    public final int kind;

    public s0_2(Object store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
