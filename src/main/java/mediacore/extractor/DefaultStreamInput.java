/*
 * Reads and peeks bytes from a DataReader while tracking the stream position. Peeked bytes sit in
 * a growable buffer that reads and skips drain before asking upstream again. Every upstream fetch
 * goes through readFromUpstream, and commit advances readPosition only for bytes actually
 * delivered.
 */
package mediacore.extractor;

import androidx.media3.common.DataReader;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;

/**
 * Extractor input over a DataReader (media3 DefaultExtractorInput). Peeked bytes are kept in a buffer from the read
 * position on; peekOffset is how far into it the peek position is, and reads take from that buffer first.
 */
public class DefaultStreamInput {
    private static final int END_OF_INPUT = -1;
    /**
     * Sets the peek buffer's initial size and the headroom added when it grows.
     */
    private static final int PEEK_MIN_FREE_SPACE = 64 * 1024;

    private final DataReader dataReader;
    public final long streamLength;
    public long readPosition;
    public int peekOffset;
    private byte[] peekBuffer = new byte[PEEK_MIN_FREE_SPACE];
    private int peekBufferLength;
    /**
     * A throwaway destination for skipped upstream bytes, which caps each skip read at 4096 bytes.
     */
    private final byte[] scratch = new byte[4096];

    public DefaultStreamInput(DataReader dataReader, long position, long length) {
        this.dataReader = dataReader;
        this.readPosition = position;
        this.streamLength = length;
    }

    public int read(byte[] target, int offset, int length) throws IOException {
        int bytesRead = readFromPeekBuffer(target, offset, length);
        // Peeked bytes are returned on their own even when fewer than asked: with 10 buffered and
        // a length of 100, the call returns 10. Only an empty buffer leads to an upstream read,
        // which may return END_OF_INPUT.
        if (bytesRead == 0) {
            bytesRead = readFromUpstream(target, offset, length, 0, true);
        }
        commit(bytesRead);
        return bytesRead;
    }

    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
        int bytesRead = readFromPeekBuffer(target, offset, length);
        // Upstream reads continue after the buffered bytes until length is reached; only an end
        // before the first byte, with allowEndOfInput set, stops the loop with END_OF_INPUT.
        while (bytesRead < length && bytesRead != END_OF_INPUT) {
            bytesRead = readFromUpstream(target, offset, length, bytesRead, allowEndOfInput);
        }
        commit(bytesRead);
        return bytesRead != END_OF_INPUT;
    }

    public void skipFully(int length) throws IOException {
        int skipped = Math.min(peekBufferLength, length);
        consumePeekBuffer(skipped);
        // Example: skipping 10000 bytes with nothing peeked reads 4096, 4096 and then 1808 bytes,
        // each into scratch at index 0.
        while (skipped < length) {
            // Upstream bytes are read into the scratch array and dropped; the negative offset puts each read at 0.
            skipped = readFromUpstream(scratch, -skipped, Math.min(length, skipped + scratch.length), skipped, false);
        }
        commit(skipped);
    }

    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
        if (!advancePeekPosition(length, allowEndOfInput)) {
            return false;
        }
        // After the advance, the requested bytes end at peekOffset, so they start length bytes
        // before it.
        System.arraycopy(peekBuffer, peekOffset - length, target, offset, length);
        return true;
    }

    public boolean advancePeekPosition(int length, boolean allowEndOfInput) throws IOException {
        int required = peekOffset + length;
        if (required > peekBuffer.length) {
            // Growth at least doubles the buffer: with a 65536-byte buffer, a peekOffset of 60000
            // and a length of 10000, required is 70000 and the new size is max(131072, 135536) =
            // 135536.
            peekBuffer = Arrays.copyOf(peekBuffer, Math.max(peekBuffer.length * 2, required + PEEK_MIN_FREE_SPACE));
        }
        // Bytes already peeked beyond the peek position are reused, and only the shortfall is
        // fetched from upstream.
        int bytesPeeked = peekBufferLength - peekOffset;
        while (bytesPeeked < length) {
            bytesPeeked = readFromUpstream(peekBuffer, peekOffset, length, bytesPeeked, allowEndOfInput);
            if (bytesPeeked == END_OF_INPUT) {
                return false;
            }
            peekBufferLength = peekOffset + bytesPeeked;
        }
        peekOffset += length;
        return true;
    }

    public long getPeekPosition() {
        return readPosition + peekOffset;
    }

    private int readFromPeekBuffer(byte[] target, int offset, int length) {
        int count = Math.min(peekBufferLength, length);
        System.arraycopy(peekBuffer, 0, target, offset, count);
        consumePeekBuffer(count);
        return count;
    }

    // Drops consumed bytes from the front of the peek buffer; the peek position goes back to the read position.
    private void consumePeekBuffer(int count) {
        peekBufferLength -= count;
        peekOffset = 0;
        System.arraycopy(peekBuffer, count, peekBuffer, 0, peekBufferLength);
    }

    /**
     * Reads into target[offset + alreadyRead, offset + length) and returns the total read, or END_OF_INPUT when the
     * input ends before any byte and that is allowed; an end anywhere else is an EOFException.
     */
    private int readFromUpstream(byte[] target, int offset, int length, int alreadyRead, boolean allowEndOfInput) throws IOException {
        // Thread.interrupted clears the flag as it checks it, so an interrupted load ends here
        // with InterruptedIOException.
        if (Thread.interrupted()) {
            throw new InterruptedIOException();
        }
        int bytesRead = dataReader.read(target, offset + alreadyRead, length - alreadyRead);
        if (bytesRead == END_OF_INPUT) {
            if (alreadyRead == 0 && allowEndOfInput) {
                return END_OF_INPUT;
            }
            throw new EOFException();
        }
        return alreadyRead + bytesRead;
    }

    private void commit(int bytesRead) {
        if (bytesRead != END_OF_INPUT) {
            readPosition += bytesRead;
        }
    }
}
