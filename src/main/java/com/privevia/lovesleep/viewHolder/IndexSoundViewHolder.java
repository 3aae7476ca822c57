/*
 * Shows one sound as a tile with its name, background image and a VIP badge. Each bind sets all
 * three, so recycled tiles take on the new sound's state completely.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.privevia.base.util.GlideUtil;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.Sound;

public class IndexSoundViewHolder extends RecyclerAdapter.ViewHolder<Sound> {
    @BindView(R.id.im_image)
    ImageView im_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.im_vip)
    ImageView im_vip;


    public IndexSoundViewHolder(View view) {
        super(view);
    }

    @Override
    protected void onBind(Sound sound) {
        tv_name.setText(sound.getName());

        GlideUtil.displayImage(mView.getContext(), sound.getBackground(), im_image);

        // Any positive vip value shows the badge. Otherwise INVISIBLE hides it but keeps its
        // space, so tiles keep the same layout whether or not they are VIP.
        if (sound.getVip() > 0) {
            im_vip.setVisibility(View.VISIBLE);
        } else {
            im_vip.setVisibility(View.INVISIBLE);
        }
    }
}
