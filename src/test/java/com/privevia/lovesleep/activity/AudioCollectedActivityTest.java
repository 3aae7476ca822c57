/*
 * Opens the collected-mixes screen once with nothing saved and expects its empty view. It then
 * saves one two-sound mix as a DbSound row and opens the screen again. The row shows the mix name
 * and one nested entry per sound. Tapping the row must hand both sounds to SoundService and open
 * SoundPlayActivity.
 */
package com.privevia.lovesleep.activity;

import static com.privevia.TestRig.app;
import static com.privevia.TestRig.click;
import static com.privevia.TestRig.row;
import static com.privevia.TestRig.run;
import static com.privevia.TestRig.sound;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.base.net.Network;
import com.privevia.lovesleep.R;
import com.privevia.TestRig;
import com.privevia.lovesleep.db.DbSound;
import com.privevia.lovesleep.service.SoundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AudioCollectedActivityTest {

    @Before
    public void setUp() {
        // Runs the shared TestRig setup before each test, so each test begins from what that
        // helper prepares.
        TestRig.setUp();
    }

    @Test
    public void listsTheCollectedMixesAndReplaysOne() {
        AudioCollectedActivity empty = Robolectric.buildActivity(AudioCollectedActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty).getVisibility());

        // A saved mix stores its sound ids joined by "、" as key, a display name, and its sounds as
        // a Gson JSON list in content.
        DbSound mix = new DbSound();
        mix.setKey("101、201");
        mix.setName("摇篮曲 - 海浪");
        mix.setContent(Network.getGson().toJson(Arrays.asList(sound(101, "海浪"), sound(201, "摇篮曲"))));
        mix.save();
        // A fresh activity is built after the save, so the row is there when this screen is
        // created.
        AudioCollectedActivity a = Robolectric.buildActivity(AudioCollectedActivity.class).setup().get();
        View cell = row(a.findViewById(R.id.recycler), 0);
        assertEquals("摇篮曲 - 海浪", ((TextView) cell.findViewById(R.id.tv_name)).getText().toString());
        // The nested recycler inside the row gets one item per sound in the stored JSON, two here.
        assertEquals(2, ((RecyclerView) cell.findViewById(R.id.recycler)).getAdapter().getItemCount());

        click(cell);
        // run() drains pending work after the click, so the service's sound list and the started
        // activity can be checked.
        run();
        // getSounds is static, so it reports the sounds the tapped mix handed to the service.
        assertEquals(2, SoundService.getSounds().size());
        assertEquals(SoundPlayActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
