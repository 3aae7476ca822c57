/*
 * Shows a centred toast, then opens the login screen through LoginBaseActivity.startPw with all
 * three flags false; the one-argument form passes a null callback.
 */
package com.privevia.lovesleep.utils;

import android.content.Context;

import com.privevia.assemble.utils.ToastUtil;
import com.privevia.user.login.ui.LoginBaseActivity;

public class MyLoginUtil {

    public static void startLogin(Context context) {
        startLogin(context, null);
    }

    public static void startLogin(Context context, LoginBaseActivity.Callback callback) {
        ToastUtil.showCenter("正在启动登录界面");
        LoginBaseActivity.startPw(context, callback,false,false,false);
    }
}
