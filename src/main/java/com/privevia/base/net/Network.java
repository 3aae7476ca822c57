/*
 * Wraps Retrofit and OkHttp in static helpers for GET, POST, multipart upload and file download
 * against one configurable base URL. setBaseUrl must run before any request, because getRetrofit
 * refuses an empty base URL. The single OkHttpClient adds a token header when a token is set, and
 * a sign header built from the query string, to every outgoing request. Each request helper asks
 * its handler about connectivity, enqueues the call through the BaseRequest interface and reports
 * back through ResultHandler or ResultDownloadHandler callbacks. JSON replies are parsed with one
 * lazily built Gson, while downloads stream the body to a file and report progress in percent and
 * kilobytes.
 */
package com.privevia.base.net;

import android.text.TextUtils;

import com.privevia.assemble.security.des.ThreeDesUtil;
import com.privevia.base.R;
import com.privevia.base.app.Application;
import com.privevia.base.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Network {

    private static Gson gson;
    /**
     * Cached Retrofit built on baseUrl; setBaseUrl clears and rebuilds it, and getRetrofit hands
     * back the cached object once it is set.
     */
    private static Retrofit retrofit;
    private static Network instance=new Network();
    /**
     * The interceptor reads token at the moment each request goes out, so a token set after the
     * client is built still applies; a null or empty token sends no token header.
     */
    private static String baseUrl, token ;

    /**
     * The cached Retrofit is dropped before rebuilding so the new URL takes effect, while the
     * shared OkHttpClient is kept. If url is empty, getRetrofit throws, the exception is only
     * printed, and retrofit stays null until a later call passes a non-empty URL.
     */
    public static void setBaseUrl(String url){
        baseUrl = url;
        try {
            retrofit = null;
            retrofit = getRetrofit();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    public static void setToken(String token){
        Network.token = token;
    }

    /**
     * Only the static instance exists, and it serves as the holder of the shared client.
     */
    private Network() {

    }

    private OkHttpClient client;

    /**
     * Builds the client on the first call and keeps it in the instance; every later call,
     * including a Retrofit rebuild from setBaseUrl, reuses the same client and interceptor.
     */
    public static OkHttpClient getClient(){
        if(instance.client!=null) return instance.client;
        instance.client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder();
                        if (!TextUtils.isEmpty(token)){
                            builder.addHeader("token", token);
                        }

                        // sign is computed over the query parameters only
                        Map<String, String> paramsMap = new HashMap<>();
                        HttpUrl httpUrl = request.url();
                        // Query names that repeat collapse in the map to their last value, so for
                        // ?a=1&a=2 only a=2 is signed.
                        for (int i = 0; i < httpUrl.querySize(); i++) {
                            paramsMap.put(httpUrl.queryParameterName(i), httpUrl.queryParameterValue(i));
                        }
                        builder.addHeader("sign", getSign(paramsMap));
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        return instance.client;
    }

    /**
     * Names are sorted so the result does not depend on query order: for b=2&a=1 the text is
     * a=1&b=2&, with every pair ending in &. That text goes to ThreeDesUtil.encryptText, and the
     * returned string becomes the sign header. A parameter with no value, as in ?a, is appended as
     * a=null, and a URL with no query passes an empty string.
     */
    private static String getSign(Map<String, String> params) {
        // sign
        List<String> paramsNames = new ArrayList<>(params.keySet());

        Collections.sort(paramsNames);
        StringBuilder paramDescs = new StringBuilder();
        for (String paramsName : paramsNames) {
            paramDescs.append(paramsName);
            paramDescs.append("=");
            paramDescs.append(params.get(paramsName));
            paramDescs.append("&");
        }
        return ThreeDesUtil.encryptText(paramDescs.toString());
    }

    /**
     * Returns the cached instance if there is one; otherwise it requires baseUrl and builds
     * Retrofit on the shared client with a converter from getGson. The checked exception tells the
     * caller that no usable URL has been set.
     */
    public static Retrofit getRetrofit() throws IllegalAccessException {
        if(retrofit!=null) return retrofit;
        if (TextUtils.isEmpty(baseUrl))
            throw new IllegalAccessException("baseUrl 不能为null");
        OkHttpClient client = Network.getClient();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .build();
        return retrofit;
    }



    /**
     * Creates the BaseRequest service from the current Retrofit on each call, so every request
     * uses the latest base URL.
     */
    private static BaseRequest baseRequest() {
        Retrofit retrofit = null;
        try {
            retrofit = getRetrofit();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return retrofit.create(BaseRequest.class);
    }

    /**
     * When the handler reports no network, the handler gets the not-connected message and the
     * method returns null without enqueuing, so callers must handle a null call. Otherwise it
     * returns the enqueued call, which the caller may cancel.
     */
    public static <T extends BaseResult> Call<ResponseBody> sendGetRequest(final String url, Map<String, String> params, final Class<T> clazz,
                                                                           final ResultHandler<T> handler) {
        if(handler.isNetDisconnected()) {
            handler.onFailure(R.string.tips_network_not_connected);
            return null;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        Call<ResponseBody> call = baseRequest().sendGetRequest(url, params);
        // Effectively final copy so the callback can log the map that was actually sent, including
        // the empty one created above.
        final Map<String, String> finalParams = params;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Runs before every outcome inside onResponse, whether result, server error or
                // parse failure; transport failures in onFailure skip it.
                handler.onBeforeResult();
                try {
                    ResponseBody body = response.body();
                    // Retrofit leaves body() null for non-2xx replies, so HTTP errors land in
                    // onServerError, as does a body declaring zero length. An unknown length is
                    // reported as -1, which passes this check and is read normally.
                    if (body == null || body.contentLength() == 0) {
                        handler.onServerError();
                        return;
                    }
                    String data = body.string();
                    LogUtils.e("sendGetRequest", String.format("url:%s params:%s data:%s", url, finalParams, data));
                    // JSON that cannot be mapped onto clazz, or a failure while reading the body,
                    // ends in the catch and reaches handler.onFailure with the exception.
                    T result = Network.getGson().fromJson(data, clazz);
                    handler.onResult(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport errors such as timeouts or refused connections arrive here and go
                // straight to onFailure with the Throwable.
                handler.onFailure(t);
            }
        });
        return call;
    }

    /**
     * Same flow as sendGetRequest, except that the params go through BaseRequest.sendPostRequest.
     */
    public static <T extends BaseResult> Call<ResponseBody> sendPostRequest(final String url, Map<String, String> params, final Class<T> clazz,
                                                                            final ResultHandler<T> handler) {
        if(handler.isNetDisconnected()) {
            handler.onFailure(R.string.tips_network_not_connected);
            return null;
        }
        if (params == null) {
            params = new HashMap<>();
        }

        Call<ResponseBody> call = baseRequest().sendPostRequest(url, params);
        final Map<String, String> finalParams = params;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                handler.onBeforeResult();
                ResponseBody body = response.body();
                if (body == null || body.contentLength() == 0) {
                    handler.onServerError();
                    return;
                }
                // Here the body checks sit outside the try, so only reading and parsing errors are
                // routed to onFailure.
                try {
                    String data = body.string();
                    LogUtils.e("sendPostRequest", String.format("url:%s params:%s data:%s", url, finalParams, data));
                    T result = Network.getGson().fromJson(data, clazz);
                    handler.onResult(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handler.onFailure(t);
            }
        });
        return call;
    }

    /**
     * Upload with no form fields; the null map is replaced with an empty one by the overload.
     */
    public static <T extends BaseResult> Call<ResponseBody> uploadRequest(String url, List<String> keys, List<File> files, Class<T> clazz,
                                                                          ResultHandler<T> handler) {
        return uploadRequest(url, null, keys, files, clazz, handler);
    }

    /**
     * keys and files are paired by index, so keys needs at least as many entries as files. Each
     * file becomes a form part named by its key, carrying the file's own name and typed image/png
     * whatever its content. An empty files list sends only params.
     */
    public static <T extends BaseResult> Call<ResponseBody> uploadRequest(String url, Map<String, String> params, List<String> keys, List<File> files, Class<T> clazz,
                                                                          ResultHandler<T> handler) {
        if(handler.isNetDisconnected()) {
            handler.onFailure(R.string.tips_network_not_connected);
            return null;
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), files.get(i));
            MultipartBody.Part body = MultipartBody.Part.createFormData(keys.get(i), files.get(i).getName(), requestFile);
            parts.add(body);
        }
        if (params == null) {
            params = new HashMap<>();
        }
        Call<ResponseBody> call = baseRequest().uploadRequest(url, params, parts);
        final Map<String, String> finalParams = params;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                handler.onBeforeResult();
                try {
                    ResponseBody body = response.body();
                    if (body == null || body.contentLength() == 0) {
                        handler.onServerError();
                        return;
                    }
                    String data = body.string();
                    LogUtils.e("uploadRequest", String.format("url:%s params:%s data:%s", url, finalParams, data));
                    T result = Network.getGson().fromJson(data, clazz);
                    handler.onResult(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handler.onFailure(t);
            }
        });
        return call;
    }

    // 无参数下载
    public static Call<ResponseBody> downloadRequest(String url, final String fileName, final ResultDownloadHandler handler) {
        // Same early return as the other helpers: a null call and the not-connected message when
        // the handler reports no network. This variant sends the URL with no parameter map.
        if(handler.isNetDisconnected()) {
            handler.onFailure(R.string.tips_network_not_connected);
            return null;
        }
        Call<ResponseBody> call = baseRequest().downloadRequest(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Only 2xx replies are written; any other status reports the download-failed
                // message. The disk write is handed to Application.runOnAsync rather than run
                // inside the Retrofit callback, and a false return from writeResponseBodyToDisk
                // reports the same failure message.
                if (response.isSuccessful()) {
                    Application.getInstance().runOnAsync(new Runnable() {
                        @Override
                        public void run() {
                            if (!writeResponseBodyToDisk(response.body(), fileName, handler)) {
                                handler.onFailure(R.string.tips_download_failed);
                            }
                        }
                    });
                } else {
                    handler.onFailure(R.string.tips_download_failed);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handler.onFailure(t);
            }
        });
        return call;
    }

    /**
     * Download with no query parameters; delegates with null params, which become an empty map.
     */
    public static Call<ResponseBody> download(String url, String fileName, final ResultDownloadHandler handler){
        return download(url, null, fileName, handler);
    }

    /**
     * Unlike downloadRequest, passes a params map to BaseRequest.download; the reporting paths are
     * identical.
     */
    public static Call<ResponseBody> download(String url, Map<String, String> params, final String fileName,
                                              final ResultDownloadHandler handler) {
        if(handler.isNetDisconnected()) {
            handler.onFailure(R.string.tips_network_not_connected);
            return null;
        }
        if(params==null) params = new HashMap<>();
        Call<ResponseBody> call = baseRequest().download(url, params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Application.getInstance().runOnAsync(new Runnable() {
                        @Override
                        public void run() {
                            if (!writeResponseBodyToDisk(response.body(), fileName, handler)) {
                                handler.onFailure(R.string.tips_download_failed);
                            }
                        }
                    });
                } else {
                    handler.onFailure(R.string.tips_download_failed);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handler.onFailure(t);
            }
        });
        return call;
    }

    /**
     * Streams the body into fileName in 4096-byte chunks and checks isCancelUpdate before each
     * read. Returns true when the stream ends or the user cancels, and false on any exception.
     * onFinish fires only at end of stream, and onCancel only on cancel, which also deletes the
     * partial file.
     */
    private static boolean writeResponseBodyToDisk(ResponseBody body, String fileName, ResultDownloadHandler handler) {
        File file = new File(fileName);
        InputStream is = null;
        byte[] buf = new byte[4096];
        int len = 0;
        OutputStream os = null;
        long currentLength = 0;
        try {
            long totalLength = body.contentLength();
            is = body.byteStream();
            os = new FileOutputStream(file);
            BigDecimal totalBig = new BigDecimal(totalLength);
            BigDecimal K = new BigDecimal(1024);
            int total = totalBig.divide(K, RoundingMode.HALF_UP).setScale(0).intValue();//kb
            while (!handler.isCancelUpdate()) {
                len = is.read(buf);
                if (len == -1) {
                    handler.onFinish();
                    break;
                }
                os.write(buf, 0, len);
                currentLength += len;
                // Percent of the declared length: with totalLength 10240, the first 4096-byte
                // chunk gives 409600 / 10240 = 40.
                int progress = (int) (float) (((currentLength * 100.0) / totalLength));
                BigDecimal currentBig = new BigDecimal(currentLength);
                // Kilobytes received so far, rounded half up at scale 0: 4096 bytes gives 4, and
                // 1536 bytes gives 1.5, which rounds to 2.
                int current = currentBig.divide(K, RoundingMode.HALF_UP).setScale(0).intValue();//kb
                handler.onProgress(progress, current);
            }
            os.flush();
            // Checked again after the loop because the loop also ends at end of stream; only a
            // cancel removes the file.
            if (handler.isCancelUpdate()) {
                handler.onCancel();
                file.delete();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Built once with default GsonBuilder settings; the null check is repeated inside the lock on
     * Gson.class so that concurrent first calls create a single instance.
     */
    public static Gson getGson() {
        if (gson == null) {
            synchronized (Gson.class) {
                if (gson == null)
                    gson = new GsonBuilder().create();
            }
        }
        return gson;
    }

}
