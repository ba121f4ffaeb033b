/*
 * Holds one time_signal's splice time and playback position, writes both to a Parcel in that
 * order, and parses the splice_time() field they come from.
 */
package app.scte35;

import android.os.Parcel;

import androidx.media3.extractor.metadata.scte35.SpliceCommand;

import mediautil.ByteReader;

/**
 * SCTE-35 time_signal (command type 6): a splice time and that time as a playback position.
 */
public final class TimeSignalCommand extends SpliceCommand {
    public final long ptsTime;
    public final long playbackPositionUs;

    public TimeSignalCommand(long ptsTime, long playbackPositionUs) {
        this.ptsTime = ptsTime;
        this.playbackPositionUs = playbackPositionUs;
    }

    /**
     * Reads a splice_time(): with time_specified_flag set, the 33-bit pts_time plus ptsAdjustment (wrapped to 33
     * bits); otherwise only the flag byte is read and the time is unset.
     */
    public static long parseSpliceTime(long ptsAdjustment, ByteReader reader) {
        // Only bit 7 (time_specified_flag) and bit 0 (the top PTS bit) of this byte are used; the
        // bits between are ignored.
        long firstByte = reader.readUnsignedByte();
        if ((firstByte & 0x80) == 0) {
            return -9223372036854775807L;
        }
        // The addition wraps at 33 bits. Flag byte 0x81, next int 0x10 and adjustment 0x1FFFFFFF0
        // give 0x300000000, masked to 0x100000000. + binds tighter than &, so the mask applies
        // after adding.
        return ((firstByte & 1) << 32 | reader.readUnsignedInt()) + ptsAdjustment & 0x1FFFFFFFFL;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ptsTime);
        dest.writeLong(playbackPositionUs);
    }
}
