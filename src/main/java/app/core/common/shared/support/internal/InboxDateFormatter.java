package app.core.common.shared.support.internal;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of inbox messages, which carry their time in seconds.
 */
public final class InboxDateFormatter {

    /**
     * Today, yesterday or the day's date, e.g. "12 Mar 2024".
     */
    public static String formatDayHeader(Context context, long dateSeconds) {
        long millis = dateSeconds * 1000L;
        // The platform words the two latest days in the device language.
        if (DateUtils.isToday(millis) || DateUtils.isToday(millis + DateUtils.DAY_IN_MILLIS)) {
            return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
        }
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(millis));
    }

    /**
     * The time of day, e.g. "04:30 PM".
     */
    public static String formatTime(Context context, long dateSeconds) {
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date(dateSeconds * 1000L));
    }
}
