package com.privevia.lovesleep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.base.net.Network;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.service.SoundService;
import com.privevia.stubs.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

/** What the sound tests share: the stand-in server, SoundService run in-process, a bounded wait. */
public final class SoundRig {

    private static SoundService service;

    /** Starts the server, lets every player prepare, and empties SoundService's static state. */
    public static void setUp() {
        StubServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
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

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks and lets the click settle (ButterKnife's debounce re-enables clicks on the looper). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
}
