/*
 * Connects an IndexFragment to its root view. It looks up the banner and the two RecyclerViews
 * into the fragment's fields, and attaches debounced click listeners to six text views, each
 * calling the matching fragment method. Every clicked view is kept in its own field so unbind can
 * remove its listener, and unbind also clears the fragment's view fields. The constructor needs
 * the inflated root, and unbind may run once.
 */
package com.privevia.lovesleep.frags;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;
import com.youth.banner.Banner;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  private View view2131231361;

  private View view2131231362;

  private View view2131231302;

  private View view2131231344;

  private View view2131231294;

  private View view2131231313;

  /**
   * The listeners created below capture target, so until unbind each clickable view holds a
   * reference to the fragment.
   */
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // Banner is looked up by its raw class, so its type parameters are not checked at run time.
    // Each findRequired call throws if its id is missing from source, so a layout lacking any of
    // these nine views fails during binding.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.sound_recycler = Utils.findRequiredViewAsType(source, R.id.sound_recycler, "field 'sound_recycler'", RecyclerView.class);
    target.atmosphere_recycler = Utils.findRequiredViewAsType(source, R.id.atmosphere_recycler, "field 'atmosphere_recycler'", RecyclerView.class);
    // The local view is reused for every button; the field copy is the one unbind later uses to
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_more_sound, "method 'showMoreSound'");
    view2131231361 = view;
    // DebouncingOnClickListener ignores more clicks until the current one has been dispatched, so
    // a quick double tap opens a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMoreSound();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_video, "method 'showMoreVideo'");
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMoreVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_breath, "method 'breath'");
    view2131231302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.breath();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meditation, "method 'meditation'");
    view2131231344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.meditation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_asmr, "method 'asmr'");
    view2131231294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.asmr();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_concentration, "method 'concentration'");
    view2131231313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.concentration();
      }
    });
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // Guards against a second unbind: target is cleared on the next line, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the fragment keeps no references to its views after unbinding.
    target.banner = null;
    target.sound_recycler = null;
    target.atmosphere_recycler = null;

    // Removing each listener breaks the link from that view to the fragment, which the anonymous
    // listeners held through target.
    view2131231361.setOnClickListener(null);
    view2131231361 = null;
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131231302.setOnClickListener(null);
    view2131231302 = null;
    view2131231344.setOnClickListener(null);
    view2131231344 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
    view2131231313.setOnClickListener(null);
    view2131231313 = null;
  }
}
