/*
 * Reset step that reads the phone from its intent and fills the question spinner through
 * RegQuestionActivity.loadQuestions. On next it passes the phone, question id, question text and
 * answer to ResetPassStep3Activity.
 */
package com.privevia.user.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Spinner;

import com.privevia.assemble.utils.ToastUtil;
import com.privevia.user.R;
import com.privevia.user.api.domain.QuestionDO;

/**
 * Second reset step: pick the security question and answer it; the server checks both in step 3.
 */
public class ResetPassStep2Activity extends ResetPassBaseActivity {
	private Spinner spinner_questions;
	private EditText et_answer;
	private String phone;

	public static void start(Context context, String phone) {
		Intent intent = new Intent(context, ResetPassStep2Activity.class);
		intent.putExtra(EXTRA_PHONE, phone);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_pass_step2);
		// Null if the starter put no phone extra; passed on as is.
		phone = getIntent().getStringExtra(EXTRA_PHONE);
		spinner_questions = findViewById(R.id.spinner_questions);
		et_answer = findViewById(R.id.et_answer);
		RegQuestionActivity.loadQuestions(this, spinner_questions);
		findViewById(R.id.btn_next).setOnClickListener(v -> next());
	}

	private void next() {
		QuestionDO q = (QuestionDO) spinner_questions.getSelectedItem();
		String answer = et_answer.getText().toString();
		// A null item means the questions have not loaded yet or the list is empty.
		if (q == null || TextUtils.isEmpty(answer)) {
			ToastUtil.showCenter("请选择安全问题并填写答案");
			return;
		}
		// Nothing is sent to the server here; step 3 gets everything as arguments.
		ResetPassStep3Activity.start(mContext, phone, String.valueOf(q.id), q.question, answer);
	}
}
