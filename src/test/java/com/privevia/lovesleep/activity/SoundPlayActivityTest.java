/*
 * Drives the sound player screen under Robolectric against the shared SoundService state that
 * TestRig.setUp resets before each test. Sounds are queued through SoundService, and TestRig.run
 * lets the service process them. Only then is the activity built, so it reads the current mix. The
 * checks cover the joined title, the play/pause toggle and its icon, and saving the mix into
 * LitePal and deleting it again. They also cover the refusal to collect when nothing is queued.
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

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevia.lovesleep.R;
import com.privevia.TestRig;
import com.privevia.lovesleep.db.DbSound;
import com.privevia.lovesleep.service.SoundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayActivityTest {

    @Before
    public void setUp() {
        TestRig.setUp();
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, so icon state can be
     * compared directly with R.mipmap ids instead of drawable contents.
     */
    private static int icon(SoundPlayActivity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheMixPlaysPausesAndCollectsIt() {
        SoundService.resetAndAddSound(app(), sound(201, "摇篮曲"));
        SoundService.addSound(app(), sound(101, "海浪"));
        // The queued sounds reach SoundService's list only once this runs, so the activity built
        // next sees both of them.
        run();
        SoundPlayActivity a = Robolectric.buildActivity(SoundPlayActivity.class).setup().get();
        assertEquals("摇篮曲 - 海浪", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());

        click(a.findViewById(R.id.im_play_pause));
        run();
        // Advances the main looper by 200 ms before checking, so that work the click posts with a
        // delay in that window has run.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(SoundService.isPlaying());
        assertEquals(R.mipmap.icon_sound_player_play, icon(a, R.id.im_play_pause));

        click(a.findViewById(R.id.im_collect));
        // The saved row's key joins the ids in ascending order, 101 before 201, while the stored
        // name keeps queue order, with 201's name first.
        List<DbSound> rows = LitePal.where("key = ?", "101、201").find(DbSound.class);
        assertEquals("摇篮曲 - 海浪", rows.get(0).getName());
        assertEquals(2, rows.get(0).getSounds().size());
        assertEquals(R.mipmap.icon_sleep_listen_collected, icon(a, R.id.im_collect));
        // A second tap on the same icon deletes the row again, leaving the table empty.
        click(a.findViewById(R.id.im_collect));
        assertTrue(LitePal.findAll(DbSound.class).isEmpty());
    }

    @Test
    public void withNoSoundCollectingIsRefused() {
        SoundPlayActivity a = Robolectric.buildActivity(SoundPlayActivity.class).setup().get();
        // With an empty queue the play button is hidden, and collecting only shows the
        // select-sound toast without writing a row.
        assertEquals(View.GONE, a.findViewById(R.id.im_play_pause).getVisibility());
        click(a.findViewById(R.id.im_collect));
        assertEquals(a.getString(R.string.sleep_listen_select_sound), ShadowToast.getTextOfLatestToast());
        assertTrue(LitePal.findAll(DbSound.class).isEmpty());
    }
}
