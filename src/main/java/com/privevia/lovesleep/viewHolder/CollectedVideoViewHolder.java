/*
 * Shows one saved video as a card: banner image, title and comment count. The fields are set by
 * CollectedVideoViewHolder_ViewBinding, and onBind overwrites all three each time, so nothing from
 * a recycled row shows through.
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

public class CollectedVideoViewHolder extends RecyclerAdapter.ViewHolder<Video> {
    @BindView(R.id.im_image)
    ImageView im_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;


    public CollectedVideoViewHolder(View view) {
        super(view);
    }

    @Override
    protected void onBind(Video video) {
        GlideUtil.displayImage(mView.getContext(), video.getBanner(), im_image);

        tv_name.setText(video.getTitle());

        // String.valueOf turns the count into text, so setText never picks the overload that takes
        // an int as a string resource id.
        tv_comment_num.setText(String.valueOf(video.getCommentNum()));
    }
}
