/*
 * Static helpers that send a formatted message with its source and arguments to one shared logger
 * tagged VastLog, passing level code 1 from warn and 4 from info.
 */
package vast.core;

import common.TaggedLogger;

public abstract class VastLogger
{
    public static final TaggedLogger log;
    
    static {
        log = new TaggedLogger("VastLog");
    }
    
    public static void warn(final String source, final String format, final Object... args) {
        VastLogger.log.write(source, format, 1, args);
    }
    
    public static void info(final String source, final String format, final Object... args) {
        VastLogger.log.write(source, format, 4, args);
    }
}
