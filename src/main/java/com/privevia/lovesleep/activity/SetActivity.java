/*
 * Shows the logout row only while user info is present, and opens the feedback, contact, privacy
 * and agreement pages. Feedback first requires a login, and logout clears the stored login data.
 */
package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.assemble.base.H5WebviewActivity;
import com.privevia.assemble.utils.ToastUtil;
import com.privevia.base.app.Activity;
import com.privevia.lovesleep.R;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.feedback.FeedbackActivity;
import com.privevia.user.login.ui.LoginActivity;
import com.privevia.user.login.util.LoginUtil;

public class SetActivity extends Activity {
    @BindView(R.id.tv_logout)
    TextView tv_logout;

    public static void show(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume, so the row follows the login state after the user returns
        // from another screen.
        if (LoginUtil.getUserInfo() == null) {
            tv_logout.setVisibility(View.GONE);
        } else {
            tv_logout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.im_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_feedback)
    void feedback() {
        // A user without stored info gets the login screen instead; after a successful login only
        // a toast appears, and feedback is not opened.
        if (LoginUtil.getUserInfo() == null) {
            LoginActivity.start(mContext, new LoginActivity.Callback() {
                @Override
                public void onLoginSuccess(UserDO userDO) {
                    ToastUtil.showCenter("login success");
                }
            }, false);
        } else {
            FeedbackActivity.start(mContext);
        }
    }

    @OnClick(R.id.tv_customer)
    void customer() {
        // Only this page passes a title to the web view.
        H5WebviewActivity.start(mContext, "http://cms.example/index.php/Home/Index/page.html?id=54", "联系我们");
    }

    @OnClick(R.id.tv_private)
    void userPrivate() {
        H5WebviewActivity.start(mContext, "http://cms.example/index.php/Home/Index/page.html?id=117");
    }

    @OnClick(R.id.tv_agreement)
    void userAgreement() {
        H5WebviewActivity.start(mContext, "http://cms.example/index.php/Home/Index/page.html?id=118");
    }

    @OnClick(R.id.tv_logout)
    void logout() {
        // tv_logout visibility is recomputed only in onResume, so the row stays shown after this
        // call.
        LoginUtil.clearLoginData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set;
    }
}
