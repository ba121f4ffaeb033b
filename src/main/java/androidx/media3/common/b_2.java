package androidx.media3.common;

import androidx.media3.common.util.Util;

import java.util.Collections;
import java.util.List;

import format.FormatBuilder;

/**
 * An immutable caption track format built from a FormatBuilder: m is the sample MIME type, a the id, e the selection
 * flags, d the language (normalised), F the accessibility channel and p the initialization data (never null).
 */
public final class b_2 {
    public final String m;
    public final String a;
    public final int e;
    public final String d;
    public final int F;
    public final List<byte[]> p;

    public b_2(FormatBuilder builder) {
        this.m = builder.sampleMimeType;
        this.a = builder.id;
        this.e = builder.selectionFlags;
        this.d = Util.normalizeLanguageCode(builder.language);
        this.F = builder.accessibilityChannel;
        this.p = builder.initializationData == null ? Collections.emptyList() : builder.initializationData;
    }
}
