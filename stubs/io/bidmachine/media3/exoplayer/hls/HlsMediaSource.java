// Stand-in for BidMachine's copy of media3: the HLS media source's factory, built from its data-source factory.
package io.bidmachine.media3.exoplayer.hls;

import bidsource.BidMediaSourceFactory;
import http.HttpSourceHolder;

public class HlsMediaSource {
    public static final class Factory implements BidMediaSourceFactory {
        public Factory(HttpSourceHolder dataSourceFactory) {
        }
    }
}
