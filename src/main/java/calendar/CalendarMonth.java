/*
 * Month constants whose ordinal runs from 0 for January to 11 for December.
 */
package calendar;

/** Months of the year (Ktor's Month), January first. */
public enum CalendarMonth {
    JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER
}
