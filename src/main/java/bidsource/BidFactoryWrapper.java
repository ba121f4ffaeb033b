/*
 * get() builds a new factory of factoryClass on each call through FactoryWrapper.newInstance,
 * using its constructor that takes one HttpSourceHolder and passing sourceHolder. The three fields
 * are fixed at construction.
 */
package bidsource;

import http.HttpSourceHolder;
import mediasource.FactoryWrapper;
import supply.MediaSource;

/**
 * Builds a BidMachine media-source factory of the given class from the data-source factory. Kinds 0, 1 and 2 (DASH,
 * SmoothStreaming, HLS) are built alike.
 */
public final class BidFactoryWrapper implements MediaSource {
    public final Class<? extends BidMediaSourceFactory> factoryClass;
    public final HttpSourceHolder sourceHolder;
    public final int kind;

    public BidFactoryWrapper(Class<? extends BidMediaSourceFactory> factoryClass, HttpSourceHolder sourceHolder, int kind) {
        this.factoryClass = factoryClass;
        this.sourceHolder = sourceHolder;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // The parameter-type array must match a constructor that factoryClass declares, taking
        // exactly an HttpSourceHolder.
        return FactoryWrapper.newInstance(factoryClass, new Class<?>[] {HttpSourceHolder.class}, sourceHolder);
    }
}
