/*
 * Returns the package name of the given Context's application.
 */
package com.privevia.assemble.utils;

import android.content.Context;

public class PackageUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
