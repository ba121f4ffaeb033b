/*
 * Holds one time cycle as plain mutable fields: how many units, the unit code, and the start hour,
 * minute and day.
 */
package androidx.recyclerview.widget;

/**
 * A time cycle of the strategy (app code R8 placed here): a count of units, the unit (1 day,
 * 2 week, 3 month, 4 hour, 5 minute), and the start hour, minute and day of each cycle.
 */
public class P0_2 {
    public int number;
    public int unit;
    public int startHour;
    public int startMinute;
    public int startDay;
}
