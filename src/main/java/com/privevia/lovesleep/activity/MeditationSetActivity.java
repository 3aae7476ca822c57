/*
 * Settings screen opened for result from a running session. It receives the minutes, the sound and
 * the end-sound flag and shows them. The user can change the sound's volume, pick another sound
 * through SelectSoundActivity, remove the sound or toggle the end sound. complete returns the
 * sound and the flag with RESULT_OK; back finishes with no result, so the caller keeps its old
 * values.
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

public class MeditationSetActivity extends Activity {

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

    public static void show(android.app.Activity context, int flag, int minute, Sound sound, boolean openEndSound) {
        Intent intent = new Intent();
        intent.setClass(context, MeditationSetActivity.class);
        intent.putExtra(KEY_MINUTE, minute);
        intent.putExtra("key_sound", sound);
        intent.putExtra("key_end_sound", openEndSound);
        // flag becomes the request code that the caller checks in its onActivityResult.
        context.startActivityForResult(intent, flag);
    }


    /**
     * Minutes; only shown in tv_duration and never returned.
     */
    private int mDuration;
    private Sound mSound;
    /**
     * initArgs replaces this initializer and yields false when the key is absent.
     */
    private boolean mEndSound = true;

    @Override
    protected boolean initArgs(Bundle bundle) {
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
        image_switch.setImageResource(mEndSound ? R.mipmap.switch_on : R.mipmap.switch_off);
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mSound != null) {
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
        initSoundView();
    }

    @OnClick(R.id.im_back)
    void back() {
        finish();
    }

    @OnClick(R.id.layout_select)
    void selectSound() {
        // FLAG_SELECT_SOUND is the request code that onActivityResult matches.
        SelectSoundActivity.show(mContext, FLAG_SELECT_SOUND, mSound, 2);
    }

    @OnClick(R.id.im_remove)
    void remove() {
        // Playback stops at once; the caller learns that the sound was cleared only through
        // complete.
        SoundService.stop(mContext);
        mSound = null;
        initSoundView();
    }

    @OnClick(R.id.image_switch)
    void isOpenEndSound() {
        mEndSound = !mEndSound;
        image_switch.setImageResource(mEndSound ? R.mipmap.switch_on : R.mipmap.switch_off);
    }

    @OnClick(R.id.tv_complete)
    void complete() {
        Intent intent = new Intent();
        intent.putExtra("key_sound", mSound);
        intent.putExtra("key_end_sound", mEndSound);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * With no sound, the info panel is hidden and the selected name is cleared. Otherwise the
     * panel shows the sound's image, name and volume.
     */
    private void initSoundView() {
        if (mSound == null) {
            sound_info_layout.setVisibility(View.GONE);
            tv_select_name.setText(null);
        } else {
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
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FLAG_SELECT_SOUND) {
                // The picked sound replaces the current one, null included, and the views are
                // refreshed to match.
                mSound = data.getParcelableExtra("key_sound");
                initSoundView();
            }
        }
    }

    private static final int FLAG_SELECT_SOUND = 0x01;

    private static final String KEY_MINUTE = "key_minute";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meditation_set;
    }
}
