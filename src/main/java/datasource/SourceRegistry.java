package datasource;

import androidx.media3.datasource.DataSource;

/**
 * The data-source factory media-source factories read through.
 */
public interface SourceRegistry extends DataSource.Factory {
}
