/*
 * Drives the sleep screen. It shows the playing sound and a default 21:00 to 06:00 window, and its
 * icons send play commands, save the sound as a favourite and open other screens. Touch drags
 * round the dial must move the window's handles across 12 o'clock. With the microphone permission,
 * starting sends "start" to MonitorService, opens the lock screen, and the service saves a record
 * covering today 21:00 to tomorrow 06:00. Without it, a denied result opens the app's settings
 * page with a toast and starts no service. playSound is public and static so LockScreenTest can
 * use it too.
 */
package com.privevia.lovesleep.activity;

import static com.privevia.TestRig.click;
import static com.privevia.TestRig.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.privevia.base.util.DateFormatUtils;
import com.privevia.base.util.DisplayUtil;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.db.DbMonitorRecord;
import com.privevia.lovesleep.db.DbSound;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.service.MonitorService;
import com.privevia.lovesleep.service.SoundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SleepScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Plays one sound through SoundService, as the sound screens do. */
    public static void playSound(String name) {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The sound always has id 3 and volume 50; only the name varies, so callers can look it up
        // by key "3".
        Sound sound = new Gson().fromJson("{\"id\":3,\"name\":\"" + name + "\",\"music\":\"http://127.0.0.1/a.mp3\",\"volume\":50}", Sound.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundService.class)
                .putExtra("command", "reset_and_add_sound").putExtra("Sound", sound);
        // Creating the service and delivering one start command runs the "reset_and_add_sound"
        // path, so the service holds this one sound.
        Robolectric.buildService(SoundService.class, intent).create().startCommand(0, 1);
    }

    private String next(SleepActivity a) {
        // Each call takes the next started activity from the queue, so calls must follow the order
        // the screens were opened.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsSoundsWindowAndLeadsToSoundScreens() {
        playSound("雨声");
        SleepActivity a = Robolectric.buildActivity(SleepActivity.class).setup().get();
        assertEquals("雨声", text(a, R.id.tv_name));
        // With no drag, the window is 21:00 to 06:00.
        assertEquals("21:00", text(a, R.id.tv_start_time));
        assertEquals("06:00", text(a, R.id.tv_end_time));
        click(a, R.id.im_play_pause);
        // The sound is playing, so the play/pause icon sends "pause".
        assertEquals("pause", shadowOf(app).getNextStartedService().getStringExtra("command"));
        click(a, R.id.im_collect);
        // The favourite is stored under the sound's id as key.
        assertEquals("雨声", LitePal.where("key = ?", "3").find(DbSound.class).get(0).getName());
        click(a, R.id.im_select_sound);
        assertEquals(SoundSceneActivity.class.getName(), next(a));
        click(a, R.id.im_volume);
        assertEquals(VolumeSetActivity.class.getName(), next(a));
        click(a, R.id.im_time);
        assertEquals(TimingActivity.class.getName(), next(a));
    }

    /** Presses at clock angle from, drags through the angles after it and lets go (0 is 3 o'clock, clockwise). */
    private static void drag(View v, double... angles) {
        // The handles are expected on a ring of radius 135 dp around the view's centre. Screen y
        // grows downward, so increasing angles run clockwise from 3 o'clock.
        float r = DisplayUtil.dp2px(135), cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        for (int i = 0; i < angles.length; i++) {
            float x = (float) (cx + r * Math.cos(Math.toRadians(angles[i]))), y = (float) (cy + r * Math.sin(Math.toRadians(angles[i])));
            // The first angle presses the handle and each later one moves it there.
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void handlesDraggedPastTwelveOClockKeepTheirTimes() {
        SleepActivity a = Robolectric.buildActivity(SleepActivity.class).setup().get();
        View dial = a.findViewById(R.id.view_duration);
        // start 21:00 clockwise past 12 o'clock: 00:30
        drag(dial, 180, 225, 270, 285);
        // end 06:00 back past 12 o'clock: 23:30
        drag(dial, 90, 45, 0, -45, -90, -105);
        // the redraw that the drag asks for reports the times
        dial.draw(new Canvas(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888)));
        // Only the hour is checked. The message argument prints the actual text if the check
        // fails.
        assertTrue(text(a, R.id.tv_start_time), text(a, R.id.tv_start_time).startsWith("00:"));
        assertTrue(text(a, R.id.tv_end_time), text(a, R.id.tv_end_time).startsWith("23:"));
    }

    @Test
    public void grantedStartsMonitoringWithTheWindowAndOpensLockScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SleepActivity a = Robolectric.buildActivity(SleepActivity.class).setup().get();
        click(a, R.id.tv_start_monitor);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("start", service.getStringExtra("command"));
        assertEquals(LockScreenActivity.class.getName(), next(a));
        // After starting, the sleep screen opens the lock screen and finishes itself.
        assertTrue(a.isFinishing());

        // Runs the service with the exact intent the screen sent, so the saved record uses the
        // window from the screen.
        Robolectric.buildService(MonitorService.class, service).create().startCommand(0, 1);
        // The record is found by the service's static start time, which is stored as text in the
        // query.
        DbMonitorRecord record = LitePal.where("monitorStartTime = ?", String.valueOf(MonitorService.getMonitorStartTime()))
                .find(DbMonitorRecord.class).get(0);
        Calendar c = Calendar.getInstance();
        String today = DateFormatUtils.long2Str(c.getTimeInMillis(), false);
        // The window ends on the next day because 06:00 comes before 21:00.
        c.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(today + " 21:00", DateFormatUtils.long2Str(record.getStartDate(), "yyyy-MM-dd HH:mm"));
        assertEquals(DateFormatUtils.long2Str(c.getTimeInMillis(), false) + " 06:00",
                DateFormatUtils.long2Str(record.getEndDate(), "yyyy-MM-dd HH:mm"));
    }

    @Test
    public void deniedOpensAppSettingsWithToast() {
        SleepActivity a = Robolectric.buildActivity(SleepActivity.class).setup().get();
        click(a, R.id.tv_start_monitor);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        // Clears activities queued so far, so the next one read must come from the denied result.
        shadowOf(app).clearNextStartedActivities();
        // No permission was granted, so the screen asked for it; delivering a denied result for
        // that request triggers the fallback.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertEquals("没有权限无法选择录音哦！", ShadowToast.getTextOfLatestToast());
        // A denied permission must start no service.
        assertEquals(null, shadowOf(app).getNextStartedService());
    }
}
