/*
 * Stores a Video in LitePal as JSON under its id. init turns the Video into text with the shared
 * Gson, and getVideo parses the stored text back into a new Video.
 */
package com.privevia.lovesleep.db;

import com.privevia.base.net.Network;
import com.privevia.lovesleep.pojo.Video;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class DbVideo extends LitePalSupport {

    /**
     * Unique and non-null, so saving a second row for the same video id clashes in the database.
     */
    @Column(nullable = false, unique = true)
    private String key;
    @Column
    private String content;

    public String getKey() {
        return key;
    }

    public void init(Video video){
        this.key = String.valueOf(video.getId());
        this.content = Network.getGson().toJson(video);
    }

    public String getContent() {
        return content;
    }

    public Video getVideo(){
        return Network.getGson().fromJson(content, Video.class);
    }
}
