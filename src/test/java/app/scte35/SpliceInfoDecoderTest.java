/*
 * Checks that SpliceInfoDecoder turns SCTE-35 splice_info_section bytes into Metadata entries for
 * the insert, time signal, schedule, null and private commands, and into none for an unknown type.
 * section() assembles the bytes from a pts_adjustment, a command type and the command bytes.
 * decode() then feeds them to the decoder with a MetadataBuffer whose positionUs sets the sample
 * time.
 */
package app.scte35;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand;

import java.nio.ByteBuffer;

import buffers.MetadataBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpliceInfoDecoderTest {
    /**
     * A splice_info_section: the 14-byte header (table id 0xFC, pts_adjustment, tier 0xFFF, command length and type),
     * then the command.
     */
    private static byte[] section(long ptsAdjustment, int commandType, int... command) {
        // pts_adjustment is 33 bits wide: bit 32 goes in the low bit of byte 4, and the lower 32
        // bits fill bytes 5 to 8. The 12-bit command length shares byte 11 with the low four tier
        // bits; >> binds tighter than |, so only length >> 8 is ORed into 0xF0.
        int[] header = {0xFC, 0x30, 0x00, 0x00, (int) (ptsAdjustment >> 32) & 1, (int) (ptsAdjustment >> 24) & 0xFF,
                (int) (ptsAdjustment >> 16) & 0xFF, (int) (ptsAdjustment >> 8) & 0xFF, (int) ptsAdjustment & 0xFF, 0x00,
                0xFF, 0xF0 | command.length >> 8, command.length & 0xFF, commandType};
        byte[] bytes = new byte[header.length + command.length];
        for (int i = 0; i < bytes.length; i++) {
            // The int values are cast down to bytes, so constants such as 0xFF become negative
            // Java bytes but keep their bit pattern.
            bytes[i] = (byte) (i < header.length ? header[i] : command[i - header.length]);
        }
        return bytes;
    }

    // Sample time positionUs with no subsample offset.
    private static Metadata decode(byte[] section, long positionUs) {
        MetadataBuffer buffer = new MetadataBuffer();
        buffer.positionUs = positionUs;
        return new SpliceInfoDecoder().t(buffer, ByteBuffer.wrap(section));
    }

    @Test
    public void aSpliceInsertDecodesToItsEventTimesAndBreak() {
        // The sample time is the splice time's own µs value, so the expected playback position
        // matches it: 1,800,000 ticks × 100 / 9 = 20,000,000 µs. The 2,700,000-tick break gives
        // 30,000,000 µs the same way.
        Metadata metadata = decode(section(0, 5,
                0x00, 0x00, 0x00, 0x42,         // splice_event_id 66
                0x7F,                           // not cancelled
                0xEF,                           // out of network, program splice, with duration, not immediate
                0xFE, 0x00, 0x1B, 0x77, 0x40,   // splice_time 1,800,000 (20 s at 90 kHz)
                0xFE, 0x00, 0x29, 0x32, 0xE0,   // auto_return, break duration 2,700,000 (30 s)
                0x12, 0x34,                     // unique_program_id
                0x01, 0x02), 20_000_000L);      // avail 1 of 2
        assertEquals(1, metadata.length());
        SpliceInsertCommand command = (SpliceInsertCommand) metadata.get(0);
        assertEquals(66, command.spliceEventId);
        assertFalse(command.spliceEventCancelIndicator);
        assertTrue(command.outOfNetworkIndicator);
        assertTrue(command.programSpliceFlag);
        assertFalse(command.spliceImmediateFlag);
        assertEquals(1_800_000L, command.programSplicePts);
        assertEquals(20_000_000L, command.programSplicePlaybackPositionUs);
        assertTrue(command.componentSpliceList.isEmpty());
        assertTrue(command.autoReturn);
        assertEquals(30_000_000L, command.breakDurationUs);
        assertEquals(0x1234, command.uniqueProgramId);
        assertEquals(1, command.availNum);
        assertEquals(2, command.availsExpected);
    }

    @Test
    public void aTimeSignalAddsAPtsAdjustmentWithItsBit31Set() {
        // pts_adjustment 0x80000000 plus pts_time 900,007 gives 2,148,383,655 ticks, 23,870,929,500 µs.
        Metadata metadata = decode(section(0x80000000L, 6, 0xFE, 0x00, 0x0D, 0xBB, 0xA7), 23_870_929_500L);
        TimeSignalCommand command = (TimeSignalCommand) metadata.get(0);
        assertEquals(2_148_383_655L, command.ptsTime);
        assertEquals(23_870_929_500L, command.playbackPositionUs);
    }

    @Test
    public void aScheduledEventKeepsItsFlagsInPlace() {
        Metadata metadata = decode(section(0, 4,
                0x01,                           // one event
                0x00, 0x00, 0x00, 0x07,         // splice_event_id 7
                0x7F,                           // not cancelled
                0xDF,                           // out of network, program splice, no duration
                0x5F, 0x5E, 0x10, 0x00,         // utc_splice_time 1,600,000,000
                0x00, 0x09, 0x00, 0x00), 0L);
        // utcSpliceTime keeps the raw field value, with no conversion to a playback position.
        SpliceEvent event = ((SpliceScheduleCommand) metadata.get(0)).events.get(0);
        assertEquals(7, event.eventId);
        assertFalse(event.cancelIndicator);
        assertTrue(event.outOfNetworkIndicator);
        assertTrue(event.programSpliceFlag);
        assertEquals(1_600_000_000L, event.utcSpliceTime);
        assertEquals(9, event.uniqueProgramId);
    }

    @Test
    public void aNullCommandAPrivateCommandAndAnUnknownType() {
        // A null command has no body, so a section with zero command bytes is enough.
        assertTrue(decode(section(0, 0), 0L).get(0) instanceof SpliceNullCommand);
        // private_command: identifier "CUEI", then the bytes the command length leaves.
        PrivateCommand command = (PrivateCommand) decode(section(0x1234L, 255, 'C', 'U', 'E', 'I', 7, 8, 9), 0L).get(0);
        // The identifier is the four ASCII bytes read big-endian as one unsigned 32-bit value. The
        // remaining 7 − 4 = 3 bytes of the command length become commandBytes, and the command
        // also keeps the section's pts_adjustment.
        assertEquals(0x43554549L, command.identifier);
        assertArrayEquals(new byte[] {7, 8, 9}, command.commandBytes);
        assertEquals(0x1234L, command.ptsAdjustment);
        // Type 7 is not decoded, so the Metadata comes back with no entries rather than an error.
        assertEquals(0, decode(section(0, 7, 0x00), 0L).length());
    }
}
