package videocore.extractor;

import seekmap.PlayerEvent;

/**
 * A seek map handed to a MediaOutput.
 */
public interface MediaSeekMap extends PlayerEvent {
}
