/*
 * Shows one tip course row. onBind loads the course banner into the image through GlideUtil and
 * sets the title text. Both views are stored by the matching binding class before any bind.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.privevia.base.util.GlideUtil;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.TipsCourse;

public class TipCourseListViewHolder extends RecyclerAdapter.ViewHolder<TipsCourse> {


    @BindView(R.id.im_image)
    ImageView im_image;
    @BindView(R.id.tv_name)
    TextView tv_name;

    public TipCourseListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBind(TipsCourse data) {
        // Both views are overwritten on every bind, so a reused row carries nothing over from its
        // previous item.
        GlideUtil.displayImage(mView.getContext(), data.getBanner(), im_image);
        tv_name.setText(data.getTitle());
    }


}
