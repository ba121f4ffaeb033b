// Stand-in for BidMachine SDK: the ad expiration handler's listener (marker only here).
package io.bidmachine;

public class ExpirationHandler {
    public interface Listener {
    }
}
