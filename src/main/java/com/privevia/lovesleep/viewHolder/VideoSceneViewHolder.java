/*
 * Fills one video scene tile from a Video item. The banner is loaded through GlideUtil and the
 * title is set. The vip badge is shown for a positive vip value and taken out of layout otherwise.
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

public class VideoSceneViewHolder extends RecyclerAdapter.ViewHolder<Video> {


    @BindView(R.id.im_image)
    ImageView im_image;
    @BindView(R.id.im_vip)
    ImageView im_vip;
    @BindView(R.id.tv_name)
    TextView tv_name;



    public VideoSceneViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBind(Video data) {
        GlideUtil.displayImage(mView.getContext(), data.getBanner(), im_image);
        tv_name.setText(data.getTitle());
        // Visibility is set both ways on every bind so a recycled tile never keeps a badge from an
        // earlier vip video. A vip of 0 or below hides it with GONE, freeing its space.
        if(data.getVip()>0){
            im_vip.setVisibility(View.VISIBLE);
        }else{
            im_vip.setVisibility(View.GONE);
        }
    }


}
