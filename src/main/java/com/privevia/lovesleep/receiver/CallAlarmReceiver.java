/*
 * Receives the alarm broadcast and brings up AlarmActivity, regardless of what the intent carries.
 */
package com.privevia.lovesleep.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privevia.lovesleep.activity.AlarmActivity;

/**
 * 接收闹钟到点时发送的广播 (AlarmUtils.addAlarm2) and opens AlarmActivity.
 */
public class CallAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, AlarmActivity.class);
        // The receiver's context is not an Activity, and starting an activity from such a context
        // requires a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
