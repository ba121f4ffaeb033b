// Stand-in for BidMachine SDK internals (obfuscated names kept): a tracker task that does nothing here.
package io.bidmachine;

public class q0_2 implements Runnable {
    public q0_2(r0 tracker) {
    }

    @Override
    public void run() {
    }
}
