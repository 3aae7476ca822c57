/*
 * Hosts TipsFragment in a plain FragmentActivity and checks the page built from the server reply:
 * the banner, the course list and the article list. Each item must open H5WebviewActivity with its
 * page URL and title. show adds the fragment, pumps the main looper until a given condition or a
 * 10-second limit, and returns the fragment's view; assertOpens reads the next intent the host
 * started. The second test routes HTTP through a local server that returns an error code, to check
 * the toast path.
 */
package com.privevia.lovesleep.frags;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.TestRig;
import com.privevia.assemble.base.H5WebviewActivity;
import com.privevia.lovesleep.R;
import com.privevia.network.http.Http;
import com.privevia.stubs.server.StubServer;
import com.sun.net.httpserver.HttpServer;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class TipsFragmentTest {

    /**
     * Set by show and read by assertOpens, so each test calls show first.
     */
    private FragmentActivity host;

    private View show(BooleanSupplier done) throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TipsFragment fragment = new TipsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Each pass idles the main looper, then sleeps 20 ms so that background network threads
        // can deliver. The loop ends when done holds or 10 s pass, and it does not fail on
        // timeout; the assertions afterwards do.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs whatever the last delivery posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView();
    }

    private void assertOpens(View item, String url, String title) {
        item.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(H5WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("extra_url"));
        assertEquals(title, next.getStringExtra("extra_title"));
    }

    /**
     * Reads from the laid-out child at that index, not from an adapter position.
     */
    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void fillsBannerCoursesAndArticlesAndEachOpensItsPage() throws Exception {
        StubServer.start();
        // The wait also stops on any toast, so a failed load ends early instead of using the full
        // 10 s, and the assertions below then report what is missing.
        View root = show(() -> ShadowToast.shownToastCount() > 0 || host.findViewById(R.id.recycler_article) != null
                && ((RecyclerView) host.findViewById(R.id.recycler_article)).getChildCount() == 2);
        Banner<?, ?> banner = root.findViewById(R.id.banner);
        RecyclerView courses = root.findViewById(R.id.recycler_course);
        RecyclerView articles = root.findViewById(R.id.recycler_article);
        assertEquals(2, banner.getRealCount());
        assertEquals("七天睡眠课", name(courses, 0));
        assertEquals("正念冥想入门", name(courses, 1));
        assertEquals("规律作息", name(articles, 0));
        assertEquals("安静、黑暗、凉爽", ((TextView) articles.getChildAt(1).findViewById(R.id.tv_desc)).getText().toString());

        String page = "http://cms.example/index.php/Home/Index/page.html?id=";
        // The first child of the banner pager's first child is the clickable page. Every item
        // opens the shared page URL with its own id appended, for example 201 for the first
        // banner.
        assertOpens(((ViewGroup) banner.getViewPager2().getChildAt(0)).getChildAt(0), page + "201", "睡前放松三步法");
        assertOpens(courses.getChildAt(1), page + "206", "正念冥想入门");
        assertOpens(articles.getChildAt(0), page + "203", "规律作息");
    }

    @Test
    public void aNonZeroCodeShowsItsMessage() throws Exception {
        HttpServer proxy = TestRig.serve("{\"code\":3,\"msg\":\"贴士暂不可用\"}");
        // The tips request goes through this stand-in proxy instead of the stand-in server.
        Field client = Http.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        ((OkHttpClient) client.get(null)).connectionPool().evictAll();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
        try {
            View root = show(() -> ShadowToast.shownToastCount() > 0);
            assertEquals("贴士暂不可用", ShadowToast.getTextOfLatestToast());
            // With a non-zero code no courses are added, so the course adapter stays empty.
            assertEquals(0, ((RecyclerView) root.findViewById(R.id.recycler_course)).getAdapter().getItemCount());
        } finally {
            // Clearing both properties and stopping the server lets later tests in the same JVM
            // connect directly again.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            proxy.stop(0);
        }
    }
}
