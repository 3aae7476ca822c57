/*
 * Looks up ConcentrationActivity's title and minute picker views and routes clicks on the back,
 * set and start buttons to back(), set() and start(). It keeps those three views so unbind can
 * detach their listeners and clear the fields.
 */
package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;
import com.privevia.lovesleep.widget.PickerMinuteView;

public class ConcentrationActivity_ViewBinding implements Unbinder {
  private ConcentrationActivity target;

  private View view2131230944;

  private View view2131230968;

  private View view2131230972;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public ConcentrationActivity_ViewBinding(ConcentrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConcentrationActivity_ViewBinding(final ConcentrationActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a PickerMinuteView.
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", FrameLayout.class);
    target.picker_minute = Utils.findRequiredViewAsType(source, R.id.picker_minute, "field 'picker_minute'", PickerMinuteView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "method 'back'");
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_set, "method 'set'");
    view2131230968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_start, "method 'start'");
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
  }

  @Override
  public void unbind() {
    ConcentrationActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_title = null;
    target.picker_minute = null;

    // Removing the listeners stops these views from holding the activity through their handlers.
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
  }
}
