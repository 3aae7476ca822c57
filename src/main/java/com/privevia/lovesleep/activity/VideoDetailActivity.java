/*
 * Plays one video passed in the starting intent and shows its title, description and comments. The
 * presenter loads and posts comments, reporting back through onGetComments and onAddComment. A
 * reply target picked from a comment row through selectUser stays in mParentId and mToUserId until
 * the comment is sent or the input is cleared. The collect button toggles a local DbVideo row
 * keyed by the video id. The player is suspended, resumed and released along the activity's
 * lifecycle.
 */
package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.base.app.PresenterActivity;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.db.DbVideo;
import com.privevia.lovesleep.listener.MyTextChangedListener;
import com.privevia.lovesleep.pojo.Comment;
import com.privevia.lovesleep.pojo.Video;
import com.privevia.lovesleep.presenter.VideoDetailContact;
import com.privevia.lovesleep.presenter.VideoDetailPresenter;
import com.privevia.lovesleep.viewHolder.CommentViewHolder;

import java.util.List;

import org.litepal.LitePal;
import org.yczbj.ycvideoplayerlib.controller.VideoPlayerController;
import org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager;
import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

public class VideoDetailActivity extends PresenterActivity<VideoDetailContact.Presenter> implements VideoDetailContact.View, CommentViewHolder.CallBack{
    private static final String KEY_VIDEO = "key_video";

    /**
     * The Video travels as a Parcelable extra under KEY_VIDEO and is read back by initArgs.
     */
    public static void show(Context ctx, Video video){
        Intent intent = new Intent();
        intent.setClass(ctx,VideoDetailActivity.class);
        intent.putExtra(KEY_VIDEO,video);
        ctx.startActivity(intent);
    }

    private Video mVideo;

    /**
     * The stored row when this video is collected, or null when it is not; collect and
     * onGetComments use it to tell whether a saved copy exists.
     */
    private DbVideo dbVideo;

    @Override
    protected boolean initArgs(Bundle bundle) {
        mVideo = bundle.getParcelable(KEY_VIDEO);
        // Returns false when the extra is missing or its id is zero or negative; the rest of the
        // class uses mVideo without a null check.
        return mVideo != null && mVideo.getId() >0 ;
    }

    @BindView(R.id.video_player)
    VideoPlayer videoPlayer;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.tv_to_user)
    TextView tv_to_user;

    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;

    @BindView(R.id.im_collect)
    ImageView im_collect;

    @BindView(R.id.edit_comment)
    EditText edit_comment;
    @BindView(R.id.im_send)
    ImageView im_send;

    RecyclerAdapter<Comment> adapter;



    @Override
    protected void initWidget() {
        super.initWidget();
        videoPlayer.setPlayerType(222);
        String videoUrl = mVideo.getVideo();
        videoPlayer.setUp(videoUrl,null);
        VideoPlayerController controller = new VideoPlayerController(this);
        controller.setTitle(mVideo.getTitle());
        controller.setOnVideoBackListener(this::finish);
        videoPlayer.setController(controller);

        tv_name.setText(mVideo.getTitle());
        if(TextUtils.isEmpty(mVideo.getDesc())){
            tv_tips.setVisibility(View.GONE);
        }else{
            tv_tips.setText(mVideo.getDesc());
        }

        recycler.setAdapter(adapter = new RecyclerAdapter<Comment>() {
            @Override
            protected int getItemViewType(int position, Comment comment) {
                return R.layout.cell_video_comment_item;
            }

            @Override
            protected ViewHolder<Comment> onCreateViewHolder(View root, int viewType) {
                return new CommentViewHolder(root,VideoDetailActivity.this);
            }
        });

        // Clearing the input also drops the reply target, so a later comment goes out with parent
        // and user ids of 0.
        edit_comment.addTextChangedListener(new MyTextChangedListener(){
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if(TextUtils.isEmpty(editable.toString())){
                    mParentId = 0 ;
                    tv_to_user.setText("");
                    tv_to_user.setVisibility(View.GONE);
                    mToUserId = 0;
                }
            }
        });

        // A stored row whose key equals the video id marks the video as collected; only the first
        // match is used.
        List<DbVideo> dbVideos = LitePal.where("key = ?", String.valueOf(mVideo.getId())).find(DbVideo.class);
        if(dbVideos.size() > 0){
            dbVideo = dbVideos.get(0);
            im_collect.setImageResource(R.mipmap.icon_video_collected);
        }else{
            im_collect.setImageResource(R.mipmap.icon_video_uncollected);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getComments(mVideo.getId());
    }


    /**
     * Toggles between saved and not saved. An existing row is deleted and forgotten; otherwise a
     * new row is filled from mVideo and saved. The icon then follows whether dbVideo is null.
     */
    @OnClick(R.id.im_collect) void collect(){
        if(dbVideo !=null){
            dbVideo.delete();
            dbVideo = null;
        }else{
            dbVideo = new DbVideo();
            dbVideo.init(mVideo);
            dbVideo.save();
        }

        im_collect.setImageResource(
                dbVideo == null ? R.mipmap.icon_video_uncollected :R.mipmap.icon_video_collected);
    }

    @OnClick(R.id.im_send) void addComment(){
        String str = edit_comment.getText().toString();
        // Empty input sends nothing; mParentId and mToUserId are 0 unless selectUser set a reply
        // target.
        if(TextUtils.isEmpty(str))return;
        mPresenter.addComment(1819,mVideo.getId(),
                str,mParentId,mToUserId);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_detail;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stopping suspends playback and onRestart resumes it, so the video pauses while the
        // screen is hidden.
        VideoPlayerManager.instance().suspendVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.instance().releaseVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // When the player manager handles the back press itself, the screen stays open; otherwise
        // the player is released before the activity goes back.
        if (VideoPlayerManager.instance().onBackPressed()) {
            return;
        }
        VideoPlayerManager.instance().releaseVideoPlayer();
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        VideoPlayerManager.instance().resumeVideoPlayer();
    }

    @Override
    protected VideoDetailContact.Presenter initPresenter() {
        return new VideoDetailPresenter(this);
    }


    @Override
    public void onGetComments(List<Comment> comments) {
        hideDialogLoading();
        adapter.replace(comments);

        tv_comment_num.setText(String.valueOf(adapter.getItemCount()));
        // The comment count is copied into mVideo and, when the video is collected, saved to the
        // stored row, so the stored copy carries the latest count.
        mVideo.setCommentNum(adapter.getItemCount());
        if(dbVideo != null){
            dbVideo.init(mVideo);
            dbVideo.save();
        }
    }

    @Override
    public void onAddComment() {
        // When the presenter reports the post, resets the reply target, hides the reply label and
        // empties the input.
        mParentId = 0;
        mToUserId = 0;
        tv_to_user.setText(null);
        tv_to_user.setVisibility(View.GONE);
        edit_comment.setText(null);
    }



    /**
     * 评论回复
     */
    private int mParentId;
    /**
     * 评论回复对象
     */
    private int mToUserId;
    @Override
    public void selectUser(int parentId, String toUser, int toUserId) {
        mParentId = parentId;
        mToUserId = toUserId;
        tv_to_user.setText(toUser);
        tv_to_user.setVisibility(View.VISIBLE);
    }
}
