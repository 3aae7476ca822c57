/*
 * Loads image URLs or paths into ImageViews through Glide, using one shared instance from getInst;
 * loadCircleImage also crops the picture to a circle.
 */
package com.privevia.assemble.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtil {

    private static final ImageUtil INST = new ImageUtil();

    public static ImageUtil getInst() {
        return INST;
    }

    public void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public void loadCircleImage(Context context, String path, ImageView view) {
        Glide.with(context).load(path).circleCrop().into(view);
    }
}
