package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.base.app.PresenterActivity;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.Video;
import com.privevia.lovesleep.pojo.VideoGroup;
import com.privevia.lovesleep.presenter.VideoSceneContact;
import com.privevia.lovesleep.presenter.VideoScenePresenter;
import com.privevia.lovesleep.viewHolder.VideoSceneViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * All video groups, one video per row in group order; a tap opens the video.
 */
public class VideoSceneActivity extends PresenterActivity<VideoSceneContact.Presenter> implements VideoSceneContact.View {

    public static void show(Context ctx) {
        ctx.startActivity(new Intent(ctx, VideoSceneActivity.class));
    }

    private RecyclerAdapter<Video> adapter;

    @Override
    protected void initWidget() {
        super.initWidget();
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setAdapter(adapter = new RecyclerAdapter<Video>() {
            @Override
            protected int getItemViewType(int position, Video video) {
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
        mPresenter.getVideos();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_scene;
    }

    @Override
    protected VideoSceneContact.Presenter initPresenter() {
        return new VideoScenePresenter(this);
    }

    @Override
    public void onGetVideos(List<VideoGroup> list) {
        hideDialogLoading();
        List<Video> videos = new ArrayList<>();
        for (VideoGroup group : list) {
            videos.addAll(group.getList());
        }
        adapter.replace(videos);
    }
}
