/*
 * Adapts OffsetSeekMap to the MediaSeekMap interface. The OffsetSeekMap is built once in the
 * constructor, and every getSeekPoints call is answered by it.
 */
package videocore.seek;

import media.extractor.ExtractorInputWrapper;
import media.seek.OffsetSeekMap;
import seekmap.SeekPoints;
import videocore.extractor.MediaSeekMap;

/**
 * The MediaSeekMap form of OffsetSeekMap: byte positions shifted by the wrapper's offset.
 */
public final class ForwardingSeekMap implements MediaSeekMap {
    public final OffsetSeekMap offsetMap;

    public ForwardingSeekMap(ExtractorInputWrapper inputWrapper, MediaSeekMap seekMap) {
        // The given seek map fills both of OffsetSeekMap's seek-map arguments.
        this.offsetMap = new OffsetSeekMap(inputWrapper, seekMap, seekMap);
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        return offsetMap.getSeekPoints(timeUs);
    }
}
