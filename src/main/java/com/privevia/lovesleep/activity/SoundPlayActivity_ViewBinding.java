/*
 * Wires a SoundPlayActivity to its layout through ButterKnife. The constructor looks up each
 * required view, stores six of them in the activity's fields, and attaches debouncing click
 * listeners that call the activity's handlers. It also keeps its own reference to each of the six
 * clicked views. unbind reverses all of this: it nulls the activity's fields, detaches every
 * listener and drops its view references. It may run only once per binding; a second call throws
 * IllegalStateException. Both tv_name and im_select_sound call selectSound.
 */
package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class SoundPlayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to tell that bindings are
   * already cleared.
   */
  private SoundPlayActivity target;

  /**
   * Each of these View fields keeps a clicked view so unbind can later detach its listener.
   * im_back, im_sound_list and im_select_sound have no activity field, so these references are the
   * binding's only hold on them.
   */
  private View tvNameView;

  private View imPlayPauseView;

  private View imCollectView;

  private View imBackView;

  private View imSoundListView;

  private View imSelectSoundView;

  public SoundPlayActivity_ViewBinding(SoundPlayActivity target) {
    // The window's decor view is the root of the whole window, so every required lookup searches
    // the activity's full view hierarchy. A missing id fails with an exception that carries the
    // description string.
    this(target, target.getWindow().getDecorView());
  }

  public SoundPlayActivity_ViewBinding(final SoundPlayActivity target, View source) {
    this.target = target;

    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", FrameLayout.class);
    target.im_bg = Utils.findRequiredViewAsType(source, R.id.im_bg, "field 'im_bg'", ImageView.class);
    View view;
    // One lookup serves both the tv_name field and its click handler. The description string names
    // both, so a failure message points at either use.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'selectSound'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    tvNameView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a quick double tap calls selectSound once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSound();
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_play_pause, "field 'im_play_pause' and method 'playOrPause'");
    target.im_play_pause = Utils.castView(view, R.id.im_play_pause, "field 'im_play_pause'", ImageView.class);
    imPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playOrPause();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_collect, "field 'im_collect' and method 'collect'");
    target.im_collect = Utils.castView(view, R.id.im_collect, "field 'im_collect'", ImageView.class);
    imCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_back, "method 'back'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_sound_list, "method 'showList'");
    imSoundListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showList();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_select_sound, "method 'selectSound'");
    imSelectSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSound();
      }
    });
  }

  @Override
  public void unbind() {
    SoundPlayActivity target = this.target;
    // Checked before anything is touched, so a repeated unbind throws instead of calling methods
    // on views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
    target.layout_title = null;
    target.im_bg = null;
    target.tv_name = null;
    target.tv_time = null;
    target.im_play_pause = null;
    target.im_collect = null;

    // The anonymous listeners capture target, so each listener is cleared on its stored view
    // before that reference is dropped.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    imPlayPauseView.setOnClickListener(null);
    imPlayPauseView = null;
    imCollectView.setOnClickListener(null);
    imCollectView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
    imSoundListView.setOnClickListener(null);
    imSoundListView = null;
    imSelectSoundView.setOnClickListener(null);
    imSelectSoundView = null;
  }
}
