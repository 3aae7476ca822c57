package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.base.app.Activity;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.db.DbTrainingData;
import com.privevia.lovesleep.service.SoundService;
import com.privevia.lovesleep.widget.lamp.LampStatus;
import com.privevia.lovesleep.widget.lamp.LampView;

import java.util.List;

import org.litepal.LitePal;

/**
 * ASMR screen. While it is open it adds time to the "training_asmr" row every 3 seconds, and each
 * time the lamp reports a completed round it moves the lamp to the next status.
 */
public class ASMRActivity extends Activity implements LampView.CallBack {
    /**
     * Message code for the periodic save. It is the only message this screen's handler acts on.
     */
    private static final int FLAG_SAVE_TIME = 18;
    @BindView(R.id.layout_title)
    FrameLayout layout_title;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.lamp_view)
    LampView lamp_view;

    private Handler mHandler;
    /**
     * Each tick adds exactly this amount, so stored time grows in 3000 ms steps. Because the first
     * tick is immediate, staying 7 s gives ticks at 0, 3 and 6 s, which records 9000 ms.
     */
    private final int TIME_INTERVAL = 1000 * 3;
    private DbTrainingData mData;
    private int mNum = 0;
    private boolean mOpenSound = true;

    public static void show(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ASMRActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_asmr;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setImmersionView(layout_title);
        lamp_view.setCallBack(this);
    }

    @Override
    protected void initData() {
        super.initData();
        //开始训练记录数据库与时间
        List<DbTrainingData> datas =
                LitePal.where("key = ?", "training_asmr").find(DbTrainingData.class);

        // Reuse the first stored row for this key; otherwise start a new row under the same key.
        if (datas != null && datas.size() > 0) {
            mData = datas.get(0);
        } else {
            mData = new DbTrainingData();
            mData.setKey("training_asmr");
        }

        // Saving now stores a new row once, so the handler's later saves update it instead of
        // adding rows.
        mData.save();
        mHandler = new Handler(msg -> {
            if (msg.what == FLAG_SAVE_TIME) {
                // Clearing pending copies keeps a single chain of ticks even if the message is
                // queued more than once.
                mHandler.removeMessages(FLAG_SAVE_TIME);
                mData.setDuration(mData.getDuration() + TIME_INTERVAL);
                mData.save();
                mHandler.sendEmptyMessageDelayed(FLAG_SAVE_TIME, TIME_INTERVAL);
            }
            return true;
        });
        // The first tick runs at once, so opening the screen records one interval immediately.
        mHandler.sendEmptyMessage(FLAG_SAVE_TIME);
    }

    @OnClick(R.id.im_back)
    void back() {
        finish();
    }

    @OnClick(R.id.im_sound)
    void openCloseSound(ImageView im_sound) {
        // mOpenSound starts true. The lamp and the icon are both driven from it so they stay in
        // step.
        mOpenSound = !mOpenSound;
        lamp_view.openOrCloseSound(mOpenSound);
        im_sound.setBackgroundResource(mOpenSound ?
                R.mipmap.icon_asmr_sound_on : R.mipmap.icon_asmr_sound_off);
    }

    @Override
    public void onChange(int current, int total) {
        if (current == total) {
            mNum++;
            switch (mNum % 3) {
                case 0:
                    lamp_view.setStatus(LampStatus.STATUS_0);
                    break;
                case 1:
                    lamp_view.setStatus(LampStatus.STATUS_1);
                    break;
                case 2:
                    lamp_view.setStatus(LampStatus.STATUS_2);
                    break;
            }

        } else {
            String format = getString(R.string.asmr_on_num);
            tv_num.setText(String.format(format, total));
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the pending save stops the timer, so nothing is written after the screen
        // closes.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeMessages(FLAG_SAVE_TIME);
            mHandler = null;
        }
        SoundService.stop(mContext);
    }
}
