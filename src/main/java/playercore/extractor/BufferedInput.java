/*
 * Extends the default stream input without adding behaviour, passing the reader, starting position
 * and length straight to it.
 */
package playercore.extractor;

import androidx.media3.common.DataReader;

import mediacore.extractor.DefaultStreamInput;

/**
 * The playercore copy's extractor input over a DataReader.
 */
public class BufferedInput extends DefaultStreamInput {
    public BufferedInput(DataReader dataReader, long position, long length) {
        super(dataReader, position, length);
    }
}
