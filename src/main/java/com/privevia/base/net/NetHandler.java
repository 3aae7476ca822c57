package com.privevia.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

/**
 * What ResultHandler and ResultDownloadHandler share: the context, the connectivity check and the
 * failure chain that ends in onFailure(String).
 */
abstract class NetHandler {

    protected final Context mContext;

    NetHandler(Context context) {
        mContext = context;
    }

    public boolean isNetDisconnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    public void onFailure(int resId) {
        onFailure(mContext.getString(resId));
    }

    public void onFailure(Throwable t) {
        // A cancelled call (screen closed or request repeated) is not an error the user should see.
        if (t instanceof IOException && "Canceled".equals(t.getMessage())) {
            return;
        }
        onFailure(t.toString());
    }

    public abstract void onFailure(String msg);
}
