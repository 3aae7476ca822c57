/*
 * Exercises the sound service's static API: each call is followed by TestRig's run() before the
 * static sound list and player map are inspected. Sounds are matched by id alone, so a parcel copy
 * with a different volume or selection counts as the same sound, both as a list entry and as a map
 * key. The tests cover adding, re-adding, sorting, removing, toggling pause, resetting and
 * stopping, plus a sticky restart that brings no intent.
 */
package com.privevia.lovesleep.service;

import static com.privevia.TestRig.app;
import static com.privevia.TestRig.run;
import static com.privevia.TestRig.sound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.media.MediaPlayer;
import android.os.Parcel;

import com.privevia.TestRig;
import com.privevia.lovesleep.pojo.Sound;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundServiceTest {

    @Before
    public void setUp() {
        TestRig.setUp();
    }

    /**
     * Round-trips a sound through a Parcel to get a separate object with equal fields, showing
     * that lookups go by id and not by reference.
     */
    private static Sound copy(Sound s) {
        Parcel p = Parcel.obtain();
        s.writeToParcel(p, 0);
        p.setDataPosition(0);
        return Sound.CREATOR.createFromParcel(p);
    }

    @Test
    public void soundsAreKeyedAndOrderedByIdOnly() {
        Sound sea = sound(2, "sea");
        SoundService.addSound(app(), sea);
        Sound again = copy(sea);
        again.setVolume(10);
        again.setSelected(true);
        // Adding a sound with an existing id does not grow the list; the check below shows the
        // existing player now reports a left volume of 0.7.
        SoundService.addSound(app(), again);
        SoundService.addSound(app(), sound(1, "rain"));
        run();
        assertEquals(2, SoundService.getSounds().size());
        // Looking up by the copy returns the player made for the first add, because map keys match
        // on id.
        MediaPlayer player = SoundService.getPlayerMap().get(again);
        assertEquals(0.7f, shadowOf(player).getLeftVolume(), 0.001);
        List<Sound> sorted = new ArrayList<>(SoundService.getSounds());
        // Natural order puts id 1 before id 2 even though rain was added last.
        Collections.sort(sorted);
        assertEquals(Arrays.asList(1, 2), Arrays.asList(sorted.get(0).getId(), sorted.get(1).getId()));

        // Removing by yet another copy still finds the entry, and its player is released to
        // State.END.
        SoundService.remove(app(), copy(sea));
        run();
        assertEquals(1, SoundService.getSounds().size());
        assertEquals(State.END, shadowOf(player).getState());
    }

    @Test
    public void commandsPlayPauseResetAndStop() {
        SoundService.resetAndAddSound(app(), sound(1, "rain"));
        SoundService.addSound(app(), sound(2, "sea"));
        run();
        // A key with a blank name still finds the player, since only the id is compared.
        MediaPlayer rain = SoundService.getPlayerMap().get(sound(1, ""));
        assertTrue(SoundService.isPlaying() && rain.isPlaying());

        // playOrPause toggles: the first call pauses both the service flag and the player, the
        // second resumes them.
        SoundService.playOrPause(app());
        run();
        assertFalse(SoundService.isPlaying() || rain.isPlaying());
        SoundService.playOrPause(app());
        run();
        assertTrue(rain.isPlaying());

        // Pause and reset run in one batch: reset releases the old rain player and the new sound
        // plays, so a reset restarts playback after a pause.
        SoundService.playOrPause(app());
        SoundService.resetAndAddSound(app(), sound(3, "birds"));
        run();
        assertEquals(State.END, shadowOf(rain).getState());
        assertEquals(3, SoundService.getSounds().get(0).getId());
        assertTrue(SoundService.isPlaying() && SoundService.getPlayerMap().get(sound(3, "")).isPlaying());

        // stop empties both the sound list and the player map.
        SoundService.stop(app());
        run();
        assertTrue(SoundService.getSounds().isEmpty() && SoundService.getPlayerMap().isEmpty());

        // A sticky restart brings no intent.
        SoundService restarted = Robolectric.buildService(SoundService.class).create().get();
        assertEquals(Service.START_STICKY, restarted.onStartCommand(null, Service.START_FLAG_RETRY, 1));
    }
}
