// Stand-in for BidMachine SDK internals (obfuscated names kept): a tracker task that does nothing here.
package io.bidmachine;

public class q0_2 implements Runnable {
    public final r0 tracker;

    public q0_2(r0 tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
    }
}
