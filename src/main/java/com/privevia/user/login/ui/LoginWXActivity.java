/*
 * WeChat login screen. start(context, callback) stores a static callback that is called after a
 * successful login. The WeChat button starts an OAuth request through WxLoginProcessor. When basic
 * user info comes back it is passed to UserApi.loginByWx, and on success the user is saved through
 * LoginUtil, the screen closes and the callback is notified. The phone link opens LoginActivity
 * and closes this screen.
 */
package com.privevia.user.login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.privevia.assemble.base.BaseActivity;
import com.privevia.assemble.utils.LogUtil;
import com.privevia.assemble.utils.ToastUtil;
import com.privevia.assemble.views.dialog.LoadingDialogUtils;
import com.privevia.user.R;
import com.privevia.user.api.UserApi;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.util.LoginUtil;
import com.privevia.wechatlib.wxlogin.WxBasicUserInfo;
import com.privevia.wechatlib.wxlogin.WxLoginListener;
import com.privevia.wechatlib.wxlogin.WxLoginProcessor;

public class LoginWXActivity extends BaseActivity {
    /**
     * Static, so it outlives the activity and is shared by all instances; each two-argument start
     * replaces it, and the one-argument start leaves the earlier value in place.
     */
    private static LoginActivity.Callback mLoginCallback;
    public static void start(Context context, LoginActivity.Callback loginCallback) {
        mLoginCallback = loginCallback;
        start(context);
    }

    public static void start(Context pContext) {
        pContext.startActivity(new Intent(pContext, LoginWXActivity.class));
    }

    private View tv_login_phone;
    private View btn_login_wechat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_w_x);
        initView();
    }

    private void initView() {
        tv_login_phone = findViewById(R.id.tv_login_phone);
        tv_login_phone.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                LoginActivity.start(LoginWXActivity.this,true);
                // Finishing after launching the phone login screen means Back from there does not
                // return here.
                finish();
            }
        });
        btn_login_wechat = findViewById(R.id.btn_login_wechat);
        btn_login_wechat.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                loginByWechat();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void loginByWechat() {
        // Registers with WeChat, sends the OAuth request and then attaches the listener, all on
        // one chain; login continues only from onGetUserInfo.
        WxLoginProcessor.getInst().regToWx().sendOauthRequest().setListener(new WxLoginListener() {
            @Override
            public void onGetUserInfo(final WxBasicUserInfo wxbasicUserInfo) {
                LogUtil.d("wxLogin:"+wxbasicUserInfo.toString());
                realLoginByWX(wxbasicUserInfo);
            }
            @Override
            public void onGetUserPortrait(Bitmap bitmap) {    }

        });

    }

    private void realLoginByWX(WxBasicUserInfo userInfo){
        UserApi userApi = new UserApi();
        userApi.loginByWx(userInfo, new UserApi.Callback<UserDO>() {

            @Override
            public void onSuccess(UserDO data) {
                // Dismisses the shared loading dialog in both the success and the error path.
                LoadingDialogUtils.dismiss();
                ToastUtil.showCenter("登录成功");
                // The user is saved before the callback runs, so code in the callback that reads
                // LoginUtil sees the new login.
                LoginUtil.saveUserInfo(data);
                finish();
                // Null when the screen was opened with the one-argument start and no earlier
                // callback was stored.
                if(mLoginCallback!=null) {
                    mLoginCallback.onLoginSuccess(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showCenter(msg);
                LoadingDialogUtils.dismiss();
            }
        });
    }
}
