/*
 * Registration step that takes a phone and password and forwards them, with the nickname it was
 * started with, as extras to RegQuestionActivity.
 */
package com.privevia.user.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.privevia.assemble.utils.ToastUtil;
import com.privevia.user.R;

/**
 * 2、输入手机号和密码
 */
public class RegPhoneActivity extends RegBaseActivity {
	private EditText et_phone;
	private EditText et_password;

	/**
	 * The nickname arrives as an extra and is passed on unchanged in next.
	 */
	public static void start(Context context, String nickname) {
		Intent intent = new Intent(context, RegPhoneActivity.class);
		intent.putExtra(EXTRA_NICKNAME, nickname);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_phone);
		et_phone = findViewById(R.id.et_phone);
		et_password = findViewById(R.id.et_password);
		findViewById(R.id.iv_back).setOnClickListener(v -> finish());
		findViewById(R.id.btn_next).setOnClickListener(v -> next());
	}

	private void next() {
		String phone = et_phone.getText().toString();
		String password = et_password.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showCenter("请输入手机号");
			return;
		}
		// Only the length is checked, so any six characters pass, e.g. "abc123".
		if (password.length() != 6) {
			ToastUtil.showCenter("密码长度必须为6位数字");
			return;
		}
		// No flags and no finish, so this step stays on the back stack behind the question step.
		Intent intent = new Intent(this, RegQuestionActivity.class);
		intent.putExtra(EXTRA_NICKNAME, getIntent().getStringExtra(EXTRA_NICKNAME));
		intent.putExtra(EXTRA_PHONE, phone);
		intent.putExtra(EXTRA_PASSWORD, password);
		startActivity(intent);
	}
}
