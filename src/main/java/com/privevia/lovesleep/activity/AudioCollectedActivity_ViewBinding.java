package com.privevia.lovesleep.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.base.widget.EmptyView;
import com.privevia.lovesleep.R;

/**
 * Connects AudioCollectedActivity's recycler, empty view and back button to its layout.
 */
public class AudioCollectedActivity_ViewBinding implements Unbinder {
  private AudioCollectedActivity target;

  private View imBackView;

  @UiThread
  public AudioCollectedActivity_ViewBinding(AudioCollectedActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioCollectedActivity_ViewBinding(final AudioCollectedActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "method 'back'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioCollectedActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.empty = null;

    // Clearing the listener drops its reference to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
