/*
 * Retrofit service whose calls take the target URL per request through @Url and return raw
 * ResponseBody calls, leaving parsing to the caller. Even the POST methods send paramMap as URL
 * query parameters, not as a form body.
 */
package com.privevia.base.net;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Description: <网络请求路径接口>
 */
public interface BaseRequest {

    /**
     * get方式请求
     *
     * @param url      地址
     * @param paramMap 参数
     * @return Call<ResponseBody>
     */
    @GET
    Call<ResponseBody> sendGetRequest(@Url String url, @QueryMap Map<String, String> paramMap);

    /**
     * post方式请求
     *
     * @param url      地址
     * @param paramMap 参数
     * @return Call<ResponseBody>
     */
    @POST
    Call<ResponseBody> sendPostRequest(@Url String url, @QueryMap Map<String, String> paramMap);

    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url, @QueryMap Map<String, String> paramMap);

    /**
     * Query parameters go into the URL, while the parts make up the multipart request body.
     */
    @Multipart
    @POST
    Call<ResponseBody> uploadRequest(@Url String url, @QueryMap Map<String, String> paramMap
            , @Part List<MultipartBody.Part> parts);

    /**
     * Same streaming download, but with no query parameters.
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadRequest(@Url String url);

}
