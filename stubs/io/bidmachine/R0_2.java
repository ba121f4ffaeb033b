// Stand-in for BidMachine SDK internals (obfuscated names kept): ignores the MRAID view it is told has loaded.
package io.bidmachine;

import io.bidmachine.iab.mraid.MraidView;

public class R0_2 {
    public void e0(MraidView view) {
    }
}
