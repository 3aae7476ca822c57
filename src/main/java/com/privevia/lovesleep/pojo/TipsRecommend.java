/*
 * Plain bean for a tips recommendation: banner URL, target URL and title. It has a no-arg
 * constructor, and getters and setters with no checks.
 */
package com.privevia.lovesleep.pojo;

public class TipsRecommend {

    private String banner_url;
    private String target_url;
    private String title;

    public TipsRecommend() {
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
