/*
 * Final registration step: fills a spinner with the server's security questions, then sends the
 * chosen question's id and text, the typed answer, and the nickname, phone and password from the
 * intent extras to UserApi.register. On success it saves the user, closes the registration pages
 * and calls the registration callback if one is set. loadQuestions and SpinnerAdapter are also
 * used by ResetPassStep2Activity.
 */
package com.privevia.user.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.privevia.assemble.utils.ToastUtil;
import com.privevia.user.R;
import com.privevia.user.api.UserApi;
import com.privevia.user.api.domain.QuestionDO;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.util.LoginUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 3、选择安全问题并注册
 */
public class RegQuestionActivity extends RegBaseActivity {
	private Spinner spinner_questions;
	private EditText et_answer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_question);
		spinner_questions = findViewById(R.id.spinner_questions);
		et_answer = findViewById(R.id.et_answer);
		loadQuestions(this, spinner_questions);
		findViewById(R.id.btn_next).setOnClickListener(v -> register());
	}

	/**
	 * Fills the spinner with the server's security questions.
	 */
	static void loadQuestions(Context context, Spinner spinner) {
		// The adapter is set while still empty, so until the server answers the spinner has no
		// items and getSelectedItem returns null, which register and the reset step both reject.
		SpinnerAdapter adapter = new SpinnerAdapter(context);
		spinner.setAdapter(adapter);
		new UserApi().getQuestions(new UserApi.Callback<List<QuestionDO>>() {
			@Override
			public void onSuccess(List<QuestionDO> data) {
				// Replaces the list rather than appending to it, then tells the spinner to redraw.
				adapter.setData(data);
			}

			@Override
			public void onError(int code, String msg) {
				ToastUtil.showCenter(msg);
			}
		});
	}

	private void register() {
		QuestionDO q = (QuestionDO) spinner_questions.getSelectedItem();
		String answer = et_answer.getText().toString();
		if (q == null || TextUtils.isEmpty(answer)) {
			ToastUtil.showCenter("请选择安全问题并填写答案");
			return;
		}
		Intent intent = getIntent();
		// The three extras were put there by RegPhoneActivity; the question id is sent as a
		// string.
		new UserApi().register(intent.getStringExtra(EXTRA_NICKNAME), intent.getStringExtra(EXTRA_PHONE),
				intent.getStringExtra(EXTRA_PASSWORD), String.valueOf(q.id), q.question, answer, new UserApi.Callback<UserDO>() {
			@Override
			public void onSuccess(UserDO udo) {
				ToastUtil.showCenter("注册成功");
				LoginUtil.saveUserInfo(udo);
				// Order matters here: the user is saved, then the registration pages close, then
				// the callback runs.
				finishAllRegPage();
				if (mRegCallback != null) {
					mRegCallback.onRegFinish(udo);
				}
			}

			@Override
			public void onError(int code, String msg) {
				ToastUtil.showCenter(msg);
			}
		});
	}

	public static class SpinnerAdapter extends BaseAdapter {
		private final Context context;
		private List<QuestionDO> data = new ArrayList<>();

		public SpinnerAdapter(Context context) {
			this.context = context;
		}

		public void setData(List<QuestionDO> data) {
			this.data = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public QuestionDO getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Item ids are the server's question ids, not list positions.
			return data.get(position).id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only TextViews are created here, so a recycled view is always one; BaseAdapter's
			// drop-down rows also come from getView.
			TextView tv = convertView != null ? (TextView) convertView : new TextView(context);
			tv.setPadding(24, 24, 24, 24);
			tv.setText(getItem(position).question);
			return tv;
		}
	}
}
