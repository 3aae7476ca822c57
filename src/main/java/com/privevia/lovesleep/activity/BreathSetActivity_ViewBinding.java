/*
 * Connects BreathSetActivity's annotated fields and click handlers to views in its layout, and
 * undoes that on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up each view by id, assigns it into the activity's package-private
 * fields, and attaches DebouncingOnClickListener wrappers that forward clicks to back,
 * selectSound, remove, isOpenEndSound and complete. The clicked views are kept in fields so unbind
 * can detach their listeners afterwards.
 */
package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class BreathSetActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null here marks the binding as already released.
   */
  private BreathSetActivity target;

  /**
   * Each of these view fields keeps one clicked view so that unbind can remove its listener.
   */
  private View view2131230944;

  private View view2131231029;

  private View view2131230964;

  private View view2131230983;

  private View view2131231312;

  public BreathSetActivity_ViewBinding(BreathSetActivity target) {
    // Lookups run against the decor view at once, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BreathSetActivity_ViewBinding(final BreathSetActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id or the view is not of the given class. The quoted text names
    // the field in that error message.
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", FrameLayout.class);
    target.tv_frequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tv_frequency'", TextView.class);
    target.sound_info_layout = Utils.findRequiredViewAsType(source, R.id.sound_info_layout, "field 'sound_info_layout'", LinearLayout.class);
    target.sound_image = Utils.findRequiredViewAsType(source, R.id.sound_image, "field 'sound_image'", ImageView.class);
    target.sound_name = Utils.findRequiredViewAsType(source, R.id.sound_name, "field 'sound_name'", TextView.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    target.tv_select_name = Utils.findRequiredViewAsType(source, R.id.tv_select_name, "field 'tv_select_name'", TextView.class);
    // image_switch is both a bound field and a click target, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.image_switch, "field 'image_switch' and method 'isOpenEndSound'");
    target.image_switch = Utils.castView(view, R.id.image_switch, "field 'image_switch'", ImageView.class);
    view2131230983 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run a handler such as complete() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isOpenEndSound();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_back, "method 'back'");
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select, "method 'selectSound'");
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSound();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_remove, "method 'remove'");
    view2131230964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remove();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'complete'");
    view2131231312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    BreathSetActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_title = null;
    target.tv_frequency = null;
    target.sound_info_layout = null;
    target.sound_image = null;
    target.sound_name = null;
    target.seek_bar = null;
    target.tv_select_name = null;
    target.image_switch = null;

    // Removing the listeners drops the references these views hold to the activity through the
    // anonymous handlers.
    view2131230983.setOnClickListener(null);
    view2131230983 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131230964.setOnClickListener(null);
    view2131230964 = null;
    view2131231312.setOnClickListener(null);
    view2131231312 = null;
  }
}
