/*
 * Fills one sound tile in a list from a Sound item. onBind picks a selected or unselected
 * background image for the root layout and shows the vip badge when the vip value is positive. It
 * then loads the background image through GlideUtil and sets the name. The four view fields are
 * filled by SelectSoundViewHolder_ViewBinding before onBind can use them.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privevia.base.util.GlideUtil;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.Sound;

public class SelectSoundViewHolder extends RecyclerAdapter.ViewHolder<Sound> {


    @BindView(R.id.layout_root)
    LinearLayout layout_root;
    @BindView(R.id.im_vip)
    ImageView im_vip;
    @BindView(R.id.im_image)
    ImageView im_image;
    @BindView(R.id.tv_name)
    TextView tv_name;

    public SelectSoundViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBind(Sound data) {
        // Both branches set a background because holders are reused; setting it only for the
        // selected case would leave a recycled tile showing an earlier item's selected background.
        if (data.isSelected()) {
            layout_root.setBackgroundResource(R.mipmap.im_select_sound_selected);
        } else {
            layout_root.setBackgroundResource(R.mipmap.im_select_sound_unselected);
        }
        // A vip of zero or below hides the badge with INVISIBLE, so it keeps its space and tiles
        // line up the same with or without it.
        if (data.getVip() > 0) {
            im_vip.setVisibility(View.VISIBLE);
        } else {
            im_vip.setVisibility(View.INVISIBLE);
        }
        GlideUtil.displayImage(mView.getContext(), data.getBackground(), im_image);
        tv_name.setText(data.getName());
    }


}
