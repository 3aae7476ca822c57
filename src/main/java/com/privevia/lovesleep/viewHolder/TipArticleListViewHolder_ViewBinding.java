/*
 * Looks up the image and the two text views of a TipArticleListViewHolder's row by id and type,
 * then stores them in the holder. unbind nulls them again. It throws IllegalStateException if
 * called a second time.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class TipArticleListViewHolder_ViewBinding implements Unbinder {
  private TipArticleListViewHolder target;

  public TipArticleListViewHolder_ViewBinding(TipArticleListViewHolder target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes this throw at construction with the field named,
    // rather than failing later in onBind.
    target.im_image = Utils.findRequiredViewAsType(source, R.id.im_image, "field 'im_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    TipArticleListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what lets the check above detect a second unbind.
    this.target = null;

    target.im_image = null;
    target.tv_name = null;
    target.tv_desc = null;
  }
}
