/*
 * Binds MeditationActivity's title bar and minute picker and connects the back, settings and start
 * buttons to back(), set() and start(). Each of the three buttons is kept in its own field so
 * unbind can detach its listener. unbind also nulls the target's fields and throws on a second
 * call.
 */
package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;
import com.privevia.lovesleep.widget.PickerMinuteView;

public class MeditationActivity_ViewBinding implements Unbinder {
  private MeditationActivity target;

  private View imBackView;

  private View imSetView;

  private View imStartView;

  @UiThread
  public MeditationActivity_ViewBinding(MeditationActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeditationActivity_ViewBinding(final MeditationActivity target, View source) {
    this.target = target;

    View view;
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", FrameLayout.class);
    // Throws IllegalStateException if the id is missing or its view is not a PickerMinuteView.
    target.picker_minute = Utils.findRequiredViewAsType(source, R.id.picker_minute, "field 'picker_minute'", PickerMinuteView.class);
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
    view = Utils.findRequiredView(source, R.id.im_start, "method 'start'");
    imStartView = view;
    // Debounced, so a fast double tap on start does not launch the running screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeditationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind fails the check above.
    this.target = null;

    target.layout_title = null;
    target.picker_minute = null;

    // Dropping the listeners releases the anonymous classes that hold the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    imSetView.setOnClickListener(null);
    imSetView = null;
    imStartView.setOnClickListener(null);
    imStartView = null;
  }
}
