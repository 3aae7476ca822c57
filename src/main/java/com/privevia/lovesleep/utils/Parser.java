package com.privevia.lovesleep.utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * State read by LockScreenReceiver: the phone call state and the lock screens to close.
 */
public class Parser {

    public static int sPhoneCallState = TelephonyManager.CALL_STATE_IDLE;

    public static final List<Activity> KEY_GUARD_INSTANCES = new ArrayList<>();

    /**
     * Closes the lock screens held in KEY_GUARD_INSTANCES.
     */
    public static void killBackgroundProcess(Context context) {
        for (Activity activity : KEY_GUARD_INSTANCES) {
            activity.finish();
        }
        KEY_GUARD_INSTANCES.clear();
    }
}
