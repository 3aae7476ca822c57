package com.privevia.base.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {

    /**
     * model: an Integer resource id, a String URL or a file path.
     */
    public static void displayImage(Context context, Object model, ImageView view) {
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context).load(model).into(view);
    }
}
