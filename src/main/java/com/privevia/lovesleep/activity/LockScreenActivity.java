/*
 * Screen that lists the chosen sounds, keeps a clock and date updated through a self-rescheduling
 * Handler, and blocks the Back and Menu keys. A long press on the stop button ends the monitor,
 * opens the report for the session's start time and closes the screen. onDestroy stops the clock
 * loop and the sound playback.
 */
package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.privevia.base.app.Activity;
import com.privevia.base.util.DateFormatUtils;
import com.privevia.base.util.DisplayUtil;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.service.MonitorService;
import com.privevia.lovesleep.service.SoundService;

import java.util.Calendar;
import java.util.List;

public class LockScreenActivity extends Activity{
    public static void show(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LockScreenActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.space)
    View space;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_sound)
    TextView tv_sound;

    private Handler mHandler;
    private final int FLAG_UP_TIME = 1;
    private final float distance = DisplayUtil.dp2px(15);

    @Override
    protected void initWidget() {
        super.initWidget();
        setImmersionView(space);
        List<Sound> sounds = SoundService.getSounds();
        StringBuilder sb = new StringBuilder();
        // Joins the sound names with " - ": for sounds named Rain and Wind the text is "Rain -
        // Wind". An empty list leaves the text empty.
        for (Sound sound : sounds) {
            // Checks the builder rather than the index, so the separator is skipped only while
            // nothing has been written yet.
            if (TextUtils.isEmpty(sb))
                sb.append(sound.getName());
            else {
                sb.append(" - ");
                sb.append(sound.getName());
            }
        }
        tv_sound.setText(sb);
    }

    @Override
    protected void initData() {
        super.initData();

        // Each tick clears pending ticks before scheduling the next, so at most one is queued. The
        // callback returns false, so the Handler's own handleMessage also runs.
        mHandler = new Handler(msg -> {
            if (msg.what == FLAG_UP_TIME) {
                mHandler.removeMessages(FLAG_UP_TIME);
                upTime();
                mHandler.sendEmptyMessageDelayed(FLAG_UP_TIME,300);
            }
            return false;
        });
        // The first tick comes after 10 ms, then one every 300 ms, so a minute change shows within
        // about a third of a second.
        mHandler.sendEmptyMessageDelayed(FLAG_UP_TIME,10);
    }

    @OnLongClick({R.id.im_stop})
    void stop() {
        // Monitoring ends before the start time is read and handed to the report.
        MonitorService.endMonitor(mContext);
        ReportDetailActivity.show(mContext, MonitorService.getMonitorStartTime());
        finish();
    }


    private static final String[] DAY_OF_WEEK = new String[]{"周日","周一","周二","周三","周四","周五","周六"};
    private void upTime() {
        Calendar calendar = Calendar.getInstance();
        tv_time.setText(DateFormatUtils.formatDate(calendar.getTime(), "HH:mm"));

        StringBuilder sb = new StringBuilder();
        // Calendar.MONTH is zero-based, hence the +1.
        sb.append(calendar.get(Calendar.MONTH) + 1)
                .append("月").append(calendar.get(Calendar.DATE)).append("日 ");
            // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so subtracting one gives an
            // index from 0 to 6.
            sb.append(DAY_OF_WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        tv_date.setText(sb.toString());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lock_screen;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued ticks stops the loop once the activity is gone.
        if (mHandler != null) {
            mHandler.removeMessages(FLAG_UP_TIME);
            mHandler = null;
        }
        SoundService.stop(mContext);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int keyCodeValue = event.getKeyCode();
        // Returning true consumes Back and Menu so neither leaves this screen; other keys get the
        // default handling.
        if (keyCodeValue == KeyEvent.KEYCODE_MENU || keyCodeValue == KeyEvent.KEYCODE_BACK)
            return true;
        return super.onKeyDown(keyCode, event);
    }
}
