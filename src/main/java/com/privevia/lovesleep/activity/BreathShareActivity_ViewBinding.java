/*
 * Binds BreathShareActivity's title, share container and text views from its layout, and wires the
 * back and share buttons to the activity's back() and share(View). The constructor fills the
 * fields, and unbind releases them and removes the two click listeners it kept references to.
 */
package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class BreathShareActivity_ViewBinding implements Unbinder {
  private BreathShareActivity target;

  /**
   * Held so unbind can remove this view's click listener.
   */
  private View view2131230944;

  private View view2131230969;

  public BreathShareActivity_ViewBinding(BreathShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or belongs to another view type, so the layout must
   * contain all ten bound views and both buttons.
   */
  public BreathShareActivity_ViewBinding(final BreathShareActivity target, View source) {
    this.target = target;

    View view;
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", FrameLayout.class);
    target.tv_today_s_times = Utils.findRequiredViewAsType(source, R.id.tv_today_s_times, "field 'tv_today_s_times'", TextView.class);
    target.layout_share = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layout_share'", LinearLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_total_times = Utils.findRequiredViewAsType(source, R.id.tv_total_times, "field 'tv_total_times'", TextView.class);
    target.tv_duration_ = Utils.findRequiredViewAsType(source, R.id.tv_duration_, "field 'tv_duration_'", TextView.class);
    target.tv_total_duration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tv_total_duration'", TextView.class);
    target.tv_number_of_people = Utils.findRequiredViewAsType(source, R.id.tv_number_of_people, "field 'tv_number_of_people'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "method 'back'");
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_share, "method 'share'");
    view2131230969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because share() anchors its popup to it.
        target.share(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BreathShareActivity target = this.target;
    // Calling unbind twice throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_title = null;
    target.tv_today_s_times = null;
    target.layout_share = null;
    target.tv_date = null;
    target.tv_time = null;
    target.tv_duration = null;
    target.tv_total_times = null;
    target.tv_duration_ = null;
    target.tv_total_duration = null;
    target.tv_number_of_people = null;

    // Detaching the listeners drops the references these views hold back to the activity.
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131230969.setOnClickListener(null);
    view2131230969 = null;
  }
}
