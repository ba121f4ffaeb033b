// Stand-in for BidMachine SDK internals (obfuscated names kept): the start task, which starts nothing here.
package io.bidmachine;

import android.content.Context;

public class z_2 implements Runnable {
    public z_2(int kind, Context context, A_2 starter) {
    }

    @Override
    public void run() {
    }
}
