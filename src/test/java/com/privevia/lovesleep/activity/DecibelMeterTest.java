/*
 * Replaces MediaRecorder with a shadow that always reports amplitude 1000 and, while a flag is
 * set, throws from stop(). The first test presses start, reads the level text right away and again
 * after one second, then presses stop. It checks that no readings arrive afterwards. The second
 * test makes stop fail and expects the recorder to be released anyway. It then starts again and
 * destroys the activity, expecting the recorder released and no messages with what 1 left on the
 * handler.
 */
package com.privevia.lovesleep.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.privevia.TestRig;
import com.privevia.lovesleep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DecibelMeterTest.LoudRecorder.class)
public class DecibelMeterTest {

    /** A microphone hearing amplitude 1000 (60 dB); with silent set, stop() fails as a device's does before any audio. */
    @Implements(MediaRecorder.class)
    public static class LoudRecorder extends ShadowMediaRecorder {
        /**
         * Static, so it is shared by every recorder and every test. The test sets it only around
         * one click and clears it in a finally block so other tests see a normal stop.
         */
        static boolean silent;

        @Implementation
        protected int getMaxAmplitude() {
            return 1000;
        }

        @Implementation
        @Override
        protected void stop() {
            // Throws before super.stop(), so the shadow never moves to its stopped state; any
            // release must then come from the activity's own handling of the failure.
            if (silent) throw new RuntimeException("stop failed");
            super.stop();
        }
    }

    @Test
    public void showsTheLevelEverySecondUntilStopped() {
        // Granting the permission up front keeps the start button from going through a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TestActivity a = Robolectric.buildActivity(TestActivity.class).setup().get();
        TextView level = a.findViewById(R.id.tb_db);
        TestRig.click(a, R.id.btn_start_record);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling with no time passing runs only work due now, so exactly one reading has been
        // shown.
        assertEquals("60", level.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second later a second reading is appended after a space, so a reading is taken every
        // second.
        assertEquals("60 60", level.getText().toString());
        TestRig.click(a, R.id.btn_stop_record);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three more seconds add nothing, so stop must have cancelled the repeating reads.
        assertEquals("60 60", level.getText().toString());
    }

    @Test
    public void stopBeforeAnyAudioAndLeavingFreeTheMicrophone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<TestActivity> c = Robolectric.buildActivity(TestActivity.class).setup();
        TestRig.click(c.get(), R.id.btn_start_record);
        // Read after start because the recorder is created by the start click.
        MediaRecorder recorder = ReflectionHelpers.getField(c.get(), "mMediaRecorder");
        LoudRecorder.silent = true;
        try {
            TestRig.click(c.get(), R.id.btn_stop_record);
        } finally {
            LoudRecorder.silent = false;
        }
        // Even though stop() threw, the recorder must end released.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());

        TestRig.click(c.get(), R.id.btn_start_record);
        recorder = ReflectionHelpers.getField(c.get(), "mMediaRecorder");
        c.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        // Destroying while recording must remove pending messages with what 1 as well as release
        // the recorder.
        assertFalse(((Handler) ReflectionHelpers.getField(c.get(), "mHandler")).hasMessages(1));
    }
}
