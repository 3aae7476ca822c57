/*
 * One video category with its id, title, description, banner and list of Video items. It has only
 * getters, so its values are never changed through this class's own methods.
 */
package com.privevia.lovesleep.pojo;

import java.util.List;

public class VideoGroup {

    private int id;
    private String sortTitle;
    private String sortDesc;
    private String sortBanner;
    private List<Video> list;

    public int getId() {
        return id;
    }

    public String getSortTitle() {
        return sortTitle;
    }

    public String getSortDesc() {
        return sortDesc;
    }

    public String getSortBanner() {
        return sortBanner;
    }

    public List<Video> getList() {
        return list;
    }
}
