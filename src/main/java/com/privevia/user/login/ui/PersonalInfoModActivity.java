/*
 * Edits one field of the signed-in user's profile, chosen by the type string that mod puts in the
 * launching intent. onCreate reads the title, type and starting value, and finishes at once if no
 * user is stored. Otherwise initView shows one of three input areas: the question spinner with an
 * answer box, the sex radio group, or a single text field. clickMod sends either a
 * question-and-answer update or a generic update keyed by the type string. On success the returned
 * user replaces the stored one and the screen closes; listeners share state through fields such as
 * sex and mQuestionDO.
 */
package com.privevia.user.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.privevia.assemble.base.BaseActivity;
import com.privevia.assemble.utils.ToastUtil;
import com.privevia.user.R;
import com.privevia.user.api.UserApi;
import com.privevia.user.api.domain.QuestionDO;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.util.LoginUtil;

import java.util.List;

public class PersonalInfoModActivity extends BaseActivity {

	/**
	 * The type string doubles as the field key passed to modUserInfo, except type_question_answer,
	 * which clickMod routes to modUserQa instead.
	 */
	public interface ModType{
		String type_nickname="nickname";
		String type_phone="phone";
		String type_wechat="wechat";
		String type_password="password";
		String type_address="address";
		
		String type_question_answer="answer";
		
		String type_sex="sex";
	}
	
	/**
	 * Keys for the three extras written by mod and read back in onCreate.
	 */
	private static final String EXTRA_MODTYPE = "extra_modtype";
	private static final String EXTRA_MODTITLE = "extra_modtitle";
	private static final String EXTRA_MODVALUE = "extra_modvalue";
	private TextView tv_toolbar_title;
	private String modTitle;
	private String modType;
	private String modValue;
	private View ll_modvalue;
	private EditText et_modvalue;
	private Button btn_mod;
	private UserDO userDO;
	private Spinner spinner_questions;
	private List<QuestionDO> mQuestions;
	/**
	 * Adapter borrowed from RegQuestionActivity; it stays empty until loadQuestions delivers the
	 * list.
	 */
	private RegQuestionActivity.SpinnerAdapter mSpinnerAdapter;
	/**
	 * Set only by the spinner listener, so it stays null until an item is selected, and clickMod
	 * refuses the answer update while it is null.
	 */
	private QuestionDO mQuestionDO;
	private EditText et_answer;
	private View ll_question;
	private RadioGroup radiogroup_sex;
	private RadioButton radiobutton_nan;
	private RadioButton radiobutton_nv;
	/**
	 * Holds 1 or 2 from the radio group and is sent as the new value when the type is sex.
	 */
	private int sex;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_info_mod);
		
		modTitle=getIntent().getStringExtra(EXTRA_MODTITLE);
		modType=getIntent().getStringExtra(EXTRA_MODTYPE);
		modValue=getIntent().getStringExtra(EXTRA_MODVALUE);
		userDO = LoginUtil.getUserInfo();
		// Nothing can be edited without a stored user, so the activity finishes before initView;
		// the rest of the class relies on userDO being non-null.
		if(userDO==null) {
			this.finish();
			ToastUtil.showCenter("请先登录");
			return;
		}
		initView();
	}

	private void initView() {
		tv_toolbar_title = findViewById(R.id.tv_toolbar_title);
		tv_toolbar_title.setText(modTitle);
		
		radiobutton_nan = findViewById(R.id.radiobutton_nan);
		radiobutton_nv = findViewById(R.id.radiobutton_nv);
		radiogroup_sex = findViewById(R.id.radiogroup_sex);
		radiogroup_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any other checked id leaves sex unchanged.
				if (checkedId == R.id.radiobutton_nan) {
					sex = 1;
				} else if (checkedId == R.id.radiobutton_nv) {
					sex = 2;
				}
			}
		});
		
		ll_modvalue = findViewById(R.id.ll_modvalue);
		et_modvalue = findViewById(R.id.et_modvalue);
		// Both text fields receive modValue because only the one matching the type is made
		// visible.
		et_modvalue.setText(modValue);
		btn_mod = findViewById(R.id.btn_mod);
		btn_mod.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clickMod();
			}
		});
		// Only the five plain-text types get a hint; the answer and sex types hide this field.
		if (ModType.type_address.equals(modType)) {
			et_modvalue.setHint("地址");
		} else if (ModType.type_wechat.equals(modType)) {
			et_modvalue.setHint("微信号");
		} else if (ModType.type_password.equals(modType)) {
			et_modvalue.setHint("登录密码");
		} else if (ModType.type_phone.equals(modType)) {
			et_modvalue.setHint("手机号");
		} else if (ModType.type_nickname.equals(modType)) {
			et_modvalue.setHint("昵称");
		}
		
		
		ll_question = findViewById(R.id.ll_question);
		et_answer = findViewById(R.id.et_answer);
		et_answer.setText(modValue);
		
		spinner_questions = findViewById(R.id.spinner_questions);
		mSpinnerAdapter = new RegQuestionActivity.SpinnerAdapter(this);
		spinner_questions.setAdapter(mSpinnerAdapter);
		spinner_questions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mQuestionDO = mSpinnerAdapter.getItem(position);
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				ToastUtil.showCenter("未选择");
			}
		});
		
		if (ModType.type_question_answer.equals(modType)) {
			ll_question.setVisibility(View.VISIBLE);
			loadQuestions();
		} else if (ModType.type_sex.equals(modType)){
			radiogroup_sex.setVisibility(View.VISIBLE);
			// The listener is already attached, so checking a button runs it; a stored value other
			// than 1, such as 0, checks the second button and sex becomes 2.
			sex = userDO.getSex();
			if (sex == 1) {
				radiobutton_nan.setChecked(true);
			} else {
				radiobutton_nv.setChecked(true);
			}
		} else {
			ll_modvalue.setVisibility(View.VISIBLE);
			et_modvalue.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Reads whichever input the type made visible, checks it, and calls the matching UserApi
	 * method; both paths share the same success handling of saving the user and closing.
	 */
	private void clickMod() {
		if (ModType.type_question_answer.equals(modType)) {
			UserDO userInfo = LoginUtil.getUserInfo();
			String answer = et_answer.getText().toString();
			// Any missing piece stops here with a toast, before a network call is made.
			if(mQuestionDO==null || userInfo==null || TextUtils.isEmpty(answer)) {
				ToastUtil.showCenter("参数错误");
				return;
			}
			UserApi userApi = new UserApi();
			userApi.modUserQa(userInfo.id, 
					String.valueOf(mQuestionDO.id), 
					mQuestionDO.question, 
					answer, new UserApi.Callback<UserDO>() {
						
						@Override
						public void onSuccess(UserDO udo) {
							LoginUtil.saveUserInfo(udo);
							ToastUtil.showCenter("修改成功");
							PersonalInfoModActivity.this.finish();
						}
						
						@Override
						public void onError(int code, String msg) {
							ToastUtil.showCenter(msg);
						}
					});
		} else {
			String newValue = et_modvalue.getText().toString();
			// For sex the text field is ignored; choosing the second button sends "2".
			if (ModType.type_sex.equals(modType)){
				newValue = String.valueOf(sex);
			}
			if(TextUtils.isEmpty(newValue)) {
				ToastUtil.showCenter("修改内容不能为空");
				return;
			}
			// The user is read again at click time rather than taken from userDO.
			UserDO userInfo = LoginUtil.getUserInfo();
			if(userInfo==null) {
				return;
			}
			// Example: type "wechat" with typed text sends modUserInfo(id, "wechat", text).
			new UserApi().modUserInfo(userInfo.id, modType, newValue, new UserApi.Callback<UserDO>() {
				
				@Override
				public void onSuccess(UserDO udo) {
					LoginUtil.saveUserInfo(udo);
					ToastUtil.showCenter("修改成功");
					PersonalInfoModActivity.this.finish();
				}
				
				@Override
				public void onError(int code, String msg) {
					ToastUtil.showCenter(msg);
				}
			});
		}
	}

	/**
	 * Fills the spinner, then selects the row whose id equals the user's stored question id. The
	 * loop returns at the first match, so the stored answer is written into et_answer only when no
	 * row matches.
	 */
	private void loadQuestions() {
		UserApi userApi = new UserApi();
		userApi.getQuestions(new UserApi.Callback<List<QuestionDO>>() {

			@Override
			public void onSuccess(List<QuestionDO> list) {
				mQuestions = list;
				mSpinnerAdapter.setData(list);
				UserDO userInfo = LoginUtil.getUserInfo();
				for (int i=0; i<mQuestions.size(); i++) {
					if (userInfo.getQuestion_id() == mQuestions.get(i).id) {
						spinner_questions.setSelection(i);
						return;
					}
				}
				et_answer.setText(userInfo.getAnswer());
			}

			@Override
			public void onError(int code, String msg) {
				ToastUtil.showCenter(msg);
			}
		});
	}
	
	/**
	 * Entry point for every edit; e.g. mod(ctx, title, ModType.type_phone, currentPhone) opens the
	 * plain text field prefilled with currentPhone.
	 */
	public static void mod(Context context, String title, String modType, String modValue) {
		Intent intent = new Intent(context, PersonalInfoModActivity.class);
		intent.putExtra(EXTRA_MODTITLE, title);
		intent.putExtra(EXTRA_MODTYPE, modType);
		intent.putExtra(EXTRA_MODVALUE, modValue);
		context.startActivity(intent);
	}
}
