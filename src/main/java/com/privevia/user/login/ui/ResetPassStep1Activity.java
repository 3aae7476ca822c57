/*
 * First step of password reset: takes a phone number, optionally prefilled from the launching
 * intent, and asks the server whether it belongs to an account. Only when it does, the flow moves
 * on to ResetPassStep2Activity with that number. The page joins the base class's reset list, so
 * the final step can close it.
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
import com.privevia.user.api.UserApi;
import com.privevia.user.api.domain.CheckDO;

public class ResetPassStep1Activity extends ResetPassBaseActivity {
	private View btn_next;
	private EditText et_phone;
	private String phone;

	/**
	 * Without a phone the field starts empty; the overload below stores one under EXTRA_PHONE for
	 * onCreate to read.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, ResetPassStep1Activity.class);
		context.startActivity(intent);
	}
	public static void start(Context context, String phone) {
		Intent intent = new Intent(context, ResetPassStep1Activity.class);
		intent.putExtra(EXTRA_PHONE, phone);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_pass_step1);
		phone = getIntent().getStringExtra(EXTRA_PHONE);
		initView();
	}

	private void initView() {
		et_phone = findViewById(R.id.et_phone);
		// A null or empty extra leaves the field blank.
		if(!TextUtils.isEmpty(phone)) {
			et_phone.setText(phone);
		}
		btn_next = findViewById(R.id.btn_next);
		btn_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				next();
			}
		});
	}

	private void next() {
		// The field's current text overwrites the prefilled value, so step 2 gets what the user
		// finally typed.
		phone = et_phone.getText().toString();
		
		UserApi api = new UserApi();
		api.checkPhone(phone, new UserApi.Callback<CheckDO>() {

			@Override
			public void onSuccess(CheckDO cdo) {
				// A successful reply with isExist false shows a toast and keeps the user on this
				// page.
				if (cdo.isExist()) {
					ResetPassStep2Activity.start(ResetPassStep1Activity.this, phone);
				} else {
					ToastUtil.showCenter("该手机号不存在");
				}
			}

			@Override
			public void onError(int code, String msg) {
				ToastUtil.showCenter(msg);
			}
		});
	}
}
