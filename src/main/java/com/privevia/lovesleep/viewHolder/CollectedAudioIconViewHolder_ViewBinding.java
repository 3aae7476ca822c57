/*
 * Fills CollectedAudioIconViewHolder's im_image field from the inflated row when constructed, and
 * nulls it again on unbind. Utils.findRequiredViewAsType throws if the layout has no view with
 * that id or it is not an ImageView, so a layout change fails at once rather than at bind.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class CollectedAudioIconViewHolder_ViewBinding implements Unbinder {
  private CollectedAudioIconViewHolder target;

  public CollectedAudioIconViewHolder_ViewBinding(CollectedAudioIconViewHolder target,
      View source) {
    this.target = target;

    target.im_image = Utils.findRequiredViewAsType(source, R.id.im_image, "field 'im_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectedAudioIconViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_image = null;
  }
}
