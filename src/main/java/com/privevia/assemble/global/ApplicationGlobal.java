package com.privevia.assemble.global;

import android.content.Context;

/**
 * The application context and debug flag for the assemble utilities that take no Context.
 */
public class ApplicationGlobal {

    private static Context sAppContext;
    private static boolean sDebug;

    public static void setAppContext(Context context) {
        sAppContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
