/*
 * Checks the index content of the home screen: the sound and atmosphere lists, the banner, the
 * links to other screens, and the toast shown when a request is refused. list builds HomeActivity
 * once per test, keeps its container in root, and waits until both lists have items, so later
 * calls in the same test reuse those views. Tapping a sound sends SoundService a
 * reset_and_add_sound command and opens the player. Banner pages and text links each start their
 * own activity.
 */
package com.privevia.lovesleep.frags;

import static com.privevia.TestRig.app;
import static com.privevia.TestRig.click;
import static com.privevia.TestRig.idleUntil;
import static com.privevia.TestRig.layout;
import static com.privevia.TestRig.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.base.net.Network;
import com.privevia.lovesleep.R;
import com.privevia.TestRig;
import com.privevia.lovesleep.activity.HomeActivity;
import com.privevia.lovesleep.activity.SoundPlayActivity;
import com.privevia.lovesleep.pojo.Sound;
import com.sun.net.httpserver.HttpServer;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    /**
     * Null at the start of each test because JUnit creates a new instance per test method, so each
     * test builds its own activity.
     */
    private View root;

    @Before
    public void setUp() {
        TestRig.setUp();
    }

    /**
     * The first call builds the activity and blocks until both adapters have items; later calls
     * only look the view up.
     */
    private RecyclerView list(int id) throws InterruptedException {
        if (root == null) {
            root = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.layout_container);
            RecyclerView sounds = root.findViewById(R.id.sound_recycler), videos = root.findViewById(R.id.atmosphere_recycler);
            idleUntil(() -> sounds.getAdapter().getItemCount() > 0 && videos.getAdapter().getItemCount() > 0);
        }
        return root.findViewById(id);
    }

    private static String name(View cell) {
        return ((TextView) cell.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void fillsBothListsWithTheRecommendedGroup() throws Exception {
        // The recommended group holds three sounds, and "小雨" comes first.
        assertEquals(3, list(R.id.sound_recycler).getAdapter().getItemCount());
        assertEquals("小雨", name(row(list(R.id.sound_recycler), 0)));
        assertTrue(list(R.id.atmosphere_recycler).getAdapter().getItemCount() > 0);
    }

    @Test
    public void tappingASoundPlaysItAndOpensThePlayer() throws Exception {
        click(row(list(R.id.sound_recycler), 1));
        // The tap starts the service with an intent whose "command" extra is reset_and_add_sound
        // and whose "Sound" extra is sound 402.
        Intent command = shadowOf(app()).getNextStartedService();
        assertEquals("reset_and_add_sound", command.getStringExtra("command"));
        assertEquals(402, ((Sound) command.getParcelableExtra("Sound")).getId());
        assertEquals(SoundPlayActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerPagesAndLinksOpenTheirScreens() throws Exception {
        list(R.id.sound_recycler);
        Banner<?, ?> banner = root.findViewById(R.id.banner);
        // Moves the banner pager to item 2 without animation and lays it out, then taps the page
        // whose banner_pos_key tag is 1. The started intent must open the scene titled "催眠曲".
        banner.getViewPager2().setCurrentItem(2, false);
        RecyclerView pages = (RecyclerView) layout(banner).getViewPager2().getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (Integer.valueOf(1).equals(pages.getChildAt(i).getTag(com.youth.banner.R.id.banner_pos_key))) click(pages.getChildAt(i));
        }
        Intent scene = shadowOf(app()).getNextStartedActivity();
        assertEquals("催眠曲", scene.getStringExtra("key_select_item"));
        // The opens and links arrays pair by index: each link must start the activity named at the
        // same position.
        String[] opens = {"SoundSceneActivity", "VideoSceneActivity", "BreathActivity", "MeditationActivity", "ASMRActivity", "ConcentrationActivity"};
        int[] links = {R.id.tv_more_sound, R.id.tv_more_video, R.id.tv_breath, R.id.tv_meditation, R.id.tv_asmr, R.id.tv_concentration};
        for (int i = 0; i < links.length; i++) {
            click(root.findViewById(links[i]));
            // The short class name is relative to the package, so ".activity.BreathActivity"
            // becomes "BreathActivity" once ".activity." is removed.
            assertEquals(opens[i], shadowOf(app()).getNextStartedActivity().getComponent().getShortClassName().replace(".activity.", ""));
        }
    }

    @Test
    public void aRefusedRequestShowsItsMessage() throws Exception {
        // TestRig.serve answers with code 3 and a message. Network is pointed at it before the
        // activity is built, so the index request gets that reply, and the toast must show the
        // server's msg.
        HttpServer server = TestRig.serve("{\"code\":3,\"msg\":\"服务维护中\"}");
        Network.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Robolectric.buildActivity(HomeActivity.class).setup();
        idleUntil(() -> "服务维护中".equals(ShadowToast.getTextOfLatestToast()));
        server.stop(0);
        assertEquals("服务维护中", ShadowToast.getTextOfLatestToast());
    }
}
