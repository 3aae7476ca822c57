/*
 * Runs one timed meditation session and records it. initData loads the stored record for the
 * "training_meditation" key, or creates it, counts a new session and rebuilds today's statistics
 * from the record's JSON extra. A Handler then credits TIME_INTERVAL milliseconds and saves on
 * every tick, while a second, delayed message ends the session after mDuration milliseconds.
 * finishTrain stamps the end time, saves, opens MeditationShareActivity with the statistics and
 * closes this screen, and onDestroy cancels both pending messages and stops SoundService.
 */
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

public class MeditationRunningActivity extends Activity {

    /**
     * Stored record for this training: the lifetime session count, the lifetime duration in
     * milliseconds and today's statistics as a JSON string.
     */
    private DbTrainingData mData;
    private TrainingExtraData mExtra;
    @BindView(R.id.layout_title)
    FrameLayout layout_title;
    private Sound mSound;
    /**
     * Session length in milliseconds; it is used as the FLAG_FINISH delay, and set() converts it
     * to minutes.
     */
    private int mDuration;
    private boolean mEndSound;

    public static void show(Context context, Sound sound, boolean endSound, int duration) {
        Intent intent = new Intent();
        intent.setClass(context, MeditationRunningActivity.class);
        intent.putExtra("key_sound", sound);
        intent.putExtra("key_end_sound", endSound);
        intent.putExtra("key_duration", duration);
        context.startActivity(intent);
    }


    @Override
    protected boolean initArgs(Bundle bundle) {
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
        // Only the first matching row is used. With no row, a new record is built with the key,
        // and the save below creates it.
        List<DbTrainingData> dataList = LitePal.where("key = ?", "training_meditation").find(DbTrainingData.class);
        if (dataList != null && dataList.size() > 0) {
            mData = dataList.get(0);
        } else {
            mData = new DbTrainingData();
            mData.setKey("training_meditation");
        }
        // The session is counted and saved before any time passes, so a session that is left early
        // still counts.
        mData.addTotalTimes();
        mData.save();

        String extraString = mData.getExtra();
        String today = DateFormatUtils.long2Str(System.currentTimeMillis(), "yyyy年MM月dd日");
        try {
            if (!TextUtils.isEmpty(extraString)) {
                TrainingExtraData data = Network.getGson().fromJson(extraString, TrainingExtraData.class);
                // Stored statistics carry over only when their date equals today's. Another day,
                // an empty extra, or JSON that fails to parse leaves mExtra null, so a fresh
                // object is started below; a missing date throws here and is caught.
                if (data.getDate().equalsIgnoreCase(today)) {
                    mExtra = data;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mExtra == null) {
            mExtra = new TrainingExtraData();
            mExtra.setDate(today);
        }
        // Each start increments today's count and resets the per-session duration, which the ticks
        // then rebuild from zero.
        mExtra.addTimes();
        mExtra.setDuration(0);
        mExtra.setTotalTimes(mData.getTotalTimes());
        mExtra.setStartTime(DateFormatUtils.long2Str(System.currentTimeMillis(), "HH:mm"));
        // Each FLAG_SAVE_TIME tick removes any queued duplicate, adds TIME_INTERVAL to both the
        // lifetime and the session durations, saves, and queues the next tick. After five ticks
        // the session duration is 15000 ms.
        mHandler = new Handler(msg -> {
            if (msg.what == FLAG_SAVE_TIME) {
                mHandler.removeMessages(FLAG_SAVE_TIME);
                mData.setDuration(mData.getDuration() + TIME_INTERVAL);
                mExtra.setDuration(mExtra.getDuration() + TIME_INTERVAL);
                mData.setExtra(Network.getGson().toJson(mExtra));
                mData.save();
                mHandler.sendEmptyMessageDelayed(FLAG_SAVE_TIME, TIME_INTERVAL);
            } else if (msg.what == FLAG_FINISH) {
                finishTrain();
            }
            return true;
        });
        // The first tick is sent without delay, so one interval is credited as soon as the session
        // starts.
        mHandler.sendEmptyMessage(FLAG_SAVE_TIME);
        if (mSound != null) {
            SoundService.resetAndAddSound(mContext, mSound);
        }
        // With the default of 0, used when no duration was passed, the session finishes as soon as
        // the queue reaches this message.
        mHandler.sendEmptyMessageDelayed(FLAG_FINISH, mDuration);
    }

    @OnClick(R.id.im_back)
    void back() {
        finish();
    }

    @OnClick(R.id.im_set)
    void set() {
        // Passes the length in whole minutes, so 600000 ms becomes 10. FLAG_SET is the request
        // code that onActivityResult matches.
        MeditationSetActivity.show(mContext, FLAG_SET, mDuration / 60 / 1000, mSound, mEndSound);
    }

    @OnClick(R.id.im_stop)
    void finishTrain() {
        if (mEndSound) {
            SoundUtils.player(getResources().openRawResourceFd(R.raw.end_sound));
        }
        mExtra.setEndTime(DateFormatUtils.long2Str(System.currentTimeMillis(), "HH:mm"));
        mExtra.setTotalDuration(mData.getDuration());
        mData.setExtra(Network.getGson().toJson(mExtra));
        mData.save();
        MeditationShareActivity.show(mContext, mExtra);
        finish();
    }

    private static final int FLAG_SAVE_TIME = 18;
    private final int FLAG_SET = 18;
    private static final int FLAG_FINISH = 21;
    private Handler mHandler;
    private final int TIME_INTERVAL = 3 * 1000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only the sound and the end-sound flag come back; the duration and the running timers
            // stay as they were. The service is reset only when a sound is returned.
            if (requestCode == FLAG_SET) {
                mSound = data.getParcelableExtra("key_sound");
                mEndSound = data.getBooleanExtra("key_end_sound", mEndSound);
                if (mSound != null) {
                    SoundService.resetAndAddSound(mContext, mSound);
                }
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meditation_running;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removing both messages keeps a tick or finishTrain from running after this screen is
            // destroyed.
            mHandler.removeMessages(FLAG_SAVE_TIME);
            mHandler.removeMessages(FLAG_FINISH);
            mHandler = null;
        }
        SoundService.stop(mContext);
    }
}
