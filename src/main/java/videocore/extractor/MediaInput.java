package videocore.extractor;

import mediacore.extractor.StreamInput;

/**
 * The videocore copy's extractor input contract; the same members as StreamInput.
 */
public interface MediaInput extends StreamInput {
}
