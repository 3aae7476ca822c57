/*
 * Fills CollectedAudioViewHolder's name text and nested RecyclerView fields from the row view when
 * constructed. It nulls both on unbind. Either lookup throws if the id is missing or has the wrong
 * view type. CollectedAudioViewHolder.onBind calls recycler.setAdapter, so it depends on this
 * having run first.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class CollectedAudioViewHolder_ViewBinding implements Unbinder {
  private CollectedAudioViewHolder target;

  public CollectedAudioViewHolder_ViewBinding(CollectedAudioViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectedAudioViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.recycler = null;
  }
}
