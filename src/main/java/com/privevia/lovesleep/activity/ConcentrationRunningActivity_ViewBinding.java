/*
 * Connects the running screen's title layout and its back, settings and stop buttons to the
 * activity through debouncing click listeners. It keeps each clickable view so that unbind can
 * detach the listeners and clear the field.
 */
package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class ConcentrationRunningActivity_ViewBinding implements Unbinder {
  private ConcentrationRunningActivity target;

  private View viewBack;
  private View viewSet;
  private View viewStop;

  public ConcentrationRunningActivity_ViewBinding(ConcentrationRunningActivity activity) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  public ConcentrationRunningActivity_ViewBinding(ConcentrationRunningActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a FrameLayout.
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_set, "method 'set'");
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
    // The stop button calls finishTrain directly, the same method the finish timer uses.
    view = Utils.findRequiredView(source, R.id.im_stop, "method 'finishTrain'");
    viewStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishTrain();
      }
    });
  }

  @Override
  public void unbind() {
    ConcentrationRunningActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_title = null;

    // Detaching the listeners keeps stale views from calling back into a destroyed activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewStop.setOnClickListener(null);
    viewStop = null;
  }
}
