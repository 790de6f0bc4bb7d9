package com.lorvenix.earlyeducation.units;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil {

    /** The forms in which the server writes times. */
    private static final String[] SERVER_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** The text, or def when it is null or empty. */
    public static String getText(String text, String def) {
        return text == null || text.length() == 0 ? def : text;
    }

    /** A server time in the given format; null when it can't be read. */
    public static String TimeToTime(String time, String toFormat) {
        return TimeToTime(time, null, toFormat);
    }

    /** A time read in fromFormat (a server form when null), written in toFormat; null when it can't be read. */
    public static String TimeToTime(String time, String fromFormat, String toFormat) {
        if (time == null) {
            return null;
        }
        String[] formats = fromFormat == null ? SERVER_FORMATS : new String[]{fromFormat};
        for (String format : formats) {
            try {
                Date date = new SimpleDateFormat(format).parse(time);
                return new SimpleDateFormat(toFormat).format(date);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    /** A server time in the given format, or the text as it is when it can't be read. */
    public static String CheckTime(String time, String toFormat) {
        return getText(TimeToTime(time, toFormat), time);
    }
}
