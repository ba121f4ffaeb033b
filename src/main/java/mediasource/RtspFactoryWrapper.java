/*
 * Builds an RTSP media-source factory from the stored class through its public no-argument
 * constructor, using FactoryWrapper.newInstance; kind is stored but get() does not consult it.
 */
package mediasource;

import supply.MediaSource;

/**
 * Builds an RTSP media-source factory with its no-argument constructor: media3's (kind 0) or BidMachine's (kind 2).
 */
public final class RtspFactoryWrapper implements MediaSource {
    public final Class<?> factoryClass;
    public final int kind;

    public RtspFactoryWrapper(Class<?> factoryClass, int kind) {
        this.factoryClass = factoryClass;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // The empty type array selects the no-argument constructor, and any failure surfaces as
        // IllegalStateException.
        return FactoryWrapper.newInstance(factoryClass, new Class<?>[0]);
    }
}
