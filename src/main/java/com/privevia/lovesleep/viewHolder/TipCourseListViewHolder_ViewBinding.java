/*
 * Stores a TipCourseListViewHolder's image and title views, found by id and checked by type.
 * unbind nulls them, and a second unbind throws IllegalStateException.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class TipCourseListViewHolder_ViewBinding implements Unbinder {
  private TipCourseListViewHolder target;

  public TipCourseListViewHolder_ViewBinding(TipCourseListViewHolder target, View source) {
    this.target = target;

    // Throws with the field name if the layout lacks this id or holds another view type.
    target.im_image = Utils.findRequiredViewAsType(source, R.id.im_image, "field 'im_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    TipCourseListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target goes null first so any later unbind fails at the check above.
    this.target = null;

    target.im_image = null;
    target.tv_name = null;
  }
}
