/*
 * Shows the results of a finished breathing session from a TrainingExtraData passed in the launch
 * intent, and lets the user share them as a picture. initArgs takes the extra, and initWidget
 * formats the counts, date, time span and durations into the text views. share() copies those same
 * texts into a separate share layout shown in a full-screen popup. A background task then renders
 * that layout to share.jpg in the cache directory, turns the file into a shareable Uri, passes it
 * to LocalShare, and closes the popup on the UI thread.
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

public class BreathShareActivity extends Activity {

    private static final String KEY_EXTRA = "key_extra";

    @BindView(R.id.layout_title)
    FrameLayout layout_title;
    @BindView(R.id.tv_today_s_times)
    TextView tv_today_s_times;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.tv_total_times)
    TextView tv_total_times;
    @BindView(R.id.tv_duration_)
    TextView tv_duration_;
    @BindView(R.id.tv_total_duration)
    TextView tv_total_duration;
    @BindView(R.id.tv_number_of_people)
    TextView tv_number_of_people;
    @BindView(R.id.layout_share)
    LinearLayout layout_share;

    private TrainingExtraData mExtra;

    /**
     * Started with startActivity, not for a result, so nothing is returned to the caller.
     */
    public static void show(Context context, TrainingExtraData extraData) {
        Intent intent = new Intent();
        intent.setClass(context, BreathShareActivity.class);
        intent.putExtra(KEY_EXTRA, extraData);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mExtra = bundle.getParcelable(KEY_EXTRA);
        // Returns false when the extra is missing. initWidget dereferences mExtra without a null
        // check.
        return mExtra != null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setImmersionView(layout_title);
        String timesFormat = getString(R.string.breath_share_today_s_times);
        tv_today_s_times.setText(String.format(timesFormat, mExtra.getTimes()));
        String dateFormat = getString(R.string.breath_share_date);
        tv_date.setText(String.format(dateFormat, mExtra.getDate()));
        // Start and end times are joined by a double dash, e.g. "07:00——07:10".
        tv_time.setText(String.format("%s——%s", mExtra.getStartTime(), mExtra.getEndTime()));
        String durationFormat = getString(R.string.breath_share_duration);
        // Durations are in milliseconds, and integer division truncates them to whole minutes,
        // e.g. 150000 shows as 2.
        tv_duration.setText(String.format(durationFormat, mExtra.getDuration() / 60 / 1000));
        tv_total_times.setText(String.format("%d次", mExtra.getTotalTimes()));
        tv_duration_.setText(String.format("%d分钟", mExtra.getDuration() / 60 / 1000));
        tv_total_duration.setText(String.format("%d分钟", mExtra.getTotalDuration() / 60 / 1000));
        Random random = new Random();
        String peopleFormat = getString(R.string.breath_share_number_of_people);
        // The figure is half the total duration plus a random 0 to 999, so it differs each time
        // the screen opens. For example, a total of 600000 gives 300000 to 300999.
        tv_number_of_people.setText(String.format(peopleFormat, mExtra.getTotalDuration()/2 + random.nextInt(1000)));
    }

    @OnClick(R.id.im_back)
    void back() {
        finish();
    }

    @OnClick(R.id.im_share)
    void share(View view) {
        // Each share reuses the same path, so the new image overwrites the previous one.
        final String shareImgPath = getCacheDir() + "/share.jpg";
        // Inflating with no parent drops the root's layout parameters, and the PopupWindow below
        // supplies a full-screen size instead.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.view_share_breath, null);
        TextView timesTv = layout.findViewById(R.id.tv_today_s_times);
        timesTv.setText(tv_today_s_times.getText());
        TextView dateTv = layout.findViewById(R.id.tv_date);
        dateTv.setText(tv_date.getText());
        TextView timeTv = layout.findViewById(R.id.tv_time);
        timeTv.setText(tv_time.getText());
        TextView durationTv = layout.findViewById(R.id.tv_duration);
        durationTv.setText(tv_duration.getText());
        TextView totalTimesTv = layout.findViewById(R.id.tv_total_times);
        totalTimesTv.setText(tv_total_times.getText());
        TextView durationTv_ = layout.findViewById(R.id.tv_duration_);
        durationTv_.setText(tv_duration_.getText());
        TextView totalDurationTv = layout.findViewById(R.id.tv_total_duration);
        totalDurationTv.setText(tv_total_duration.getText());
        TextView numTv = layout.findViewById(R.id.tv_number_of_people);
        numTv.setText(tv_number_of_people.getText());
        // The popup is focusable and closes on an outside touch or a tap anywhere on the layout.
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Rendering, writing the file and the share call all run off the UI thread.
        MyApp.getInstance().runOnAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    // The pause lets the popup be laid out and drawn before viewSaveToImage
                    // captures it. If interrupted, the capture still goes ahead.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ViewSaveImageUtil.viewSaveToImage(layout, shareImgPath);
                File file = new File(shareImgPath);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(mContext, "com.fingerplay.love_sleep.provider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                LocalShare.sharePicture(mContext, uri);
                // Dismissing the popup has to happen on the UI thread, so the call is posted back
                // to it.
                MyApp.getInstance().runOnUiThread(popupWindow::dismiss);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_breath_share;
    }
}
