package com.privevia.user.login.ui;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.util.LoginUtil;

/**
 * 登录基类: holds the login callback shared by the login screens and starts the password login.
 */
public class LoginBaseActivity extends AppCompatActivity {
    static final String EXTRA_HIDE_WX = "extra_hide_wx";
    static final String EXTRA_HIDE_REG = "extra_hide_reg";
    static final String EXTRA_HIDE_RESET = "extra_hide_reset";

    /**
     * Static; kept until the next start that passes a callback.
     */
    protected static Callback mLoginCallback;

    public static void startPw(Context context, Callback callback, boolean hideWx, boolean hideReg, boolean hideReset) {
        mLoginCallback = callback;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_HIDE_WX, hideWx);
        intent.putExtra(EXTRA_HIDE_REG, hideReg);
        intent.putExtra(EXTRA_HIDE_RESET, hideReset);
        context.startActivity(intent);
    }

    /**
     * Saves the user, tells the callback and closes the login screen.
     */
    protected void loginDone(UserDO user) {
        LoginUtil.saveUserInfo(user);
        if (mLoginCallback != null) {
            mLoginCallback.onLoginSuccess(user);
        }
        finish();
    }

    public interface Callback {
        void onLoginSuccess(UserDO userDO);
    }
}
