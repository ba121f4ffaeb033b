// Stand-in for the OM SDK (Appodeal build): an ad session that keeps its last error and whether it finished.
package com.iab.omid.library.appodeal.adsession;

public class AdSession {
    public ErrorType errorType;
    public String errorMessage;
    public boolean finished;

    public void error(ErrorType type, String message) {
        errorType = type;
        errorMessage = message;
    }

    public void finish() {
        finished = true;
    }
}
