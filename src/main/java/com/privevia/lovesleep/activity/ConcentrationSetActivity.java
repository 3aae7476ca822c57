/*
 * Settings screen for a concentration session. It shows the duration in minutes, an end-sound
 * switch, and the chosen background sound with a volume slider. Picking a sound opens the
 * selection screen, and the chosen sound comes back through onActivityResult. Removing a sound
 * stops playback and clears it. complete returns the sound and flag with RESULT_OK, while back
 * finishes without a result so the caller keeps its values. initSoundView is the one place that
 * matches the sound views to mSound.
 */
package com.privevia.lovesleep.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.base.app.Activity;
import com.privevia.base.util.GlideUtil;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.service.SoundService;

public class ConcentrationSetActivity extends Activity {
  private static final int FLAG_SELECT_SOUND = 1;
  private static final String KEY_MINUTE = "key_minute";

  @BindView(R.id.layout_title)
  FrameLayout layout_title;


  @BindView(R.id.tv_duration)
  TextView tv_duration;
  @BindView(R.id.sound_info_layout)
  LinearLayout sound_info_layout;
  @BindView(R.id.sound_image)
  ImageView sound_image;
  @BindView(R.id.sound_name)
  TextView sound_name;
  @BindView(R.id.seek_bar)
  SeekBar seek_bar;
  @BindView(R.id.tv_select_name)
  TextView tv_select_name;
  @BindView(R.id.image_switch)
  ImageView image_switch;

  private Sound mSound;
  /**
   * The default true is overwritten by initArgs, which reads false when the extra is absent.
   */
  private boolean mEndSound = true;
  /**
   * Whole minutes, used only for the label.
   */
  private int mDuration;

  public static void show(android.app.Activity activity, int code, int duration, Sound sound, boolean endSound) {
    Intent intent = new Intent();
    intent.setClass(activity, ConcentrationSetActivity.class);
    intent.putExtra(KEY_MINUTE, duration);
    intent.putExtra("key_sound", sound);
    intent.putExtra("key_end_sound", endSound);
    activity.startActivityForResult(intent, code);
  }

  @Override
  protected boolean initArgs(Bundle bundle) {
    // Read in minutes as put by show; it is 0 when missing.
    mDuration = bundle.getInt(KEY_MINUTE);
    mSound = bundle.getParcelable("key_sound");
    mEndSound = bundle.getBoolean("key_end_sound");
    return super.initArgs(bundle);
  }

  @Override
  protected void initWidget() {
    super.initWidget();
    setImmersionView(layout_title);

    tv_duration.setText(String.format("%d分钟", mDuration));
    image_switch.setImageResource(mEndSound?R.mipmap.switch_on:R.mipmap.switch_off);

    // The slider writes the volume straight onto the held Sound object, which is the object
    // complete returns.
    seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no sound chosen, slider moves change nothing.
        if(mSound!=null){
          mSound.setVolume(progress);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
    // Runs after the listener is set, so setProgress inside may call it and write back the same
    // volume.
    initSoundView();
  }

  @OnClick(R.id.im_back)
  void back(){
    finish();
  }

  @OnClick(R.id.layout_select)
  void selectSound(){
    // The result arrives under FLAG_SELECT_SOUND.
    SelectSoundActivity.show(mContext, FLAG_SELECT_SOUND, mSound, 4);
  }

  @OnClick(R.id.im_remove)
  void remove(){
    // Playback stops at once, before the user confirms, and a later complete returns no sound.
    SoundService.stop(mContext);
    mSound = null;
    initSoundView();
  }

  @OnClick(R.id.image_switch)
  void isOpenEndSound(){
    // Only the flag and icon change here; the value reaches the caller only through complete.
    mEndSound = !mEndSound;
    image_switch.setImageResource(mEndSound?R.mipmap.switch_on:R.mipmap.switch_off);
  }


  @OnClick(R.id.tv_complete)
  void complete(){
    // The duration is not part of the result.
    Intent intent = new Intent();
    intent.putExtra("key_sound", mSound);
    intent.putExtra("key_end_sound", mEndSound);
    setResult(RESULT_OK, intent);
    finish();
  }


  private void initSoundView(){
    // With no sound, the info block is hidden and the selection label cleared.
    if(mSound==null){
      sound_info_layout.setVisibility(View.GONE);
      tv_select_name.setText(null);
    }else {
      sound_info_layout.setVisibility(View.VISIBLE);
      GlideUtil.displayImage(mContext, mSound.getBackground(), sound_image);
      sound_name.setText(mSound.getName());
      seek_bar.setProgress(mSound.getVolume());
      tv_select_name.setText(mSound.getName());
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(resultCode==RESULT_OK){
      if(requestCode==FLAG_SELECT_SOUND){
        // Replaces the held sound with whatever came back, possibly null, then refreshes the
        // views.
        mSound = data.getParcelableExtra("key_sound");
        initSoundView();
      }
    }
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_concentration_set;
  }
}
