/*
 * Binds the settings screen's views for ButterKnife. It fills eight view fields of
 * MeditationSetActivity and attaches debounced click listeners that call isOpenEndSound, back,
 * selectSound, remove and complete. unbind nulls the fields, detaches every listener and may run
 * only once.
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

public class MeditationSetActivity_ViewBinding implements Unbinder {
  private MeditationSetActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131230944;

  private View view2131230964;

  private View view2131230983;

  private View view2131231029;

  private View view2131231312;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public MeditationSetActivity_ViewBinding(MeditationSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeditationSetActivity_ViewBinding(final MeditationSetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the description string
    // names the field in the error.
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", FrameLayout.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.sound_info_layout = Utils.findRequiredViewAsType(source, R.id.sound_info_layout, "field 'sound_info_layout'", LinearLayout.class);
    target.sound_image = Utils.findRequiredViewAsType(source, R.id.sound_image, "field 'sound_image'", ImageView.class);
    target.sound_name = Utils.findRequiredViewAsType(source, R.id.sound_name, "field 'sound_name'", TextView.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    target.tv_select_name = Utils.findRequiredViewAsType(source, R.id.tv_select_name, "field 'tv_select_name'", TextView.class);
    // image_switch is both a field and a click target, so it is looked up once and cast to
    // ImageView, and that same view gets the toggle listener.
    view = Utils.findRequiredView(source, R.id.image_switch, "field 'image_switch' and method 'isOpenEndSound'");
    target.image_switch = Utils.castView(view, R.id.image_switch, "field 'image_switch'", ImageView.class);
    view2131230983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isOpenEndSound();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_back, "method 'back'");
    view2131230944 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // runs the method once.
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
    // complete returns the chosen settings to the caller and closes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    MeditationSetActivity target = this.target;
    // Reading and clearing target first makes a second unbind throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listeners drops this binding's references to the activity's
    // views.
    target.layout_title = null;
    target.tv_duration = null;
    target.sound_info_layout = null;
    target.sound_image = null;
    target.sound_name = null;
    target.seek_bar = null;
    target.tv_select_name = null;
    target.image_switch = null;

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
