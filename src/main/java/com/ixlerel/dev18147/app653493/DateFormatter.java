package com.ixlerel.dev18147.app653493;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the feed store keeps them: one sortable UTC text format, so last_update and pubdate
 * compare as strings. parse also reads the dates that RSS, Atom and RDF feeds carry.
 */
public final class DateFormatter {
    private static final String STORED = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final String[] FEED_FORMATS = {
            "EEE, d MMM yyyy HH:mm:ss Z",
            "EEE, d MMM yyyy HH:mm:ss zzz",
            "d MMM yyyy HH:mm:ss Z",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mmXXX",
            "yyyy-MM-dd"
    };

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format;
    }

    public static String now() {
        return format(new Date());
    }

    public static String format(Date date) {
        return format(STORED).format(date);
    }

    /**
     * Reads the stored format or a feed's date; null when none of them fits.
     */
    public static Date parse(String text) {
        if (text == null) {
            return null;
        }
        text = text.trim();
        try {
            return format(STORED).parse(text);
        } catch (ParseException e) {
            // not stored by this app: try the feed formats
        }
        for (String pattern : FEED_FORMATS) {
            try {
                return format(pattern).parse(text);
            } catch (ParseException e) {
                // next format
            }
        }
        return null;
    }

    /**
     * The date relative to now, such as "5 minutes ago" or "Yesterday".
     */
    public static String formatRelative(Date date, Date now) {
        return android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(),
                android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
