/*
 * Callback that receives a raw string result, or a failure message.
 */
package com.privevia.network.api.smart;

public interface StringCallback {
    void onResult(String result);

    void onFail(String msg);
}
