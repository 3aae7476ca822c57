/*
 * Runs a local HttpServer on a free port and sends requests through BaseSmartApi to check how
 * answers and failures reach an ApiCallback and what the Cache keeps. The server answers
 * /tips.json with BODY and status 200, and every other path with 500 and no body. request()
 * collects the callback's arguments in got and pumps the main looper until something arrives or
 * ten seconds pass.
 */
package com.privevia.network.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiCallback;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.network.api.smart.BaseSmartApi;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    /**
     * The envelope has code 0 and data "tips"; onSuccess should receive only the data string.
     */
    private static final String BODY = "{\"code\":0,\"msg\":\"ok\",\"data\":\"tips\"}";
    /**
     * Cleared before each request so each assertion sees one callback's arguments.
     */
    private final List<Object> got = new ArrayList<>();

    private ApiResult<String> request(String url) throws InterruptedException {
        got.clear();
        ApiResult<String> cached = new BaseSmartApi().request(Http.post(url), new TypeReference<ApiResult<String>>() {
        }, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Records whether the callback ran on the main looper; the test expects true.
                got.add(Looper.myLooper() == Looper.getMainLooper());
                got.add(data);
            }

            @Override
            public void onFail(int code, String msg) {
                got.add(code);
                got.add(msg);
            }

            @Override
            public void onResult(ApiResult<String> result) {
            }
        });
        // Polls every 20 ms for up to 10 s, idling the main looper each round so posted callbacks
        // run, and stops as soon as got is non-empty.
        for (long end = System.currentTimeMillis() + 10_000; got.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return cached;
    }

    @Test
    public void answersAndFailuresReachTheCallbacksAndAnswersAreKept() throws Exception {
        // Port 0 lets the system choose a free port, read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            boolean ok = ex.getRequestURI().getPath().equals("/tips.json");
            // A length of -1 sends the 500 with no body.
            ex.sendResponseHeaders(ok ? 200 : 500, ok ? BODY.length() : -1);
            if (ok) ex.getResponseBody().write(BODY.getBytes());
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            request(base + "/tips.json");
            assertEquals(List.of(true, "tips"), got);
            // A successful answer is stored under its URL, so reading the cache for that URL gives
            // the raw body back.
            assertEquals(BODY, new Cache(base + "/tips.json").read());

            request(base + "/missing.json");
            // The 500 reaches onFail as code -100 with the message "HTTP 500".
            assertEquals(List.of(-100, "HTTP 500"), got);
            // An empty key reads back as an empty string, and writing under it returns false.
            assertEquals("", new Cache("").read());
            assertFalse(new Cache("").write(BODY));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
