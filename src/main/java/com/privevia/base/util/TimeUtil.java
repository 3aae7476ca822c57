/*
 * Formats durations in seconds or milliseconds as clock text.
 */
package com.privevia.base.util;

import java.util.Locale;

public class TimeUtil {

    /**
     * "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String convertSecondsToTime(int seconds) {
        // For example, 3725 s gives h 1, m 2, s 5, so "01:02:05"; 125 s gives "02:05".
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String convertMsToTime(long ms) {
        // Only whole seconds count, so 1999 ms shows as "00:01".
        return convertSecondsToTime((int) (ms / 1000));
    }
}
