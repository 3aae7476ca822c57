/*
 * Lets the user pick how long sound keeps playing: no timer, or one of four durations. Clicking a
 * row hides all five check marks and shows that row's mark. It also records the mark's id in the
 * static selectedId and passes the chosen value to SoundService.setDuration. On entry, initWidget
 * reads SoundService.getDuration and marks the stored choice again, so the screen reflects the
 * timer even after being closed and reopened.
 */
package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.base.app.Activity;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.service.SoundService;

public class TimingActivity extends Activity {

    /**
     * Opens the screen from any Context; no extras are passed, so all state comes from
     * SoundService and selectedId.
     */
    public static void show(Context ctx){
        Intent intent = new Intent();
        intent.setClass(ctx,TimingActivity.class);
        ctx.startActivity(intent);

    }

    @BindView(R.id.layout_no_open)
    LinearLayout layout_no_open;
    @BindView(R.id.im_no_open)
    ImageView im_no_open;

    @BindView(R.id.layout_time_10)
    LinearLayout layout_time_10;
    @BindView(R.id.im_time_10)
    ImageView im_time_10;
    @BindView(R.id.layout_time_20)
    LinearLayout layout_time_20;
    @BindView(R.id.im_time_20)
    ImageView im_time_20;
    @BindView(R.id.layout_time_30)
    LinearLayout layout_time_30;
    @BindView(R.id.im_time_30)
    ImageView im_time_30;
    @BindView(R.id.layout_time_60)
    LinearLayout layout_time_60;
    @BindView(R.id.im_time_60)
    ImageView im_time_60;

    @Override
    protected void initWidget() {
        super.initWidget();
        long duration = SoundService.getDuration();
        // A negative stored duration marks "not open" on entry; a running timer marks the row
        // last chosen. A timer that has run out (0) leaves all five check marks as the layout
        // sets them.
        if(duration<0){
            selectTime(im_no_open);
        }else if(duration>0){
            selectTime(findViewById(selectedId));
        }
    }

    /**
     * The id of the marker last shown, so that reopening the screen marks the running timer.
     */
    private static int selectedId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_timing;
    }

    @OnClick(R.id.im_back) void back(){
        finish();
    }

    @OnClick(R.id.layout_no_open) void selectNotOpen(){
        selectTime(im_no_open);
        // -1 is the negative value that initWidget reads back as not open.
        SoundService.setDuration(mContext,-1);
    }

    @OnClick(R.id.layout_time_10) void select10(View view){
        selectTime(im_time_10);
        // 10*60 = 600; the 20, 30 and 60 rows pass 1200, 1800 and 3600 in the same way.
        SoundService.setDuration(mContext,10*60);
    }
    @OnClick(R.id.layout_time_20) void select20(View view){
        selectTime(im_time_20);
        SoundService.setDuration(mContext,20*60);
    }
    @OnClick(R.id.layout_time_30) void select30(View view){
        selectTime(im_time_30);
        SoundService.setDuration(mContext,30*60);
    }
    @OnClick(R.id.layout_time_60) void select60(View view){
        selectTime(im_time_60);
        SoundService.setDuration(mContext,60*60);
    }

    /**
     * Keeps exactly one of the five marks visible. It hides all of them first, so a mark from an
     * earlier choice cannot remain, then shows the given one and stores its id for initWidget to
     * find next time.
     */
    private void selectTime(ImageView imageView){
        im_no_open.setVisibility(View.GONE);
        im_time_10.setVisibility(View.GONE);
        im_time_20.setVisibility(View.GONE);
        im_time_30.setVisibility(View.GONE);
        im_time_60.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        selectedId = imageView.getId();
    }

}
