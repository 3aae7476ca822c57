// Stand-in for the in-house WeChat login library (com.privevia.wechatlib, not in the tree): what a login reports.
package com.privevia.wechatlib.wxlogin;

import android.graphics.Bitmap;

public interface WxLoginListener {
    void onGetUserInfo(WxBasicUserInfo userInfo);

    void onGetUserPortrait(Bitmap bitmap);
}
