/*
 * Thin static wrapper over media3's MimeTypes.normalizeMimeType; the private constructor keeps it
 * from being instantiated.
 */
package format;

import androidx.media3.common.MimeTypes;

public final class MimeTypeUtil {
    private MimeTypeUtil() {
    }

    /**
     * Maps legacy MIME type aliases to the standard name; anything else is returned as it is.
     */
    public static String normalize(String mimeType) {
        return MimeTypes.normalizeMimeType(mimeType);
    }
}
