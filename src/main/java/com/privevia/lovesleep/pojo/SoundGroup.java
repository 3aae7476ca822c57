package com.privevia.lovesleep.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One sound category (a tab in SoundSceneActivity) with its sounds.
 */
public class SoundGroup {

    @SerializedName(value = "title", alternate = {"sortTitle"})
    private String title = "";
    private List<Sound> list = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public List<Sound> getList() {
        return list;
    }
}
