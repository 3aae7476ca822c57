/*
 * Checks the per-sound volume screen, which shows one row per sound in SoundService's queue, each
 * with a seek bar and a remove button. Moving a seek bar writes both the Sound's volume field and
 * its MediaPlayer's volume. A remove tap shrinks the adapter at once, but the service list changes
 * only after TestRig.run.
 */
package com.privevia.lovesleep.activity;

import static com.privevia.TestRig.app;
import static com.privevia.TestRig.click;
import static com.privevia.TestRig.row;
import static com.privevia.TestRig.run;
import static com.privevia.TestRig.sound;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.lovesleep.R;
import com.privevia.TestRig;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.service.SoundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VolumeSetActivityTest {

    @Before
    public void setUp() {
        TestRig.setUp();
    }

    @Test
    public void eachRowSetsItsPlayersVolumeOrRemovesItsSound() {
        SoundService.resetAndAddSound(app(), sound(101, "海浪"));
        SoundService.addSound(app(), sound(201, "摇篮曲"));
        run();
        VolumeSetActivity a = Robolectric.buildActivity(VolumeSetActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());

        Sound sea = SoundService.getSounds().get(0);
        MediaPlayer player = SoundService.getPlayerMap().get(sea);
        ((SeekBar) row(list, 0).findViewById(R.id.seek_bar)).setProgress(30);
        // Progress 30 becomes a player volume of 0.3, progress divided by 100, while the Sound
        // keeps the raw value 30.
        assertEquals(0.3f, shadowOf(player).getLeftVolume(), 0.001);
        assertEquals(30, sea.getVolume());
        // The row reused for the other sound leaves this one's volume alone.
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
        assertEquals(30, sea.getVolume());
        assertEquals(0.3f, shadowOf(player).getLeftVolume(), 0.001);
        // Rebinds every row to its own sound, so the remove tap below acts on sound 101.
        list.getAdapter().notifyDataSetChanged();

        click(row(list, 0).findViewById(R.id.im_remove));
        // The adapter drops the row immediately, while the service list still waits for run.
        assertEquals(1, list.getAdapter().getItemCount());
        run();
        assertEquals(201, SoundService.getSounds().get(0).getId());
        // After run only sound 201 is left in the queue.
        assertEquals(1, SoundService.getSounds().size());
    }
}
