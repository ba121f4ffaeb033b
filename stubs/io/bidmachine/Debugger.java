// Stand-in for BidMachine SDK: its debugger, which sets nothing up here.
package io.bidmachine;

import android.content.Context;

public class Debugger {
    public static void setup(Context context) {
    }
}
