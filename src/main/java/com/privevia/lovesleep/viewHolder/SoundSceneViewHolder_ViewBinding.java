/*
 * Connects a SoundSceneViewHolder to its item view. The constructor stores the frame, image, badge
 * and name views found by id and type, and unbind nulls them. Calling unbind a second time throws
 * IllegalStateException, because the target reference is dropped on the first call.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class SoundSceneViewHolder_ViewBinding implements Unbinder {
  private SoundSceneViewHolder target;

  public SoundSceneViewHolder_ViewBinding(SoundSceneViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field, so layout mismatches
    // show up when the holder is created.
    target.layout_bg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layout_bg'", FrameLayout.class);
    target.im_image = Utils.findRequiredViewAsType(source, R.id.im_image, "field 'im_image'", ImageView.class);
    target.im_vip = Utils.findRequiredViewAsType(source, R.id.im_vip, "field 'im_vip'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    SoundSceneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the null check above catch a double unbind.
    this.target = null;

    target.layout_bg = null;
    target.im_image = null;
    target.im_vip = null;
    target.tv_name = null;
  }
}
