/*
 * Lets a logged-in user send free-text feedback. The screen closes at once with a toast when no
 * one is logged in. Otherwise the button sends the user's id, nickname and the entered text
 * through UserApi. A success closes the screen, and an error shows the returned message and keeps
 * the screen open.
 */
package com.privevia.user.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.assemble.utils.ClickUtil;
import com.privevia.assemble.utils.ToastUtil;
import com.privevia.user.R;
import com.privevia.user.api.UserApi;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.util.LoginUtil;

public class FeedbackActivity extends  AppCompatActivity {
    private EditText et_feedback;
    private Button btn_feedback;
    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // The check runs before initView, so a logged-out user never gets a wired button.
        if(!LoginUtil.isLogin()){
            ToastUtil.show("请先登录");
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        et_feedback = findViewById(R.id.et_feedback);
        btn_feedback = findViewById(R.id.btn_feedback);
        btn_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedback();
            }
        });
    }


    private void feedback() {
        // Drops the tap when ClickUtil.isFastClick() returns true, so repeated taps do not each
        // start a request.
        if(ClickUtil.isFastClick()){
            return;
        }
        String content = et_feedback.getText().toString();
        // TextUtils.isEmpty only rejects null or zero length, so text made only of spaces is still
        // sent.
        if(TextUtils.isEmpty(content)){
            ToastUtil.show("请填写");
            return;
        }
        // The user is read again at send time, not stored in onCreate; its id and nickname go with
        // the text.
        UserDO user = LoginUtil.getUserInfo();
        UserApi userApi = new UserApi();
        userApi.feedback(user.id,user.nickname,content,new UserApi.Callback<Object>(){

            @Override
            public void onSuccess(Object data) {
                ToastUtil.show("您的反馈已提交，我们会尽快处理");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // The activity stays open on error, so the typed text is kept for another try.
                ToastUtil.show(msg);
            }
        });
    }
}
