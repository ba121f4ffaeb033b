// Stand-in for BidMachine SDK internals (obfuscated names kept): holds the latch counted down once networks are up.
package io.bidmachine;

import java.util.concurrent.CountDownLatch;

public class O_2 extends D0_2 {
    public final CountDownLatch c = new CountDownLatch(1);
}
