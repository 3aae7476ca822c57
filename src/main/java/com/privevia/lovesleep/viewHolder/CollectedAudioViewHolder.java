/*
 * Shows one saved group as its name plus a nested list of its sounds, each drawn by
 * CollectedAudioIconViewHolder. The nested adapter is built on the first bind and kept with the
 * holder. Later binds of a recycled row only swap the list contents and the name.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.db.DbSound;
import com.privevia.lovesleep.pojo.Sound;

public class CollectedAudioViewHolder extends RecyclerAdapter.ViewHolder<DbSound> {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private RecyclerAdapter<Sound> adapter;

    public CollectedAudioViewHolder(View view) {
        super(view);
    }

    @Override
    protected void onBind(DbSound sound) {
        // Building the adapter once per holder means a recycled row reuses its adapter instead of
        // attaching a new one on every bind.
        if (adapter == null) {
            adapter = new RecyclerAdapter<Sound>() {
                @Override
                protected ViewHolder<Sound> onCreateViewHolder(View root, int viewType) {
                    return new CollectedAudioIconViewHolder(root);
                }

                @Override
                protected int getItemViewType(int position, Sound sound) {
                    return R.layout.cell_audio_collected_icon_item;
                }
            };

            recycler.setAdapter(adapter);
        }

        // Runs on every bind, including the first, so a recycled row never keeps the previous
        // group's icons.
        adapter.replace(sound.getSounds());

        tv_name.setText(sound.getName());
    }
}
