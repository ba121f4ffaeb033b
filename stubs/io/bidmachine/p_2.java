// Stand-in for BidMachine SDK internals (obfuscated names kept): the API client; with no network there is no response.
package io.bidmachine;

public class p_2 {
    private static final p_2 INSTANCE = new p_2();

    public static p_2 a() {
        return INSTANCE;
    }

    public AdResponse d(Object adRequestParameters) {
        return null;
    }
}
