/*
 * Looks up the three views CollectedVideoViewHolder needs (banner, title, comment count) in the
 * row view and stores them on the holder. Unbind nulls them so the holder no longer points at the
 * views. Each lookup throws if the id is absent or the view is not the expected type.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class CollectedVideoViewHolder_ViewBinding implements Unbinder {
  private CollectedVideoViewHolder target;

  public CollectedVideoViewHolder_ViewBinding(CollectedVideoViewHolder target, View source) {
    this.target = target;

    target.im_image = Utils.findRequiredViewAsType(source, R.id.im_image, "field 'im_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectedVideoViewHolder target = this.target;
    // Cleared target means this binding was already released; calling unbind twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_image = null;
    target.tv_name = null;
    target.tv_comment_num = null;
  }
}
