// Stand-in for the in-house share library (com.privevia.share, not in the tree): what to share. The callers pass
// (title, content, "", "", imagePath, "", ""); the empty positions are kept as url, imageUrl, thumbnail and extra.
package com.privevia.share;

public class ShareEntity {

    public final String title;
    public final String content;
    public final String url;
    public final String imageUrl;
    public final String imagePath;
    public final String thumbnail;
    public final String extra;

    public ShareEntity(String title, String content, String url, String imageUrl, String imagePath, String thumbnail, String extra) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
        this.imagePath = imagePath;
        this.thumbnail = thumbnail;
        this.extra = extra;
    }
}
