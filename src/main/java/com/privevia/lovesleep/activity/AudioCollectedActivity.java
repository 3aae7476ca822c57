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
import com.privevia.lovesleep.db.DbSound;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.service.SoundService;
import com.privevia.lovesleep.viewHolder.CollectedAudioViewHolder;

import java.util.List;

import org.litepal.LitePal;

/**
 * Lists the sound groups stored in the database. Tapping one queues its sounds for playback and
 * opens the player.
 */
public class AudioCollectedActivity extends Activity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.empty)
    EmptyView empty;

    RecyclerAdapter<DbSound> adapter;

    public static void show(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AudioCollectedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_audio_collected;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        recycler.setAdapter(adapter = new RecyclerAdapter<DbSound>() {
            @Override
            protected ViewHolder<DbSound> onCreateViewHolder(View root, int viewType) {
                return new CollectedAudioViewHolder(root);
            }

            @Override
            protected int getItemViewType(int position, DbSound dbSound) {
                // The cell layout id doubles as the view type, so every row uses the same holder.
                return R.layout.cell_audio_collected_item;
            }
        });

        adapter.setListener(new RecyclerAdapter.AdapterListenerImpl<DbSound>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder<DbSound> holder, DbSound dbSound) {
                super.onItemClick(holder, dbSound);
                List<Sound> sounds = dbSound.getSounds();
                // The first sound resets the queue and the rest are appended, so the tapped group
                // replaces whatever was playing. An empty group queues nothing, but the player
                // still opens.
                for (int i = 0; i < sounds.size(); i++) {
                    if (i == 0)
                        SoundService.resetAndAddSound(mContext, sounds.get(0));
                    else
                        SoundService.addSound(mContext, sounds.get(i));
                }

                SoundPlayActivity.show(mContext);
            }
        });

        // The empty view switches between the recycler and its own placeholder.
        empty.setView(recycler);
    }

    @Override
    protected void initData() {
        super.initData();
        // Every stored group is loaded once, when the screen initialises.
        List<DbSound> sounds = LitePal.findAll(DbSound.class);

        adapter.replace(sounds);
        // The list is shown only when at least one group exists; otherwise the empty state is
        // shown.
        if (adapter.getItemCount() > 0) {
            empty.ok();
        } else {
            empty.error();
        }
    }

    @OnClick(R.id.im_back)
    void back() {
        finish();
    }
}
