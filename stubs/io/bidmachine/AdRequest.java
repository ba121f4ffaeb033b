// Stand-in for BidMachine SDK: an ad request that keeps its parameters, its response or error, and whether it was cancelled.
package io.bidmachine;

public class AdRequest {
    public Object adRequestParameters;
    public AdResponse response;
    public Object error;
    public boolean cancelled;

    public void processApiRequestSuccess(AdResponse response) {
        this.response = response;
    }

    public void processApiRequestFail(Object error, boolean retry) {
        this.error = error;
    }

    public void processApiRequestFail(Object error) {
        this.error = error;
    }

    public void cancel() {
        cancelled = true;
    }
}
