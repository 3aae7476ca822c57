package com.privevia.assemble.utils;

import android.os.SystemClock;

public class ClickUtil {

    private static final long INTERVAL = 800;
    private static long lastClickTime;

    /**
     * true when the previous call was less than 800 ms ago.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
