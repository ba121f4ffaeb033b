/*
 * Builds a progressive (single-file) media-source factory when get() is called. Kind 0 constructs
 * media3's ProgressiveMediaSource.Factory directly. Every other kind loads a class by name at run
 * time and builds it through FactoryWrapper.newInstance. Both paths use dataSourceFactory as the
 * data source and manager.owner as the extractors factory.
 */
package mediasource;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.ExtractorsFactory;

import app.player.ConfigManager;
import http.HttpSourceHolder;
import output.OutputConfigBuilder;
import supply.MediaSource;

/**
 * Builds the progressive media-source factory from the data-source factory and the manager's extractors factory: media3's
 * for kind 0, BidMachine's copy (present only with its SDK) for kind 2.
 */
public final class FallbackFactory implements MediaSource {
    public final int kind;
    public final ConfigManager manager;
    public final Object dataSourceFactory;

    public FallbackFactory(int kind, ConfigManager manager, Object dataSourceFactory) {
        this.kind = kind;
        this.manager = manager;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // Both casts are checked only here, so a dataSourceFactory or manager.owner of
                // another type fails with ClassCastException at get() time, not at construction.
                return new ProgressiveMediaSource.Factory((DataSource.Factory) dataSourceFactory, (ExtractorsFactory) manager.owner);
            // Any kind other than 0 takes this branch, not just 2.
            default:
                try {
                    // The class is looked up by name, so nothing here depends on it at compile
                    // time; when it is absent, the ClassNotFoundException is rethrown as an
                    // IllegalStateException.
                    Class<?> factoryClass = Class.forName("io.bidmachine.media3.exoplayer.source.ProgressiveMediaSource$Factory");
                    // The constructor is chosen by the exact parameter types HttpSourceHolder and
                    // OutputConfigBuilder, and the two objects are passed in that order.
                    return FactoryWrapper.newInstance(factoryClass, new Class<?>[] {HttpSourceHolder.class, OutputConfigBuilder.class}, dataSourceFactory, manager.owner);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
        }
    }
}
