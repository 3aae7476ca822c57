/*
 * Shows one video as a tile: banner image, title, and a VIP badge shown only for VIP items. All
 * three views are reset on every bind, so a recycled tile never keeps the previous video's badge
 * state.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.privevia.base.util.GlideUtil;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.Video;

public class IndexAtmosphereViewHolder extends RecyclerAdapter.ViewHolder<Video> {
    @BindView(R.id.im_image)
    ImageView im_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.im_vip)
    ImageView im_vip;


    public IndexAtmosphereViewHolder(View view) {
        super(view);
    }

    @Override
    protected void onBind(Video video) {
        GlideUtil.displayImage(mView.getContext(), video.getBanner(), im_image);

        tv_name.setText(video.getTitle());

        // Any positive vip value shows the badge. Zero or below hides it with GONE, which also
        // frees its space in the layout.
        if (video.getVip() > 0) {
            im_vip.setVisibility(View.VISIBLE);
        } else {
            im_vip.setVisibility(View.GONE);
        }
    }
}
