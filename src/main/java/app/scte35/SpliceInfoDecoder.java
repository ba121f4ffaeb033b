/*
 * Decodes one SCTE-35 splice_info_section per buffer into Metadata holding a single splice
 * command. A bit reader pulls the header's pts_adjustment, command length and command type, while
 * a byte reader skips past the same header and reads the command body. A timestamp adjuster kept
 * across calls turns splice times into playback positions for insert and time-signal commands. A
 * command type not handled here gives an empty Metadata.
 */
package app.scte35;

import androidx.media3.common.C;
import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.scte35.SpliceCommand;
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand;

import com.moloco.sdk.internal.publisher.H_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bitstream.BitReader;
import buffers.MetadataBuffer;
import mediautil.ByteReader;
import mediautil.TimestampAdjuster;

public final class SpliceInfoDecoder extends H_2 {
    public TimestampAdjuster timestampAdjuster;
    /**
     * Both readers are reset over the same bytes on every call, so only timestampAdjuster carries
     * state between samples; the mutable readers mean one instance must not decode on two threads
     * at once.
     */
    public final ByteReader byteReader = new ByteReader();
    public final BitReader bitReader = new BitReader(10);

    @Override
    public final Metadata t(MetadataBuffer inputBuffer, ByteBuffer byteBuffer) {
        // The adjuster is kept only while its offset still matches the buffer's.
        TimestampAdjuster currentAdjuster = this.timestampAdjuster;
        boolean adjusterMatches = false;
        if (currentAdjuster != null) {
            long timestampOffsetUs;
            synchronized (currentAdjuster) {
                timestampOffsetUs = currentAdjuster.timestampOffsetUs;
            }
            adjusterMatches = inputBuffer.timeUs == timestampOffsetUs;
        }
        if (!adjusterMatches) {
            // A replacement is made on the first call and whenever timeUs stops matching; it is
            // seeded with positionUs and then adjusted by positionUs minus timeUs.
            TimestampAdjuster timestampAdjuster = new TimestampAdjuster(inputBuffer.positionUs);
            this.timestampAdjuster = timestampAdjuster;
            timestampAdjuster.adjustSampleTimestamp(inputBuffer.positionUs - inputBuffer.timeUs);
        }
        byte[] data = byteBuffer.array();
        int limit = byteBuffer.limit();
        byteReader.reset(data, limit);
        bitReader.reset(data, limit);
        // The 39 skipped bits are the section header fields that come before the 33-bit
        // pts_adjustment.
        bitReader.skipBits(39);
        // The top bit goes to bit 32 and is ORed with the next 32 bits. The mask stops sign
        // extension: readBits(32) of 0xFFFFFFFF returns -1, which would otherwise set all 64 bits.
        long ptsAdjustment = ((long) bitReader.readBits(1) << 32) | (bitReader.readBits(32) & 0xFFFFFFFFL);
        // Skips cw_index and tier (8 + 12 bits) to reach splice_command_length and
        // splice_command_type.
        bitReader.skipBits(20);
        int commandLength = bitReader.readBits(12);
        int commandType = bitReader.readBits(8);
        // The byte reader jumps the same 14-byte header, up to and including the command type, so
        // it starts at the command body.
        byteReader.skipBytes(14);
        SpliceCommand command;
        // Types 0, 4, 5, 6 and 255 are decoded as the null, schedule, insert, time-signal and
        // private commands. Any other type leaves command null.
        switch (commandType) {
            case 0:
                command = new SpliceNullCommand();
                break;
            case 4: {
                // Up to 255 events. Each starts with a 32-bit id and a byte whose top bit is the
                // cancel flag.
                int eventCount = byteReader.readUnsignedByte();
                ArrayList events = new ArrayList<>(eventCount);
                for (int i = 0; i < eventCount; i++) {
                    long eventId = byteReader.readUnsignedInt();
                    boolean cancelIndicator = (byteReader.readUnsignedByte() & 0x80) != 0;
                    ArrayList components = new ArrayList<>();
                    long spliceTime;
                    long breakDurationUs;
                    boolean outOfNetwork;
                    boolean programSplice;
                    boolean autoReturn;
                    int uniqueProgramId;
                    int availNum;
                    int availsExpected;
                    // A cancelled event carries nothing more, so its fields keep neutral defaults
                    // and an empty component list.
                    if (!cancelIndicator) {
                        int flags = byteReader.readUnsignedByte();
                        outOfNetwork = (flags & 0x80) != 0;
                        programSplice = (flags & 0x40) != 0;
                        boolean durationFlag = (flags & 0x20) != 0;
                        // A program-wide splice carries one 32-bit UTC time. Otherwise the time is
                        // C.TIME_UNSET and a tag/time pair follows for each component.
                        spliceTime = programSplice ? byteReader.readUnsignedInt() : C.TIME_UNSET;
                        if (!programSplice) {
                            int componentCount = byteReader.readUnsignedByte();
                            components = new ArrayList<>(componentCount);
                            for (int j = 0; j < componentCount; j++) {
                                int componentTag = byteReader.readUnsignedByte();
                                long componentSpliceTime = byteReader.readUnsignedInt();
                                components.add(new SpliceComponent(componentTag, componentSpliceTime));
                            }
                        }
                        if (durationFlag) {
                            // Bit 7 is auto_return and bit 0 is the top bit of the 33-bit
                            // duration. Example: 90000 ticks give 90000 * 1000 / 90 = 1000000 µs;
                            // multiplying first avoids losing precision.
                            long firstByte = byteReader.readUnsignedByte();
                            autoReturn = (firstByte & 0x80L) != 0L;
                            // 33-bit duration in 90 kHz ticks, converted to microseconds
                            breakDurationUs = ((firstByte & 1L) << 32 | byteReader.readUnsignedInt()) * 1000L / 90L;
                        } else {
                            breakDurationUs = C.TIME_UNSET;
                            autoReturn = false;
                        }
                        uniqueProgramId = byteReader.readUnsignedShort();
                        availNum = byteReader.readUnsignedByte();
                        availsExpected = byteReader.readUnsignedByte();
                    } else {
                        spliceTime = C.TIME_UNSET;
                        breakDurationUs = C.TIME_UNSET;
                        outOfNetwork = false;
                        programSplice = false;
                        autoReturn = false;
                        uniqueProgramId = 0;
                        availNum = 0;
                        availsExpected = 0;
                    }
                    events.add(new SpliceEvent(eventId, cancelIndicator, outOfNetwork, programSplice, components, spliceTime, autoReturn, breakDurationUs, uniqueProgramId, availNum, availsExpected));
                }
                command = new SpliceScheduleCommand(events);
                break;
            }
            // Splice insert: laid out like a schedule event, but its times are PTS values parsed
            // against ptsAdjustment and mapped to playback positions through the adjuster.
            case 5: {
                TimestampAdjuster adjuster = this.timestampAdjuster;
                long spliceEventId = byteReader.readUnsignedInt();
                boolean cancelIndicator = (byteReader.readUnsignedByte() & 0x80) != 0;
                List componentSplices = Collections.EMPTY_LIST;
                long spliceTime;
                long breakDurationUs = C.TIME_UNSET;
                boolean outOfNetwork;
                boolean programSplice;
                boolean spliceImmediate;
                boolean autoReturn;
                int uniqueProgramId;
                int availNum;
                int availsExpected;
                if (!cancelIndicator) {
                    int flags = byteReader.readUnsignedByte();
                    outOfNetwork = (flags & 0x80) != 0;
                    programSplice = (flags & 0x40) != 0;
                    boolean durationFlag = (flags & 0x20) != 0;
                    // With splice_immediate set, neither the program time nor any component time
                    // is read, and all of them stay C.TIME_UNSET.
                    spliceImmediate = (flags & 0x10) != 0;
                    spliceTime = programSplice && !spliceImmediate ? TimeSignalCommand.parseSpliceTime(ptsAdjustment, byteReader) : C.TIME_UNSET;
                    if (!programSplice) {
                        int componentCount = byteReader.readUnsignedByte();
                        ArrayList components = new ArrayList<>(componentCount);
                        for (int i = 0; i < componentCount; i++) {
                            int componentTag = byteReader.readUnsignedByte();
                            long componentSpliceTime;
                            if (!spliceImmediate) {
                                componentSpliceTime = TimeSignalCommand.parseSpliceTime(ptsAdjustment, byteReader);
                            } else {
                                componentSpliceTime = C.TIME_UNSET;
                            }
                            // Each component keeps both its raw splice time and the adjuster's
                            // playback position for that time.
                            components.add(new SpliceInsertComponent(componentTag, componentSpliceTime, adjuster.adjustTsTimestamp(componentSpliceTime)));
                        }
                        componentSplices = components;
                    }
                    if (durationFlag) {
                        long firstByte = byteReader.readUnsignedByte();
                        autoReturn = (firstByte & 0x80L) != 0L;
                        // 33-bit duration in 90 kHz ticks, converted to microseconds
                        breakDurationUs = ((firstByte & 1L) << 32 | byteReader.readUnsignedInt()) * 1000L / 90L;
                    } else {
                        autoReturn = false;
                    }
                    uniqueProgramId = byteReader.readUnsignedShort();
                    availNum = byteReader.readUnsignedByte();
                    availsExpected = byteReader.readUnsignedByte();
                } else {
                    spliceTime = C.TIME_UNSET;
                    breakDurationUs = C.TIME_UNSET;
                    outOfNetwork = false;
                    programSplice = false;
                    spliceImmediate = false;
                    autoReturn = false;
                    uniqueProgramId = 0;
                    availNum = 0;
                    availsExpected = 0;
                }
                command = new SpliceInsertCommand(spliceEventId, cancelIndicator, outOfNetwork, programSplice, spliceImmediate, spliceTime, adjuster.adjustTsTimestamp(spliceTime), componentSplices, autoReturn, breakDurationUs, uniqueProgramId, availNum, availsExpected);
                break;
            }
            // Time signal: one splice time parsed against ptsAdjustment, plus its adjusted
            // playback position.
            case 6: {
                TimestampAdjuster adjuster = this.timestampAdjuster;
                long spliceTime = TimeSignalCommand.parseSpliceTime(ptsAdjustment, byteReader);
                long playbackPositionUs = adjuster.adjustTsTimestamp(spliceTime);
                command = new TimeSignalCommand(spliceTime, playbackPositionUs);
                break;
            }
            // Private command: a 32-bit identifier, then the rest of the command body as raw
            // bytes; a commandLength of 10 copies 6 bytes.
            case 255: {
                long identifier = byteReader.readUnsignedInt();
                int privateLength = commandLength - 4;
                byte[] commandBytes = new byte[privateLength];
                byteReader.readBytes(commandBytes, 0, privateLength);
                command = new PrivateCommand(identifier, commandBytes, ptsAdjustment);
                break;
            }
            default:
                command = null;
                break;
        }
        return command == null ? new Metadata() : new Metadata(command);
    }
}
