package app.core.common.shared.support.internal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats order times and converts time strings between patterns. The English locale keeps digits
 * and month names Latin whatever the device locale.
 */
public final class DateFormatter {

    /**
     * createdAt is in seconds since the epoch, shown in the device time zone.
     */
    public static String format(String pattern, int createdAt) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(createdAt * 1000L));
    }

    public static String toFormat(String pattern, int createdAt) {
        return format(pattern, createdAt);
    }

    /**
     * The value is read as UTC with inPattern and written in the country's time zone (a store's
     * hours are its local ones) with outPattern. A value that does not parse is returned as it is.
     */
    public static String format(Object value, String inPattern, String outPattern) {
        SimpleDateFormat parser = new SimpleDateFormat(inPattern, Locale.ENGLISH);
        parser.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = parser.parse(String.valueOf(value));
            SimpleDateFormat formatter = new SimpleDateFormat(outPattern, Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone(com.sydevan.me.data.preference.PrefManager.getInstance().getTimeZone()));
            return formatter.format(date);
        } catch (ParseException e) {
            return String.valueOf(value);
        }
    }

    /**
     * The value is read with inPattern and written with outPattern, both in the same zone, e.g.
     * "2024-01-05 18:30" from "yyyy-MM-dd HH:mm" to "hh:mm a" gives "06:30 PM". A value that does
     * not parse is returned as it is.
     */
    public static String convert(String value, String inPattern, String outPattern) {
        try {
            Date date = new SimpleDateFormat(inPattern, Locale.ENGLISH).parse(value);
            return new SimpleDateFormat(outPattern, Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            return value;
        }
    }

    public static String reformat(String value, String inPattern, String outPattern) {
        return convert(value, inPattern, outPattern);
    }
}
