/*
 * Returns the package name of whatever Context it is given.
 */
package com.privevia.base.util;

import android.content.Context;

public class AppInfoUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
