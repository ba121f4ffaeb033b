// Stand-in for BidMachine SDK: its MRAID activity, here only the static its log calls read.
package io.bidmachine.iab.mraid;

public class MraidActivity {
    public static final Object f = new Object();
}
