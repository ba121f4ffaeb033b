/*
 * Implementations throw IOException from maybeThrowError when they have an error to report.
 */
package loading;

import java.io.IOException;

/** Rethrows a loading error that is holding back playback (media3 LoaderErrorThrower role). */
public interface ErrorThrower {
    void maybeThrowError() throws IOException;
}
