/*
 * Wires a VolumeViewHolder to its row view. The constructor stores the image, name and seek bar
 * views and casts the remove button into im_remove. It also attaches a debounced click listener
 * that calls the holder's remove. unbind nulls the four fields and detaches that listener, and a
 * second unbind throws IllegalStateException.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class VolumeViewHolder_ViewBinding implements Unbinder {
  private VolumeViewHolder target;

  /**
   * Keeps the remove button itself so unbind can detach its listener after target.im_remove has
   * been cleared.
   */
  private View view7f0800f4;

  public VolumeViewHolder_ViewBinding(final VolumeViewHolder target, View source) {
    this.target = target;

    target.im_image = Utils.findRequiredViewAsType(source, R.id.im_image, "field 'im_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    View view;
    // The untyped view is kept because it both fills im_remove after the cast and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.im_remove, "field 'im_remove' and method 'remove'");
    target.im_remove = Utils.castView(view, R.id.im_remove, "field 'im_remove'", ImageView.class);
    view7f0800f4 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // one quick double tap does not call remove twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field, so the listener still
        // reaches the holder after unbind nulls this.target. Clearing the listener in unbind is
        // what stops that.
        target.remove();
      }
    });
  }

  @Override
  public void unbind() {
    VolumeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_image = null;
    target.tv_name = null;
    target.seek_bar = null;
    target.im_remove = null;

    // Removing the listener drops the captured holder reference from the view, so a bound-off row
    // no longer calls remove.
    view7f0800f4.setOnClickListener(null);
    view7f0800f4 = null;
  }
}
