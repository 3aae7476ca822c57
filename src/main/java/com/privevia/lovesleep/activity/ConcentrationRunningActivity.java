/*
 * Runs one timed concentration session. On start it loads or creates the stored record for the
 * "training_concentration" key and adds one to its lifetime count. It then rebuilds today's
 * session summary from the record's JSON extra, or starts a fresh summary when the stored date is
 * not today. A handler built in initData runs two timers: a repeating 3-second tick that adds time
 * to both the record and the summary and saves them, and a one-shot finish message sent after the
 * chosen duration. finishTrain stamps the end time, saves, and passes the summary to the share
 * screen. onDestroy cancels pending messages and stops the background sound.
 */
package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public class ConcentrationRunningActivity extends Activity {
    @BindView(R.id.layout_title)
    FrameLayout layout_title;


    /**
     * Persisted record for this training key. It holds the lifetime session count, the lifetime
     * duration in milliseconds, and today's summary serialised as JSON in its extra field.
     */
    private DbTrainingData mData;
    private Sound mSound;
    private boolean mEndSound;
    /**
     * Session length in milliseconds. It is used directly as the delay of FLAG_FINISH, and set()
     * converts it to minutes.
     */
    private int mDuration;

    /**
     * Request code for the settings screen, matched again in onActivityResult.
     */
    private final int FLAG_SET = 18;
    private static final int FLAG_SAVE_TIME = 18;
    private static final int FLAG_FINISH = 21;
    /**
     * Tick period in milliseconds, which is also the amount added per tick, so saved time grows in
     * 3-second steps.
     */
    private final int TIME_INTERVAL = 3000;
    private Handler mHandler;
    /**
     * Today's summary: times counts today's sessions, duration covers only the current session,
     * and totalTimes and totalDuration copy lifetime values from mData.
     */
    private TrainingExtraData mExtra;

    /**
     * Duration is in milliseconds, and sound may be null for a silent session.
     */
    public static void show(Context context, Sound sound, boolean endSound, int duration) {
        Intent intent = new Intent();
        intent.setClass(context, ConcentrationRunningActivity.class);
        intent.putExtra("key_sound", sound);
        intent.putExtra("key_end_sound", endSound);
        intent.putExtra("key_duration", duration);
        context.startActivity(intent);
    }


    @Override
    protected boolean initArgs(Bundle bundle) {
        mSound = bundle.getParcelable("key_sound");
        mEndSound = bundle.getBoolean("key_end_sound", false);
        // With the default of 0, FLAG_FINISH is queued with no delay, so the session ends as soon
        // as the queue reaches it.
        mDuration = bundle.getInt("key_duration", 0);
        return super.initArgs(bundle);
    }

    @Override
    protected void initWidows() {
        super.initWidows();
        // Keeps the display awake for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setImmersionView(layout_title);
    }

    @Override
    protected void initData() {
        super.initData();

        // Only the first matching row is used; when none is found, a new record is created and
        // saved with this key.
        List<DbTrainingData> list = LitePal.where("key = ?", "training_concentration").find(DbTrainingData.class);

        if(list!=null && list.size()>0){
            mData = list.get(0);
        }else {
            mData = new DbTrainingData();
            mData.setKey("training_concentration");
        }
        // Each opening of this screen counts as a session before any time is credited, and save()
        // persists the count at once.
        mData.addTotalTimes();
        mData.save();

        String extra = mData.getExtra();
        // Uses the same date format that summaries store, so the comparison below decides whether
        // today's summary is reused.
        String today = DateFormatUtils.long2Str(System.currentTimeMillis(), "yyyy年MM月dd日");
        // An unparsable extra, or a stored summary with no date, throws into the catch and leaves
        // mExtra null.
        try {
            if(!TextUtils.isEmpty(extra)){
                TrainingExtraData exTemp = Network.getGson().fromJson(extra, TrainingExtraData.class);
                if(exTemp.getDate().equalsIgnoreCase(today)){
                    mExtra = exTemp;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached when there is no extra, when it failed to parse, or when it belongs to another
        // day, so the daily count restarts at this session.
        if(mExtra==null){
            mExtra = new TrainingExtraData();
            mExtra.setDate(today);
        }
        mExtra.addTimes();
        // Duration measures only this session, while times keeps growing across sessions on the
        // same day.
        mExtra.setDuration(0);
        mExtra.setTotalTimes(mData.getTotalTimes());
        mExtra.setStartTime(DateFormatUtils.long2Str(System.currentTimeMillis(), "HH:mm"));

        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Each tick adds 3000 ms to both the lifetime and the session totals, saves them
                // and schedules the next one; removing FLAG_SAVE_TIME first leaves a single pending
                // tick.
                if(msg.what == FLAG_SAVE_TIME){
                    mHandler.removeMessages(FLAG_SAVE_TIME);
                    mData.setDuration(mData.getDuration() + TIME_INTERVAL);

                    mExtra.setDuration(mExtra.getDuration() + TIME_INTERVAL);
                    mData.setExtra(Network.getGson().toJson(mExtra));
                    mData.save();
                    mHandler.sendEmptyMessageDelayed(FLAG_SAVE_TIME, TIME_INTERVAL);
                }else if(msg.what == FLAG_FINISH){
                    finishTrain();
                }
                return true;
            }
        });
        // The first tick runs at once, so 3000 ms is credited at the start; a session stopped
        // after 7 s has been credited 9000 ms, from ticks at 0, 3 and 6 s.
        mHandler.sendEmptyMessage(FLAG_SAVE_TIME);

        if(mSound!=null){
            SoundService.resetAndAddSound(mContext, mSound);
        }
        // Schedules the automatic end; the stop button can reach finishTrain sooner.
        mHandler.sendEmptyMessageDelayed(FLAG_FINISH, mDuration);
    }


    @OnClick(R.id.im_back)
    void back(){
        finish();
    }

    /**
     * The chosen sound and end-sound flag come back through onActivityResult under FLAG_SET.
     */
    @OnClick(R.id.im_set)
    void set(){
        // Duration goes in whole minutes, e.g. 1,500,000 ms gives 25.
        ConcentrationSetActivity.show(mContext, FLAG_SET, mDuration/60/1000, mSound, mEndSound);
    }

    @OnClick(R.id.im_stop)
    void finishTrain(){
        if(mEndSound){
            SoundUtils.player(getResources().openRawResourceFd(R.raw.end_sound));
        }

        mExtra.setEndTime(DateFormatUtils.long2Str(System.currentTimeMillis(), "HH:mm"));
        // Copies the lifetime duration, which already includes the time this session was credited.
        mExtra.setTotalDuration(mData.getDuration());

        // Saving the final summary lets a later session on the same day resume its times count.
        mData.setExtra(Network.getGson().toJson(mExtra));
        mData.save();

        ConcentrationShareActivity.show(mContext, mExtra);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            if(requestCode==FLAG_SET){
                // The sound is replaced even when the result carries none; in that case the
                // service is not called here.
                mSound = data.getParcelableExtra("key_sound");
                // If the result has no flag, the current value is kept.
                mEndSound = data.getBooleanExtra("key_end_sound", mEndSound);
                if(mSound!=null){
                    SoundService.resetAndAddSound(mContext, mSound);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData never ran. Removing both messages stops
        // any tick or finish from running after destroy.
        if(mHandler!=null){
            mHandler.removeMessages(FLAG_SAVE_TIME);
            mHandler.removeMessages(FLAG_FINISH);
            mHandler = null;
        }

        // Runs on every exit, including after finishTrain, so background playback never outlives
        // the screen.
        SoundService.stop(mContext);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_concentration_running;
    }
}
