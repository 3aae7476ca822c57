/*
 * Shared base for the registration screens: each page adds itself to a static list on creation and
 * removes itself on destruction, so finishAllRegPage can close every open registration page at
 * once. A static callback set through setCallback hands the registered user to whoever started the
 * flow.
 */
package com.privevia.user.login.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.user.api.domain.UserDO;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册基类
 */
public class RegBaseActivity extends AppCompatActivity {
	public static final String EXTRA_NICKNAME = "extra_nickname";
	public static final String EXTRA_PHONE = "extra_phone";
	public static final String EXTRA_PASSWORD = "extra_password";
	
	/**
	 * Static, so one callback outlives any single page and every page of the flow sees it.
	 */
	public static Callback mRegCallback;
	
	/**
	 * Each registration page adds itself in onCreate so finishAllRegPage can close the whole flow;
	 * each page removes itself in onDestroy.
	 */
	static List<Activity> listActivitys = new ArrayList<>();
	private RegBaseActivity mContext;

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

	protected void finishAllRegPage() {
		for(Activity a : listActivitys) {
			a.finish();
		}
	}
	
	
	public static void setCallback(Callback registerCallback) {
		RegBaseActivity.mRegCallback = registerCallback;
	}

	public interface Callback{
		public void onRegFinish(UserDO userDO);
	}
}
