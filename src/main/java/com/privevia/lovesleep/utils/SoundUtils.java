package com.privevia.lovesleep.utils;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays a short raw sound once on its own player, released when it completes.
 */
public class SoundUtils {

    public static void player(AssetFileDescriptor afd) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
        }
    }
}
