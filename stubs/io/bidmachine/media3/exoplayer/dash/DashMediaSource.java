// Stand-in for BidMachine's copy of media3: the DASH media source's factory, built from its data-source factory.
package io.bidmachine.media3.exoplayer.dash;

import bidsource.BidMediaSourceFactory;
import http.HttpSourceHolder;

public class DashMediaSource {
    public static final class Factory implements BidMediaSourceFactory {
        public Factory(HttpSourceHolder dataSourceFactory) {
        }
    }
}
