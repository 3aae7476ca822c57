/*
 * Binds the views of a ConcentrationShareActivity to its fields and wires its back and share
 * buttons, following ButterKnife's Unbinder contract. The constructors look up each view by id
 * under a root view, store it on the target, and keep the two clickable views so unbind can detach
 * their listeners. After unbind the target's view fields are null, and a second unbind throws.
 */
package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class ConcentrationShareActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses a null here to detect a repeated
   * call.
   */
  private ConcentrationShareActivity target;

  private View imBackView;

  private View imShareView;

  @UiThread
  public ConcentrationShareActivity_ViewBinding(ConcentrationShareActivity target) {
    // Searches from the window's decor view, so an id anywhere in the activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConcentrationShareActivity_ViewBinding(final ConcentrationShareActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field when the id is
    // absent or, for the typed variant, the view has another class, so a layout change that drops
    // a view fails here rather than later with a null.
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
    imBackView = view;
    // A DebouncingOnClickListener drops a click that comes too soon after another, so a double tap
    // does not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_share, "method 'share'");
    imShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // share receives the clicked view itself.
        target.share(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcentrationShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above fails on any later call.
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

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    imBackView.setOnClickListener(null);
    imBackView = null;
    imShareView.setOnClickListener(null);
    imShareView = null;
  }
}
