/*
 * Connects SetActivity's views to its handlers. The two-argument constructor finds each required
 * view under the given root, stores tv_logout into the activity, and attaches a
 * DebouncingOnClickListener that forwards taps to logout, back, feedback, customer, userPrivate or
 * userAgreement. Each clicked view is kept in its own field so unbind can later detach its
 * listener. unbind may run only once, because it clears target before doing anything else.
 */
package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View view2131230945;

  private View view2131231385;

  private View view2131231374;

  private View view2131231371;

  private View view2131231379;

  private View view2131231373;

  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error; tv_logout is both a field and a click target, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'logout'");
    target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    view2131231379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_back, "method 'back'");
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'feedback'");
    view2131231374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'customer'");
    view2131231371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "method 'userPrivate'");
    view2131231385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userPrivate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'userAgreement'");
    view2131231373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreement();
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_logout = null;

    // Each listener is an anonymous class that captures the activity, so it is detached before the
    // view reference is dropped; otherwise the views would keep the activity reachable.
    view2131231379.setOnClickListener(null);
    view2131231379 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131231374.setOnClickListener(null);
    view2131231374 = null;
    view2131231371.setOnClickListener(null);
    view2131231371 = null;
    view2131231385.setOnClickListener(null);
    view2131231385 = null;
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
  }
}
