package media.seek;

import seekmap.ForwardingSeekMap;
import seekmap.PlayerEvent;
import seekmap.SeekPoint;
import seekmap.SeekPoints;

import media.extractor.ExtractorInputWrapper;

// Shifts the positions of the wrapped seek map by the stream offset.
public final class OffsetSeekMap extends ForwardingSeekMap {
    public final ExtractorInputWrapper inputWrapper;
    public final PlayerEvent innerSeekMap;

    public OffsetSeekMap(ExtractorInputWrapper inputWrapper, PlayerEvent rootMap, PlayerEvent innerMap) {
        super(rootMap);
        this.inputWrapper = inputWrapper;
        this.innerSeekMap = innerMap;
    }

    @Override 
    public final SeekPoints getSeekPoints(long timeUs) {
        // Lookups go to innerSeekMap, not to the map passed to super.
        SeekPoints seekPoints = this.innerSeekMap.getSeekPoints(timeUs);
        SeekPoint first = seekPoints.first;
        SeekPoint second = seekPoints.second;
        // The offset is read on every call, so its current value is used. Times stay the same,
        // and byte positions shift, e.g. position 500 with offset 1000 becomes 1500.
        long offset = this.inputWrapper.value;
        return new SeekPoints(new SeekPoint(first.time, first.position + offset), new SeekPoint(second.time, second.position + offset));
    }
}
