/*
 * Runs Network against a local com.sun.net.httpserver server on a free port, covering three cases:
 * a POST whose sign header must equal the 3DES of its sorted query, a download whose finish
 * callback runs off the main thread, and an offline request that fails at once. Results collect in
 * the shared got list. The tests poll the main looper until got fills or ten seconds pass, because
 * responses arrive on other threads and main-thread callbacks run only when the looper is idled.
 */
package com.privevia.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.privevia.assemble.security.des.ThreeDesUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private final List<Object> got = new ArrayList<>();
    private final ResultHandler<StringResult> handler = new ResultHandler<StringResult>(RuntimeEnvironment.getApplication()) {
        @Override
        public void onResult(StringResult result) {
            // Records whether the callback ran on the main looper before recording the data, so a
            // success leaves got as [true, data].
            got.add(Looper.myLooper() == Looper.getMainLooper());
            got.add(result.getData());
        }

        @Override
        public void onFailure(String msg) {
            got.add(msg);
        }
    };

    @Test
    public void signsTheQueryAndAnswersOnTheMainThread() throws Exception {
        Map<String, String> seen = new HashMap<>();
        // Port 0 lets the system choose a free port, which is read back below to build the base
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            seen.put("sign", ex.getRequestHeaders().getFirst("sign"));
            byte[] body = "{\"code\":0,\"msg\":\"ok\",\"data\":\"done\"}".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        Network.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Map<String, String> params = new HashMap<>();
        params.put("sort", "2");
        // The empty value is kept on purpose. The expected sign input is audioId=&sort=2&, so keys
        // are sorted, empty values still appear, and every pair ends with &.
        params.put("audioId", "");
        Network.sendPostRequest("whitenoise/addComment", params, StringResult.class, handler);
        // Each pass runs the main-looper work that is due, then sleeps 20 ms. The loop stops once
        // got has an entry or after 10 s.
        for (long end = System.currentTimeMillis() + 10_000; got.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        assertEquals(ThreeDesUtil.encryptText("audioId=&sort=2&"), seen.get("sign"));
        assertEquals(List.of(true, "done"), got);
    }

    @Test
    public void downloadWritesTheFileOffTheMainThread() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 5);
            ex.getResponseBody().write("sound".getBytes());
            ex.close();
        });
        server.start();
        Network.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.mp3");
        Network.downloadRequest("media/a.mp3", file.getPath(), new ResultDownloadHandler(RuntimeEnvironment.getApplication()) {
            @Override
            public void onProgress(int progress, int currentKb) {
            }

            @Override
            public void onFinish() {
                // Records only the thread, so got must end as [false] when onFinish runs on a
                // worker thread.
                got.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        for (long end = System.currentTimeMillis() + 10_000; got.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        assertEquals(List.of(false), got);
        assertEquals("sound", new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void offlineFailsAtOnceWithoutACall() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes isNetDisconnected true, and sendGetRequest checks it before
        // making any call.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(handler.isNetDisconnected());
        // The failure message arrives synchronously, with no looper idling, and the method returns
        // null.
        assertNull(Network.sendGetRequest("whitenoise/fetchAudioData", null, StringResult.class, handler));
        assertEquals(List.of("网络未连接，请检查网络"), got);
    }
}
