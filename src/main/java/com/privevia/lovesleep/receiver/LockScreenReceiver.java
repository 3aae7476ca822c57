/*
 * On a screen-off broadcast while Parser.sPhoneCallState is idle, finishes every activity held in
 * Parser.KEY_GUARD_INSTANCES and then starts LockScreenActivity. During a ringing or active call a
 * screen-off does nothing. Any other action delivered here calls Parser.killBackgroundProcess
 * instead.
 */
package com.privevia.lovesleep.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.privevia.lovesleep.activity.LockScreenActivity;
import com.privevia.lovesleep.utils.Parser;

/**
 * 描述：锁屏
 */
public class LockScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            if (Parser.sPhoneCallState == TelephonyManager.CALL_STATE_IDLE) {
                if (!Parser.KEY_GUARD_INSTANCES.isEmpty()) {
                    for (Activity activity : Parser.KEY_GUARD_INSTANCES) {
                        activity.finish();
                    }
                }
                Intent i = new Intent(context, LockScreenActivity.class);
                // NEW_TASK is needed because a receiver's context is not an activity, and
                // EXCLUDE_FROM_RECENTS keeps the lock screen out of the recents list.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(i);
            }
        } else {
            Parser.killBackgroundProcess(context);
        }
    }
}
