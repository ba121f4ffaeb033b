/*
 * Holds the charset used to read caption language codes; the private constructor stops
 * instantiation.
 */
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {
    /**
     * The charset of the 3-letter ISO 639 language codes in caption descriptors.
     */
    public static final Charset languageCodeCharset = StandardCharsets.UTF_8;

    private Charsets() {
    }
}
