/*
 * Connects MeditationShareActivity's view fields and its back and share handlers to views found by
 * id under a root view, and undoes that in unbind. The constructor fills every field and attaches
 * both click listeners. unbind nulls the same fields and detaches the listeners, so it must follow
 * construction and run at most once per binding.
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

public class MeditationShareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads a null value as a sign the bindings were
   * already cleared.
   */
  private MeditationShareActivity target;

  /**
   * Kept only so unbind can remove the listener from the back view.
   */
  private View view7f0800e0;

  private View view7f0800f9;

  /**
   * Looks up views under the window's decor view, so the content layout must already be in place
   * for the lookups to succeed.
   */
  public MeditationShareActivity_ViewBinding(MeditationShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeditationShareActivity_ViewBinding(final MeditationShareActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from source or the view has another
    // class; the string names the field in that error.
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
    view7f0800e0 = view;
    // The debouncing listener drops clicks that arrive before the previous one is handled, so a
    // double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_share, "method 'share'");
    view7f0800f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike back, share receives the clicked view.
        target.share(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeditationShareActivity target = this.target;
    // A second call throws instead of clearing again.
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

    // Removing the listeners drops the anonymous classes' references to the activity.
    view7f0800e0.setOnClickListener(null);
    view7f0800e0 = null;
    view7f0800f9.setOnClickListener(null);
    view7f0800f9 = null;
  }
}
