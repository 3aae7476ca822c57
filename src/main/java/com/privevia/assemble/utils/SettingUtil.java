/*
 * Launches the system settings pages for overlay, write-settings, notification-listener and
 * app-details, and checks the overlay and write-settings permissions.
 */
package com.privevia.assemble.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system settings pages for the special permissions.
 */
public class SettingUtil {

    public static void goSettingsOfOverlayPermission(Activity activity) {
        // The "package:" Uri opens the page on this app's own entry instead of a list of all apps.
        go(activity, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())));
    }

    public static void goSettingsOfWriteSettings(Activity activity) {
        go(activity, new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
    }

    public static void goSettingsOfNotificationListener(Activity activity) {
        go(activity, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    public static void goSettingsOfApplicationDetails(Activity activity, String packageName) {
        go(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName)));
    }

    public static boolean canDrawOverLays(Context context) {
        // These checks exist only from Android 6.0 (M); below it the method returns true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean canWriteSetting(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    private static void go(Activity activity, Intent intent) {
        // If no app handles the intent, startActivity throws ActivityNotFoundException to the
        // caller.
        activity.startActivity(intent);
    }
}
