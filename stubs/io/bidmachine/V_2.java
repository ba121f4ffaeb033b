// Stand-in for BidMachine SDK internals (obfuscated names kept): the SDK core's parts that start-up touches.
package io.bidmachine;

import android.content.Context;

import session.RequestSession;

public class V_2 {
    public final p0_2 k = new p0_2();
    public final A_2 n = new A_2();
    public final RequestSession A = new RequestSession();
    public long z;
    public final Initializer q = new Initializer();

    public void c() {
    }

    public static class Initializer {
        public void initialize(Context context) {
        }
    }
}
