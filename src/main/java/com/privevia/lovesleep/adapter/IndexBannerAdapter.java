/*
 * Binds banner pages whose items are drawable resource ids, setting each id directly on the page's
 * image view with no image loading.
 */
package com.privevia.lovesleep.adapter;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Home banner pages, each a local image resource.
 */
public class IndexBannerAdapter extends BannerImageAdapter<Integer> {

    public IndexBannerAdapter(List<Integer> data) {
        super(data);
    }

    @Override
    public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
        holder.imageView.setImageResource(data);
    }
}
