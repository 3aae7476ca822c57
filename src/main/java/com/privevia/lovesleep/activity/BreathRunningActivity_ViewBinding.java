package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

/**
 * Connects BreathRunningActivity's title and its back, settings and stop buttons to the layout.
 */
public class BreathRunningActivity_ViewBinding implements Unbinder {
  private BreathRunningActivity target;

  private View imBackView;

  private View imSetView;

  private View imStopView;

  @UiThread
  public BreathRunningActivity_ViewBinding(BreathRunningActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BreathRunningActivity_ViewBinding(final BreathRunningActivity target, View source) {
    this.target = target;

    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "method 'back'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_set, "method 'set'");
    imSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
    // Stop calls finishTrain, the same method the finish timer uses.
    view = Utils.findRequiredView(source, R.id.im_stop, "method 'finishTrain'");
    imStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishTrain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BreathRunningActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_title = null;

    // Clearing every listener drops its reference to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    imSetView.setOnClickListener(null);
    imSetView = null;
    imStopView.setOnClickListener(null);
    imStopView = null;
  }
}
