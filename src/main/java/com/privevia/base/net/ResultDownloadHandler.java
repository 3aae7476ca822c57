package com.privevia.base.net;

import android.content.Context;

import com.privevia.base.app.Application;

/**
 * Download callback of Network; progress is reported per 4 KiB chunk, off the main thread.
 * Override isCancelUpdate to stop a download (the file is then deleted and onCancel called).
 */
public abstract class ResultDownloadHandler extends NetHandler {

    public ResultDownloadHandler(Context context) {
        super(context);
    }

    public boolean isCancelUpdate() {
        return false;
    }

    @Override
    public void onFailure(String msg) {
        Application.getInstance().showToast(msg);
    }

    public abstract void onProgress(int progress, int currentKb);

    public abstract void onFinish();

    public void onCancel() {
    }
}
