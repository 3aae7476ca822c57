/*
 * Binds the running screen's views for ButterKnife. It finds the title layout and gives the back,
 * settings and stop buttons debounced click listeners that call back, set and finishTrain on the
 * activity; unbind undoes all of it.
 */
package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class MeditationRunningActivity_ViewBinding implements Unbinder {
  private MeditationRunningActivity target;

  /**
   * Each clicked view is kept so that unbind can detach its listener.
   */
  private View view2131230944;

  private View view2131230968;

  private View view2131230973;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public MeditationRunningActivity_ViewBinding(MeditationRunningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeditationRunningActivity_ViewBinding(final MeditationRunningActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout.
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", FrameLayout.class);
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
    view = Utils.findRequiredView(source, R.id.im_stop, "method 'finishTrain'");
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishTrain();
      }
    });
  }

  @Override
  public void unbind() {
    MeditationRunningActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_title = null;

    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
  }
}
