/*
 * Banner pages whose items are image URLs; each page's image is loaded through GlideUtil with the
 * context captured at construction.
 */
package com.privevia.lovesleep.adapter;

import android.content.Context;

import com.privevia.base.util.GlideUtil;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages showing one image URL each.
 */
public class TipsBannerAdapter extends BannerImageAdapter<String> {

    /**
     * Kept for the image loader, which needs a context on every bind.
     */
    private Context mContext;

    public TipsBannerAdapter(Context context, List<String> urls) {
        super(urls);
        mContext = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        GlideUtil.displayImage(mContext, url, holder.imageView);
    }
}
