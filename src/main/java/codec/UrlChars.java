/*
 * Holds the byte sets a URL encoder consults, filled once in the static block, and turns any other
 * byte into its percent form.
 */
package codec;

import java.util.HashSet;
import java.util.Set;

/** URL-encoding tables (Ktor's codecs): bytes kept as they are, and the percent form of any other byte. */
public final class UrlChars {
    // Letters and digits.
    public static final Set<Byte> allowed = new HashSet<>();
    // Delimiters and marks kept in a query component unless full encoding is asked for.
    public static final Set<Byte> extraAllowed = new HashSet<>();

    static {
        for (char c = 'a'; c <= 'z'; c++) {
            allowed.add((byte) c);
            // Upper-case letters come from the same loop, so both cases of a to z are allowed.
            allowed.add((byte) Character.toUpperCase(c));
        }
        for (char c = '0'; c <= '9'; c++) {
            allowed.add((byte) c);
        }
        for (char c : ":/?#[]@!$&'()*,;=-._~+".toCharArray()) {
            extraAllowed.add((byte) c);
        }
    }

    // "%XX" with upper-case hex digits of the unsigned byte, e.g. (byte) 0xC3 gives "%C3".
    public static String percentEncode(byte b) {
        // Masking with 0xFF turns a negative byte into 0 to 255, e.g. (byte) -1 gives 255 and so
        // "%FF"; byte 10 gives "%0A".
        int code = b & 0xFF;
        return "%" + Character.toUpperCase(Character.forDigit(code >> 4, 16))
                + Character.toUpperCase(Character.forDigit(code & 0xF, 16));
    }
}
