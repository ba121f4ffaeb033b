/*
 * Implementations return a manifest reduced to the given stream keys.
 */
package manifest;

import java.util.List;

/** A manifest that can be narrowed to some of its streams (media3 FilterableManifest role). */
public interface FilterableManifest {
    FilterableManifest copy(List<?> streamKeys);
}
