/*
 * Callback that receives a fastjson JSONObject, or a failure message.
 */
package com.privevia.network.api.smart;

import com.alibaba.fastjson.JSONObject;

public interface JsonCallback {
    void onResult(JSONObject result);

    void onFail(String msg);
}
