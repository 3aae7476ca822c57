/*
 * Sends one OkHttp request on a shared client: post builds a form POST with an empty body, addSign
 * adds a header computed from the URL's query, and enqueue or execute sends it. Every 2xx body
 * goes through body, which writes it to Cache under the URL before parsing. Because of that,
 * enqueue can return the last kept copy at once while the callback later gets the fresh result on
 * the main thread. init must run first, since it sets the debug flag and prepares Cache.
 */
package com.privevia.network.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.privevia.assemble.security.des.ThreeDesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request on OkHttp. Successful bodies are kept in Cache under the URL; enqueue returns the
 * copy kept from the last time (or null) and delivers the fresh result on the main thread.
 */
public class Http {

    private static final String TAG = "Http";
    /**
     * Shared by all requests; connect and write time out after 10 s, reads after 20 s.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    /**
     * OkHttp calls back on its own threads, so every callback is posted here to reach the main
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean sDebug;

    private final Request.Builder builder;
    private final String url;

    private Http(String url, Request.Builder builder) {
        this.url = url;
        this.builder = builder;
    }

    public static void init(Context context, boolean debug) {
        sDebug = debug;
        // The limits come to 10,485,760 and 259,200,000 (10 MiB and three days if read as bytes
        // and ms); Cache is cleared right after.
        Cache.init(context, 1024 * 1024 * 10, 1000L * 60 * 60 * 24 * 3);
        Cache.clearCache();
    }

    public static Http post(String url) {
        // The body is empty, so parameters must sit in the URL's query, which is also what addSign
        // reads.
        return new Http(url, new Request.Builder().url(url).post(new FormBody.Builder().build()));
    }

    /**
     * The "sign" header: ThreeDesUtil.encryptText over the sorted query parameters ("k=v&..."),
     * as Network signs its requests.
     */
    public Http addSign() {
        HttpUrl httpUrl = HttpUrl.get(url);
        StringBuilder sb = new StringBuilder();
        // TreeSet sorts and dedupes the names, and queryParameter takes the first value, so
        // ?b=2&a=1 yields "a=1&b=2&" with a trailing '&'.
        for (String name : new TreeSet<>(httpUrl.queryParameterNames())) {
            sb.append(name).append('=').append(httpUrl.queryParameter(name)).append('&');
        }
        builder.header("sign", ThreeDesUtil.encryptText(sb.toString()));
        return this;
    }

    public <T> T enqueue(TypeReference<T> type, RequestCallback<T> callback) {
        enqueue(callback, body -> JSON.parseObject(body, type));
        // The request is sent before the cache read, so this returns whatever Cache held for the
        // URL at that moment.
        return new Cache(url).read(type);
    }

    public String enqueue(RequestCallback<String> callback) {
        enqueue(callback, body -> body);
        return new Cache(url).read();
    }

    /**
     * Runs on the calling thread; null on any failure.
     */
    public <T> T execute(TypeReference<T> type) {
        // Blocking; on Android's main thread this throws NetworkOnMainThreadException, which also
        // ends in null, as do non-2xx codes and parse errors.
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            return JSON.parseObject(body(response), type);
        } catch (Exception e) {
            Log.e(TAG, url, e);
            return null;
        }
    }

    private <T> void enqueue(RequestCallback<T> callback, Parser<T> parser) {
        // onStart runs on the caller's thread before the request is sent.
        callback.onStart(this);
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onFailure(new HttpException(e.toString())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Runs on an OkHttp thread: parsing and header copying happen here and only the
                // delivery is posted; response.header keeps the last value of a repeated header.
                try {
                    T result = parser.parse(body(response));
                    Map<String, String> headers = new HashMap<>();
                    for (String name : response.headers().names()) {
                        headers.put(name, response.header(name));
                    }
                    MAIN.post(() -> callback.onSuccess(result, headers));
                } catch (Exception e) {
                    // An HttpException from body, such as "HTTP 404", passes through unchanged;
                    // any other exception is wrapped.
                    MAIN.post(() -> callback.onFailure(e instanceof HttpException ? (HttpException) e : new HttpException(e.toString())));
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * The body of a 2xx response, which is also kept in Cache; other codes throw.
     */
    private String body(Response response) throws IOException, HttpException {
        if (!response.isSuccessful()) {
            throw new HttpException("HTTP " + response.code());
        }
        String body = response.body().string();
        if (sDebug) {
            Log.d(TAG, url + " -> " + body);
        }
        // Written before the parser runs, so a body that then fails to parse is still cached.
        new Cache(url).write(body);
        return body;
    }

    private interface Parser<T> {
        T parse(String body) throws Exception;
    }
}
