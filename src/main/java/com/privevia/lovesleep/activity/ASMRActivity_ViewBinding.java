package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;
import com.privevia.lovesleep.widget.lamp.LampView;

/**
 * Connects ASMRActivity's fields and click methods to its layout. A missing or wrongly typed id
 * makes the lookup throw during binding.
 */
public class ASMRActivity_ViewBinding implements Unbinder {
  private ASMRActivity target;

  private View imBackView;

  private View imSoundView;

  @UiThread
  public ASMRActivity_ViewBinding(ASMRActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ASMRActivity_ViewBinding(final ASMRActivity target, View source) {
    this.target = target;

    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", FrameLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.lamp_view = Utils.findRequiredViewAsType(source, R.id.lamp_view, "field 'lamp_view'", LampView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "method 'back'");
    imBackView = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_sound, "method 'openCloseSound'");
    imSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to ImageView for openCloseSound. If im_sound is not an
        // ImageView, the cast throws.
        target.openCloseSound(Utils.castParam(p0, "doClick", 0, "openCloseSound", 0, ImageView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ASMRActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_title = null;
    target.tv_num = null;
    target.lamp_view = null;

    // Clearing the listeners drops their references to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    imSoundView.setOnClickListener(null);
    imSoundView = null;
  }
}
