/*
 * Gives CommentViewHolder its click handling: the avatar and the user name both call selectUser.
 * It keeps both views so unbind can remove the listeners again. findRequiredView throws at
 * construction if either id is missing from the layout.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

public class CommentViewHolder_ViewBinding implements Unbinder {
  private CommentViewHolder target;

  private View imHeadView;

  private View tvUserNameView;

  public CommentViewHolder_ViewBinding(final CommentViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_head, "method 'selectUser'");
    imHeadView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap calls selectUser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "method 'selectUser'");
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectUser();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners capture target, so clearing them stops the views from keeping the holder
    // alive.
    imHeadView.setOnClickListener(null);
    imHeadView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
  }
}
