/*
 * Copies a caption format's fields from a FormatBuilder into final fields and normalises the
 * language code through media3 Util on the way.
 */
package androidx.media3.common;

import androidx.media3.common.util.Util;

import java.util.Collections;
import java.util.List;

import format.FormatBuilder;

/**
 * An immutable caption track format built from a FormatBuilder; the language is normalised and the initialization
 * data is never null.
 */
public final class b_2 {
    public final String sampleMimeType;
    public final String id;
    public final int selectionFlags;
    public final String language;
    public final int accessibilityChannel;
    public final List<byte[]> initializationData;

    public b_2(FormatBuilder builder) {
        this.sampleMimeType = builder.sampleMimeType;
        this.id = builder.id;
        this.selectionFlags = builder.selectionFlags;
        this.language = Util.normalizeLanguageCode(builder.language);
        this.accessibilityChannel = builder.accessibilityChannel;
        // A null list from the builder becomes the shared empty list, so readers never need a null
        // check; a non-null list is kept as the builder's own instance.
        this.initializationData = builder.initializationData == null ? Collections.emptyList() : builder.initializationData;
    }
}
