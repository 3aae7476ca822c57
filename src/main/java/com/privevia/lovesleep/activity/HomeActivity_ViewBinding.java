/*
 * Binds HomeActivity's tab bar. Each of the five clickable layouts is both stored on a field and
 * given a click listener that calls selectMenu with the tapped view, while the icons and labels
 * are only stored. selectMenu tells tabs apart by comparing the view with those fields, so the
 * same instances must be assigned here. unbind nulls every field, detaches all five listeners and
 * makes a second call throw.
 */
package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind.
   */
  private HomeActivity target;

  private View layoutIndexView;

  private View layoutReportView;

  private View layoutTipsView;

  private View layoutMyView;

  private View layoutSleepView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Looks the view up once and reuses it for both the field and the listener; the message names
    // both uses in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.layout_index, "field 'layout_index' and method 'selectMenu'");
    // castView throws IllegalStateException if the view is not a LinearLayout, instead of a
    // ClassCastException later.
    target.layout_index = Utils.castView(view, R.id.layout_index, "field 'layout_index'", LinearLayout.class);
    layoutIndexView = view;
    // Debounced: a click arriving too soon after another is dropped, so rapid taps do not run two
    // tab switches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, which is the same object as target.layout_index, so
        // selectMenu's identity check takes the index branch.
        target.selectMenu(p0);
      }
    });
    target.im_index = Utils.findRequiredViewAsType(source, R.id.im_index, "field 'im_index'", ImageView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_report, "field 'layout_report' and method 'selectMenu'");
    target.layout_report = Utils.castView(view, R.id.layout_report, "field 'layout_report'", LinearLayout.class);
    layoutReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMenu(p0);
      }
    });
    target.im_report = Utils.findRequiredViewAsType(source, R.id.im_report, "field 'im_report'", ImageView.class);
    target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_tips, "field 'layout_tips' and method 'selectMenu'");
    target.layout_tips = Utils.castView(view, R.id.layout_tips, "field 'layout_tips'", LinearLayout.class);
    layoutTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMenu(p0);
      }
    });
    target.im_tips = Utils.findRequiredViewAsType(source, R.id.im_tips, "field 'im_tips'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_my, "field 'layout_my' and method 'selectMenu'");
    target.layout_my = Utils.castView(view, R.id.layout_my, "field 'layout_my'", LinearLayout.class);
    layoutMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMenu(p0);
      }
    });
    target.im_my = Utils.findRequiredViewAsType(source, R.id.im_my, "field 'im_my'", ImageView.class);
    target.tv_my = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tv_my'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_sleep, "field 'layout_sleep' and method 'selectMenu'");
    // The sleep entry is a FrameLayout, unlike the four tab layouts.
    target.layout_sleep = Utils.castView(view, R.id.layout_sleep, "field 'layout_sleep'", FrameLayout.class);
    layoutSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // selectMenu finds this view equal to layout_sleep and opens the sleep screen instead of
        // switching tabs.
        target.selectMenu(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the exception above.
    this.target = null;

    target.layout_index = null;
    target.im_index = null;
    target.tv_index = null;
    target.layout_report = null;
    target.im_report = null;
    target.tv_report = null;
    target.layout_tips = null;
    target.im_tips = null;
    target.tv_tips = null;
    target.layout_my = null;
    target.im_my = null;
    target.tv_my = null;
    target.layout_sleep = null;

    // Detaching the listeners drops the anonymous classes that reference the activity.
    layoutIndexView.setOnClickListener(null);
    layoutIndexView = null;
    layoutReportView.setOnClickListener(null);
    layoutReportView = null;
    layoutTipsView.setOnClickListener(null);
    layoutTipsView = null;
    layoutMyView.setOnClickListener(null);
    layoutMyView = null;
    layoutSleepView.setOnClickListener(null);
    layoutSleepView = null;
  }
}
