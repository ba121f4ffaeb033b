/*
 * State of one progressive media period: its sample queues, the holder for the extractor and its
 * source, and stream facts such as seek info, duration, ICY headers and the live flag.
 * maybeFinishPrepare can be called again after each format or seek info arrives. It sets prepared
 * only once both are complete, and nothing shown clears it.
 */
package app.media.player;

import com.google.android.exoplayer2.metadata.icy.IcyHeaders;

import extractor.SeekInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A progressive media period (ProgressiveMediaPeriod): its sample queues (units), the extractor it reads with
 * (resourceHolder), and what the seek map told about the stream.
 */
public final class AdUnitGroup {
    public final List<Unit> units = new ArrayList<>();
    public final ResourceHolder resourceHolder = new ResourceHolder();
    public final Listener listener;
    public IcyHeaders icyHeaders;
    public SeekInfo seekInfo;
    public long durationUs = -9223372036854775807L;
    public boolean lengthKnown;
    public boolean live;
    /** 1 default, 7 live stream. */
    public int dataType = 1;
    public boolean prepared;

    public AdUnitGroup(Listener listener) {
        this.listener = listener;
    }

    /** Prepared once the seek map is known and every unit has its format. */
    public void maybeFinishPrepare() {
        // Returns early while the seek info is unknown. With no units at all, the seek info alone
        // is enough to finish.
        if (prepared || seekInfo == null) {
            return;
        }
        for (Unit unit : units) {
            if (unit.format == null) {
                return;
            }
        }
        prepared = true;
    }

    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean seekable, boolean live);
    }

    /** The DRM session a unit holds. */
    public interface Session {
        void release(Object eventTarget);
    }

    /** One sample queue. */
    public static final class Unit {
        public final List<Object> samples = new ArrayList<>();
        public Object format;
        public Session viewRef;
        public Object eventTarget;
        public Object pendingData;

        public void reset(boolean resetFormat) {
            // Samples are always cleared. The format is kept unless resetFormat is true, and a
            // kept format still counts toward preparation.
            samples.clear();
            if (resetFormat) {
                format = null;
            }
        }
    }

    /** Holds the extractor and its source while the period loads. */
    public static final class ResourceHolder {
        public Object resource;
        public Object source;
    }
}
