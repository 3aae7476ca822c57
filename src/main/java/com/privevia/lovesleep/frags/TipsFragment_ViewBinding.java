/*
 * Wires a TipsFragment's banner and its two lists to views found under a root view, and clears
 * them again. The constructor fills the fields by id, and unbind nulls them and forgets the
 * target. unbind can succeed only once per binding.
 */
package com.privevia.lovesleep.frags;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;
import com.youth.banner.Banner;

public class TipsFragment_ViewBinding implements Unbinder {
  private TipsFragment target;

  public TipsFragment_ViewBinding(TipsFragment target, View source) {
    this.target = target;

    // Banner is looked up by its raw class. The generic types of the field are not checked at this
    // point.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recycler_course = Utils.findRequiredViewAsType(source, R.id.recycler_course, "field 'recycler_course'", RecyclerView.class);
    target.recycler_article = Utils.findRequiredViewAsType(source, R.id.recycler_article, "field 'recycler_article'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TipsFragment target = this.target;
    // Throws because the first unbind has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recycler_course = null;
    target.recycler_article = null;
  }
}
