/*
 * Shows the videos the user has saved locally. initWidget builds a single-type list adapter whose
 * rows open VideoDetailActivity for the tapped video. initData loads every stored DbVideo row
 * through LitePal, turns each into a Video and hands the list to the adapter. It then switches the
 * EmptyView according to whether anything was found.
 */
package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.base.app.Activity;
import com.privevia.base.widget.EmptyView;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.db.DbVideo;
import com.privevia.lovesleep.pojo.Video;
import com.privevia.lovesleep.viewHolder.CollectedVideoViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class VideoCollectedActivity extends Activity {

    public static void show(Context ctx){
        Intent intent = new Intent();
        intent.setClass(ctx, VideoCollectedActivity.class);
        ctx.startActivity(intent);

    }

    private RecyclerAdapter<Video> adapter;


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.empty)
    EmptyView empty;

    @Override
    protected void initWidget() {
        super.initWidget();

        // Every row uses the same cell layout, so the layout id also serves as the view type.
        recycler.setAdapter(adapter = new RecyclerAdapter<Video>() {
            @Override
            protected int getItemViewType(int position, Video video) {
                return R.layout.cell_video_collected_item;
            }

            @Override
            protected ViewHolder<Video> onCreateViewHolder(View root, int viewType) {
                return new CollectedVideoViewHolder(root);
            }
        });

        empty.setView(recycler);

        adapter.setListener(new RecyclerAdapter.AdapterListenerImpl<Video>(){
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder<Video> holder, Video video) {
                super.onItemClick(holder, video);

                // Passes the Video object as is; VideoDetailActivity's initArgs returns false for
                // a Video without an id above zero.
                VideoDetailActivity.show(mContext,video);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Reads the whole table each time the screen is set up; nothing is filtered or sorted
        // here.
        List<DbVideo> dbVideos = LitePal.findAll(DbVideo.class);
        List<Video> videos = new ArrayList<>();
        for (int i = 0; i < dbVideos.size(); i++) {
            videos.add(dbVideos.get(i).getVideo());
        }
        // Relies on adapter, which initWidget creates; with no saved rows the list is empty and
        // error() is shown.
        adapter.replace(videos);
        if(adapter.getItemCount()>0){
            empty.ok();
        }else{
            empty.error();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_collected;
    }

    @OnClick(R.id.im_back) void back(){
        finish();
    }

}
