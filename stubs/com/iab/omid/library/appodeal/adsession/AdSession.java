// Stand-in for the OM SDK (Appodeal build): an ad session whose error and finish calls do nothing.
package com.iab.omid.library.appodeal.adsession;

public class AdSession {
    public void error(ErrorType type, String message) {
    }

    public void finish() {
    }
}
