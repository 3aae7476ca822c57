/*
 * Shows tips as a rotating banner of recommendations above two lists, one of courses and one of
 * articles. Tapping a banner slide or a list item opens that item's target_url, with its title, in
 * H5WebviewActivity. initWidget builds both list adapters and their click listeners. initData asks
 * the presenter for tips. onGetTips is the view callback that fills the banner and hands the
 * course and article lists to the adapters, so those adapters must already exist when it runs.
 */
package com.privevia.lovesleep.frags;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privevia.assemble.base.H5WebviewActivity;
import com.privevia.base.app.PresenterFragment;
import com.privevia.base.util.DisplayUtil;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.adapter.TipsBannerAdapter;
import com.privevia.lovesleep.pojo.Tips;
import com.privevia.lovesleep.pojo.TipsArticle;
import com.privevia.lovesleep.pojo.TipsCourse;
import com.privevia.lovesleep.pojo.TipsRecommend;
import com.privevia.lovesleep.presenter.TipsContact;
import com.privevia.lovesleep.presenter.TipsPresenter;
import com.privevia.lovesleep.viewHolder.TipArticleListViewHolder;
import com.privevia.lovesleep.viewHolder.TipCourseListViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

public class TipsFragment extends PresenterFragment<TipsContact.Presenter> implements TipsContact.View {

    @BindView(R.id.banner)
    Banner<String, TipsBannerAdapter> banner;
    @BindView(R.id.recycler_course)
    RecyclerView recycler_course;
    @BindView(R.id.recycler_article)
    RecyclerView recycler_article;


    /**
     * Kept as fields because the adapters are made in initWidget but filled later in onGetTips.
     */
    private RecyclerAdapter<TipsCourse> mCourseAdapter;
    private RecyclerAdapter<TipsArticle> mArticleAdapter;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // Every course row uses the same layout id as its view type, so the viewType passed to
        // onCreateViewHolder is always cell_course_item.
        recycler_course.setAdapter(mCourseAdapter = new RecyclerAdapter<TipsCourse>() {
            @Override
            protected ViewHolder<TipsCourse> onCreateViewHolder(View root, int viewType) {
                return new TipCourseListViewHolder(root);
            }

            @Override
            protected int getItemViewType(int position, TipsCourse tipsCourse) {
                return R.layout.cell_course_item;
            }
        });
        // super.onItemClick runs first so the base listener's handling is kept before the web page
        // opens.
        mCourseAdapter.setListener(new RecyclerAdapter.AdapterListenerImpl<TipsCourse>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder<TipsCourse> holder, TipsCourse data) {
                super.onItemClick(holder, data);
                H5WebviewActivity.start(mContext, data.getTarget_url(), data.getTitle());
            }
        });

        // Set up the same way as the course list, with cell_article_item as the only view type.
        recycler_article.setAdapter(mArticleAdapter = new RecyclerAdapter<TipsArticle>() {
            @Override
            protected ViewHolder<TipsArticle> onCreateViewHolder(View root, int viewType) {
                return new TipArticleListViewHolder(root);
            }

            @Override
            protected int getItemViewType(int position, TipsArticle tipsArticle) {
                return R.layout.cell_article_item;
            }
        });
        mArticleAdapter.setListener(new RecyclerAdapter.AdapterListenerImpl<TipsArticle>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder<TipsArticle> holder, TipsArticle data) {
                super.onItemClick(holder, data);
                H5WebviewActivity.start(mContext, data.getTarget_url(), data.getTitle());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Only starts the load. The lists stay empty until onGetTips delivers data.
        mPresenter.getTips();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_tips;
    }

    @Override
    protected TipsContact.Presenter initPresenter() {
        // The presenter is given this fragment as its TipsContact.View, which is how onGetTips is
        // reached.
        return new TipsPresenter(this);
    }

    @Override
    public void onGetTips(Tips tips) {
        // The loading dialog is hidden before any view is filled, so it goes away whatever the
        // tips contain.
        hideDialogLoading();
        List<String> bannerUrls = new ArrayList<>();
        final List<TipsRecommend> recommends = tips.getRecommends();
        // bannerUrls is built in the same order as recommends, so a banner position is also an
        // index into recommends.
        for (TipsRecommend recommend : recommends) {
            bannerUrls.add(recommend.getBanner_url());
        }
        // The banner gets 8 dp rounded corners (converted to pixels), a rectangle indicator and a
        // 5000 ms loop, so it shows a new slide every 5 seconds. start() is called last, after
        // every option is set.
        banner.setAdapter(new TipsBannerAdapter(mContext, bannerUrls))
                .setBannerRound(DisplayUtil.dp2px(8))
                .setIndicator(new RectangleIndicator(mContext))
                .setLoopTime(5000)
                .setOnBannerListener((data, position) -> {
                    // recommends is final so the lambda can capture it. A tap at position 2 opens
                    // the third recommendation.
                    TipsRecommend recommend = recommends.get(position);
                    H5WebviewActivity.start(mContext, recommend.getTarget_url(), recommend.getTitle());
                }).start();
        // Each call hands the adapter the whole list from this response.
        mCourseAdapter.setDataList(tips.getCourses());
        mArticleAdapter.setDataList(tips.getArticles());
    }
}
