/*
 * Callback for Network results: onResult receives the parsed value, and by default failures show
 * their message as a toast.
 */
package com.privevia.base.net;

import android.content.Context;

import com.privevia.base.R;
import com.privevia.base.app.Application;

/**
 * Result callback of Network. Every failure path ends in onFailure(String).
 */
public abstract class ResultHandler<T> extends NetHandler {

    public ResultHandler(Context context) {
        super(context);
    }

    public abstract void onResult(T result);

    @Override
    public void onFailure(String msg) {
        Application.getInstance().showToast(msg);
    }

    public void onBeforeResult() {
    }

    /**
     * Sends a string resource through onFailure(int), which resolves it and calls
     * onFailure(String).
     */
    public void onServerError() {
        onFailure(R.string.tips_server_error);
    }
}
