/*
 * Public, unchecked fields; tzOffset is a double, so a zone like 5.5 hours fits.
 */
package config;

/**
 * Bounds of a strategy period: explicit times when both are set, otherwise the two date texts
 * read with dateFormat in the zone tzOffset (hours).
 */
public class PeriodConfig {
    public long startTime;
    public long endTime;
    public String startDate;
    public String endDate;
    public String dateFormat;
    public double tzOffset;
}
