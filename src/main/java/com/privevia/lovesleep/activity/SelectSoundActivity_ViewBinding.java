/*
 * Connects SelectSoundActivity's root, title and list views and its back and complete handlers to
 * views found by id, and undoes that in unbind, which may run only once per binding.
 */
package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class SelectSoundActivity_ViewBinding implements Unbinder {
  private SelectSoundActivity target;

  /**
   * Both stored views exist only so unbind can detach their listeners.
   */
  private View view7f0800e0;

  private View view7f080250;

  public SelectSoundActivity_ViewBinding(SelectSoundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws when an id is missing or the view has another class, so the layout must
   * contain all five ids.
   */
  public SelectSoundActivity_ViewBinding(final SelectSoundActivity target, View source) {
    this.target = target;

    View view;
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", LinearLayout.class);
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", FrameLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "method 'back'");
    view7f0800e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'complete'");
    view7f080250 = view;
    // Debounced like back, so a double tap on complete calls it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    SelectSoundActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_root = null;
    target.layout_title = null;
    target.recycler = null;

    view7f0800e0.setOnClickListener(null);
    view7f0800e0 = null;
    view7f080250.setOnClickListener(null);
    view7f080250 = null;
  }
}
