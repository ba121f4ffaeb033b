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

    public OffsetSeekMap(ExtractorInputWrapper commandInbox, PlayerEvent rootEvent, PlayerEvent playerEvent) {
        super(rootEvent);
        this.inputWrapper = commandInbox;
        this.innerSeekMap = playerEvent;
    }

    @Override 
    public final SeekPoints getSeekPoints(long timeUs) {
        // Lookups go to innerSeekMap, not to the map passed to super.
        SeekPoints playerEvents = this.innerSeekMap.getSeekPoints(timeUs);
        SeekPoint playerEvent = playerEvents.first;
        SeekPoint playerEvent2 = playerEvents.second;
        long firstPosition = playerEvent.position;
        ExtractorInputWrapper extractorInputWrapper = this.inputWrapper;
        // The offset is read on every call, so its current value is used. Times stay the same,
        // and byte positions shift, e.g. position 500 with offset 1000 becomes 1500.
        long offset = extractorInputWrapper.value;
        return new SeekPoints(new SeekPoint(playerEvent.time, firstPosition + offset), new SeekPoint(playerEvent2.time, playerEvent2.position + offset));
    }
}
