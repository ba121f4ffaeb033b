// Stand-in for BidMachine SDK: an ad's process callback (the errors come from two error types, hence Object).
package io.bidmachine;

public interface AdProcessCallback {
    void processClicked();

    void processExpired();

    void processLoadFail(Object error);

    void processShown();

    void processShowFail(Object error);

    void processFinished();

    void processClosed();
}
