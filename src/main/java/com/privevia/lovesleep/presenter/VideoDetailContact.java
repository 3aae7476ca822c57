/*
 * Contract for one video's comments. getComments loads them by video id into onGetComments, and
 * addComment posts a comment with parent and reply-user ids, answered by onAddComment.
 */
package com.privevia.lovesleep.presenter;

import com.privevia.base.presenter.BaseContract;
import com.privevia.lovesleep.pojo.Comment;

import java.util.List;

/**
 * @ClassName: com.privevia.lovesleep.presenter.VideoDetailContact.java
 */

public interface VideoDetailContact {

    public interface View extends BaseContract.View<Presenter> {
        void onGetComments(List<Comment> comments);

        void onAddComment();
    }

    public interface Presenter extends BaseContract.Presenter {
        void getComments(int videoId);

        void addComment(int userId, int videoId, String content, int parentId, int replyUserId);
    }
}
