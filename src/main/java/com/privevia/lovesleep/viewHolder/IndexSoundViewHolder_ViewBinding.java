/*
 * Looks up the image, name and VIP badge views in the row view and stores them on
 * IndexSoundViewHolder. Unbind nulls them so the holder drops its view references. Each lookup
 * throws if the id is missing or the view type does not match.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class IndexSoundViewHolder_ViewBinding implements Unbinder {
  private IndexSoundViewHolder target;

  public IndexSoundViewHolder_ViewBinding(IndexSoundViewHolder target, View source) {
    this.target = target;

    target.im_image = Utils.findRequiredViewAsType(source, R.id.im_image, "field 'im_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.im_vip = Utils.findRequiredViewAsType(source, R.id.im_vip, "field 'im_vip'", ImageView.class);
  }

  @Override
  public void unbind() {
    IndexSoundViewHolder target = this.target;
    // target is cleared by the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_image = null;
    target.tv_name = null;
    target.im_vip = null;
  }
}
