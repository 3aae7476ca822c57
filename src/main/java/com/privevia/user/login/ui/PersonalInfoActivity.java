/*
 * Profile screen for the logged-in user. It fills its rows from LoginUtil.getUserInfo and reloads
 * them in every onResume, so changes made in PersonalInfoModActivity show on return. Each row
 * opens PersonalInfoModActivity with a title, a field key and the current value. Login type hides
 * or blocks the password and phone edits. Tapping the avatar asks for storage permission and opens
 * the gallery; the chosen image's path is stored through LoginUtil.setHeadPath and shown as a
 * circle.
 */
package com.privevia.user.login.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevia.assemble.base.BaseActivity;
import com.privevia.assemble.image.ImageUtil;
import com.privevia.assemble.permission.PermissionListener;
import com.privevia.assemble.permission.PermissionUtil;
import com.privevia.assemble.utils.LogUtil;
import com.privevia.assemble.utils.ToastUtil;
import com.privevia.assemble.utils.UriUtil;
import com.privevia.user.R;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.util.LoginUtil;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_headimg;
    private TextView tv_nickname;
    private View rl_nickname;
    private TextView tv_phone;
    private View rl_phone;
    private View rl_password;
    private TextView tv_wechat;
    private View rl_wechat;
    private TextView tv_sex;
    private View rl_sex;
    private TextView tv_question;
    private View ll_question;
    private View rl_question;
    private TextView tv_address;
    private View rl_address;
    private View rl_qa;

    public static void start(Context pContext) {
        pContext.startActivity(new Intent(pContext, PersonalInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // userDO must be set before initView, because initView reads its login type to decide
        // whether the password row is shown.
        if(!LoginUtil.isLogin()){
            ToastUtil.show("请先登录");
            finish();
            return;
        }else {
            userDO = LoginUtil.getUserInfo();
        }
        initView();
    }
    @Override
    protected void onResume() {
        // The first display also happens here, because onResume follows onCreate; returning from
        // an edit screen reloads the saved user.
        super.onResume();
        refreshInfo();
    }

    private UserDO userDO;

    private void refreshInfo() {
        // Reads the user again instead of reusing the copy from onCreate; if the user is gone by
        // now, the screen shows a toast and closes.
        userDO = LoginUtil.getUserInfo();
        if(userDO!=null){
            tv_nickname.setText(userDO.getNickname());
            tv_phone.setText(userDO.getPhone());
            tv_wechat.setText(userDO.getWechat());
            tv_address.setText(userDO.getAddress());
            tv_question.setText(userDO.getQuestion());
            tv_address.setText(userDO.getAddress());
            // Only 1 shows as male and any other non-null value as female, so 2 or 0 both show 女;
            // null leaves the text as the layout set it.
            if(userDO.sex!=null){
                if(userDO.sex==1){
                    tv_sex.setText("男");
                }else{
                    tv_sex.setText("女");
                }
            }
            // The avatar is loaded only for a non-empty URL; otherwise the layout's default image
            // stays.
            if(!TextUtils.isEmpty(userDO.getHeadimg())){
                ImageUtil.getInst().loadImage(this,userDO.getHeadimg(),iv_headimg);
            }
        }else{
            ToastUtil.showCenter("请先登录");
            finish();
        }
    }

    private void initView() {
        iv_headimg = findViewById(R.id.iv_headimg);
        iv_headimg.setOnClickListener(this);
        tv_nickname = findViewById(R.id.tv_nickname);
        rl_nickname = findViewById(R.id.rl_nickname);
        rl_nickname.setOnClickListener(this);
        tv_phone = findViewById(R.id.tv_phone);
        rl_phone = findViewById(R.id.rl_phone);
        rl_phone.setOnClickListener(this);
        rl_password = findViewById(R.id.rl_password);
        rl_password.setOnClickListener(this);
        // Hides the password row for WeChat logins; onClick also checks this again.
        if(UserDO.LoginType.WECHAT.equals(userDO.getLogin_type())){
            rl_password.setVisibility(View.GONE);
        }
        tv_wechat = findViewById(R.id.tv_wechat);
        rl_wechat = findViewById(R.id.rl_wechat);
        rl_wechat.setOnClickListener(this);
        tv_sex = findViewById(R.id.tv_sex);
        rl_sex = findViewById(R.id.rl_sex);
        rl_sex.setOnClickListener(this);
        tv_question = findViewById(R.id.tv_question);
        // ll_question is looked up, but only rl_qa gets the click listener.
        rl_qa = findViewById(R.id.rl_qa);
        ll_question = findViewById(R.id.ll_question);
        rl_qa.setOnClickListener(this);
        tv_address = findViewById(R.id.tv_address);
        rl_address = findViewById(R.id.rl_address);
        rl_address.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_headimg){
            PermissionListener listener = new PermissionListener(){
                @Override
                public void onPermissionGranted() {
                    selectImage();
                }

                @Override
                public void onPermissionDenyed() {
                    ToastUtil.showCenter("请打开存储权限");

                }
            };
            PermissionUtil.requestPermission(this,listener,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }else if(v.getId()==R.id.rl_nickname){
            // The three arguments are the edit screen's title, the field key to change and the
            // current value to prefill.
            PersonalInfoModActivity.mod(this,"修改昵称","nickname",userDO.nickname);
        }else if(v.getId()==R.id.rl_phone){
            // Phone-and-password users get a toast instead of the edit screen for their phone
            // number.
            if(UserDO.LoginType.PHONE_PASS.equals(userDO.getLogin_type())){
                ToastUtil.showCenter("手机号码不能修改");
                return;
            }
            PersonalInfoModActivity.mod(this,"修改手机","phone",userDO.phone);
        }else if(v.getId()==R.id.rl_password){
            if(UserDO.LoginType.WECHAT.equals(userDO.getLogin_type())){
                ToastUtil.show("微信登录无法修改密码");
                return;
            }
            PersonalInfoModActivity.mod(this,"修改密码","password",userDO.password);
        }else if(v.getId()==R.id.rl_wechat){
            PersonalInfoModActivity.mod(this,"修改微信","wechat",userDO.wechat);
        }else if(v.getId()==R.id.rl_sex){
            // String.valueOf on a null Integer gives the text "null", so an unset sex is passed to
            // the edit screen as "null".
            PersonalInfoModActivity.mod(this,"修改性别","sex",String.valueOf(userDO.sex));
        }else if(v.getId()==R.id.rl_address){
            PersonalInfoModActivity.mod(this,"修改地址","address",userDO.address);
        }else if(v.getId()==R.id.rl_qa){
            // The security-question row edits the answer, under the key "answer".
            PersonalInfoModActivity.mod(this,"修改安全问题","answer",userDO.getAnswer());
        }
    }
    /**
     * Identifies the gallery picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE_IMAGE_SELECT = 33;

    private void selectImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_IMAGE_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, another request code or null data is ignored, so the current avatar
        // stays.
        if (requestCode == REQUEST_CODE_IMAGE_SELECT && resultCode == RESULT_OK && null != data) {
            Uri uri = data.getData();
            showHeadImage(uri);
        }
    }

    private void showHeadImage(Uri uri) {
        // Turns the picked content URI into a file path through UriUtil, then stores that path
        // with LoginUtil and shows it as a circle image.
        String path = UriUtil.getRealPathFromUri(this, uri);
        LogUtil.d("path:"+path);
        LoginUtil.setHeadPath(path);
        ImageUtil.getInst().loadCircleImage(PersonalInfoActivity.this,path,iv_headimg);

    }
}
