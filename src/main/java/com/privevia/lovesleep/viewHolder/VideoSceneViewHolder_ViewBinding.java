/*
 * Connects a VideoSceneViewHolder to its tile view. The constructor stores the image, badge and
 * title views found by id and type, and unbind nulls them. A second unbind throws
 * IllegalStateException since the target is already gone.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class VideoSceneViewHolder_ViewBinding implements Unbinder {
  private VideoSceneViewHolder target;

  public VideoSceneViewHolder_ViewBinding(VideoSceneViewHolder target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here with the field named, before onBind ever runs.
    target.im_image = Utils.findRequiredViewAsType(source, R.id.im_image, "field 'im_image'", ImageView.class);
    target.im_vip = Utils.findRequiredViewAsType(source, R.id.im_vip, "field 'im_vip'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoSceneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.im_image = null;
    target.im_vip = null;
    target.tv_name = null;
  }
}
