/*
 * Final step of password reset: receives the phone and the chosen question and answer from earlier
 * steps as intent extras, and lets the user enter a new password with an optional show-text
 * toggle. It submits all of these together through resetPassByQa. When the server reports success,
 * every reset page is closed through finishAllResetPage. Then either the static reset callback is
 * notified or, if none is set, LoginActivity is opened.
 */
package com.privevia.user.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.privevia.assemble.utils.ToastUtil;
import com.privevia.user.R;
import com.privevia.user.api.UserApi;
import com.privevia.user.api.domain.ResetPassDO;

public class ResetPassStep3Activity extends ResetPassBaseActivity {

	private View btn_next;
	private String password;
	private EditText et_password;
	private CheckBox cb_visiable;
	private String questionid;
	private String question;
	private String answer;
	private String phone;

	public static void start(Context context, String phone, String questionid, String question, String answer) {
		Intent intent = new Intent(context, ResetPassStep3Activity.class);
		intent.putExtra(EXTRA_PHONE, phone);
		intent.putExtra(EXTRA_QUESTIONID, questionid);
		intent.putExtra(EXTRA_QUESTION, question);
		intent.putExtra(EXTRA_ANSWER, answer);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_pass_step3);
		Intent intent = getIntent();
		phone = intent.getStringExtra(EXTRA_PHONE);
		questionid = intent.getStringExtra(EXTRA_QUESTIONID);
		question = intent.getStringExtra(EXTRA_QUESTION);
		answer = intent.getStringExtra(EXTRA_ANSWER);
		
		initView();
	}

	private void initView() {
		et_password = findViewById(R.id.et_password);
		btn_next = findViewById(R.id.btn_next);
		btn_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPass();
			}
		});
		// The watcher uses cb_visiable, which is assigned a few lines below; it works because the
		// watcher only runs on text changes that come after initView has finished.
		et_password.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The checkbox shows while the field holds any text.
				if(s.length()>0){
					cb_visiable.setVisibility(View.VISIBLE);
				}else{
					cb_visiable.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		cb_visiable = findViewById(R.id.cb_visiable);
		// Starts hidden because the password field starts empty.
		cb_visiable.setVisibility(View.GONE);
		cb_visiable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked shows the password as plain text; unchecked masks it again.
				if(isChecked){
					et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else{
					et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
	}

	private void setPass() {
		password = et_password.getText().toString();
		if(TextUtils.isEmpty(password)){
			ToastUtil.showCenter("请输入密码");
			return;
		}
		// Only the length is checked: five characters are rejected and any six characters pass.
		if(password.length()!=6){
			ToastUtil.showCenter("密码长度必须为6位数字");
			return;
		}
		// Phone, question id and answer must all be non-empty; the question text is sent without
		// being checked.
		if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(questionid) || TextUtils.isEmpty(answer)) {
			ToastUtil.showCenter("未知错误");
			return;
		}
		UserApi api = new UserApi();
		api.resetPassByQa(phone, password, questionid, question, answer, new UserApi.Callback<ResetPassDO>() {

			@Override
			public void onSuccess(ResetPassDO rpdo) {
				// A reply that reports failure keeps the user on this page with a toast.
				if (rpdo.isSuccess()) {
					ToastUtil.showCenter("密码重置成功");
					finishAllResetPage();
					// When a callback is set, it replaces opening the login screen.
					if(mResetCallback!=null) {
						mResetCallback.onResetPassFinish();
					}else {
						LoginActivity.start(mContext);
					}
				} else {
					ToastUtil.show("密码重置失败");
				}
			}

			@Override
			public void onError(int code, String msg) {
				ToastUtil.showCenter(msg);
			}
		});
	}

}
