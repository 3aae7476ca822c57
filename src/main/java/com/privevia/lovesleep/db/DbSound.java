/*
 * LitePal model of a saved sound mix. Sounds go in as a prebuilt JSON string and come back as a
 * parsed list. The key column is non-null and unique, so only one row can exist per distinct set
 * of sound ids.
 */
package com.privevia.lovesleep.db;

import com.google.gson.reflect.TypeToken;
import com.privevia.base.net.Network;
import com.privevia.lovesleep.pojo.Sound;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * A collected mix: key = sorted sound ids joined by "、", content = the sounds as JSON.
 */
public class DbSound extends LitePalSupport {

    @Column(nullable = false, unique = true)
    private String key;
    @Column
    private String name;
    @Column
    private String content;

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Sound> getSounds() {
        // The JSON is parsed back into Sound objects; selected is transient, so it is never
        // restored from here.
        List<Sound> sounds = Network.getGson().fromJson(content, new TypeToken<List<Sound>>() {}.getType());
        // If content is null, Gson returns null, so callers get an empty list instead.
        return sounds == null ? new ArrayList<Sound>() : sounds;
    }
}
