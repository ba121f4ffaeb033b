/*
 * clear resets eventType to null so a pooled record carries nothing over.
 */
package base;

/**
 * Base of the pooled revenue records.
 */
public class AdRevenueBase {
    public String eventType;

    public void clear() {
        eventType = null;
    }
}
