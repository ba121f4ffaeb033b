/*
 * Decodes a byte array as UTF-8 text; malformed bytes become the replacement character.
 */
package text;

import java.nio.charset.StandardCharsets;

/**
 * Byte arrays as text.
 */
public final class ByteStrings {
    public static String decode(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
