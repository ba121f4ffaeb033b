package vast.core;

import common.TaggedLogger;

/**
 * All messages share the "VastLog" tag.
 */
public abstract class VastLogger
{
    public static final TaggedLogger log;
    
    static {
        log = new TaggedLogger("VastLog");
    }
    
    public static void warn(final String s, final String s2, final Object... array) {
        // warn writes at level 1 and info at level 4.
        VastLogger.log.write(s, s2, 1, array);
    }
    
    public static void info(final String s, final String s2, final Object... array) {
        VastLogger.log.write(s, s2, 4, array);
    }
}
