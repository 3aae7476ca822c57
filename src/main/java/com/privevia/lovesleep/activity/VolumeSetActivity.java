package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.base.app.Activity;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.pojo.Volume;
import com.privevia.lovesleep.service.SoundService;
import com.privevia.lovesleep.viewHolder.VolumeViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Mixer: one row per sound SoundService plays, with its volume bar and a remove icon.
 */
public class VolumeSetActivity extends Activity implements VolumeViewHolder.CallBack {

    private RecyclerAdapter<Volume> adapter;
    private final List<Volume> volumes = new ArrayList<>();

    public static void show(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, VolumeSetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_volume_set;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setAdapter(adapter = new RecyclerAdapter<Volume>() {
            @Override
            protected ViewHolder<Volume> onCreateViewHolder(View root, int viewType) {
                return new VolumeViewHolder(root, VolumeSetActivity.this);
            }

            @Override
            protected int getItemViewType(int position, Volume volume) {
                return R.layout.cell_volume_item;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Rows come from the sound list: a removed sound's released player stays in the map.
        for (Sound sound : SoundService.getSounds()) {
            volumes.add(new Volume(sound, SoundService.getPlayerMap().get(sound)));
        }
        adapter.replace(new ArrayList<>(volumes));
    }

    @Override
    public void onRemoveClick(Volume volume) {
        // The row goes at once: the service releases the player later, and a released player
        // must not be touched again.
        volumes.remove(volume);
        adapter.replace(new ArrayList<>(volumes));
        SoundService.remove(mContext, volume.getSound());
    }
}
