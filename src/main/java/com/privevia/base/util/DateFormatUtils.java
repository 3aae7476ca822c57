/*
 * Formats epoch milliseconds as date or date-time text and parses that text back, using the
 * default locale and time zone.
 */
package com.privevia.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String long2Str(long ms, String pattern) {
        return formatDate(new Date(ms), pattern);
    }

    /**
     * withTime false gives the date only, with no space in it.
     */
    public static String long2Str(long ms, boolean withTime) {
        return long2Str(ms, withTime ? DATE_TIME : DATE);
    }

    /**
     * Reads what long2Str(ms, withTime) writes; an unreadable text gives 0.
     */
    public static long str2Long(String s, boolean withTime) {
        try {
            // A new SimpleDateFormat is built on each call. With withTime false, the date-only
            // text parses to midnight of that day in the default time zone.
            return new SimpleDateFormat(withTime ? DATE_TIME : DATE, Locale.getDefault()).parse(s).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
