package com.privevia.lovesleep.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaRecorder;
import android.os.Looper;
import android.widget.TextView;

import com.privevia.TestRig;
import com.privevia.lovesleep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DecibelMeterTest.LoudRecorder.class)
public class DecibelMeterTest {

    /** A microphone hearing amplitude 1000 (60 dB). */
    @Implements(MediaRecorder.class)
    public static class LoudRecorder extends ShadowMediaRecorder {
        @Implementation
        protected int getMaxAmplitude() {
            return 1000;
        }
    }

    @Test
    public void showsTheLevelEverySecondUntilStopped() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TestActivity a = Robolectric.buildActivity(TestActivity.class).setup().get();
        TextView level = a.findViewById(R.id.tb_db);
        TestRig.click(a, R.id.btn_start_record);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60", level.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("60 60", level.getText().toString());
        TestRig.click(a, R.id.btn_stop_record);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("60 60", level.getText().toString());
    }
}
