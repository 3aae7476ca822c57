/*
 * Binds VideoDetailActivity's player, text, list, input and button views by id under a root view.
 * It attaches debouncing click listeners so the collect icon calls collect() and the send icon
 * calls addComment(). Those two clicked views are also kept in fields, so unbind can detach their
 * listeners after clearing every activity field; unbind throws if called twice.
 */
package com.privevia.lovesleep.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.lovesleep.R;

import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  private View view2131230950;

  private View view2131230967;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the window's decor view as root, so each bound id must be found somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so layout and field types must agree.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayer.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tv_to_user = Utils.findRequiredViewAsType(source, R.id.tv_to_user, "field 'tv_to_user'", TextView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    // im_collect is both a field and a click target, so the view is looked up once, cast for the
    // field and stored in view2131230950 for unbind.
    view = Utils.findRequiredView(source, R.id.im_collect, "field 'im_collect' and method 'collect'");
    target.im_collect = Utils.castView(view, R.id.im_collect, "field 'im_collect'", ImageView.class);
    view2131230950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    target.edit_comment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'edit_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_send, "field 'im_send' and method 'addComment'");
    target.im_send = Utils.castView(view, R.id.im_send, "field 'im_send'", ImageView.class);
    view2131230967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addComment();
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.tv_name = null;
    target.tv_tips = null;
    target.recycler = null;
    target.tv_to_user = null;
    target.tv_comment_num = null;
    target.im_collect = null;
    target.edit_comment = null;
    target.im_send = null;

    // Detaching the listeners stops a late click from calling into the activity whose fields were
    // just cleared.
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
  }
}
