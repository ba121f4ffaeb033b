/*
 * Checks three playback pieces on their own: rebuilding a SCTE-35 splice event from a parcel,
 * copying a media period id with a new period uid, and applying a log session id to an AudioTrack.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.metrics.LogSessionId;
import android.os.Parcel;

import app.player.AudioSessionHelper;

import app.media.player.MediaPeriodId;
import app.scte35.SpliceComponent;
import app.scte35.SpliceEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import playback.PlaybackHolder;
import playback.SessionInfo;

@RunWith(RobolectricTestRunner.class)
public class MediaPiecesTest {
    @Test
    public void aSpliceEventIsRebuiltFromAParcel() {
        // The parcel is written in the order the constructor reads it. It holds the event id and
        // three flag bytes, then a component count followed by an int tag and a long time for each
        // component. After those come the event's splice time, the auto-return byte, the break
        // duration and three trailing ints.
        Parcel parcel = Parcel.obtain();
        parcel.writeLong(7);
        parcel.writeByte((byte) 1);
        parcel.writeByte((byte) 0);
        // A byte of 2 still reads as false, so a flag is true only when its byte is 1.
        parcel.writeByte((byte) 2);
        parcel.writeInt(2);
        parcel.writeInt(3);
        parcel.writeLong(1000);
        parcel.writeInt(4);
        parcel.writeLong(2000);
        parcel.writeLong(5000);
        parcel.writeByte((byte) 1);
        parcel.writeLong(9000);
        parcel.writeInt(11);
        parcel.writeInt(1);
        parcel.writeInt(2);
        parcel.setDataPosition(0);
        SpliceEvent event = new SpliceEvent(parcel);
        // The parcel is recycled before the asserts, so the event must already hold its own copy
        // of every field.
        parcel.recycle();
        assertEquals(7, event.eventId);
        assertTrue(event.cancelIndicator);
        assertFalse(event.outOfNetworkIndicator);
        assertFalse(event.programSpliceFlag);
        assertEquals(2, event.components.size());
        SpliceComponent second = (SpliceComponent) event.components.get(1);
        assertEquals(4, second.componentTag);
        assertEquals(2000, second.utcSpliceTime);
        assertEquals(5000, event.utcSpliceTime);
        assertTrue(event.autoReturnFlag);
        assertEquals(9000, event.breakDurationUs);
        assertEquals(11, event.uniqueProgramId);
        assertEquals(1, event.availNum);
        assertEquals(2, event.availsExpected);
    }

    @Test
    public void aPeriodIdCopiedWithAnotherUidKeepsTheRest() {
        MediaPeriodId id = new MediaPeriodId("a", 1, 2, 30L, 4);
        // Copying with the uid it already has gives an equal id.
        MediaPeriodId same = id.copyWithPeriodUid("a");
        assertEquals(id, same);
        MediaPeriodId other = id.copyWithPeriodUid("b");
        assertEquals("b", other.periodUid);
        assertEquals(1, other.adGroupIndex);
        assertEquals(2, other.adIndexInAdGroup);
        assertEquals(30L, other.windowSequenceNumber);
        assertEquals(4, other.nextAdGroupIndex);
        assertNotEquals(id, other);
        // The two-argument constructor equals the five-argument one with -1 for the ad group, the
        // ad index and the next ad group.
        assertEquals(new MediaPeriodId("c", 5L), new MediaPeriodId("c", -1, -1, 5L, -1));
    }

    @Test
    public void onlyANamedLogSessionIsAppliedToTheTrack() {
        AudioTrack track = new AudioTrack.Builder().setAudioFormat(new AudioFormat.Builder()
                .setSampleRate(44100).setEncoding(AudioFormat.ENCODING_PCM_16BIT).build()).setBufferSizeInBytes(4096).build();
        PlaybackHolder holder = new PlaybackHolder();
        holder.sessionInfo = new SessionInfo();
        // A SessionInfo with no logSessionId set leaves the track at LOG_SESSION_ID_NONE.
        AudioSessionHelper.applySessionId(track, holder);
        assertEquals(LogSessionId.LOG_SESSION_ID_NONE, track.getLogSessionId());
        holder.sessionInfo.logSessionId = new LogSessionId("0123456789abcdef");
        AudioSessionHelper.applySessionId(track, holder);
        assertEquals("0123456789abcdef", track.getLogSessionId().getStringId());
    }
}
