/*
 * Maps a time-unit word to a numeric cycle code.
 */
package timeunit;

public class TimeUnits {
    /** The time-cycle code of a unit word (1 day, 2 week, 3 month, 4 hour, 5 minute), 0 if unknown. */
    public static int parseUnit(String unit) {
        if (unit == null) {
            return 0;
        }
        // Root-locale lowercasing lets "Day" and "DAY" match and keeps "MINUTE" intact under
        // Turkish casing rules; plurals such as "days" give 0.
        switch (unit.toLowerCase(java.util.Locale.ROOT)) {
            case "day":
                return 1;
            case "week":
                return 2;
            case "month":
                return 3;
            case "hour":
                return 4;
            case "minute":
                return 5;
            default:
                return 0;
        }
    }
}
