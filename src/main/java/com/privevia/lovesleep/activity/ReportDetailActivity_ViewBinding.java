/*
 * Connects ReportDetailActivity's ten view fields and its back handler to views found by id, and
 * clears them again in unbind. The constructor looks up every field and attaches the click
 * listener. unbind nulls the fields and detaches the listener, and may run only once per binding.
 */
package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;
import com.privevia.lovesleep.widget.DecibelView;
import com.privevia.lovesleep.widget.ScoreView;
import com.privevia.lovesleep.widget.SleepView;

public class ReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats a null value as a second call and
   * throws.
   */
  private ReportDetailActivity target;

  /**
   * Kept only so unbind can remove the back listener.
   */
  private View view7f0800e0;

  /**
   * Looks up views under the window's decor view, so the content layout must already be set.
   */
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportDetailActivity_ViewBinding(final ReportDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // The chart widgets are looked up and cast exactly like the text views; a view of another
    // class under that id makes the lookup throw.
    target.score_view = Utils.findRequiredViewAsType(source, R.id.score_view, "field 'score_view'", ScoreView.class);
    target.tv_lie_in_bed = Utils.findRequiredViewAsType(source, R.id.tv_lie_in_bed, "field 'tv_lie_in_bed'", TextView.class);
    target.tv_effective_sleep = Utils.findRequiredViewAsType(source, R.id.tv_effective_sleep, "field 'tv_effective_sleep'", TextView.class);
    target.sleep_view = Utils.findRequiredViewAsType(source, R.id.sleep_view, "field 'sleep_view'", SleepView.class);
    target.tv_time_to_sleep = Utils.findRequiredViewAsType(source, R.id.tv_time_to_sleep, "field 'tv_time_to_sleep'", TextView.class);
    target.tv_bedtime = Utils.findRequiredViewAsType(source, R.id.tv_bedtime, "field 'tv_bedtime'", TextView.class);
    target.tv_wake_up_time = Utils.findRequiredViewAsType(source, R.id.tv_wake_up_time, "field 'tv_wake_up_time'", TextView.class);
    target.decibel_view = Utils.findRequiredViewAsType(source, R.id.decibel_view, "field 'decibel_view'", DecibelView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "method 'back'");
    view7f0800e0 = view;
    // Debounced, so a tap that arrives before the previous one is handled is dropped and back runs
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds its views after unbinding.
    target.tv_week = null;
    target.tv_date = null;
    target.score_view = null;
    target.tv_lie_in_bed = null;
    target.tv_effective_sleep = null;
    target.sleep_view = null;
    target.tv_time_to_sleep = null;
    target.tv_bedtime = null;
    target.tv_wake_up_time = null;
    target.decibel_view = null;

    view7f0800e0.setOnClickListener(null);
    view7f0800e0 = null;
  }
}
