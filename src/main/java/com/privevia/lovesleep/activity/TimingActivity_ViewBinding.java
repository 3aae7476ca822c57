/*
 * Connects TimingActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each view by id under a root view and assigns the five row layouts and five
 * check-mark images to the activity's fields. It attaches a debouncing click listener to each row
 * and to the back button, each calling the matching activity method. The clicked views are kept in
 * the view… fields so that unbind can detach every listener; unbind also clears the activity's
 * fields and may run only once.
 */
package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class TimingActivity_ViewBinding implements Unbinder {
  private TimingActivity target;

  private View view2131231026;

  private View view2131231032;

  private View view2131231033;

  private View view2131231034;

  private View view2131231035;

  private View view2131230944;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's window.
   */
  public TimingActivity_ViewBinding(TimingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimingActivity_ViewBinding(final TimingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message if the id is absent, so a
    // layout missing any bound id fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.layout_no_open, "field 'layout_no_open' and method 'selectNotOpen'");
    target.layout_no_open = Utils.castView(view, R.id.layout_no_open, "field 'layout_no_open'", LinearLayout.class);
    // Kept so that unbind can remove the listener; the back button needs the same kind of
    // reference, since it has no field on the activity.
    view2131231026 = view;
    // The debouncing listener ignores further clicks on bound views until the main thread
    // re-enables it, so a fast double tap calls selectNotOpen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNotOpen();
      }
    });
    target.im_no_open = Utils.findRequiredViewAsType(source, R.id.im_no_open, "field 'im_no_open'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_time_10, "field 'layout_time_10' and method 'select10'");
    target.layout_time_10 = Utils.castView(view, R.id.layout_time_10, "field 'layout_time_10'", LinearLayout.class);
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded as select10's View parameter; selectNotOpen and back take
        // none.
        target.select10(p0);
      }
    });
    target.im_time_10 = Utils.findRequiredViewAsType(source, R.id.im_time_10, "field 'im_time_10'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_time_20, "field 'layout_time_20' and method 'select20'");
    target.layout_time_20 = Utils.castView(view, R.id.layout_time_20, "field 'layout_time_20'", LinearLayout.class);
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select20(p0);
      }
    });
    target.im_time_20 = Utils.findRequiredViewAsType(source, R.id.im_time_20, "field 'im_time_20'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_time_30, "field 'layout_time_30' and method 'select30'");
    target.layout_time_30 = Utils.castView(view, R.id.layout_time_30, "field 'layout_time_30'", LinearLayout.class);
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select30(p0);
      }
    });
    target.im_time_30 = Utils.findRequiredViewAsType(source, R.id.im_time_30, "field 'im_time_30'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_time_60, "field 'layout_time_60' and method 'select60'");
    target.layout_time_60 = Utils.castView(view, R.id.layout_time_60, "field 'layout_time_60'", LinearLayout.class);
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select60(p0);
      }
    });
    target.im_time_60 = Utils.findRequiredViewAsType(source, R.id.im_time_60, "field 'im_time_60'", ImageView.class);
    // im_back is only wired to back(); TimingActivity declares no field for it.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'back'");
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    TimingActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first; removing the listeners afterwards uses only this class's
    // own view references.
    target.layout_no_open = null;
    target.im_no_open = null;
    target.layout_time_10 = null;
    target.im_time_10 = null;
    target.layout_time_20 = null;
    target.im_time_20 = null;
    target.layout_time_30 = null;
    target.im_time_30 = null;
    target.layout_time_60 = null;
    target.im_time_60 = null;

    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
  }
}
