/*
 * Read-only model of a reply that records both the sender and the recipient (id and name) with its
 * text; it has getters only.
 */
package com.privevia.lovesleep.pojo;

public class CommentChild {

    private int userId;
    private String userName;
    private int toUserId;
    private String toUserName;
    private String comment;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getComment() {
        return comment;
    }
}
