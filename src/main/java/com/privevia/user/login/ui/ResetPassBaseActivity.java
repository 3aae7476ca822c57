package com.privevia.user.login.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 找回密码
 */
public class ResetPassBaseActivity extends AppCompatActivity {
	public static final String EXTRA_PHONE = "extra_phone";
	public static final String EXTRA_QUESTIONID = "extra_questionid";
	public static final String EXTRA_QUESTION = "extra_question";
	public static final String EXTRA_ANSWER = "extra_answer";
	
	/**
	 * Static; when it is null, step 3 opens LoginActivity after a successful reset.
	 */
	public static Callback mResetCallback;
	
	/**
	 * A separate list from the registration one; each reset page adds itself so finishAllResetPage
	 * closes the whole flow after success, and removes itself in onDestroy.
	 */
	static List<Activity> listActivitys = new ArrayList<>();
	/**
	 * Protected so subclass callbacks can use it as the Context.
	 */
	protected ResetPassBaseActivity mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		listActivitys.add(this);
		super.onCreate(savedInstanceState);
		mContext = this;
	}
	
	@Override
	protected void onDestroy() {
		listActivitys.remove(this);
		super.onDestroy();
	}

	protected void finishAllResetPage() {
		for(Activity a : listActivitys) {
			a.finish();
		}
	}
	
	
	public static void setCallback(Callback resetCallback) {
		mResetCallback = resetCallback;
	}

	public interface Callback{
		public void onResetPassFinish();
	}
}
