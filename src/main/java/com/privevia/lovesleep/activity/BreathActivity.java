package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.privevia.base.app.Activity;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.app.MyApp;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.widget.PickerMinuteView;

import java.util.ArrayList;
import java.util.List;

/**
 * Breathing setup screen. The user picks 1 to 20 minutes plus an optional sound and end sound.
 * Start plays the intro animation and then hands off to the running screen.
 */
public class BreathActivity extends Activity {
    @BindView(R.id.layout_title)
    FrameLayout layout_title;
    @BindView(R.id.im_start)
    ImageView im_start;
    @BindView(R.id.picker_minute)
    PickerMinuteView picker_minute;
    @BindView(R.id.la_aw)
    LottieAnimationView la_aw;

    private final int FLAG_SET = 18;
    private Sound mSound;
    private boolean mEndSound = true;
    private int mMinute;

    public static void show(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BreathActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_breath;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setImmersionView(layout_title);
        List<String> dataList = new ArrayList<>();
        // Entry i - 1 holds the text of i, so index 2 is "3".
        for (int i = 1; i <= 20; i++) {
            dataList.add(String.valueOf(i));
        }
        picker_minute.setDataList(dataList);
        // Index 2 is "3", which matches mMinute = 3. Change both together.
        picker_minute.setSelected(2);
        mMinute = 3;
        picker_minute.setOnSelectListener((view, selectedText) ->
                mMinute = Integer.parseInt(selectedText));
    }

    @OnClick(R.id.im_back)
    void back() {
        finish();
    }

    @OnClick(R.id.im_set)
    void set() {
        // Passes minutes times 6, e.g. 3 minutes gives 18. The running screen derives the same
        // number from milliseconds.
        BreathSetActivity.show(mContext, FLAG_SET, mSound, mEndSound, mMinute * 6);
    }

    @OnClick(R.id.im_start)
    void start() {
        layout_title.setVisibility(View.GONE);
        picker_minute.setVisibility(View.GONE);
        im_start.setVisibility(View.GONE);
        la_aw.playAnimation();
        // The wait for the animation's length runs off the main thread so the UI is not blocked.
        // The minutes are then sent as milliseconds: 3 gives 180000.
        MyApp.getInstance().runOnAsync(() -> {
            try {
                Thread.sleep(la_aw.getDuration());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Back during the animation has already closed this screen; no session starts then.
            if (isFinishing()) {
                return;
            }
            BreathRunningActivity.show(mContext, mSound, mEndSound, mMinute * 60 * 1000);
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled settings result keeps the earlier choices.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == FLAG_SET) {
            // On success the sound is replaced by whatever came back, possibly null. The end-sound
            // flag keeps its current value if the extra is absent.
            mSound = data.getParcelableExtra("key_sound");
            mEndSound = data.getBooleanExtra("key_end_sound", mEndSound);
        }
    }
}
