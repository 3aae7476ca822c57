/*
 * Lets the user pick a focus session length of 1 to 20 minutes and start it, optionally after
 * changing the sound and end-sound settings. The picker updates mMinute. set() opens
 * ConcentrationSetActivity for a result that updates mSound and mEndSound. start() passes all
 * three values to ConcentrationRunningActivity, with the length in milliseconds, and then closes
 * this screen.
 */
package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.base.app.Activity;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.widget.PickerMinuteView;

import java.util.ArrayList;
import java.util.List;

public class ConcentrationActivity extends Activity {

    /**
     * Request code that onActivityResult matches to recognise the settings screen's reply.
     */
    private final int FLAG_SET = 18;

    @BindView(R.id.layout_title)
    FrameLayout layout_title;
    @BindView(R.id.picker_minute)
    PickerMinuteView picker_minute;

    private int mMinute;
    private Sound mSound;
    private boolean mEndSound = true;

    public static void show(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ConcentrationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setImmersionView(layout_title);

        List<String> dataList = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            dataList.add(String.valueOf(i));
        }
        picker_minute.setDataList(dataList);
        // Index 2 holds "3", so mMinute starts at 3 to agree with the visible choice.
        picker_minute.setSelected(2);
        mMinute = 3;
        picker_minute.setOnSelectListener((view, text) -> {mMinute = Integer.parseInt(text);});
    }

    @OnClick(R.id.im_back)
    void back() {
        finish();
    }

    @OnClick(R.id.im_set)
    void set() {
        ConcentrationSetActivity.show(mContext, FLAG_SET, mMinute, mSound, mEndSound);
    }

    @OnClick(R.id.im_start)
    void start() {
        // Minutes are converted to milliseconds, e.g. 3 becomes 180000.
        ConcentrationRunningActivity.show(mContext, mSound, mEndSound, mMinute *60*1000);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == FLAG_SET) {
            mSound = data.getParcelableExtra("key_sound");
            // If the reply lacks the flag, the current value is kept as the default.
            mEndSound = data.getBooleanExtra("key_end_sound", mEndSound);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_concentration;
    }
}
