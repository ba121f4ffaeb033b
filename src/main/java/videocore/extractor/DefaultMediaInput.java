/*
 * Adds no behaviour of its own: it passes the reader, start position and length to
 * DefaultStreamInput.
 */
package videocore.extractor;

import androidx.media3.common.DataReader;

import mediacore.extractor.DefaultStreamInput;

/**
 * The videocore copy's extractor input over a DataReader.
 */
public class DefaultMediaInput extends DefaultStreamInput {
    public DefaultMediaInput(DataReader dataReader, long position, long length) {
        super(dataReader, position, length);
    }
}
