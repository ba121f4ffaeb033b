/*
 * Holds a format string and its arguments, and defers String.format until toString, which is when
 * MraidLog writes the message; level is carried but not read here.
 */
package mraid;

/** A log line formatted only when written: String.format(format, args). Level 0 is debug, 1 error. */
public final class LogMessage {
    public final String format;
    public final Object[] args;
    public final int level;

    public LogMessage(String format, Object[] args, int level) {
        this.format = format;
        this.args = args;
        this.level = level;
    }

    @Override
    public String toString() {
        // Format and argument mismatches throw here, at write time, not at construction.
        return String.format(format, args);
    }
}
