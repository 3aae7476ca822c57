package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.base.app.Activity;
import com.privevia.base.net.Network;
import com.privevia.base.util.DateFormatUtils;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.db.DbTrainingData;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.pojo.TrainingExtraData;
import com.privevia.lovesleep.service.SoundService;
import com.privevia.lovesleep.utils.SoundUtils;

import java.util.List;

import org.litepal.LitePal;

/**
 * Runs a breathing session for mDuration ms with the screen kept on. It saves progress to the
 * "training_breath" row every 3 s, and ends on its own timer or on the stop button.
 */
public class BreathRunningActivity extends Activity {
    @BindView(R.id.layout_title)
    FrameLayout layout_title;

    /**
     * This is an activity request code, while FLAG_SAVE_TIME is a handler message code. They share
     * 18 but live on separate channels.
     */
    private final int FLAG_SET = 18;
    private static final int FLAG_FINISH = 21;
    private static final int FLAG_SAVE_TIME = 18;
    private Sound mSound;
    private boolean mEndSound;
    private final int TIME_INTERVAL = 1000 * 3;
    private int mDuration;
    private DbTrainingData mData;
    private Handler mHandler;
    private TrainingExtraData mExtra;


    public static void show(Context context, Sound sound, boolean endSound, int duration) {
        Intent intent = new Intent();
        intent.setClass(context, BreathRunningActivity.class);
        intent.putExtra("key_sound", sound);
        intent.putExtra("key_end_sound", endSound);
        intent.putExtra("key_duration", duration);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_breath_running;
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Missing extras give a null sound, no end sound and a duration of 0. With 0, the finish
        // message fires right away.
        mSound = bundle.getParcelable("key_sound");
        mEndSound = bundle.getBoolean("key_end_sound", false);
        mDuration = bundle.getInt("key_duration", 0);
        return super.initArgs(bundle);
    }

    @Override
    protected void initWidows() {
        super.initWidows();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setImmersionView(layout_title);
    }

    @Override
    protected void initData() {
        super.initData();
        //开始训练记录数据库与时间
        List<DbTrainingData> datas =
                LitePal.where("key = ?", "training_breath").find(DbTrainingData.class);

        if (datas != null && datas.size() > 0) {
            mData = datas.get(0);
        } else {
            mData = new DbTrainingData();
            mData.setKey("training_breath");
        }
        // Every opening counts as one session and is saved before the day's record is built.
        mData.addTotalTimes();
        mData.save();

        String extra = mData.getExtra();
        String today =
                DateFormatUtils.long2Str(System.currentTimeMillis(), "yyyy年MM月dd日");
        // The extra column holds one day's record as JSON. It is reused only if its date equals
        // today's. Any parse failure, including a missing date, falls through to a fresh record
        // for today.
        try {
            if (!TextUtils.isEmpty(extra)) {
                TrainingExtraData extraData =
                        Network.getGson()
                                .fromJson(extra, TrainingExtraData.class);
                if (extraData.getDate().equalsIgnoreCase(today)) {
                    mExtra = extraData;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mExtra == null) {
            mExtra = new TrainingExtraData();
            mExtra.setDate(today);
        }

        // The day's count goes up and its duration restarts at 0, so that field covers only this
        // session. Totals come from mData.
        mExtra.addTimes();

        mExtra.setDuration(0);

        mExtra.setTotalTimes(mData.getTotalTimes());
        mExtra.setStartTime(DateFormatUtils.long2Str(System.currentTimeMillis(), "HH:mm"));


        mHandler = new Handler(msg -> {
            if (msg.what == FLAG_SAVE_TIME) {
                mHandler.removeMessages(FLAG_SAVE_TIME);
                // Both the stored total and this session's duration grow 3000 ms per tick. The
                // first tick is immediate.
                mData.setDuration(mData.getDuration() + TIME_INTERVAL);

                mExtra.setDuration(mExtra.getDuration() + TIME_INTERVAL);
                // The record is written on every tick, so the stored row always holds the current
                // session.
                mData.setExtra(Network.getGson().toJson(mExtra));
                mData.save();
                mHandler.sendEmptyMessageDelayed(FLAG_SAVE_TIME, TIME_INTERVAL);
            } else if (msg.what == FLAG_FINISH) {
                finishTrain();
            }
            return true;
        });
        mHandler.sendEmptyMessage(FLAG_SAVE_TIME);
        if (mSound != null)
            SoundService.resetAndAddSound(mContext, mSound);

        // Ends the session automatically once the chosen duration has passed.
        mHandler.sendEmptyMessageDelayed(FLAG_FINISH, mDuration);
    }

    @OnClick(R.id.im_back)
    void back() {
        finish();
    }

    @OnClick(R.id.im_set)
    void set() {
        // Milliseconds go back to minutes times 6 using integer division: 180000 / 60 / 1000 * 6 =
        // 18, the same value the setup screen sends.
        BreathSetActivity.show(mContext, FLAG_SET, mSound, mEndSound, mDuration / 60 / 1000 * 6);
    }

    @OnClick(R.id.im_stop)
    void finishTrain() {

        if (mEndSound) {
            SoundUtils.player(getResources().openRawResourceFd(R.raw.end_sound));
        }

        mExtra.setEndTime(DateFormatUtils.long2Str(System.currentTimeMillis(), "HH:mm"));
        // The total duration is the all-time sum stored on mData, not this session's time.
        mExtra.setTotalDuration(mData.getDuration());
        mData.setExtra(Network.getGson().toJson(mExtra));
        mData.save();

        BreathShareActivity.show(mContext, mExtra);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == FLAG_SET) {
            mSound = data.getParcelableExtra("key_sound");
            mEndSound = data.getBooleanExtra("key_end_sound", mEndSound);
            // A newly chosen sound restarts playback with only that sound. A null choice leaves
            // the service untouched.
            if (mSound != null)
                SoundService.resetAndAddSound(mContext, mSound);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both messages stops the saves and keeps finishTrain from running after the
        // screen is gone.
        if (mHandler != null) {
            mHandler.removeMessages(FLAG_SAVE_TIME);
            mHandler.removeMessages(FLAG_FINISH);
            mHandler = null;
        }

        SoundService.stop(mContext);
    }
}
