// Stand-in for ThinkingData core: date parsing/formatting in a zone given as an hour offset.
package cn.thinkingdata.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
    // Returns new Date(0) for null, empty or unparsable text; a NaN offset means the default zone.
    public static Date getFormatDate(String text, String pattern, double tzOffsetHours) {
        if (text == null || text.isEmpty()) return new Date(0);
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
            f.setTimeZone(getTimeZone(tzOffsetHours));
            return f.parse(text);
        } catch (Exception e) {
            return new Date(0);
        }
    }

    public static TimeZone getTimeZone(Double offsetHours) {
        if (offsetHours == null || offsetHours.isNaN()) return TimeZone.getDefault();
        int m = (int) Math.round(offsetHours * 60);
        int a = Math.abs(m);
        return TimeZone.getTimeZone(String.format(Locale.US, "GMT%c%02d:%02d", m < 0 ? '-' : '+', a / 60, a % 60));
    }

    public static String formatDate(Date date, String pattern, TimeZone timeZone) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(timeZone != null ? timeZone : TimeZone.getDefault());
        return f.format(date);
    }
}
