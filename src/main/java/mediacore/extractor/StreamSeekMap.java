package mediacore.extractor;

import seekmap.PlayerEvent;

/**
 * A seek map handed to a StreamOutput.
 */
public interface StreamSeekMap extends PlayerEvent {
}
