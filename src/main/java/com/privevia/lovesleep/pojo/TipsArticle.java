/*
 * Plain bean for a tips article: banner image URL, title, description and target URL. It has a
 * no-arg constructor, and its setters store values as given.
 */
package com.privevia.lovesleep.pojo;

public class TipsArticle {

    private String banner_url;
    private String title;
    private String desc;
    /**
     * No check is made on the format; any string is kept.
     */
    private String target_url;

    public TipsArticle() {
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }
}
