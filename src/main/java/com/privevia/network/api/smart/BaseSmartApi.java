/*
 * Wraps Http calls and routes their outcome to the app's callback types. The ApiResult form always
 * passes the reply to onResult first, then calls onSuccess with the data or onFail with the server
 * code and message; a transport failure becomes onFail(-100, message). The JSON and String forms
 * pass the parsed reply or the error message straight through, and the execute forms run
 * synchronously without calling back.
 */
package com.privevia.network.api.smart;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.base.BaseApi;
import com.privevia.network.http.Http;
import com.privevia.network.http.HttpException;
import com.privevia.network.http.RequestCallback;

import java.util.Map;

public class BaseSmartApi extends BaseApi {

    public BaseSmartApi() {

    }

    public <T> ApiResult<T> request(Http http, TypeReference<ApiResult<T>> typeReference, final ApiCallback<T> callback) {
        return http.enqueue(typeReference, new RequestCallback<ApiResult<T>>() {
            @Override
            public void onStart(Http http) {

            }

            @Override
            public void onSuccess(ApiResult<T> result, Map<String, String> headers) {
                callback.onResult(result);
                if(result.isSuccess()) {
                    callback.onSuccess(result.data);
                }else{
                    callback.onFail(result.code, result.msg);
                }
            }

            @Override
            public void onFailure(HttpException e) {
                // Transport failures skip onResult and use -100 as the code.
                callback.onFail(-100, e.getMessage());
            }
        });
    }

    /**
     * Blocks until http.execute returns; none of the callback's methods are called here.
     */
    public <T> ApiResult<T> execute(Http http, TypeReference<ApiResult<T>> typeReference, final ApiCallback<T> callback) {
        return http.execute(typeReference);
    }

    public JSONObject request(Http http, TypeReference<JSONObject> typeReference, final JsonCallback callback) {
        return http.enqueue(typeReference, new RequestCallback<JSONObject>() {
            @Override
            public void onStart(Http http) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject, Map<String, String> headers) {
                callback.onResult(jsonObject);
            }

            @Override
            public void onFailure(HttpException e) {
                callback.onFail(e.getMessage());
            }
        });
    }

    /**
     * Without a type reference the reply arrives as a String.
     */
    public String request(Http http, final StringCallback callback) {
        return http.enqueue(new RequestCallback<String>() {
            @Override
            public void onStart(Http http) {

            }

            @Override
            public void onSuccess(String result, Map<String, String> headers) {
                callback.onResult(result);
            }

            @Override
            public void onFailure(HttpException e) {
                callback.onFail(e.getMessage());
            }
        });
    }

    public  JSONObject execute(Http http, TypeReference<JSONObject> typeReference) {
        return http.execute(typeReference);
    }

}
