/*
 * Loads and posts comments for one video. getComments asks NetHelper for the list keyed by
 * "VIDEO_ID" and the video id. addComment posts a comment and, on code 0, re-requests that video's
 * comments before calling onAddComment. Each request type keeps its own Call field, which is
 * cancelled on a repeat and in destroy. Non-zero codes and handler failures both reach
 * view.showError.
 */
package com.privevia.lovesleep.presenter;

import com.privevia.base.net.ResultHandler;
import com.privevia.base.net.StringResult;
import com.privevia.base.presenter.BasePresenter;
import com.privevia.lovesleep.net.NetHelper;
import com.privevia.lovesleep.pojo.Comment;
import com.privevia.lovesleep.pojo.CommentListResult;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * @ClassName: com.privevia.lovesleep.presenter.VideoDetailPresenter.java
 */

public class VideoDetailPresenter extends BasePresenter<VideoDetailContact.View> implements VideoDetailContact
        .Presenter {

    public VideoDetailPresenter(VideoDetailContact.View view) {
        super(view);
    }

    /**
     * Holds the pending comment-list request. Any new getComments, including the reload after a
     * post, cancels it first.
     */
    private Call<ResponseBody> call_getComments;

    @Override
    public void getComments(int videoId) {
        if (call_getComments != null) {
            call_getComments.cancel();
        }
        final VideoDetailContact.View view = getView();
        start();
        call_getComments = NetHelper.getComments("VIDEO_ID", videoId, new ResultHandler<CommentListResult>(getContext())
                {
                    @Override
                            public void onResult(CommentListResult result) {
                        if (result.getCode() == 0) {
                            List<Comment> list = result.getData();
                            view.onGetComments(list);
                        } else {
                            onFailure(result.getMsg());
                        }
                    }

                            @Override
                            public void onFailure(String msg) {
                                view.showError(msg);
                            }
                        });
    }

    private Call<ResponseBody> call_addComment;

    /**
     * videoId is final because the anonymous handler reads it to reload the list after a
     * successful post.
     */
    @Override
    public void addComment(int userId, final int videoId, String content, int parentId, int replyUserId) {
        if (call_addComment != null) {
            call_addComment.cancel();
        }
        final VideoDetailContact.View view = getView();
        start();
        // The caller's ids and content are passed along, and the second argument is fixed at 0.
        call_addComment = NetHelper.addComment(userId, 0, videoId, content, parentId, replyUserId,
                new ResultHandler<StringResult>(getContext()) {
                    @Override
                            public void onResult(StringResult result) {
                        if (result.getCode() == 0) {
                            // 添加成功
                            getComments(videoId);
                            // The list is re-requested first so the new comment can come back
                            // through onGetComments. onAddComment then tells the view the post
                            // succeeded.
                            view.onAddComment();
                        } else {
                            onFailure(result.getMsg());
                        }
                    }

                            @Override
                            public void onFailure(String msg) {
                                view.showError(msg);
                            }
                        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Both calls are cancelled after base teardown. Either field is null if that request was
        // never made.
        if (call_getComments != null) {
            call_getComments.cancel();
        }
        if (call_addComment != null) {
            call_addComment.cancel();
        }
    }
}
