/*
 * Lets the user adjust a breathing session's sound and end-sound switch, then hands the choices
 * back to the caller as an activity result. show() packs the frequency, sound and end-sound flag
 * into the launch intent, initArgs unpacks them, and initWidget fills the views. initSoundView
 * redraws the sound row each time mSound changes, whether by removal or by a result from
 * SelectSoundActivity. The seek bar writes volume straight into mSound, so complete() returns the
 * edited Sound together with mEndSound under the same keys show() used.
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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.base.app.Activity;
import com.privevia.base.util.GlideUtil;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.service.SoundService;

public class BreathSetActivity extends Activity {

    /**
     * The other extra keys are written as literals, so show, initArgs, complete and
     * onActivityResult must spell "key_sound" and "key_end_sound" identically.
     */
    private static final String KEY_FREQUENCY = "key_frequency";
    private static final int FLAG_SELECT_SOUND = 1;

    @BindView(R.id.layout_title)
    FrameLayout layout_title;
    @BindView(R.id.tv_frequency)
    TextView tv_frequency;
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

    /**
     * Null means no sound is chosen, and initSoundView then hides the sound row.
     */
    private Sound mSound;
    private boolean mEndSound = true;
    private int frequency;

    /**
     * The flag becomes the request code, so the caller's onActivityResult gets it back together
     * with the Sound and end-sound flag set by complete().
     */
    public static void show(android.app.Activity context, int flag, Sound sound, boolean endSound, int frequency) {
        Intent intent = new Intent();
        intent.setClass(context, BreathSetActivity.class);
        intent.putExtra(KEY_FREQUENCY, frequency);
        intent.putExtra("key_sound", sound);
        intent.putExtra("key_end_sound", endSound);
        context.startActivityForResult(intent, flag);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // getInt yields 0 when the caller left the frequency out.
        frequency = bundle.getInt(KEY_FREQUENCY);
        mSound = bundle.getParcelable("key_sound");
        mEndSound = bundle.getBoolean("key_end_sound");
        return super.initArgs(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setImmersionView(layout_title);
        String format = getString(R.string.breath_set_frequency);
        tv_frequency.setText(String.format(format, frequency));
        // The switch image mirrors mEndSound, and isOpenEndSound keeps the two in step after each
        // toggle.
        image_switch.setImageResource(mEndSound ? R.mipmap.switch_on : R.mipmap.switch_off);
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Calls from initSoundView's setProgress also land here and write the same volume
                // back. The null check covers the no-sound state after remove().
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
        // The chosen sound comes back through onActivityResult under FLAG_SELECT_SOUND.
        SelectSoundActivity.show(mContext, FLAG_SELECT_SOUND, mSound, FLAG_SELECT_SOUND);
    }

    @OnClick(R.id.im_remove)
    void remove() {
        // Playback is stopped before the reference is dropped, so no sound keeps playing once it
        // is deselected.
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
        // After remove() mSound is null here and is sent as it is.
        intent.putExtra("key_sound", mSound);
        intent.putExtra("key_end_sound", mEndSound);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initSoundView() {
        // With no sound, the info row is hidden and the selection label cleared. The seek bar
        // keeps its last position.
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection leaves the current sound and its view untouched.
        if (resultCode == RESULT_OK && requestCode == FLAG_SELECT_SOUND) {
            mSound = data.getParcelableExtra("key_sound");
            initSoundView();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_breath_set;
    }
}
