/*
 * Binds SoundSceneActivity's six layout fields and its back button through ButterKnife. The back
 * button gets a debouncing listener that calls back. unbind may run once; it nulls the fields and
 * detaches that listener.
 */
package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;
import com.google.android.material.tabs.TabLayout;

public class SoundSceneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private SoundSceneActivity target;

  /**
   * im_back has no activity field, so this reference is how unbind reaches it to clear its
   * listener.
   */
  private View imBackView;

  public SoundSceneActivity_ViewBinding(SoundSceneActivity target) {
    // The decor view is the root of the whole window, so lookups cover the full content layout.
    this(target, target.getWindow().getDecorView());
  }

  public SoundSceneActivity_ViewBinding(final SoundSceneActivity target, View source) {
    this.target = target;

    target.im_bg = Utils.findRequiredViewAsType(source, R.id.im_bg, "field 'im_bg'", ImageView.class);
    target.im_bg2 = Utils.findRequiredViewAsType(source, R.id.im_bg2, "field 'im_bg2'", ImageView.class);
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "method 'back'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SoundSceneActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_bg = null;
    target.im_bg2 = null;
    target.layout_title = null;
    target.tv_title = null;
    target.tab_layout = null;
    target.view_pager = null;

    // Clearing the listener drops the anonymous listener that captures target.
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
