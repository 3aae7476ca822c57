/*
 * Read-only model of a top-level comment: the author's id, name and headimg value, the text, and
 * the replies as CommentChild items. With no setters, its fields can only be filled reflectively.
 */
package com.privevia.lovesleep.pojo;

import java.util.List;

public class Comment {

    private int id;
    private int userId;
    private String userName;
    private String headimg;
    private String comment;
    private List<CommentChild> childComments;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Returns the stored list itself, or null if it was never filled.
     */
    public List<CommentChild> getChildComments() {
        return childComments;
    }
}
