/*
 * Shows an invite card with the user's invite award, invite code and an optional QR image. Tapping
 * a WeChat option renders the card view to a bitmap, writes it as a PNG into the app cache
 * directory and shares that file with a fixed title and text. The option picks chat or moments.
 * Tapping the card itself closes the screen. The QR image comes from a static resource id that
 * must be set through setShareQrRes before the screen starts.
 */
package com.privevia.user.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevia.assemble.utils.ToastUtil;
import com.privevia.share.ShareChannel;
import com.privevia.share.ShareEntity;
import com.privevia.share.action.WeixinAction;
import com.privevia.user.R;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.invite.view.CashProgressView;
import com.privevia.user.login.util.LoginUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareInviteImageActivity extends Activity implements View.OnClickListener {

    private View rl_share_image;
    private ImageView iv_share_image;
    /**
     * This title and text go into every ShareEntity, whichever channel is chosen.
     */
    String title="为我加油助力吧";
    String content="填写我的邀请码即可获得100元红包奖励";
    private UserDO user;
    public static void start(Context context) {
        context.startActivity(new Intent(context, ShareInviteImageActivity.class));
    }
    /**
     * Static and shared by all instances; it stays 0 until setShareQrRes is called, and initView
     * skips 0 and -1, so the layout's own QR image then stays.
     */
    private static int QR_RES;
    public static void setShareQrRes(int res){
        QR_RES=res;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_invite_image);
        user = LoginUtil.getUserInfo();
        // Needs a logged-in user because initView reads the award and invite code from it; without
        // one the screen closes before any view is wired.
        if(user==null){
            ToastUtil.show("请先登录");
            finish();
            return;
        }
        initView();
    }

    private View ll_wechat_session;
    private View ll_wechat_moments;
    private ImageView iv_qr_code;
    private CashProgressView cashProgressView;
    private TextView tv_cash;
    private TextView tv_invite_code;
    private void initView() {
        rl_share_image = findViewById(R.id.rl_share_image);
        rl_share_image.setOnClickListener(this);
        iv_share_image = findViewById(R.id.iv_share_image);
        ll_wechat_session = findViewById(R.id.ll_wechat_session);
        ll_wechat_session.setOnClickListener(this);
        ll_wechat_moments = findViewById(R.id.ll_wechat_moments);
        ll_wechat_moments.setOnClickListener(this);

        iv_qr_code = findViewById(R.id.iv_qr_code);
        if(QR_RES!=0&&QR_RES!=-1){
            iv_qr_code.setImageResource(QR_RES);
        }
        tv_cash= findViewById(R.id.tv_cash);
        cashProgressView = findViewById(R.id.cashProgressView);
        // The award drives both the progress view and the text. With no invite record the default
        // 90.0 becomes 90.
        int award = (int) user.getInviteAward();
        cashProgressView.setProgress(award);
        tv_cash.setText(award+"");
        tv_invite_code= findViewById(R.id.tv_invite_code);
        String inviteCode = user.getInviteCode();
        tv_invite_code.setText(inviteCode);
    }
    /**
     * Captures rl_share_image through its drawing cache, so the view must already be laid out. The
     * returned bitmap is the view's cached one, and the cache is left enabled after the call.
     */
    public Bitmap createBitmap() {
        //从缓存中拿取bitmap
        //开启绘图缓存
        rl_share_image.setDrawingCacheEnabled(true);
        //刷新绘图缓存
        rl_share_image.buildDrawingCache();
        //获得绘图缓存
        Bitmap bitmap = rl_share_image.getDrawingCache();
        return bitmap;
    }

    private String saveImage(Bitmap bmp) {
        File appDir = getCacheDir();
        // The millisecond timestamp gives each click its own file name, so repeated shares write
        // new files in the cache directory.
        String fileName = "shareImage-" + System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        if(file.exists ()){
            file.delete();
        }
        // Write failures are only printed, and the path is still returned, so a share may point at
        // an empty or absent file.
        try {
            FileOutputStream fos = new FileOutputStream (file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush ();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
    @Override
    public void onClick(View v) {
        // The bitmap is built and saved on every click before the branch, including the tap that
        // only closes the screen.
        Bitmap bitmap = createBitmap();
        String imagePath = saveImage(bitmap);
        if(v.getId()==R.id.ll_wechat_moments){
            // The saved image path goes in the fifth ShareEntity argument, and the other link
            // fields are empty strings; TIMELINE is used here and SESSION for the chat option.
            new WeixinAction(this).share(new ShareEntity(title,content,"","",imagePath,"",""), ShareChannel.TIMELINE);
        }else if(v.getId()==R.id.ll_wechat_session){
            new WeixinAction(this).share(new ShareEntity(title,content,"","",imagePath,"",""), ShareChannel.SESSION);
        }else if(v.getId()==R.id.rl_share_image) {
            finish();
        }
    }
}
