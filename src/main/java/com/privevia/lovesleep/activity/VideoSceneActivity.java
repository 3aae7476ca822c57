/*
 * Loads the video groups once through the presenter and turns each one into a tab. The tab
 * listener is the only place where the banner, the description and the rows change, so any tab
 * selection swaps the whole screen to that group. The listener and the load callback share the
 * groups and adapter fields, and a tab's position indexes groups directly. A tapped row's Video
 * goes to VideoDetailActivity.
 */
package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privevia.base.app.PresenterActivity;
import com.privevia.base.util.GlideUtil;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.Video;
import com.privevia.lovesleep.pojo.VideoGroup;
import com.privevia.lovesleep.presenter.VideoSceneContact;
import com.privevia.lovesleep.presenter.VideoScenePresenter;
import com.privevia.lovesleep.viewHolder.VideoSceneViewHolder;

import java.util.List;

/**
 * A tab per video group, named by its sortTitle; the selected group's banner and description sit
 * above its videos, one per row. A tap opens the video.
 */
public class VideoSceneActivity extends PresenterActivity<VideoSceneContact.Presenter> implements VideoSceneContact.View {

    public static void show(Context ctx) {
        ctx.startActivity(new Intent(ctx, VideoSceneActivity.class));
    }

    private RecyclerAdapter<Video> adapter;
    private TabLayout tab_layout;
    /**
     * Set when the load answers. Tabs are added in list order, so tab i shows groups.get(i).
     */
    private List<VideoGroup> groups;

    @Override
    protected void initWidget() {
        super.initWidget();
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        tab_layout = findViewById(R.id.tab_layout);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position maps straight to the list: with groups [A, B, C], the second tab
                // has position 1 and shows B.
                VideoGroup group = groups.get(tab.getPosition());
                GlideUtil.displayImage(mContext, group.getSortBanner(), findViewById(R.id.im_banner));
                ((TextView) findViewById(R.id.tv_desc)).setText(group.getSortDesc());
                // Replaces every row with this group's videos; nothing from the previous tab is
                // kept.
                adapter.replace(group.getList());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setAdapter(adapter = new RecyclerAdapter<Video>() {
            @Override
            protected int getItemViewType(int position, Video video) {
                // Every row uses the same layout, so there is a single view type.
                return R.layout.cell_video_scene_item;
            }

            @Override
            protected ViewHolder<Video> onCreateViewHolder(View root, int viewType) {
                return new VideoSceneViewHolder(root);
            }
        });
        adapter.setListener(new RecyclerAdapter.AdapterListenerImpl<Video>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder<Video> holder, Video video) {
                super.onItemClick(holder, video);
                VideoDetailActivity.show(mContext, video);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The groups come back through onGetVideos, the View method this activity implements.
        mPresenter.getVideos();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_scene;
    }

    @Override
    protected VideoSceneContact.Presenter initPresenter() {
        // The presenter receives this activity as its view, which is how its result reaches
        // onGetVideos.
        return new VideoScenePresenter(this);
    }

    @Override
    public void onGetVideos(List<VideoGroup> list) {
        hideDialogLoading();
        // Must be assigned before the loop, because adding the first tab fires onTabSelected,
        // which reads groups at once. An empty list adds no tabs, so nothing is selected and the
        // rows stay empty.
        groups = list;
        // The first tab added is selected, which fills the list with its group.
        for (VideoGroup group : list) {
            tab_layout.addTab(tab_layout.newTab().setText(group.getSortTitle()));
        }
    }
}
