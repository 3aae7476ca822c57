/*
 * Connects a SelectSoundViewHolder to its item view. The constructor looks up each of the four
 * child views by id, checks its type and writes it into the holder's fields, and unbind clears
 * them again. unbind works once per binding; a second call throws IllegalStateException.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class SelectSoundViewHolder_ViewBinding implements Unbinder {
  private SelectSoundViewHolder target;

  public SelectSoundViewHolder_ViewBinding(SelectSoundViewHolder target, View source) {
    this.target = target;

    // If the id is missing from the layout or the view has another type, this throws at
    // construction with a message naming the field, instead of onBind failing later.
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", LinearLayout.class);
    target.im_vip = Utils.findRequiredViewAsType(source, R.id.im_vip, "field 'im_vip'", ImageView.class);
    target.im_image = Utils.findRequiredViewAsType(source, R.id.im_image, "field 'im_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectSoundViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call stops at the null check above.
    this.target = null;

    target.layout_root = null;
    target.im_vip = null;
    target.im_image = null;
    target.tv_name = null;
  }
}
