/*
 * Binds LockScreenActivity's space, clock, date and sound views and hooks a long press on the stop
 * button to stop(). unbind nulls them, removes the listener and throws if called twice.
 */
package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class LockScreenActivity_ViewBinding implements Unbinder {
  private LockScreenActivity target;

  private View imStopView;

  @UiThread
  public LockScreenActivity_ViewBinding(LockScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockScreenActivity_ViewBinding(final LockScreenActivity target, View source) {
    this.target = target;

    View view;
    // Kept as a plain View, so no type check is made.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_sound = Utils.findRequiredViewAsType(source, R.id.tv_sound, "field 'tv_sound'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_stop, "method 'stop'");
    imStopView = view;
    // A plain long-click listener, not debounced. Returning true consumes the press, so no
    // ordinary click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.stop();
        return true;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LockScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind throws.
    this.target = null;

    target.space = null;
    target.tv_time = null;
    target.tv_date = null;
    target.tv_sound = null;

    imStopView.setOnLongClickListener(null);
    imStopView = null;
  }
}
