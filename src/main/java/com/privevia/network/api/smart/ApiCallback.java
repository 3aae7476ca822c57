/*
 * Callback for an ApiResult: its data, a failure code and message, or the whole result.
 */
package com.privevia.network.api.smart;

public interface ApiCallback<T> {
    void onSuccess(T data);

    void onFail(int code, String msg);

    void onResult(ApiResult<T> result);
}
