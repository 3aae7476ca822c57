/*
 * Connects the settings screen's eight views and five click handlers to the activity. Each handler
 * goes through a debouncing listener that calls the matching method on the target. The end-sound
 * switch serves as both a bound field and a click target. The five clickable views are kept so
 * that unbind can detach their listeners. unbind also clears every bound field on the activity.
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

public class ConcentrationSetActivity_ViewBinding implements Unbinder {
  private ConcentrationSetActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View viewImageSwitch;
  private View viewBack;
  private View viewLayoutSelect;
  private View viewRemove;
  private View viewComplete;

  public ConcentrationSetActivity_ViewBinding(ConcentrationSetActivity activity) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  public ConcentrationSetActivity_ViewBinding(ConcentrationSetActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has another type, so a layout
    // change surfaces when the screen opens.
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", FrameLayout.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.sound_info_layout = Utils.findRequiredViewAsType(source, R.id.sound_info_layout, "field 'sound_info_layout'", LinearLayout.class);
    target.sound_image = Utils.findRequiredViewAsType(source, R.id.sound_image, "field 'sound_image'", ImageView.class);
    target.sound_name = Utils.findRequiredViewAsType(source, R.id.sound_name, "field 'sound_name'", TextView.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    target.tv_select_name = Utils.findRequiredViewAsType(source, R.id.tv_select_name, "field 'tv_select_name'", TextView.class);
    View view;
    // The switch is found once, checked as an ImageView by castView, and given its click listener.
    view = Utils.findRequiredView(source, R.id.image_switch, "field 'image_switch' and method 'isOpenEndSound'");
    target.image_switch = Utils.castView(view, R.id.image_switch, "field 'image_switch'", ImageView.class);
    viewImageSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isOpenEndSound();
      }
    });
    // Back, select, remove and complete are click-only and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select, "method 'selectSound'");
    viewLayoutSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSound();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_remove, "method 'remove'");
    viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remove();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'complete'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    ConcentrationSetActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.layout_title = null;
    target.tv_duration = null;
    target.sound_info_layout = null;
    target.sound_image = null;
    target.sound_name = null;
    target.seek_bar = null;
    target.tv_select_name = null;
    target.image_switch = null;

    // Listeners are removed before each reference is dropped, so no view keeps calling the old
    // target.
    viewImageSwitch.setOnClickListener(null);
    viewImageSwitch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLayoutSelect.setOnClickListener(null);
    viewLayoutSelect = null;
    viewRemove.setOnClickListener(null);
    viewRemove = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
