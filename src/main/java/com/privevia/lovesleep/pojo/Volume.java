package com.privevia.lovesleep.pojo;

import android.media.MediaPlayer;

/**
 * A playing sound with its player, one row of VolumeSetActivity.
 */
public class Volume {

    private Sound sound;
    private MediaPlayer player;

    public Volume(Sound sound, MediaPlayer player) {
        this.sound = sound;
        this.player = player;
    }

    public Sound getSound() {
        return sound;
    }

    public MediaPlayer getPlayer() {
        return player;
    }
}
