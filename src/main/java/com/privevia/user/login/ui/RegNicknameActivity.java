/*
 * First registration screen: collects a nickname and passes it to RegPhoneActivity, or passes an
 * empty string when the user skips. Through RegBaseActivity the page joins the shared registration
 * list, so a later step can close it along with the rest of the flow.
 */
package com.privevia.user.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.privevia.assemble.utils.ToastUtil;
import com.privevia.user.R;

/**
 * 1、输入昵称
 */
public class RegNicknameActivity extends RegBaseActivity {
	private View iv_back;
	private View tv_skip;
	private View btn_next;
	private EditText et_nickname;

	public static void start(Context context) {
		Intent intent = new Intent(context, RegNicknameActivity.class);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_nickname);
		initView();
	}

	private void initView() {
		iv_back = findViewById(R.id.iv_back);
		tv_skip = findViewById(R.id.tv_skip);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RegNicknameActivity.this.finish();
			}
		});
		et_nickname = findViewById(R.id.et_nickname);
		btn_next = findViewById(R.id.btn_next);
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				next();
			}
		});
		tv_skip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Skipping passes an empty string rather than null, so the next screen always
				// receives a string.
				RegPhoneActivity.start(RegNicknameActivity.this, "");
			}
		});
	}

	private void next() {
		String nickname = et_nickname.getText().toString();
		// Only a truly empty field stops here with a toast; text made only of spaces passes this
		// check.
		if(TextUtils.isEmpty(nickname)) {
			ToastUtil.showCenter("请输入昵称");
			return;
		}
		RegPhoneActivity.start(this, nickname);
	}
}
