package playercore.extractor;

import mediacore.extractor.StreamInput;

/**
 * The playercore copy's extractor input contract; the same members as StreamInput.
 */
public interface ReadableInput extends StreamInput {
}
