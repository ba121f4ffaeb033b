/*
 * Implementations read a loaded stream, together with its source URI, into a result object.
 */
package loading;

import android.net.Uri;

import androidx.media3.datasource.DataSourceInputStream;

import java.io.IOException;

/** Parses a loaded stream into an object (media3 ParsingLoadable.Parser role). */
public interface Parser {
    Object parse(Uri uri, DataSourceInputStream input) throws IOException;
}
