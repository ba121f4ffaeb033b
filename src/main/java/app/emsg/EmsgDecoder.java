/*
 * Decodes an event-message sample. It reads two null-terminated strings (scheme id and value),
 * then two longs (duration and id), and takes every remaining byte up to the buffer limit as the
 * message data, all wrapped in one Metadata entry.
 */
package app.emsg;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

import parsing.ByteParser;

public final class EmsgDecoder extends SimpleMetadataDecoder {
    @Override
    public final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer byteBuffer) {
        byte[] array = byteBuffer.array();
        int limit = byteBuffer.limit();
        ByteParser parser = new ByteParser(array, limit);
        // A null from the parser throws NullPointerException here instead of becoming a null
        // field.
        String schemeIdUri = Objects.requireNonNull(parser.readNullTerminatedString());
        String value = Objects.requireNonNull(parser.readNullTerminatedString());
        long durationMs = parser.readLong();
        long id = parser.readLong();
        // The payload runs from the parser's position after the two longs up to the limit, and is
        // copied, so the message does not share the buffer's array.
        return new Metadata(new EventMessage(schemeIdUri, value, durationMs, id, Arrays.copyOfRange(parser.data, parser.position, parser.limit)));
    }
}
