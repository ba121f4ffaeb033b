/*
 * Builds an emsg box body by hand and checks that the decoder turns it into one ExoPlayer
 * EventMessage with the same fields.
 */
package app.emsg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmsgDecoderTest {
    @Test
    public void anEmsgBoxDecodesToItsSchemeValueDurationAndData() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // writeBytes writes one byte per character, and the zero byte after it ends the scheme
        // string; the value string that follows ends the same way.
        out.writeBytes("urn:scte:scte35:2013:bin");
        out.writeByte(0);
        out.writeBytes("1");
        out.writeByte(0);
        // These are two 8-byte big-endian longs: 2000 is expected back as the duration in ms and 5
        // as the id, and every byte after them is the message data.
        out.writeLong(2000);
        out.writeLong(5);
        out.write(new byte[] {1, 2, 3});

        // A fresh input buffer is passed, and the bytes to decode come in the ByteBuffer beside
        // it.
        Metadata metadata = new EmsgDecoder().decode(new MetadataInputBuffer(), ByteBuffer.wrap(bytes.toByteArray()));

        EventMessage message = (EventMessage) metadata.get(0);
        assertEquals("urn:scte:scte35:2013:bin", message.schemeIdUri);
        assertEquals("1", message.value);
        assertEquals(2000, message.durationMs);
        assertEquals(5, message.id);
        assertArrayEquals(new byte[] {1, 2, 3}, message.messageData);
    }
}
