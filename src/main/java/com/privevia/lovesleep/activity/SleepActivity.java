/*
 * Screen for setting up a sleep session: it shows the sounds SoundService currently holds, plays
 * or pauses them, saves or removes the current combination as a DbSound record, and takes a
 * monitoring window from MyDurationView. onResume rebuilds the display name, a sorted id key and a
 * JSON snapshot of the sounds, then looks up a saved record by that key; collect reads those
 * fields, so it depends on onResume having run. A Handler started in initData polls SoundService
 * every 100 ms to refresh the countdown and the play icon. Starting monitoring needs the
 * record-audio permission, hands off to MonitorService and LockScreenActivity, and clears
 * needCloseSound so onDestroy leaves playback running.
 */
package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.base.app.Activity;
import com.privevia.base.net.Network;
import com.privevia.base.util.AppInfoUtil;
import com.privevia.base.util.DateFormatUtils;
import com.privevia.base.util.TimeUtil;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.app.MyApp;
import com.privevia.lovesleep.db.DbSound;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.service.MonitorService;
import com.privevia.lovesleep.service.SoundService;
import com.privevia.lovesleep.widget.MyDurationView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class SleepActivity extends Activity implements MyDurationView.CallBack {
    @BindView(R.id.layout_title)
    LinearLayout layout_title;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.view_duration)
    MyDurationView view_duration;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.im_collect)
    ImageView im_collect;
    @BindView(R.id.im_play_pause)
    ImageView im_play_pause;
    /**
     * Ids of the current sounds in sorted order, joined by "、"; it is the lookup key for a saved
     * DbSound and stays null when no sound is selected.
     */
    private String key;
    /**
     * Saved record matching key, or null when this combination is not collected; it decides which
     * collect icon is shown.
     */
    private DbSound dbSound;
    /**
     * Gson JSON of the current sound list, copied into a new record's content when collecting.
     */
    private String content;

    /**
     * 开始计时的标志
     */
    private final int FLAG_UP_TIME = 1;
    /**
     * Polling handler created in initData and nulled in onDestroy.
     */
    private Handler mHandler;

    public static void show(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SleepActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setImmersionView(layout_title);
        // Registers this activity so onTimeChange receives the chosen start and end times.
        view_duration.setCallBack(this);
    }

    @OnClick(R.id.im_back)
    void back() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        List<Sound> sounds = SoundService.getSounds();
        // Joins the names with " - ", using the builder's emptiness to decide whether a separator
        // is needed; names A and B give "A - B".
        StringBuilder sb = new StringBuilder();
        for (Sound sound : sounds) {
            if (TextUtils.isEmpty(sb)) {
                sb.append(sound.getName());
            } else {
                sb.append(" - ");
                sb.append(sound.getName());
            }
        }
        // Reset before recomputing, so with no sounds key stays null and collect treats it as
        // nothing to save.
        dbSound = null;
        key = null;
        content = null;
        if (TextUtils.isEmpty(sb)) {
            tv_name.setText(R.string.sleep_listen_select_sound);
            im_play_pause.setVisibility(View.GONE);
        } else {
            im_play_pause.setVisibility(View.VISIBLE);
            tv_name.setText(sb);

            // Sorting by Sound's natural order happens after the name is built, so the display
            // keeps the service's order while the key follows the sorted order.
            Collections.sort(sounds);
            StringBuilder keyBuilder = new StringBuilder();
            for (Sound sound : sounds) {
                if (TextUtils.isEmpty(keyBuilder)) {
                    keyBuilder.append(sound.getId());
                } else {
                    keyBuilder.append("、");
                    keyBuilder.append(sound.getId());
                }
            }
            key = keyBuilder.toString();
            content = Network.getGson().toJson(sounds);

            // LitePal query for a collected record with this key; only the first match is used.
            List<DbSound> dbSounds = LitePal.where("key = ?", key).find(DbSound.class);
            if (dbSounds != null && dbSounds.size() > 0) {
                dbSound = dbSounds.get(0);
            }
        }
        im_collect.setImageResource(dbSound == null ? R.mipmap.icon_sleep_listen_uncollected
                : R.mipmap.icon_sleep_listen_collected);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sleep;
    }

    @Override
    protected void initData() {
        super.initData();
        // Each FLAG_UP_TIME message refreshes the screen and posts the next one 100 ms later, so a
        // single message keeps the loop alive until onDestroy removes it.
        mHandler = new Handler(msg -> {
            if (msg.what == FLAG_UP_TIME) {
                // A negative duration hides the countdown; otherwise the value is multiplied by
                // 1000 before convertMsToTime, so 90 becomes 90000.
                if (SoundService.getDuration() < 0) {
                    tv_time.setVisibility(View.INVISIBLE);
                } else {
                    String time = TimeUtil.convertMsToTime(SoundService.getDuration() * 1000);
                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(time);
                }

                boolean isPlaying = SoundService.isPlaying();
                im_play_pause.setImageResource(isPlaying ?
                        R.mipmap.icon_sound_pause : R.mipmap.icon_sound_play);

                mHandler.sendEmptyMessageDelayed(FLAG_UP_TIME, 100);
            }
            // Returning false lets the message fall through to the Handler's own handleMessage.
            return false;
        });
        // Starts the polling loop at once instead of after the first delay.
        mHandler.sendEmptyMessage(FLAG_UP_TIME);
    }

    @OnClick({R.id.im_select_sound, R.id.tv_name})
    void selectSound() {
        SoundSceneActivity.show(mContext, true);
    }

    @OnClick(R.id.im_play_pause)
    void playOrPause() {
        SoundService.playOrPause(mContext);
    }

    @OnClick(R.id.im_collect)
    void collect() {
        // Without a key there is no sound to save, so the user is prompted to pick one.
        if (TextUtils.isEmpty(key)) {
            MyApp.getInstance().showToast(R.string.sleep_listen_select_sound);
            return;
        }
        // Toggles the state: it either saves a new record with the current name, key and JSON, or
        // deletes the existing record and clears the reference.
        if (dbSound == null) {
            dbSound = new DbSound();
            dbSound.setKey(key);
            dbSound.setName(tv_name.getText().toString());
            dbSound.setContent(content);
            dbSound.save();

            im_collect.setImageResource(R.mipmap.icon_sleep_listen_collected);
        } else {
            dbSound.delete();
            dbSound = null;
            im_collect.setImageResource(R.mipmap.icon_sleep_listen_uncollected);
        }
    }

    @OnClick(R.id.im_volume)
    void setVolume() {
        VolumeSetActivity.show(mContext);
    }

    @OnClick(R.id.im_time)
    void setTiming() {
        TimingActivity.show(mContext);
    }

    @OnClick(R.id.tv_start_monitor)
    void startMonitor() {
        AndPermission.with(mContext)
                .runtime()
                .permission("android.permission.RECORD_AUDIO")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        MonitorService.startMonitor(mContext);
                        LockScreenActivity.show(mContext);
                        // Cleared before finish so onDestroy does not stop the sounds that should
                        // keep playing during monitoring.
                        needCloseSound = false;
                        finish();
                    }
                })
                .onDenied(permissions -> {

                    // On denial, opens this app's system details page so the permission can be
                    // granted there; NEW_TASK lets the intent start from mContext.
                    Uri packageURI = Uri.parse("package:" + AppInfoUtil.getPackageName(mContext));
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                    Toast.makeText(mContext, "没有权限无法选择录音哦！", Toast.LENGTH_SHORT).show();
                })
                .start();
    }

    /**
     * True unless monitoring was started; onDestroy stops SoundService only while it is true.
     */
    private boolean needCloseSound = true;

    @Override
    public void onTimeChange(String startTime, String endTime) {
        // Shows only the text after the first space, so "X 23:00" displays "23:00"; with no space,
        // indexOf gives -1 and the whole string is shown.
        tv_start_time.setText(startTime.substring(startTime.indexOf(" ") + 1));
        tv_end_time.setText(endTime.substring(endTime.indexOf(" ") + 1));
        // Appending ":00" adds seconds so both strings parse as full timestamps, which become the
        // monitoring window passed to MonitorService.
        MonitorService.setTimeStamp(
                DateFormatUtils.str2Long(startTime + ":00", true),
                DateFormatUtils.str2Long(endTime + ":00", true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (needCloseSound) {
            SoundService.stop(mContext);
        }
        // Removing pending messages ends the polling loop before the handler reference is dropped.
        mHandler.removeMessages(FLAG_UP_TIME);
        mHandler = null;
    }
}
