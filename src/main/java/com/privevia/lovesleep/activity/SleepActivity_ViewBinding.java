/*
 * Connects SleepActivity's fields and click handlers to the views found under a root view. The
 * constructor assigns the eight bound fields, fails if any required id is missing, and attaches
 * debouncing click listeners; tv_name and im_select_sound both forward to selectSound, so tapping
 * either opens sound selection. Every clicked view is held in a field so unbind can remove its
 * listener later. unbind clears the activity's view fields and the listeners, and may run only
 * once.
 */
package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;
import com.privevia.lovesleep.widget.MyDurationView;

public class SleepActivity_ViewBinding implements Unbinder {
  private SleepActivity target;

  private View view2131230944;

  private View view2131230966;

  private View view2131231364;

  private View view2131230963;

  private View view2131230950;

  private View view2131230981;

  private View view2131230974;

  private View view2131231385;

  public SleepActivity_ViewBinding(SleepActivity target) {
    // The decor view is the root, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SleepActivity_ViewBinding(final SleepActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; it is used for fields that need no click
    // listener and throws if the id is missing.
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", LinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.view_duration = Utils.findRequiredViewAsType(source, R.id.view_duration, "field 'view_duration'", MyDurationView.class);
    // Views that are both a field and a click target are found once, cast into the field, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'selectSound'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSound();
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Tapping the play/pause icon only toggles SoundService; the icon image itself is updated by
    // the activity's polling loop.
    view = Utils.findRequiredView(source, R.id.im_play_pause, "field 'im_play_pause' and method 'playOrPause'");
    target.im_play_pause = Utils.castView(view, R.id.im_play_pause, "field 'im_play_pause'", ImageView.class);
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playOrPause();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_collect, "field 'im_collect' and method 'collect'");
    target.im_collect = Utils.castView(view, R.id.im_collect, "field 'im_collect'", ImageView.class);
    view2131230950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_back, "method 'back'");
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Second route into selectSound, which behaves the same as tapping tv_name.
    view = Utils.findRequiredView(source, R.id.im_select_sound, "method 'selectSound'");
    view2131231364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSound();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_volume, "method 'setVolume'");
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVolume();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_time, "method 'setTiming'");
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTiming();
      }
    });
    // tv_start_monitor has no field; its tap runs startMonitor, which asks for the audio
    // permission.
    view = Utils.findRequiredView(source, R.id.tv_start_monitor, "method 'startMonitor'");
    view2131231385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMonitor();
      }
    });
  }

  @Override
  public void unbind() {
    SleepActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer refers to these views once
    // unbound.
    target.layout_title = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.view_duration = null;
    target.tv_name = null;
    target.tv_time = null;
    target.im_play_pause = null;
    target.im_collect = null;

    // Each listener captures the activity, so it is removed from its view before the reference is
    // dropped.
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131231364.setOnClickListener(null);
    view2131231364 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131231385.setOnClickListener(null);
    view2131231385 = null;
  }
}
