/*
 * Fills one scene tile from a Sound item. Selection sets the frame behind the image to the blue
 * colour, or to transparent otherwise. GlideUtil loads the background image, the vip badge shows
 * only for a positive vip value, and the name is set. The views come from
 * SoundSceneViewHolder_ViewBinding.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.privevia.base.util.GlideUtil;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.Sound;

public class SoundSceneViewHolder extends RecyclerAdapter.ViewHolder<Sound> {


    @BindView(R.id.layout_bg)
    FrameLayout layout_bg;
    @BindView(R.id.im_image)
    ImageView im_image;
    @BindView(R.id.im_vip)
    ImageView im_vip;
    @BindView(R.id.tv_name)
    TextView tv_name;



    public SoundSceneViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBind(Sound data) {
        // Both branches set a colour so a recycled holder never keeps the tint of an earlier
        // selected item.
        if (data.isSelected()) {
            layout_bg.setBackgroundColor(mView.getResources().getColor(R.color.blue));
        } else {
            layout_bg.setBackgroundColor(mView.getResources().getColor(android.R.color.transparent));
        }
        GlideUtil.displayImage(mView.getContext(), data.getBackground(), im_image);
        if(data.getVip()>0){
            im_vip.setVisibility(View.VISIBLE);
        }else{
            // GONE takes the badge out of layout, so its space is given back for non-vip sounds.
            im_vip.setVisibility(View.GONE);
        }
        tv_name.setText(data.getName());
    }


}
