package com.privevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.base.net.Network;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.service.SoundService;
import com.privevia.stubs.server.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting on the main looper, clicking, reading screens; for the sound tests the stand-in server and SoundService run in-process. */
public final class TestRig {

    private static SoundService service;

    /** Starts the server, lets every player prepare (an hour long: Robolectric spins on a looping player's end), and empties SoundService's static state. */
    public static void setUp() {
        StubServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        service = Robolectric.buildService(SoundService.class).create().get();
        SoundService.stop(app());
        SoundService.setDuration(app(), -1);
        run();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Hands every command the screens sent to the service. */
    public static void run() {
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) service.onStartCommand(i, 0, 0);
    }

    public static Sound sound(int id, String name) {
        return Network.getGson().fromJson("{\"id\":" + id + ",\"name\":\"" + name
                + "\",\"music\":\"http://matrix.example:8080/media/sea.mp3\",\"volume\":70}", Sound.class);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds or 10 s pass. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) idle();
    }

    /** As idleUntil, then asserts done. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        idleUntil(done);
        assertTrue(done.getAsBoolean());
    }

    /** ButterKnife re-enables clicks through a main-looper post that a looper reset between tests drops. */
    public static void openClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Clicks and lets the click settle (ButterKnife's debounce re-enables clicks on the looper). */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the next activity the app starts and takes its intent. */
    public static Intent next() throws InterruptedException {
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Builds the activity the app started last (waiting for it), checking its class. */
    public static <T extends Activity> T next(Class<T> c) throws InterruptedException {
        Intent i = next();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Lays the view out at 1080 px wide, as a screen would. */
    public static <V extends View> V layout(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    /** The list's row at position, after a layout pass. */
    public static View row(RecyclerView list, int position) {
        return layout(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A local server on a free port of 127.0.0.1 that answers every request with this JSON. */
    public static HttpServer serve(String json) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = json.getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return server;
    }
}
