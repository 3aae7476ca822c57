/*
 * Opens the sound scene screen with intent extras that choose single or multiple selection and the
 * starting page. It then taps rows on whichever ViewPager page is on screen and checks the effect
 * on SoundService. In single mode a tap replaces the queue, starts the player screen and finishes
 * the scene. In select-more mode each tap toggles a sound into or out of the queue.
 */
package com.privevia.lovesleep.activity;

import static com.privevia.TestRig.app;
import static com.privevia.TestRig.click;
import static com.privevia.TestRig.idleUntil;
import static com.privevia.TestRig.layout;
import static com.privevia.TestRig.row;
import static com.privevia.TestRig.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privevia.lovesleep.R;
import com.privevia.TestRig;
import com.privevia.lovesleep.service.SoundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundSceneActivityTest {

    @Before
    public void setUp() {
        TestRig.setUp();
    }

    /**
     * Rows can be looked up only once the pager has an adapter, so open polls for it before
     * returning the activity.
     */
    private SoundSceneActivity open(boolean selectMore, String title) throws InterruptedException {
        Intent intent = new Intent(app(), SoundSceneActivity.class).putExtra("key_is_select_more", selectMore).putExtra("key_select_item", title);
        SoundSceneActivity a = Robolectric.buildActivity(SoundSceneActivity.class, intent).setup().get();
        ViewPager pager = a.findViewById(R.id.view_pager);
        idleUntil(() -> pager.getAdapter() != null);
        return a;
    }

    private static RecyclerView page(SoundSceneActivity a) {
        ViewPager pager = layout(a.findViewById(R.id.view_pager));
        // The page on screen is the child whose left edge equals the pager's scroll offset; with
        // 360 px pages and scrollX 360, the second child matches. The loop has no upper bound, so
        // it relies on one child matching.
        for (int i = 0; ; i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return (RecyclerView) pager.getChildAt(i);
    }

    @Test
    public void aSceneOpensOnItsTitleAndATapPlaysTheSound() throws Exception {
        SoundSceneActivity a = open(false, "催眠曲");
        assertEquals("催眠曲", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // Row 1 on the page opened for this title holds sound 202, which then heads the service
        // queue.
        click(row(page(a), 1));
        run();
        assertEquals(202, SoundService.getSounds().get(0).getId());
        assertEquals(SoundPlayActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void selectMoreAddsAndRemovesSounds() throws Exception {
        SoundService.resetAndAddSound(app(), TestRig.sound(101, "海浪"));
        run();
        SoundSceneActivity a = open(true, null);
        RecyclerView sea = page(a);
        // Sound 101, queued before the screen opened, is drawn with the blue background that marks
        // a selected row.
        assertEquals(a.getResources().getColor(R.color.blue), ((ColorDrawable) row(sea, 0).findViewById(R.id.layout_bg).getBackground()).getColor());
        click(row(sea, 1));
        run();
        assertEquals(2, SoundService.getSounds().size());
        // In select-more mode the tap appends the sound instead of replacing the queue, and its
        // player starts at once.
        assertTrue(SoundService.getPlayerMap().get(SoundService.getSounds().get(1)).isPlaying());
        // Tapping the selected row again removes 101, leaving only the newly added 102.
        click(row(sea, 0));
        run();
        assertEquals(102, SoundService.getSounds().get(0).getId());
        assertEquals(1, SoundService.getSounds().size());
    }
}
