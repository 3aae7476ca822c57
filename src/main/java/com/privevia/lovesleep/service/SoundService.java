/*
 * Plays several looping sounds at once, each in its own MediaPlayer, with an optional countdown
 * that pauses them all. The static helpers send a "command" extra, plus a parcelable "Sound" where
 * needed, through startService, and onStartCommand dispatches it to add, play, pause, stop, remove
 * or set the timer. The sound list, player map, play flag and remaining seconds are static, so
 * other code reads them through the getters without binding. The list keeps the order and the map
 * links each sound to its player, and addSound fills both together. The countdown is a handler
 * message that is reposted every second.
 */
package com.privevia.lovesleep.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;

import com.privevia.base.util.LogUtils;
import com.privevia.lovesleep.pojo.Sound;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * <p>
 * 描述：多个音频同时播放的服务
 * </p>
 */
public class SoundService extends Service {

    /**
     * Message id of the once-per-second countdown tick.
     */
    private static final int FLAG_TIME = 0x01;

    private static List<Sound> sounds = new ArrayList<>();

    private static Map<Sound, MediaPlayer> playerMap = new HashMap<>();

    /**
     * Starts true so a sound added before any play command begins at once. playOrPause reads it to
     * choose between "pause" and "play".
     */
    private static boolean isPlaying = true;

    /**
     * Seconds left on the timer, where -1 means no timer. Worked: "time" with 3 ticks 3→2→1→0 a
     * second apart, and the tick that sees 0 pauses all sounds about 3 s after the command.
     */
    private static int duration = -1;

    public static List<Sound> getSounds() {
        return sounds;
    }

    public static Map<Sound, MediaPlayer> getPlayerMap() {
        return playerMap;
    }

    public static int getDuration() {
        return duration;
    }

    public static boolean isPlaying() {
        return isPlaying;
    }

    /**
     * 重置并添加sound
     */
    public static void resetAndAddSound(Context context, Sound sound) {
        start(context, "reset_and_add_sound", sound);
    }

    /**
     * 添加Sound
     */
    public static void addSound(Context context, Sound sound) {
        start(context, "add_sound", sound);
    }

    /**
     * 移除sound
     */
    public static void remove(Context context, Sound sound) {
        start(context, "remove", sound);
    }

    /**
     * 切换播放和暂停
     */
    public static void playOrPause(Context context) {
        if (isPlaying) {
            start(context, "pause", null);
        } else {
            start(context, "play", null);
        }
    }

    public static void stop(Context context) {
        start(context, "stop", null);
    }

    /**
     * 描述：设置播放时长
     *
     * @param context Context {@link SoundService#onStartCommand(Intent, int, int)}
     */
    public static void setDuration(Context context, int duration) {
        // Carries an int "duration" instead of a Sound, so it builds its own intent rather than
        // using start.
        Intent intent = new Intent();
        intent.putExtra("command", "time");
        intent.putExtra("duration", duration);
        intent.setClass(context, SoundService.class);
        context.startService(intent);
    }

    private static void start(Context context, String command, Sound sound) {
        Intent intent = new Intent();
        intent.putExtra("command", command);
        // Commands without a sound put a null extra here.
        intent.putExtra("Sound", sound);
        intent.setClass(context, SoundService.class);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler((msg) -> {
            if (msg.what == FLAG_TIME) {
                // A new "time" command posts an immediate tick while a delayed one is waiting.
                // Removing pending ticks first leaves a single countdown chain.
                mHandler.removeMessages(FLAG_TIME);
                // At 0 the tick pauses and does not repost, and a negative value reposts nothing,
                // so the chain stops either way. The value stays 0 afterwards.
                if (duration == 0) {
                    pause();
                } else if (duration > 0) {
                    duration--;
                    mHandler.sendEmptyMessageDelayed(FLAG_TIME, 1000);
                }
            }
            return false;
        });
        // With the default -1 this first tick does nothing. Because duration is static, a positive
        // value left from an earlier instance resumes counting.
        mHandler.sendEmptyMessage(FLAG_TIME);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart brings no intent, so no command.
        String command = intent == null ? null : intent.getStringExtra("command");
        if ("add_sound".equalsIgnoreCase(command)) {
            addSound(intent.getParcelableExtra("Sound"));
        } else if ("play".equalsIgnoreCase(command)) {
            play();
        } else if ("pause".equalsIgnoreCase(command)) {
            pause();
        } else if ("stop".equalsIgnoreCase(command)) {
            stop();
        } else if ("remove".equalsIgnoreCase(command)) {
            remove(intent.getParcelableExtra("Sound"));
        } else if ("time".equalsIgnoreCase(command)) {
            // A missing extra gives -1, which turns the timer off.
            duration = intent.getIntExtra("duration", -1);
            mHandler.sendEmptyMessage(FLAG_TIME);
        } else if ("reset_and_add_sound".equalsIgnoreCase(command)) {
            // stop releases every player and sets isPlaying to false. The flag is set back to true
            // so the new sound starts at once.
            stop();
            isPlaying = true;
            addSound(intent.getParcelableExtra("Sound"));
        }
        return Service.START_STICKY;
    }

    private void addSound(Sound sound) {
        // 如果已经存在该声音 则忽略该操作
        if (sounds.contains(sound)) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(sound.getMusic());
            player.setLooping(true);
            // 设置音量
            player.setVolume(sound.getVolume() / 100F, sound.getVolume() / 100F);
            player.prepare();
            player.setOnCompletionListener((mp) -> {
                player.start();
            });
            // While the service is paused, the new player stays prepared and starts with the next
            // play.
            if (SoundService.isPlaying) {
                player.start();
            }

            // A sound enters the list and map only after prepare succeeds. On IOException it is
            // dropped and its player released.
            sounds.add(sound);
            playerMap.put(sound, player);
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
        }
    }

    private void play() {
        isPlaying = true;
        for (int i = 0; i < sounds.size(); i++) {
            // requireNonNull throws if a listed sound has no player. addSound adds each sound to
            // both collections together.
            Objects.requireNonNull(playerMap.get(sounds.get(i))).start();
        }
    }

    private void pause() {
        isPlaying = false;
        for (int i = 0; i < sounds.size(); i++) {
            MediaPlayer player = playerMap.get(sounds.get(i));
            if (player != null) {
                // A player at its end is moved to 1 ms so that a later start does not begin at the
                // end.
                if (player.getDuration() == player.getCurrentPosition()) {
                    //放到起始位置
                    player.seekTo(1);
                }
                player.pause();
            }
        }
    }

    /**
     * Afterwards nothing is left to play, so a new add or reset is needed.
     */
    private void stop() {
        isPlaying = false;
        for (int i = 0; i < sounds.size(); i++) {
            MediaPlayer player = playerMap.get(sounds.get(i));
            player.stop();
            player.release();
        }
        sounds.clear();
        playerMap.clear();
    }

    private void remove(Sound sound) {
        // Only a sound that was in the list has its player stopped and released.
        if (sounds.remove(sound)) {
            MediaPlayer player = playerMap.get(sound);
            player.stop();
            player.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isPlaying stays false afterwards. Sounds added to a new instance therefore wait for a
        // play command, unless they come with "reset_and_add_sound".
        isPlaying = false;
        for (int i = 0; i < sounds.size(); i++) {
            MediaPlayer player = playerMap.get(sounds.get(i));
            player.stop();
            player.release();
        }
        sounds.clear();
        playerMap.clear();
        LogUtils.e("TEST service", "音频 service destroy");
    }
}
