/*
 * Weekday constants whose ordinal runs from 0 for Monday to 6 for Sunday.
 */
package calendar;

/** Days of the week (Ktor's WeekDay), Monday first. */
public enum Weekday {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
