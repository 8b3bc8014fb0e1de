package app.core.common.shared.support.internal;

import com.facebook.FacebookSdk;
import com.sydevan.me.data.db.entity.ProductDbDto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Date strings of limited-time offers, the current time as an event label, and the report files
 * of the instrument directory.
 */
public final class DateUtils2 {

    /** The pattern of offer end dates, e.g. "2024-01-05 23:59:59". */
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** One id for the life of the process. */
    public static final String SESSION_ID = UUID.randomUUID().toString();

    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).format(new Date());
    }

    public static String getCurrentDateString() {
        return getCurrentDate();
    }

    public static String getCurrentDateTime() {
        return getCurrentDate();
    }

    public static String getCurrentTime() {
        return getCurrentDate();
    }

    public static String getCurrentTimestamp() {
        return getCurrentDate();
    }

    public static String getTimestamp() {
        return getCurrentDate();
    }

    public static String currentTime() {
        return getCurrentDate();
    }

    public static String getSessionId() {
        return SESSION_ID;
    }

    /**
     * Null when the value is null or does not parse.
     */
    public static Date parseDate(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * An offer is active until its end date; with no end date or one that does not parse it is
     * not.
     */
    public static boolean isOfferActive(ProductDbDto productDbDto) {
        Date end = productDbDto == null ? null : parseDate(productDbDto.getTo());
        return end != null && new Date().before(end);
    }

    public static boolean isOfferRunning(ProductDbDto productDbDto) {
        return isOfferActive(productDbDto);
    }

    public static boolean isLtoActive(ProductDbDto productDbDto) {
        return isOfferActive(productDbDto);
    }

    public static boolean isAvailable(ProductDbDto productDbDto) {
        return isOfferActive(productDbDto);
    }

    /**
     * The instrument directory in the cache, created when missing; null when it cannot be.
     */
    public static File getInstrumentDirectory() {
        File dir = new File(FacebookSdk.getApplicationContext().getCacheDir(), "instrument");
        if (dir.exists() || dir.mkdirs()) {
            return dir;
        }
        return null;
    }

    /**
     * Writes the content to the named file of the instrument directory. Failures are dropped.
     */
    public static void store(String fileName, String content) {
        File dir = getInstrumentDirectory();
        if (dir == null || fileName == null || content == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }
}
