/*
 * Full-screen player for the sounds SoundService holds: it shows their joined names, the play
 * position of the first sound, a play/pause control, a collect toggle backed by DbSound, and a
 * background that cycles through each sound's background image. One Handler runs two message
 * loops: FLAG_UP_TIME every 100 ms refreshes the time, the icon and the image list, while
 * FLAG_HIDE_IMAGE every 5 s fades the background out, then posts FLAG_CHANGE_IMAGE to load the
 * next image and FLAG_SHOW_IMAGE to fade it in. onResume rebuilds the name, key and JSON that
 * collect saves. Destroying the screen stops SoundService and clears all pending messages.
 */
package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.base.app.Activity;
import com.privevia.base.net.Network;
import com.privevia.base.util.GlideUtil;
import com.privevia.base.util.TimeUtil;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.app.MyApp;
import com.privevia.lovesleep.db.DbSound;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.service.SoundService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class SoundPlayActivity extends Activity {
    @BindView(R.id.layout_title)
    FrameLayout layout_title;
    @BindView(R.id.im_bg)
    ImageView im_bg;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.im_collect)
    ImageView im_collect;
    @BindView(R.id.im_play_pause)
    ImageView im_play_pause;
    /**
     * Sorted sound ids joined by "、", or null with no sounds; used to find and save the collected
     * record.
     */
    private String key;
    private DbSound dbSound;
    private String content;

    /**
     * 开始计时的标志
     */
    private final int FLAG_UP_TIME = 1;
    private Handler mHandler;
    /**
     * Background of each current sound, refilled on every FLAG_UP_TIME tick and read by
     * FLAG_CHANGE_IMAGE.
     */
    private List<String> images;
    /**
     * Position of the shown image; it is advanced before each load, so with two or more images the
     * first one shown is index 1, and with one image it stays at 0.
     */
    private int index;
    private final int FLAG_CHANGE_IMAGE = 0x9002;
    private final int FLAG_SHOW_IMAGE = 2;
    private final int FLAG_HIDE_IMAGE = 3;

    public static void show(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SoundPlayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setImmersionView(layout_title);
    }

    @Override
    protected void initData() {
        super.initData();
        images = new ArrayList<>();
        mHandler = new Handler(msg -> {
            switch (msg.what) {
                case FLAG_HIDE_IMAGE:
                    // Drops any queued hide message before scheduling the next one, so only one
                    // slideshow cycle is ever pending.
                    mHandler.removeMessages(FLAG_HIDE_IMAGE);
                    // A 500 ms fade-out; the image swap is posted 500 ms later so it happens once
                    // the fade ends. A cycle starting at t therefore runs: swap at t+500, fade-in
                    // at t+550, next hide at t+5000.
                    AlphaAnimation aniHide = new AlphaAnimation(1, 0);
                    aniHide.setDuration(500);
                    im_bg.clearAnimation();
                    im_bg.setAnimation(aniHide);
                    im_bg.setVisibility(View.GONE);

                    mHandler.sendEmptyMessageDelayed(FLAG_CHANGE_IMAGE, 500);
                    mHandler.sendEmptyMessageDelayed(FLAG_HIDE_IMAGE, 5000);
                    break;
                case FLAG_SHOW_IMAGE:
                    AlphaAnimation aniShow = new AlphaAnimation(0, 1);
                    aniShow.setDuration(1000);
                    im_bg.clearAnimation();
                    im_bg.setAnimation(aniShow);
                    im_bg.setVisibility(View.VISIBLE);
                    break;
                case FLAG_UP_TIME:
                    // Shows zero first, then the first sound's player position if it has one; a
                    // position of 125000 ms shows 125 seconds.
                    tv_time.setText(TimeUtil.convertSecondsToTime(0));
                    // Rebuilt on every tick so changes to SoundService's sound list reach the
                    // slideshow.
                    images.clear();
                    List<Sound> sounds = SoundService.getSounds();
                    for (int i = 0; i < sounds.size(); i++) {
                        Sound sound = sounds.get(i);
                        images.add(sound.getBackground());
                        if (i == 0) {
                            // Only the first sound's player is checked, and only its position is
                            // shown.
                            MediaPlayer mediaPlayer = SoundService.getPlayerMap().get(sound);
                            if (mediaPlayer != null) {
                                int senconds = mediaPlayer.getCurrentPosition() / 1000;
                                tv_time.setText(TimeUtil.convertSecondsToTime(senconds));
                            }
                        }
                    }
                    boolean isPlaying = SoundService.isPlaying();
                    im_play_pause.setImageResource(isPlaying ? R.mipmap.icon_sound_player_pause : R.mipmap.icon_sound_player_play);
                    mHandler.sendEmptyMessageDelayed(FLAG_UP_TIME, 100);
                    break;
                case FLAG_CHANGE_IMAGE:
                    if (images.size() > 0) {
                        // index always lands in 0..size-1, even if the list shrank, because any
                        // index at or past the last position wraps to 0.
                        if (index < images.size() - 1) {
                            index++;
                        } else {
                            index = 0;
                        }
                        GlideUtil.displayImage(mContext, images.get(index), im_bg);
                    }
                    // The fade-in is posted even when images is empty, so im_bg reappears with its
                    // previous image.
                    mHandler.sendEmptyMessageDelayed(FLAG_SHOW_IMAGE, 50);
                    break;
            }
            // Returning true marks every message as handled here.
            return true;
        });
        // Starts both loops; the list fills on the first tick, well before the first image swap
        // 500 ms later.
        mHandler.sendEmptyMessage(FLAG_UP_TIME);
        mHandler.sendEmptyMessage(FLAG_HIDE_IMAGE);
    }

    @OnClick(R.id.im_back)
    void back() {
        finish();
    }

    @OnClick(R.id.im_sound_list)
    void showList() {
        SoundSceneActivity.show(mContext, false);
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
        // With no key there is no sound to save, so the user is prompted to pick one.
        if (TextUtils.isEmpty(key)) {
            MyApp.getInstance().showToast(R.string.sleep_listen_select_sound);
            return;
        }
        // Toggles between saving a new record built from the current name, key and JSON and
        // deleting the existing one.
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

    @Override
    public void onResume() {
        super.onResume();
        List<Sound> sounds = SoundService.getSounds();
        StringBuilder sb = new StringBuilder();
        for (Sound sound : sounds) {
            // Joins the names with " - "; names A and B give "A - B".
            if (TextUtils.isEmpty(sb)) {
                sb.append(sound.getName());
            } else {
                sb.append(" - ");
                sb.append(sound.getName());
            }
        }
        // Cleared first so a screen with no sounds leaves key null and the collect icon
        // unselected.
        dbSound = null;
        key = null;
        content = null;
        if (TextUtils.isEmpty(sb)) {
            tv_name.setText(R.string.sleep_listen_select_sound);
            im_play_pause.setVisibility(View.GONE);
        } else {
            im_play_pause.setVisibility(View.VISIBLE);
            tv_name.setText(sb);

            // Sorting happens after the name is built, so the display keeps the service's order
            // while the key uses the sorted order.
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

            // Only the first record matching this key is used.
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
        return R.layout.activity_sound_play;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback always stops when this screen is destroyed.
        SoundService.stop(mContext);
        // stop the self-rescheduling update and image loops
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
