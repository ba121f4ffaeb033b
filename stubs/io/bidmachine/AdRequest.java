// Stand-in for BidMachine SDK: an ad request that keeps its parameters; its response, error and cancellation are ignored.
package io.bidmachine;

public class AdRequest {
    public Object adRequestParameters;

    public void processApiRequestSuccess(AdResponse response) {
    }

    public void processApiRequestFail(Object error, boolean retry) {
    }

    public void processApiRequestFail(Object error) {
    }

    public void cancel() {
    }
}
