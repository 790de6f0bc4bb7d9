/*
 * Formats the current time or a given epoch-millisecond value as a date or date-and-time string,
 * using the default time zone.
 */
package com.lorvenix.earlyeducation.units;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    static private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    static private SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static String getCurrentDate(){
        return format.format(new Date());
    }

    /**
     * Builds a fresh formatter from the caller's pattern on each call instead of using the shared
     * ones.
     */
    public static String getCurrentDate(String format){
        SimpleDateFormat format1 = new SimpleDateFormat(format);
        return format1.format(new Date());
    }

    public static long getCurrentTime(){
        return System.currentTimeMillis();
    }

    /**
     * DateFormat.format(Object) takes a Long as epoch milliseconds, so 0 gives 1970-01-01 in UTC.
     */
    public static String getCurrentDate(long time){
        return format.format(time);
    }

    public static String getCurrentDateTime(long time){
        return formatTime.format(time);
    }
}
