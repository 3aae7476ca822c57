/*
 * Reads and writes string and boolean values in private SharedPreferences files named by the
 * caller; ApplicationGlobal must already hold the app context.
 */
package com.privevia.assemble.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.privevia.assemble.global.ApplicationGlobal;

/**
 * SharedPreferences by file name, on the application context.
 */
public class PrefUtil {

    private static SharedPreferences sp(String spName) {
        return ApplicationGlobal.getAppContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static void write(String spName, String key, String value) {
        // apply saves in the background, so the value can be read at once in this process but may
        // not yet be on disk.
        sp(spName).edit().putString(key, value).apply();
    }

    public static void write(String spName, String key, boolean value) {
        sp(spName).edit().putBoolean(key, value).apply();
    }

    public static String read(String spName, String key, String def) {
        return sp(spName).getString(key, def);
    }

    public static boolean read(String spName, String key, boolean def) {
        return sp(spName).getBoolean(key, def);
    }
}
