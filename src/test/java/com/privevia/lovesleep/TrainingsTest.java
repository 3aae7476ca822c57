/*
 * Drives the training screens end to end under Robolectric. setUp moves the default zone to an
 * afternoon hour, starts StubServer, clears FileProvider's cache and records every media player.
 * startSession walks picker, settings, sound selection and running screen; finish ends the session
 * and opens the share screen; share checks the shared image. row() reads training rows from
 * LitePal so tests can assert stored counts and durations. Activities that finish must later match
 * have to be built through open, which keeps their controllers.
 */
package com.privevia.lovesleep;

import static android.os.Looper.getMainLooper;
import static com.privevia.TestRig.await;
import static com.privevia.TestRig.idle;
import static com.privevia.TestRig.next;
import static com.privevia.TestRig.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.privevia.TestRig;
import com.privevia.base.util.DisplayUtil;
import com.privevia.lovesleep.activity.ASMRActivity;
import com.privevia.lovesleep.activity.AudioCollectedActivity;
import com.privevia.lovesleep.activity.BreathActivity;
import com.privevia.lovesleep.activity.BreathShareActivity;
import com.privevia.lovesleep.activity.ConcentrationActivity;
import com.privevia.lovesleep.activity.MeditationActivity;
import com.privevia.lovesleep.activity.SelectSoundActivity;
import com.privevia.lovesleep.activity.SetActivity;
import com.privevia.lovesleep.activity.VideoCollectedActivity;
import com.privevia.lovesleep.db.DbTrainingData;
import com.privevia.lovesleep.frags.MyFragment;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.widget.lamp.LampStatus;
import com.privevia.stubs.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TrainingsTest {
    /**
     * Shadows of every MediaPlayer created during the test, in creation order, filled by the
     * create listener in setUp. finish compares the size before and after to find the end sound.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Controllers of activities built through open, so finish can drive the lifecycle of the
     * screen it ends.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * The default zone, captured at construction and restored in tearDown after setUp replaces it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // A zone where it is now 15:xx, so a session's times fall in the afternoon.
        int offset = 15 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Example: at UTC hour 3 the offset is +12. At UTC hour 0 the offset is 15, which is over
        // 14, so it becomes -9, and that zone reads 15:xx of the previous day.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset < -12 ? offset + 24 : offset > 14 ? offset - 24 : offset)));
        StubServer.start();
        // FileProvider keeps each authority's roots (with the previous test's data dir) in a static map.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Every media source reports a length of 1000 ms and no preparation delay, so players can
        // complete once looper time advances.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((p, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        // Restores the zone so later tests in this JVM don't run at the shifted hour.
        TimeZone.setDefault(zone);
    }

    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Intent intent) throws Exception {
        // The class comes from the intent's component, so only explicit intents can be opened.
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        controllers.add(c);
        return c.setup().get();
    }

    /** Idles around the click: ButterKnife drops clicks until its re-enable has run on the main looper. */
    static void click(View v) {
        idle();
        TestRig.click(v);
    }

    static void touch(View v, int action, float x, float y) {
        // Down time and event time are both now and the meta state is 0, which makes a
        // single-pointer touch at (x, y).
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static DbTrainingData row(String key) {
        // Returns the first row stored under key, or null when there is none; tests use null to
        // show nothing was saved.
        List<DbTrainingData> l = LitePal.where("key = ?", key).find(DbTrainingData.class);
        return l.isEmpty() ? null : l.get(0);
    }

    /** First screen (1 minute on the picker) → set → select the server's first sound → running. */
    private Activity startSession(Class<? extends Activity> first, int setText, String setExpect) throws Exception {
        Activity a = Robolectric.buildActivity(first).setup().get();
        View picker = a.findViewById(R.id.picker_minute);
        // The touch positions are derived from the picker's height, so layout has to happen first.
        await(() -> picker.getHeight() > 0);
        touch(picker, MotionEvent.ACTION_DOWN, 10, 10);
        // The move and up land 2/5 of the picker's height below the down point. The later check
        // that key_duration is 60000 depends on this distance.
        touch(picker, MotionEvent.ACTION_MOVE, 10, 10 + picker.getHeight() * 2 / 5f);
        touch(picker, MotionEvent.ACTION_UP, 10, 10 + picker.getHeight() * 2 / 5f);
        click(a.findViewById(R.id.im_set));
        Intent setIntent = next();
        Activity set = open(setIntent);
        assertEquals(setExpect, text(set, setText));
        click(set.findViewById(R.id.layout_select));
        Intent selIntent = next();
        SelectSoundActivity sel = open(selIntent);
        RecyclerView rv = sel.findViewById(R.id.recycler);
        await(() -> rv.getAdapter().getItemCount() > 0);
        // Measure and layout make the RecyclerView create holders. Without them
        // findViewHolderForAdapterPosition(0) would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(sel.findViewById(R.id.tv_complete));
        // The settings screen gets its result by hand, using the intent that opened the selector
        // and the result intent the selector set.
        shadowOf(set).receiveResult(selIntent, Activity.RESULT_OK, shadowOf(sel).getResultIntent());
        assertTrue(text(set, R.id.tv_select_name).length() > 0);
        ((SeekBar) set.findViewById(R.id.seek_bar)).setProgress(40);
        click(set.findViewById(R.id.tv_complete));
        shadowOf(a).receiveResult(setIntent, Activity.RESULT_OK, shadowOf(set).getResultIntent());
        click(a.findViewById(R.id.im_start));
        Intent run = next();
        assertEquals(60000, run.getIntExtra("key_duration", 0));
        Activity running = open(run);
        // The running screen starts a service during setup, and the Sound it carries holds the
        // volume chosen above.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(40, ((Sound) service.getParcelableExtra("Sound")).getVolume());
        return running;
    }

    /** Runs to the end by time or by the stop button, checks the end sound and the row, returns the share screen. */
    private Activity finish(Activity running, String key, boolean byTime) throws Exception {
        // Player count before ending, so a newly created end-sound player can be detected.
        int before = players.size();
        if (byTime) {
            // 61 s of looper time passes the 60 s session, so the row's duration must reach at
            // least 60000.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertTrue(row(key).getDuration() >= 60000);
        } else {
            // After 4 s of looper time the stop button ends the session early.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
            click(running.findViewById(R.id.im_stop));
        }
        assertTrue(running.isFinishing());
        for (ActivityController<?> c : controllers) {
            // Pauses, stops and destroys the running screen through its controller, so its
            // teardown runs before the sound check.
            if (c.get() == running) c.pause().stop().destroy();
        }
        assertTrue(players.size() > before);
        // The newest player, the end sound, must at least have started. With 1000 ms media it may
        // already be completed or released.
        assertTrue(EnumSet.of(State.STARTED, State.PLAYBACK_COMPLETED, State.END).contains(players.get(players.size() - 1).getState()));
        // The next started activity is the share screen, built through open.
        return open(next());
    }

    private void share(Activity share) throws Exception {
        File img = new File(share.getCacheDir(), "share.jpg");
        // Deleted first, so a non-empty file afterwards shows this click wrote it.
        img.delete();
        click(share.findViewById(R.id.im_share));
        Intent chooser = next();
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent's EXTRA_STREAM is the
        // content uri whose authority is checked.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.fingerplay.love_sleep.provider", uri.getAuthority());
        assertTrue(img.length() > 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup shown while sharing must close by itself.
        await(() -> !popup.isShowing());
    }

    @Test
    public void breathTwoSessionsAndShare() throws Exception {
        Activity running = startSession(BreathActivity.class, R.id.tv_frequency, "共呼吸6次");
        // The row counts the session when it starts, before it finishes.
        assertEquals(1, row("training_breath").getTotalTimes());
        Activity share = finish(running, "training_breath", true);
        assertEquals("今日第1次呼吸训练", text(share, R.id.tv_today_s_times));
        assertEquals("1分钟", text(share, R.id.tv_duration_));
        // A 1-minute session started at 15:xx can end at 16:00, hence 1[56]. The actual text is
        // the failure message.
        assertTrue(text(share, R.id.tv_time), text(share, R.id.tv_time).matches("1[56]:\\d\\d——1[56]:\\d\\d"));
        share(share);

        // A copy of the running screen's intent starts a second session with the same settings.
        Activity again = open(new Intent(running.getIntent()));
        share = finish(again, "training_breath", false);
        // The second run on the same day makes both the daily count and the total 2.
        assertEquals("今日第2次呼吸训练", text(share, R.id.tv_today_s_times));
        assertEquals("2次", text(share, R.id.tv_total_times));
        assertEquals(2, row("training_breath").getTotalTimes());
    }

    @Test
    public void breathBackDuringTheIntroStartsNoSession() throws Exception {
        BreathActivity a = Robolectric.buildActivity(BreathActivity.class).setup().get();
        click(a.findViewById(R.id.im_start));
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Waits the intro animation's length plus 500 ms of real time, then idles, so anything the
        // intro would start has had its chance.
        Thread.sleep(((LottieAnimationView) a.findViewById(R.id.la_aw)).getDuration() + 500);
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A null row shows no session was counted.
        assertNull(row("training_breath"));
    }

    @Test
    public void meditationSessionAndShare() throws Exception {
        Activity share = finish(startSession(MeditationActivity.class, R.id.tv_duration, "1分钟"), "training_meditation", true);
        assertEquals("今日第1次冥想", text(share, R.id.tv_today_s_times));
        assertTrue(text(share, R.id.tv_time), text(share, R.id.tv_time).matches("1[56]:\\d\\d——1[56]:\\d\\d"));
        share(share);
    }

    @Test
    public void concentrationSessionStoppedAndShare() throws Exception {
        DbTrainingData before = new DbTrainingData();
        before.setKey("training_concentration");
        before.addTotalTimes();
        // The seeded row holds one earlier session and a daily count of 5 for a past date.
        before.setExtra("{\"date\":\"2000年01月01日\",\"times\":5}");
        before.save();
        Activity share = finish(startSession(ConcentrationActivity.class, R.id.tv_duration, "1分钟"), "training_concentration", false);
        // The stored date isn't today, so the daily count must restart at 1 while the total goes
        // from 1 to 2. The 4 s session shows as 0 minutes.
        assertEquals("今日第1次专注", text(share, R.id.tv_today_s_times));
        assertEquals("0分钟", text(share, R.id.tv_duration_));
        assertEquals("2次", text(share, R.id.tv_total_times));
        assertEquals(2131230969, R.id.im_share); // pinned in trainings_public.xml
        share(share);
    }

    @Test
    public void selectSoundNeedsAChoiceAndShareNeedsItsRecord() throws Exception {
        SelectSoundActivity sel = Robolectric.buildActivity(SelectSoundActivity.class, new Intent().putExtra("key_type", 2)).setup().get();
        await(() -> ((RecyclerView) sel.findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        // Completing before any row is picked must show a toast and keep the screen open.
        click(sel.findViewById(R.id.tv_complete));
        assertEquals("请选选择声音！", ShadowToast.getTextOfLatestToast());
        assertTrue(!sel.isFinishing());
        // BreathShareActivity started with only an unrelated extra finishes itself during setup.
        assertTrue(Robolectric.buildActivity(BreathShareActivity.class, new Intent().putExtra("x", 1)).setup().get().isFinishing());
    }

    @Test
    public void asmrLampsToggleAndSaveTime() throws Exception {
        ASMRActivity a = Robolectric.buildActivity(ASMRActivity.class).setup().get();
        View lamps = a.findViewById(R.id.lamp_view);
        await(() -> lamps.getHeight() > 0);
        // p is the padding, s the lamp size and sh and sv the gaps between lamps. Example: with
        // p=40, w=720 and s=120, sh=(720-80-600)/4=10, so column 2's centre is at
        // x=40+2*130+60=360.
        int p = DisplayUtil.dp2px(20), w = lamps.getWidth(), h = lamps.getHeight();
        int s = Math.min(DisplayUtil.dp2px(60), Math.min((w - 2 * p) / 5, (h - 2 * p) / 9));
        int sh = (w - 2 * p - 5 * s) / 4, sv = (h - 2 * p - 9 * s) / 8;
        String on = a.getString(R.string.asmr_on_num);
        boolean[][] pattern = LampStatus.STATUS_0.getStatus();
        int lit = 0;
        // i walks the 5 columns and j the 9 rows of STATUS_0. Only lamps lit in that pattern are
        // touched.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 9; j++) {
                if (!pattern[i][j]) continue;
                int x = p + i * (sh + s) + s / 2, y = p + j * (sv + s) + s / 2;
                touch(lamps, MotionEvent.ACTION_DOWN, x, y);
                touch(lamps, MotionEvent.ACTION_UP, x, y);
                lit++;
                // After the first lamp the count reads 1 and exactly one player exists. im_sound
                // is then clicked, and the count of players staying at 1 after the loop means
                // later lamps made no new player.
                if (lit == 1) {
                    assertEquals(String.format(on, 1), text(a, R.id.tv_num));
                    assertEquals(1, players.size());
                    click(a.findViewById(R.id.im_sound));
                }
            }
        }
        assertEquals(1, players.size());
        // All lit: the next pattern (STATUS_1) starts with none lit; (0,3) is not in it.
        assertEquals(String.format(on, 0), text(a, R.id.tv_num));
        int x = p + s / 2, y = p + 3 * (sv + s) + s / 2;
        touch(lamps, MotionEvent.ACTION_DOWN, x, y);
        touch(lamps, MotionEvent.ACTION_UP, x, y);
        assertEquals(String.format(on, 0), text(a, R.id.tv_num));
        // The stored duration must grow by exactly 3000 while 3 s of looper time pass.
        long saved = row("training_asmr").getDuration();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(saved + 3000, row("training_asmr").getDuration());
    }
    @Test
    public void myTabMinutesBadgesStarsTipsAndLinks() throws Exception {
        // Each duration is whole minutes plus 59999 ms. 31 min plus 59.999 s must still show as 31
        // minutes, so the display rounds down.
        long min = 60 * 1000;
        String[] keys = {"training_breath", "training_meditation", "training_concentration"};
        long[] mins = {31, 11, 6};
        for (int i = 0; i < 3; i++) {
            DbTrainingData d = new DbTrainingData();
            d.setKey(keys[i]);
            d.setDuration(mins[i] * min + 59999);
            d.save();
        }
        // A bare FragmentActivity hosts MyFragment, so the tab is tested without the home screen
        // around it.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        assertEquals("31分钟", text(home, R.id.tv_breath_training_time));
        assertEquals("31分钟", text(home, R.id.tv_breath_time));
        // No ASMR row was saved, so its time reads 0 minutes.
        assertEquals("0分钟", text(home, R.id.tv_asmr_training_time));
        assertEquals(R.mipmap.im_achievement_breath_active, res(home.findViewById(R.id.im_achievement_breath).getBackground()));
        assertEquals(R.mipmap.im_achievement_meditation, res(home.findViewById(R.id.im_achievement_meditation).getBackground()));
        int[][] stars = {{R.id.im_breath_star_0, R.id.im_breath_star_1, R.id.im_breath_star_2},
                {R.id.im_meditation_star_0, R.id.im_meditation_star_1, R.id.im_meditation_star_2},
                {R.id.im_concentration_star_0, R.id.im_concentration_star_1, R.id.im_concentration_star_2},
                {R.id.im_asmr_star_0, R.id.im_asmr_star_1, R.id.im_asmr_star_2}};
        // Expected lit stars per row for 31, 11, 6 and 0 minutes, lit from index 0 upward.
        int[] earned = {3, 2, 1, 0};
        for (int t = 0; t < 4; t++) {
            for (int i = 0; i < 3; i++) {
                assertEquals(i < earned[t] ? R.mipmap.icon_star_active : R.mipmap.icon_star,
                        res(((ImageView) home.findViewById(stars[t][i])).getDrawable()));
            }
        }
        // The ASMR badge opens a tips popup whose first child shows tips_asmr_text, and clicking
        // its content must dismiss it.
        click(home.findViewById(R.id.im_achievement_asmr));
        PopupWindow tips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tips.isShowing());
        assertEquals(home.getString(R.string.tips_asmr_text), ((TextView) ((ViewGroup) tips.getContentView()).getChildAt(0)).getText().toString());
        tips.getContentView().performClick();
        assertTrue(!tips.isShowing());
        Object[][] links = {{R.id.tv_set, SetActivity.class}, {R.id.tv_audio_collect, AudioCollectedActivity.class},
                {R.id.tv_video_collect, VideoCollectedActivity.class}, {R.id.layout_breath, BreathActivity.class},
                {R.id.layout_meditation, MeditationActivity.class}, {R.id.layout_asmr, ASMRActivity.class},
                {R.id.layout_concentration, ConcentrationActivity.class}};
        // Each view must start its paired activity, which is read from the next started intent.
        for (Object[] l : links) {
            click(home.findViewById((Integer) l[0]));
            assertEquals(((Class<?>) l[1]).getName(), next().getComponent().getClassName());
        }
    }

    /**
     * Returns the resource id a drawable was loaded from, through its Robolectric shadow, so icons
     * can be compared by id.
     */
    static int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }
}
