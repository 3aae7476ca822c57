/*
 * Login screen whose field checks lead to UserApi.login and, on success, to loginDone from
 * LoginBaseActivity, which saves the user and notifies the static login callback. Every start
 * overload here goes through startPw with the registration and reset links shown, so only the
 * WeChat entry can be hidden from here. The register, forgot-password and WeChat links hand off to
 * their own flows, passing on the phone text or the current callback.
 */
package com.privevia.user.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.privevia.assemble.utils.ToastUtil;
import com.privevia.user.R;
import com.privevia.user.api.UserApi;
import com.privevia.user.api.domain.UserDO;

/**
 * Phone and password login; leads to registration, password reset and WeChat login.
 */
public class LoginActivity extends LoginBaseActivity {
    private EditText et_phone;
    private EditText et_password;

    public static void start(Context context) {
        start(context, false);
    }

    /**
     * hideWx hides the WeChat entry (LoginWXActivity passes true when the user picks phone login).
     */
    public static void start(Context context, boolean hideWx) {
        // Passes the stored mLoginCallback back to startPw, which reassigns it, so the callback
        // from an earlier start stays in place.
        startPw(context, mLoginCallback, hideWx, false, false);
    }

    public static void start(Context context, Callback callback, boolean hideWx) {
        startPw(context, callback, hideWx, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_phone = findViewById(R.id.et_phone);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        View tv_register = findViewById(R.id.tv_register);
        // Each link's visibility comes from the intent extras, which default to shown.
        tv_register.setVisibility(getIntent().getBooleanExtra(EXTRA_HIDE_REG, false) ? View.GONE : View.VISIBLE);
        tv_register.setOnClickListener(v -> {
            // Gives RegBaseActivity this screen's loginDone as its callback before the first
            // registration step opens.
            RegBaseActivity.setCallback(this::loginDone);
            RegNicknameActivity.start(this);
        });
        View tv_forget_pass = findViewById(R.id.tv_forget_pass);
        tv_forget_pass.setVisibility(getIntent().getBooleanExtra(EXTRA_HIDE_RESET, false) ? View.GONE : View.VISIBLE);
        tv_forget_pass.setOnClickListener(v -> ResetPassStep1Activity.start(this, et_phone.getText().toString()));
        View tv_login_wx = findViewById(R.id.tv_login_wx);
        tv_login_wx.setVisibility(getIntent().getBooleanExtra(EXTRA_HIDE_WX, false) ? View.GONE : View.VISIBLE);
        tv_login_wx.setOnClickListener(v -> {
            // The WeChat screen takes over the current callback, and this screen closes so it is
            // not left underneath.
            LoginWXActivity.start(this, mLoginCallback);
            finish();
        });
    }

    private void login() {
        String phone = et_phone.getText().toString();
        String password = et_password.getText().toString();
        // Both fields must be non-empty; nothing else is checked before the request.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            ToastUtil.showCenter("请输入手机号和密码");
            return;
        }
        new UserApi().login(phone, password, new UserApi.Callback<UserDO>() {
            @Override
            public void onSuccess(UserDO data) {
                ToastUtil.showCenter("登录成功");
                loginDone(data);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showCenter(msg);
            }
        });
    }
}
