/*
 * A loadable record: the task id, DataSpec and data type are fixed when it is built, while result
 * is left open for the parsed value and is null until assigned.
 */
package loader;

import androidx.media3.datasource.DataSpec;

/** A loadable that parses what it loads into result (media3 ParsingLoadable), e.g. a server time. */
public final class LoadEventInfo implements MediaChunk {
    public final long loadTaskId;
    public final DataSpec source;
    public final int dataType;
    public Object result;

    public LoadEventInfo(long loadTaskId, DataSpec source, int dataType) {
        this.loadTaskId = loadTaskId;
        this.source = source;
        this.dataType = dataType;
    }
}
