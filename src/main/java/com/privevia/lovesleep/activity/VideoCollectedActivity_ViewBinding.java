/*
 * Binds VideoCollectedActivity's list and empty-state views by id under a root view, and wires the
 * back button to back(). unbind clears both fields and detaches the back listener, and throws if
 * called a second time.
 */
package com.privevia.lovesleep.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.base.widget.EmptyView;
import com.privevia.lovesleep.R;

public class VideoCollectedActivity_ViewBinding implements Unbinder {
  private VideoCollectedActivity target;

  private View view2131230944;

  public VideoCollectedActivity_ViewBinding(VideoCollectedActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoCollectedActivity_ViewBinding(final VideoCollectedActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
    // The back button has no activity field, so the reference stored in view2131230944 is the only
    // way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'back'");
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    VideoCollectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.empty = null;

    view2131230944.setOnClickListener(null);
    view2131230944 = null;
  }
}
