/*
 * Shows a single sound as an image-only cell: each bind loads the sound's background into the
 * image view. The view itself is filled in by the matching generated binding class before any
 * bind.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.privevia.base.util.GlideUtil;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.Sound;

public class CollectedAudioIconViewHolder extends RecyclerAdapter.ViewHolder<Sound> {
    @BindView(R.id.im_image)
    ImageView im_image;


    public CollectedAudioIconViewHolder(View view) {
        super(view);
    }

    @Override
    protected void onBind(Sound sound) {
        GlideUtil.displayImage(mView.getContext(), sound.getBackground(), im_image);
    }
}
