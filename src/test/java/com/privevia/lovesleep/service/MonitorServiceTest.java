/*
 * Drives the monitoring service through one start-to-end cycle under Robolectric, moving the main
 * looper's clock so its per-minute sampling runs, and reads the stored rows back through LitePal.
 * The start time the service keeps statically ties the record to its readings, so one
 * getMonitorStartTime value selects both. The test also checks that a screen-off broadcast reopens
 * the lock screen during monitoring but not after "end", and that a fresh instance answers a null
 * or unmatched command with START_STICKY.
 */
package com.privevia.lovesleep.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.privevia.lovesleep.activity.LockScreenActivity;
import com.privevia.lovesleep.db.DbMonitorData;
import com.privevia.lovesleep.db.DbMonitorRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonitorServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The "command" extra selects what the service does; this test sends "start" and "end".
     */
    private static Intent command(String c) {
        return new Intent(RuntimeEnvironment.getApplication(), MonitorService.class).putExtra("command", c);
    }

    /**
     * Readings are matched on the service's static start time, so rows stored under another start
     * time are not counted.
     */
    private List<DbMonitorData> readings() {
        return LitePal.where("monitorStartTime = ?", String.valueOf(MonitorService.getMonitorStartTime()))
                .find(DbMonitorData.class);
    }

    @Test
    public void startRecordsEveryMinuteAndEndClosesTheRecord() {
        // These become the record's start and end dates; the checks after "end" expect exactly
        // 1000 and 2000.
        MonitorService.setTimeStamp(1000L, 2000L);
        ServiceController<MonitorService> service = Robolectric.buildService(MonitorService.class, command("start")).create().startCommand(0, 1);
        // Idling runs only work that is already due, so exactly one reading exists before any
        // simulated time passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, readings().size());
        // no microphone level under Robolectric: stored as 55
        assertEquals(55, readings().get(0).getDb());
        // Two simulated minutes add one reading each: 1 + 2 = 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(3, readings().size());

        // while monitoring, the screen turning off brings the lock screen back
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Sending "end" through the same controller closes the record, which is then looked up by
        // the same start time as the readings.
        service.withIntent(command("end")).startCommand(0, 2);
        DbMonitorRecord record = LitePal.where("monitorStartTime = ?", String.valueOf(MonitorService.getMonitorStartTime()))
                .find(DbMonitorRecord.class).get(0);
        assertEquals(1000L, record.getStartDate());
        assertEquals(2000L, record.getEndDate());
        assertTrue(record.getMonitorEndTime() >= record.getMonitorStartTime());
        // Two more minutes after "end" leave the count at 3, so sampling has stopped; the
        // screen-off broadcast below then starts no activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(3, readings().size());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // A sticky restart (no intent), then an "end" the new instance never started: both pass.
        MonitorService restarted = Robolectric.buildService(MonitorService.class).create().get();
        // A null intent must not throw, and the service must still ask to be restarted.
        assertEquals(Service.START_STICKY, restarted.onStartCommand(null, Service.START_FLAG_RETRY, 3));
        assertEquals(Service.START_STICKY, restarted.onStartCommand(command("end"), 0, 4));
    }
}
