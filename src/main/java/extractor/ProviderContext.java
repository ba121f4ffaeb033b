package extractor;

import androidx.media3.extractor.ExtractorsFactory;

/**
 * The extractors factory a media-source factory loader builds progressive sources with.
 */
public interface ProviderContext extends ExtractorsFactory {
}
