/*
 * Adapts OffsetSeekMap to the PlayerEvent seek-map interface. It builds the map from the input
 * wrapper and the two maps, then forwards every seek-point lookup to it.
 */
package playercore.seek;

import media.extractor.ExtractorInputWrapper;
import media.seek.OffsetSeekMap;
import playercore.extractor.PlayerEvent;
import seekmap.SeekPoints;

/**
 * The playercore PlayerEvent form of OffsetSeekMap: byte positions shifted by the wrapper's offset.
 */
public final class WrappedSeekMap implements PlayerEvent {
    public final OffsetSeekMap offsetMap;

    public WrappedSeekMap(ExtractorInputWrapper inputWrapper, PlayerEvent rootMap, PlayerEvent innerMap) {
        this.offsetMap = new OffsetSeekMap(inputWrapper, rootMap, innerMap);
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        return offsetMap.getSeekPoints(timeUs);
    }
}
