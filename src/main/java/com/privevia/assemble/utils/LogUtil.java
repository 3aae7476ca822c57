/*
 * Writes debug log lines under one fixed tag, gated by the ApplicationGlobal debug flag.
 */
package com.privevia.assemble.utils;

import android.util.Log;

import com.privevia.assemble.global.ApplicationGlobal;

public class LogUtil {

    private static final String TAG = "assemble";

    /**
     * Logged only in debug builds (ApplicationGlobal.setDebug).
     */
    public static void d(String msg) {
        if (ApplicationGlobal.isDebug()) {
            // String.valueOf turns a null message into "null".
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
