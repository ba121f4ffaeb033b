// Stand-in for BidMachine SDK internals (obfuscated names kept): the start-up state (started flag, app-set id).
package io.bidmachine;

import java.util.concurrent.atomic.AtomicBoolean;

public class A_2 {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public String b;
}
