/*
 * Converts Google Mobile Ads values from micros to currency units, and reads a price kept inside
 * an ad object by following a chain of field names with reflection. Each name is looked up on the
 * class of the current value, and every failure along the way ends in 0 instead of an exception.
 */
package gam;

import com.google.android.gms.ads.AdValue;

import java.lang.reflect.Field;

/** Prices of GAM ads, in currency units. */
public final class PriceUtils {
    private PriceUtils() {
    }

    public static double fromAdValue(AdValue value) {
        // Micros are millionths, so 1500000 micros gives 1.5; dividing by a double keeps the
        // fraction that long division would drop.
        return value.getValueMicros() / 1_000_000.0;
    }

    /**
     * The estimated price the GMA SDK keeps inside the ad, reached through the given chain of (obfuscated) field
     * names; 0 when a link is missing or the value is no number.
     */
    public static double findEstimatedPrice(String[] fieldNames, Object ad) {
        Object value = ad;
        for (String name : fieldNames) {
            // A null value in mid-chain ends the walk with 0; names are looked up on the runtime
            // class, so one chain works whichever subclass the ad object has.
            Field field = value == null ? null : findField(value.getClass(), name);
            if (field == null) {
                return 0;
            }
            try {
                // Needed to read private fields; if the runtime refuses access, the
                // RuntimeException branch returns 0.
                field.setAccessible(true);
                value = field.get(value);
            } catch (ReflectiveOperationException | RuntimeException e) {
                return 0;
            }
        }
        // Boxed numbers are read directly; anything else has its text parsed, so a String "0.25"
        // gives 0.25. With an empty chain the ad object itself is the value.
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Field findField(Class<?> type, String name) {
        // Searches from the runtime class up through its superclasses and returns the first match,
        // so a subclass field hides a superclass field of the same name.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
        }
        return null;
    }
}
