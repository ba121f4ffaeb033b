/*
 * Mutable caption format fields that callers fill in; only accessibilityChannel starts with a set
 * value.
 */
package format;

import java.util.List;

/**
 * The values a caption track format is built from (media3 Format.Builder).
 */
public final class FormatBuilder {
    public String id;
    public String sampleMimeType;
    public int selectionFlags;
    public String language;
    /**
     * -1 is media3's Format.NO_VALUE, meaning no channel has been set.
     */
    public int accessibilityChannel = -1;
    public List<byte[]> initializationData;
}
