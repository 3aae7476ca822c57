/*
 * Plain bean for a tips course: banner, title and target URL. It has a no-arg constructor and
 * setters that store values unchanged.
 */
package com.privevia.lovesleep.pojo;

public class TipsCourse {

    private String banner;
    private String title;
    private String target_url;

    public TipsCourse() {
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }
}
