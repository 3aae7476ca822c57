/*
 * Reads the status bar height in pixels from the system resources.
 */
package com.privevia.base.util;

import android.content.res.Resources;

public class DeviceUtil {

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when the resource is missing, and the height is then 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
