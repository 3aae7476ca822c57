/*
 * Two ways to set a wake-up alarm from an hour and minute. addAlarm hands the time to the system
 * clock app through an AlarmClock intent. addAlarm2 schedules a broadcast to CallAlarmReceiver
 * through AlarmManager, and first calls cancelAlarm, which rebuilds the same PendingIntent, so
 * only one such broadcast alarm is pending at a time.
 */
package com.privevia.lovesleep.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.provider.AlarmClock;

import com.privevia.base.util.LogUtils;
import com.privevia.lovesleep.receiver.CallAlarmReceiver;

import java.util.Calendar;

public class AlarmUtils {

    /**
     * 方案1： 无返回
     * <uses-permission android:name="com.android.alarm.permission.SET_ALARM" />
     */
    public static void addAlarm(Activity activity, int hour, int minute) {
        //通过Intent调用系统闹铃设置程序
        Intent alarmIntent = new Intent(AlarmClock.ACTION_SET_ALARM);
        // The search-mode extra and its constant exist only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmIntent.putExtra(AlarmClock.EXTRA_ALARM_SEARCH_MODE, AlarmClock.ALARM_SEARCH_MODE_LABEL);
        }
        //闹钟的内容
        alarmIntent.putExtra(AlarmClock.EXTRA_MESSAGE, "起床啦！");
        //小时
        alarmIntent.putExtra(AlarmClock.EXTRA_HOUR, hour);
        //分钟
        alarmIntent.putExtra(AlarmClock.EXTRA_MINUTES, minute);
        //直接运行
        alarmIntent.putExtra(AlarmClock.EXTRA_SKIP_UI, true);
        //振动
        alarmIntent.putExtra(AlarmClock.EXTRA_VIBRATE, true);
        alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(alarmIntent);

        LogUtils.d("TEST",hour+":"+minute);
    }

    /**
     * 方案2： 使用广播
     */
    public static void addAlarm2(Activity activity, int hour, int minute) {
        cancelAlarm(activity);

        AlarmManager alarmManager = (AlarmManager) (activity.getSystemService(activity.ALARM_SERVICE));
        Intent intent = new Intent(activity, CallAlarmReceiver.class); //接收闹钟到点时发送的广播
        PendingIntent pIntent = PendingIntent.getBroadcast(activity, 0, intent, 0); //延迟意图

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY,hour);
        calendar.set(Calendar.MINUTE,minute);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);

        //如果时间已经过了，闹钟就会在第二天触发
        if (System.currentTimeMillis() > (calendar.getTimeInMillis()+5*1000)){
            LogUtils.d("TEST-no",hour+":"+minute);
            calendar.add(Calendar.DAY_OF_YEAR, 1); // 时间已过，闹钟往后一天
        }else {
            LogUtils.d("TEST-ok",hour+":"+minute);
        }
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pIntent);
    }

    public static void cancelAlarm(Activity activity) {
        Intent intent = new Intent(activity, CallAlarmReceiver.class);
        // Uses the same component and request code 0 as addAlarm2, so this PendingIntent matches
        // the scheduled one and cancel removes it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Service.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
}
