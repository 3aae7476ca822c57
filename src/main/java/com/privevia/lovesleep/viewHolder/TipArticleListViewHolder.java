/*
 * Shows one tip article row. onBind loads the banner URL into the image through GlideUtil and puts
 * the title and description into the two text views. The matching binding class sets up those
 * views beforehand.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.privevia.base.util.GlideUtil;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.TipsArticle;

public class TipArticleListViewHolder extends RecyclerAdapter.ViewHolder<TipsArticle> {


    @BindView(R.id.im_image)
    ImageView im_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    public TipArticleListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBind(TipsArticle data) {
        // mView, the holder's view from the base class, is used here only for a Context.
        GlideUtil.displayImage(mView.getContext(), data.getBanner_url(), im_image);
        tv_name.setText(data.getTitle());
        tv_desc.setText(data.getDesc());
    }


}
