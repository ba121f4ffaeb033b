/*
 * Adapts an OffsetSeekMap to the StreamSeekMap interface: the constructor builds it from the input
 * wrapper and both maps, and every seek-point query is passed to it unchanged.
 */
package mediacore.seek;

import media.extractor.ExtractorInputWrapper;
import media.seek.OffsetSeekMap;
import mediacore.extractor.StreamSeekMap;
import seekmap.SeekPoints;

/**
 * The StreamSeekMap form of OffsetSeekMap: byte positions shifted by the wrapper's offset.
 */
public final class DelegatingSeekMap implements StreamSeekMap {
    public final OffsetSeekMap offsetMap;

    public DelegatingSeekMap(ExtractorInputWrapper inputWrapper, StreamSeekMap rootMap, StreamSeekMap innerMap) {
        this.offsetMap = new OffsetSeekMap(inputWrapper, rootMap, innerMap);
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        return offsetMap.getSeekPoints(timeUs);
    }
}
