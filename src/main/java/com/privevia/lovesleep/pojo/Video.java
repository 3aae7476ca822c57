/*
 * Parcelable model of a video: id, title, description, video and banner strings, vip flag and
 * comment count. The Parcel constructor mirrors writeToParcel field by field in the same order.
 * commentNum is the only field that can change after construction.
 */
package com.privevia.lovesleep.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class Video implements Parcelable {

    private int id;
    private String title;
    private String desc;
    private String video;
    private String banner;
    private int vip;
    private int commentNum;

    public Video() {
    }

    protected Video(Parcel in) {
        id = in.readInt();
        title = in.readString();
        desc = in.readString();
        video = in.readString();
        banner = in.readString();
        vip = in.readInt();
        // Last of seven reads, matching the final writeInt in writeToParcel.
        commentNum = in.readInt();
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(video);
        dest.writeString(banner);
        dest.writeInt(vip);
        dest.writeInt(commentNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getVideo() {
        return video;
    }

    public String getBanner() {
        return banner;
    }

    public int getVip() {
        return vip;
    }

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * The only setter, so the comment count is the one value a holder of the object can update.
     */
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
}
