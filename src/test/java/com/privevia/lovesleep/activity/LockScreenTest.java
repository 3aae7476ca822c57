/*
 * Starts a sound through SoundService, opens the lock screen, and checks the clock, the date with
 * a Chinese weekday, and the playing sound's name. Back and menu key presses must not close the
 * screen. A long press on the stop icon must send "end" to the service, open ReportDetailActivity
 * for the current monitoring start time, and finish.
 */
package com.privevia.lovesleep.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.privevia.lovesleep.R;
import com.privevia.lovesleep.service.MonitorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsClockDateSoundsSwallowsBackAndLongPressOpensReport() {
        // The lock screen shows the name of the sound SoundService is playing, so one is started
        // first.
        SleepScreenTest.playSound("雨声");
        LockScreenActivity a = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        // Idling lets work posted during creation fill in the clock, date and sound views.
        shadowOf(Looper.getMainLooper()).idle();
        Date now = new Date();
        assertEquals(new SimpleDateFormat("HH:mm").format(now), ((TextView) a.findViewById(R.id.tv_time)).getText().toString());
        // Pattern "u" gives the ISO weekday, 1 for Monday through 7 for Sunday. Taking it modulo 7
        // turns Sunday's 7 into 0, so for example Sunday gives 周日 and Wednesday gives 3 and 周三.
        String weekday = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[Integer.parseInt(new SimpleDateFormat("u").format(now)) % 7];
        // The date pattern ends in a space, so the expected text is month, day, a space and the
        // weekday.
        assertEquals(new SimpleDateFormat("M月d日 ").format(now) + weekday, ((TextView) a.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("雨声", ((TextView) a.findViewById(R.id.tv_sound)).getText().toString());

        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // A full back press and a menu press must both leave the screen open.
        assertFalse(a.isFinishing());

        a.findViewById(R.id.im_stop).performLongClick();
        // The long press must send the "end" command to the service before moving on.
        assertEquals("end", shadowOf(app).getNextStartedService().getStringExtra("command"));
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportDetailActivity.class.getName(), report.getComponent().getClassName());
        // The report is opened for MonitorService's static monitoring start time.
        assertEquals(MonitorService.getMonitorStartTime(), report.getLongExtra("", -1));
        assertTrue(a.isFinishing());
    }
}
