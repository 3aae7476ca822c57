/*
 * Sets a 10-minute sleep timer on the timing screen and checks both the screen state and that
 * playback pauses when the time runs out. The chosen duration is kept in SoundService, so a second
 * instance of the activity shows the same choice. The countdown runs on the main looper, so
 * advancing that looper's clock drives the timer.
 */
package com.privevia.lovesleep.activity;

import static com.privevia.TestRig.app;
import static com.privevia.TestRig.click;
import static com.privevia.TestRig.run;
import static com.privevia.TestRig.sound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;

import com.privevia.lovesleep.R;
import com.privevia.TestRig;
import com.privevia.lovesleep.service.SoundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TimingActivityTest {

    @Before
    public void setUp() {
        TestRig.setUp();
    }

    @Test
    public void aChosenTimerPausesPlaybackWhenItRunsOut() {
        SoundService.resetAndAddSound(app(), sound(101, "海浪"));
        run();
        // A sound with the same id but an empty name is used as the map key; the test depends on
        // it finding the player created for 101.
        MediaPlayer player = SoundService.getPlayerMap().get(sound(101, ""));
        TimingActivity a = Robolectric.buildActivity(TimingActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.im_no_open).getVisibility());

        // Picking a duration hides the "no timer" mark and shows the tick on the chosen row.
        click(a.findViewById(R.id.layout_time_10));
        assertEquals(View.GONE, a.findViewById(R.id.im_no_open).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.im_time_10).getVisibility());
        run();
        // SoundService holds the timer in seconds, so the 10-minute choice reads back as 600.
        assertEquals(600, SoundService.getDuration());
        TimingActivity again = Robolectric.buildActivity(TimingActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.im_time_10).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.im_no_open).getVisibility());

        // At 590 s playback still runs; 11 more seconds cross the 600 s mark, after which neither
        // the player nor the service reports playing.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(590));
        assertTrue(player.isPlaying());
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(player.isPlaying() || SoundService.isPlaying());
    }
}
