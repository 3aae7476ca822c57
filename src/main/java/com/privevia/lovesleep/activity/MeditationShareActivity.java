/*
 * Shows the statistics of a finished meditation session, which MeditationRunningActivity passes in
 * as TrainingExtraData, and shares them as an image. initData fills the text views from that
 * object. share inflates a separate layout, copies the shown texts into it and shows it in a
 * full-screen popup. A background task then waits briefly, saves that view to a JPEG in the cache,
 * builds a URI for it, hands it to LocalShare and dismisses the popup on the UI thread.
 */
package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.base.app.Activity;
import com.privevia.base.util.LocalShare;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.app.MyApp;
import com.privevia.lovesleep.pojo.TrainingExtraData;
import com.privevia.lovesleep.utils.ViewSaveImageUtil;

import java.io.File;
import java.util.Random;

public class MeditationShareActivity extends Activity {

    @BindView(R.id.layout_title)
    FrameLayout layout_title;

    public static void show(Context context, TrainingExtraData extra) {
        Intent intent = new Intent();
        intent.setClass(context, MeditationShareActivity.class);
        intent.putExtra("key_extra", extra);
        context.startActivity(intent);
    }


    @BindView(R.id.layout_share)
    LinearLayout layout_share;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.tv_duration_)
    TextView tv_duration_;
    @BindView(R.id.tv_today_s_times)
    TextView tv_today_s_times;
    @BindView(R.id.tv_total_times)
    TextView tv_total_times;
    @BindView(R.id.tv_total_duration)
    TextView tv_total_duration;
    @BindView(R.id.tv_number_of_people)
    TextView tv_number_of_people;

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Reports to the base class whether the statistics extra arrived.
        mExtra = bundle.getParcelable("key_extra");
        return mExtra != null;
    }

    private TrainingExtraData mExtra;

    @Override
    protected void initData() {
        super.initData();
        setImmersionView(layout_title);
        String today_s_times = getString(R.string.meditation_share_today_s_times);
        tv_today_s_times.setText(String.format(today_s_times, mExtra.getTimes()));
        String date = getString(R.string.meditation_share_date);
        tv_date.setText(String.format(date, mExtra.getDate()));
        tv_time.setText(String.format("%s——%s", mExtra.getStartTime(), mExtra.getEndTime()));
        String duration = getString(R.string.meditation_share_duration);
        // Durations are milliseconds divided down to whole minutes with truncation: 15000 ms shows
        // 0, and 600000 ms shows 10.
        tv_duration.setText(String.format(duration, mExtra.getDuration() / 60 / 1000));
        tv_total_times.setText(String.format("%d次", mExtra.getTotalTimes()));
        tv_duration_.setText(String.format("%d分钟", mExtra.getDuration() / 60 / 1000));
        // totalDuration is the lifetime total stored by the running screen, not this session's.
        tv_total_duration.setText(String.format("%d分钟", mExtra.getTotalDuration() / 60 / 1000));
        Random random = new Random();
        String number_of_people = getString(R.string.meditation_share_number_of_people);
        // The shown count is half the lifetime milliseconds plus a random 0 to 999. For 600000 ms
        // it falls between 300000 and 300999, and it changes on each visit.
        tv_number_of_people.setText(String.format(number_of_people, mExtra.getTotalDuration() / 2 + random.nextInt(1000)));
    }

    @OnClick(R.id.im_back)
    void back() {
        finish();
    }

    @OnClick(R.id.im_share)
    void share(View view) {
        // Every share writes the same cache file, replacing the previous image.
        String path = getCacheDir() + "/share.jpg";

        View root = LayoutInflater.from(mContext).inflate(R.layout.view_share_meditation, null);
        ((TextView) root.findViewById(R.id.tv_today_s_times)).setText(tv_today_s_times.getText());
        ((TextView) root.findViewById(R.id.tv_date)).setText(tv_date.getText());
        ((TextView) root.findViewById(R.id.tv_time)).setText(tv_time.getText());
        ((TextView) root.findViewById(R.id.tv_duration)).setText(tv_duration.getText());
        ((TextView) root.findViewById(R.id.tv_total_times)).setText(tv_total_times.getText());
        ((TextView) root.findViewById(R.id.tv_duration_)).setText(tv_duration_.getText());
        ((TextView) root.findViewById(R.id.tv_total_duration)).setText(tv_total_duration.getText());
        ((TextView) root.findViewById(R.id.tv_number_of_people)).setText(tv_number_of_people.getText());
        // Because the popup is focusable and outside-touchable, a tap outside it or the back key
        // dismisses it, and tapping the image itself closes it too.
        PopupWindow popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        MyApp.getInstance().runOnAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    // The capture waits 300 ms, giving the newly shown popup time to lay out and
                    // draw root first.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ViewSaveImageUtil.viewSaveToImage(root, path);
                File file = new File(path);
                Uri uri;
                // 兼容7.0以上的Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android 7.0, a file URI can't be shared with other apps, so a
                    // FileProvider content URI is built instead. Its authority must match a
                    // provider declared for the app.
                    uri = FileProvider.getUriForFile(mContext, "com.fingerplay.love_sleep.provider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                LocalShare.sharePicture(mContext, uri);
                // The popup is dismissed through the UI thread because it was shown there, and
                // views may only be changed on that thread.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meditation_share;
    }
}
