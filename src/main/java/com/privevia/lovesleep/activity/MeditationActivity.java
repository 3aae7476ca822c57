/*
 * Setup screen for a timed meditation. A minute picker offers 1 to 20, a settings screen returns
 * the sound and end-sound choice, and start hands all three to MeditationRunningActivity and
 * closes this screen.
 */
package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.base.app.Activity;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.widget.PickerMinuteView;

import java.util.ArrayList;
import java.util.List;

public class MeditationActivity extends Activity {
    public static void show(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MeditationActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.layout_title)
    FrameLayout layout_title;
    @BindView(R.id.picker_minute)
    PickerMinuteView picker_minute;

    private final int FLAG_SET = 18;
    private Sound mSound;
    private boolean mEndSound = true;
    private int mMinute;

    @Override
    protected void initData() {
        super.initData();
        setImmersionView(layout_title);
        List<String> dataList = new ArrayList<>();
        // Values run from "1" to "20"; position 2 is "3", which matches the default mMinute below.
        for (int i = 1; i <= 20; i ++) {
            dataList.add(String.valueOf(i));
        }
        picker_minute.setDataList(dataList);
        picker_minute.setSelected(2);
        mMinute = 3;

        picker_minute.setOnSelectListener((v, s) -> {
            // The picker delivers the label text, which is parsed back into minutes.
            mMinute = Integer.parseInt(s);
        });
    }

    @OnClick({R.id.im_back})
    void back(){
        finish();
    }

    @OnClick({R.id.im_set})
    void set() {
        // FLAG_SET is the request code that onActivityResult matches.
        MeditationSetActivity.show(mContext, FLAG_SET, mMinute, mSound, mEndSound);
    }

    @OnClick({R.id.im_start})
    void start() {
        // Converts minutes to milliseconds: 3 minutes gives 180000. mSound stays null until a
        // settings result arrives.
        MeditationRunningActivity.show(mContext,mSound,mEndSound,mMinute * 60 * 1000);
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meditation;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FLAG_SET) {
                // Only an OK result for FLAG_SET updates the choice. The end-sound flag keeps its
                // previous value when the extra is absent, while the sound is replaced even by
                // null.
                mSound = data.getParcelableExtra("key_sound");
                mEndSound = data.getBooleanExtra("key_end_sound", mEndSound);
            }
        }
    }
}
