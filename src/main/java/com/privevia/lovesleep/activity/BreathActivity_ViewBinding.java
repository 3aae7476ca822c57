package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.widget.PickerMinuteView;

/**
 * Connects BreathActivity's fields and click methods to its layout. A missing or wrongly typed id
 * makes the lookup throw.
 */
public class BreathActivity_ViewBinding implements Unbinder {
  private BreathActivity target;

  private View imStartView;

  private View imBackView;

  private View imSetView;

  @UiThread
  public BreathActivity_ViewBinding(BreathActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BreathActivity_ViewBinding(final BreathActivity target, View source) {
    this.target = target;

    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", FrameLayout.class);
    View view;
    // im_start is both a field and a click target, so one lookup serves both. castView checks its
    // type.
    view = Utils.findRequiredView(source, R.id.im_start, "field 'im_start' and method 'start'");
    target.im_start = Utils.castView(view, R.id.im_start, "field 'im_start'", ImageView.class);
    imStartView = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
    target.picker_minute = Utils.findRequiredViewAsType(source, R.id.picker_minute, "field 'picker_minute'", PickerMinuteView.class);
    target.la_aw = Utils.findRequiredViewAsType(source, R.id.la_aw, "field 'la_aw'", LottieAnimationView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BreathActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_title = null;
    target.im_start = null;
    target.picker_minute = null;
    target.la_aw = null;

    // Clearing every listener drops its reference to the activity.
    imStartView.setOnClickListener(null);
    imStartView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
    imSetView.setOnClickListener(null);
    imSetView = null;
  }
}
