/*
 * Builds a media3 media-source factory by reflection each time get() is called. get() asks the
 * stored class for its public constructor that takes one DataSource.Factory and passes the source
 * registry as that argument. newInstance is the reflective helper that FallbackFactory and
 * RtspFactoryWrapper also use, so every reflective failure in the package becomes an
 * IllegalStateException. The kind field is stored but get() never reads it.
 */
package mediasource;

import androidx.media3.datasource.DataSource;

import datasource.SourceRegistry;
import supply.MediaSource;

/**
 * Builds a media3 media-source factory of the given class from the data-source factory. Kinds 0, 1 and 2 (DASH,
 * SmoothStreaming, HLS) are built alike.
 */
public final class FactoryWrapper implements MediaSource {
    public final Class<? extends androidx.media3.exoplayer.source.MediaSource.Factory> factoryClass;
    public final SourceRegistry sourceRegistry;
    public final int kind;

    public FactoryWrapper(Class<? extends androidx.media3.exoplayer.source.MediaSource.Factory> factoryClass, SourceRegistry sourceRegistry, int kind) {
        this.factoryClass = factoryClass;
        this.sourceRegistry = sourceRegistry;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // The registry is passed as the DataSource.Factory argument, so it must be an instance of
        // that interface; otherwise newInstance raises IllegalArgumentException, which the catch
        // below rethrows.
        return newInstance(factoryClass, new Class<?>[] {DataSource.Factory.class}, sourceRegistry);
    }

    /**
     * Calls the public constructor taking argTypes; any failure is an IllegalStateException.
     */
    public static Object newInstance(Class<?> factoryClass, Class<?>[] argTypes, Object... args) {
        try {
            // getConstructor finds only public constructors whose parameter types exactly match
            // argTypes.
            return factoryClass.getConstructor(argTypes).newInstance(args);
        } catch (Exception e) {
            // Covers a missing constructor, access and argument errors, and anything the
            // constructor throws; the original exception is kept as the cause.
            throw new IllegalStateException(e);
        }
    }
}
