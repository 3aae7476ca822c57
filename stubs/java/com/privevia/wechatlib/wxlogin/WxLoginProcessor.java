// Stand-in for the in-house WeChat login library (com.privevia.wechatlib, not in the tree): WeChat isn't here, so the
// signed-in WeChat account comes from the system property "wechat.account" = "unionid[,nickname]". With it set, the
// OAuth request answers (on the main thread) with that account's basic info; with none set, no login happens.
package com.privevia.wechatlib.wxlogin;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class WxLoginProcessor {

    public static final String ACCOUNT_PROPERTY = "wechat.account";
    private static final WxLoginProcessor INSTANCE = new WxLoginProcessor();
    private WxLoginListener listener;

    public static WxLoginProcessor getInst() {
        return INSTANCE;
    }

    public WxLoginProcessor regToWx() {
        return this;
    }

    public WxLoginProcessor sendOauthRequest() {
        String account = System.getProperty(ACCOUNT_PROPERTY, "").trim();
        if (account.isEmpty()) {
            Log.w("WxLoginProcessor", "no WeChat here and no " + ACCOUNT_PROPERTY + " set: no login");
            return this;
        }
        String[] parts = account.split(",", 2);
        String nickname = parts.length > 1 ? parts[1].trim() : "微信用户";
        WxBasicUserInfo info = new WxBasicUserInfo("openid-" + parts[0], parts[0], nickname, 0, "");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetUserInfo(info);
        });
        return this;
    }

    public void setListener(WxLoginListener listener) {
        this.listener = listener;
    }
}
