/*
 * Delivers one network request's result: the parsed value, or a failure code and message.
 */
package com.privevia.lovesleep.net;

public interface NetCallBack<T> {
    void onSuccess(T obj);

    void onFail(int code, String message);
}
