/*
 * Shows short toasts, optionally centred, by posting them to the main thread's Handler, so callers
 * on any thread can use show or showCenter.
 */
package com.privevia.assemble.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.privevia.assemble.global.ApplicationGlobal;

/**
 * Toasts on the application context; any thread may call.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        show(msg, false);
    }

    public static void showCenter(String msg) {
        show(msg, true);
    }

    private static void show(String msg, boolean center) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Even on the main thread the toast waits for a later message, and the app context must be
        // set in ApplicationGlobal by then.
        MAIN.post(() -> {
            Toast toast = Toast.makeText(ApplicationGlobal.getAppContext(), msg, Toast.LENGTH_SHORT);
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        });
    }
}
