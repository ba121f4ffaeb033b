/*
 * Pairs a file with a timestamp and orders newest first: a larger timestamp compares as smaller,
 * so sorting puts 200 before 100, and equal timestamps compare as 0.
 */
package vast.core;

import java.io.File;

public final class TimestampedFile implements Comparable
{
    public long timestamp;
    public File file;
    
    @Override
    public final int compareTo(final Object o) {
        final TimestampedFile timestampedFile = (TimestampedFile)o;
        final long timestamp = this.timestamp;
        final long otherTimestamp = timestampedFile.timestamp;
        if (timestamp > otherTimestamp) {
            return -1;
        }
        if (timestamp == otherTimestamp) {
            return 0;
        }
        return 1;
    }
}
