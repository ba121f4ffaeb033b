/*
 * Reads big-endian integers and the system clock reference of MPEG program-stream pack headers.
 * The SCR reader only peeks: it puts the buffer's position back where it was.
 */
package X1;

import androidx.media3.common.C;
import androidx.media3.common.util.ParsableByteArray;

/** MPEG program-stream helpers (media3's PsDurationReader keeps them package-private). */
public final class b_2 {
    /** The big-endian 32-bit value at position in data. */
    public static int peekIntAtPosition(int position, byte[] data) {
        // Needs four bytes from position onward. The bytes 00 00 01 BA give 0x1BA, which is 442.
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
    }

    /** The SCR of the pack header at the buffer's position (just after the start code), or TIME_UNSET. */
    public static long readScrValueFromPack(ParsableByteArray packetBuffer) {
        if (packetBuffer.bytesLeft() < 9) {
            return C.TIME_UNSET;
        }
        byte[] scr = new byte[9];
        int position = packetBuffer.getPosition();
        packetBuffer.readBytes(scr, 0, scr.length);
        // The position is restored, so the caller can still read the pack header itself.
        packetBuffer.setPosition(position);
        // Marker bits: 01xxx1xx, xxxxx1xx (bytes 2 and 4), xxxxxxx1 (byte 5), xxxxxx11 (byte 8).
        if ((scr[0] & 0xC4) != 0x44 || (scr[2] & 0x04) != 0x04 || (scr[4] & 0x04) != 0x04
                || (scr[5] & 0x01) != 0x01 || (scr[8] & 0x03) != 0x03) {
            return C.TIME_UNSET;
        }
        // Joins the seven fields between the marker bits into a 33-bit value (3+2+8+5+2+8+5 bits).
        // The long masks keep the top bit from overflowing an int. For example, scr[3] = 0x01 with
        // only marker bits set elsewhere gives 1 << 5 = 32.
        return (((scr[0] & 0x38L) >> 3) << 30) | ((scr[0] & 0x03L) << 28) | ((scr[1] & 0xFFL) << 20)
                | (((scr[2] & 0xF8L) >> 3) << 15) | ((scr[2] & 0x03L) << 13) | ((scr[3] & 0xFFL) << 5)
                | ((scr[4] & 0xF8L) >> 3);
    }
}
