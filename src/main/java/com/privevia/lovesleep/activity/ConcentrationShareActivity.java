/*
 * Shows the summary of a finished session and lets the user share it as an image. initArgs refuses
 * to start without the summary parcelable. initData fills the labels from the summary, converting
 * milliseconds to whole minutes, and derives the people figure from the lifetime duration. share
 * copies the on-screen text into a separate share layout shown in a full-screen popup. A
 * background task renders that layout to a JPEG in the cache directory, shares it through a URI,
 * and dismisses the popup on the UI thread.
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

public class ConcentrationShareActivity extends Activity {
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


  /**
   * Summary of the finished session, built by the running screen.
   */
  private TrainingExtraData mExtra;

  public static void show(Context context, TrainingExtraData data) {
    Intent intent = new Intent();
    intent.setClass(context, ConcentrationShareActivity.class);
    intent.putExtra("key_extra", data);
    context.startActivity(intent);
  }


  @Override
  protected boolean initArgs(Bundle bundle) {
    mExtra = bundle.getParcelable("key_extra");
    // Returns false when the extra is missing, in place of the base result.
    return mExtra != null;
  }

  @Override
  protected void initData() {
    super.initData();
    setImmersionView(layout_title);

    String today_s_times = getString(R.string.concentration_share_today_s_times);
    tv_today_s_times.setText(String.format(today_s_times, mExtra.getTimes()));

    String date = getString(R.string.concentration_share_date);
    tv_date.setText(String.format(date, mExtra.getDate()));

    tv_time.setText(String.format("%s——%s", mExtra.getStartTime(), mExtra.getEndTime()));

    String duration = getString(R.string.concentration_share_duration);
    // Integer division truncates, so 89,000 ms shows as 1 minute.
    tv_duration.setText(String.format(duration, mExtra.getDuration()/60/1000));

    tv_total_times.setText(String.format("%d次", mExtra.getTotalTimes()));
    // Shows the same session duration again, in the "%d分钟" format.
    tv_duration_.setText(String.format("%d分钟", mExtra.getDuration()/60/1000));
    // Lifetime duration, as copied by the running screen when the session ended.
    tv_total_duration.setText(String.format("%d分钟", mExtra.getTotalDuration()/60/1000));

    Random random = new Random();
    String number_of_people = getString(R.string.concentration_share_number_of_people);
    // Half the lifetime milliseconds plus a random 0–999; for example, 600,000 ms gives a value
    // from 300,000 to 300,999, recomputed each time the screen opens.
    tv_number_of_people.setText(String.format(number_of_people, (mExtra.getTotalDuration()/2)+random.nextInt(1000)));
  }


  @OnClick(R.id.im_back)
  void back(){
    finish();
  }

  @OnClick(R.id.im_share)
  void share(View view){
    // Fixed file name, so each share overwrites the previous image.
    String picPath = getCacheDir()+"/share.jpg";

    View shareView = LayoutInflater.from(mContext).inflate(R.layout.view_share_concentration, null);

    // Copies the displayed text instead of reformatting it, so the image matches the screen,
    // including the random people figure.
    TextView today_s_times = shareView.findViewById(R.id.tv_today_s_times);
    today_s_times.setText(tv_today_s_times.getText());

    TextView date = shareView.findViewById(R.id.tv_date);
    date.setText(tv_date.getText());

    TextView time = shareView.findViewById(R.id.tv_time);
    time.setText(tv_time.getText());

    TextView duration = shareView.findViewById(R.id.tv_duration);
    duration.setText(tv_duration.getText());

    TextView total_times = shareView.findViewById(R.id.tv_total_times);
    total_times.setText(tv_total_times.getText());

    TextView duration_ = shareView.findViewById(R.id.tv_duration_);
    duration_.setText(tv_duration_.getText());

    TextView total_duration = shareView.findViewById(R.id.tv_total_duration);
    total_duration.setText(tv_total_duration.getText());

    TextView number_of_people = shareView.findViewById(R.id.tv_number_of_people);
    number_of_people.setText(tv_number_of_people.getText());

    // A full-screen, focusable popup; tapping it dismisses it.
    PopupWindow popupWindow = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);
    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    shareView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });

    // Give the popup time to lay out before it is rendered to an image
    MyApp.getInstance().runOnAsync(new Runnable() {
      @Override
      public void run() {
        try {
          Thread.sleep(300);
        }catch (InterruptedException e){
          e.printStackTrace();
        }

        // Draws the popup's layout into the file at picPath.
        ViewSaveImageUtil.viewSaveToImage(shareView, picPath);

        File file = new File(picPath);
        // From Android N, sharing a file URI outside the app throws, so a FileProvider content URI
        // is used; its authority must match the declared provider.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(mContext, "com.fingerplay.love_sleep.provider", file) : Uri.fromFile(file);
        LocalShare.sharePicture(mContext, uri);

        // The popup may only be dismissed on the UI thread; the share request is made first.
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
    return R.layout.activity_concentration_share;
  }
}
