/*
 * Shows one playing sound as a row with its image, name, a volume SeekBar and a remove button.
 * onBind takes the Sound from the Volume item and moves the bar to the sound's stored volume. It
 * then installs a listener that writes each new position both to the item's player and back into
 * the sound, and finally applies the stored volume to the player. A remove click is handed to the
 * CallBack given at construction, along with the holder's current data.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.base.util.GlideUtil;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.pojo.Volume;

public class VolumeViewHolder extends RecyclerAdapter.ViewHolder<Volume> {


    @BindView(R.id.im_image)
    ImageView im_image;
    @BindView(R.id.im_remove)
    ImageView im_remove;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.seek_bar)
    SeekBar seek_bar;

    /**
     * Supplied by whoever creates the holder; it is called only from remove.
     */
    private CallBack callBack;

    public VolumeViewHolder(View view, CallBack callBack) {
        super(view);
        this.callBack = callBack;
    }

    @Override
    protected void onBind(Volume data) {
        // The item must carry a Sound and a player; both are dereferenced here and in the listener
        // without checks.
        final Sound sound = data.getSound();
        GlideUtil.displayImage(mView.getContext(), sound.getBackground(), im_image);
        tv_name.setText(sound.getName());
        int progress = sound.getVolume();
        // The previous bind's listener goes first, so this progress is not applied to its sound.
        seek_bar.setOnSeekBarChangeListener(null);
        seek_bar.setProgress(progress);
        // The listener is attached after setProgress, so that call does not fire it.
        // onProgressChanged ignores fromUser, so any later change reaches the player, whether by
        // touch or by code. For example, position 40 sets both channels to 0.4f and stores 40 in
        // the sound.
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Left and right get the same level, so the sound's balance always stays centred.
                data.getPlayer().setVolume(progress / 100f, progress / 100f);
                sound.setVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // stored volume is a 0-100 progress value, the player takes 0-1
        data.getPlayer().setVolume(sound.getVolume() / 100f, sound.getVolume() / 100f);
    }

    /**
     * The binding class calls this from a debounced click listener on im_remove.
     */
    @OnClick(R.id.im_remove)
    void remove() {
        // mData is the base holder's current item; the callback gets it unchanged and decides what
        // removing means.
        callBack.onRemoveClick(mData);
    }

    /**
     * Lets the list's owner react to a remove click without the holder knowing the list.
     */
    public interface CallBack {
        void onRemoveClick(Volume volume);
    }


}
