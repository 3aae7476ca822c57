/*
 * Schedules an alarm for 07:30 through AlarmUtils and checks that Robolectric's AlarmManager
 * shadow holds it at that hour and in the future. It then fires the alarm and expects
 * AlarmActivity to start. Next it builds AlarmActivity from that same intent, checks that the
 * sound loops, checks the dialog text, and checks that the positive button closes the screen. A
 * second instance is destroyed without the button, and its player must still end up released.
 */
package com.privevia.lovesleep.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.privevia.lovesleep.utils.AlarmUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    @Test
    public void alarmOpensRingingScreenUntilStopped() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's media player shadow needs media info for a data source before it can
        // prepare one. This provider gives every source a 5000 ms duration and no preparation
        // delay, so playback can start.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AlarmUtils.addAlarm2(host, 7, 30);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Peeks at the earliest scheduled alarm without removing it, so that fireAlarm can be
        // handed the same alarm.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // Whatever the current time is, the trigger must come after now while still reading 07:30.
        // A 07:30 that has already passed today must therefore land on a later day.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());

        alarms.fireAlarm(alarm);
        // Firing only queues work on the main looper. Idling runs it, so the started activity
        // shows up in the application shadow.
        shadowOf(Looper.getMainLooper()).idle();
        Intent ring = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), ring.getComponent().getClassName());

        // Built from the intent the alarm produced, so the screen gets exactly the extras the
        // alarm sent.
        AlarmActivity a = Robolectric.buildActivity(AlarmActivity.class, ring).setup().get();
        // The player is a private field, so it is read reflectively; the assertion fails if the
        // field is renamed.
        MediaPlayer player = ReflectionHelpers.getField(a, "mediaPlayer");
        assertTrue(player.isPlaying() && player.isLooping());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("时间到了！", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets any work that the click posted run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertFalse(dialog.isShowing());

        // Destroyed without the button (a rotation): the ringing ends with the screen.
        ActivityController<AlarmActivity> rotated = Robolectric.buildActivity(AlarmActivity.class, ring).setup();
        // Taken before destroy so the same player object can still be inspected after the activity
        // is gone.
        player = ReflectionHelpers.getField(rotated.get(), "mediaPlayer");
        rotated.pause().stop().destroy();
        // END is the shadow state after release(), so the destroy path must release the player
        // even though no button was pressed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
