// Stand-in for YCVideoPlayer's org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager: holds the player that played
// last, so that the screen can suspend, resume and release it.
package org.yczbj.ycvideoplayerlib.manager;

import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

public class VideoPlayerManager {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    private VideoPlayer current;
    private boolean suspended;

    public static VideoPlayerManager instance() {
        return INSTANCE;
    }

    public void setCurrentVideoPlayer(VideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    public VideoPlayer getCurrentVideoPlayer() {
        return current;
    }

    public void suspendVideoPlayer() {
        suspended = current != null && current.isPlaying();
        if (suspended) current.pause();
    }

    public void resumeVideoPlayer() {
        if (suspended && current != null) current.start();
        suspended = false;
    }

    public void releaseVideoPlayer() {
        if (current != null) current.release();
        current = null;
        suspended = false;
    }

    /** True when the player used Back itself (leaving full screen); the stand-in has no full screen. */
    public boolean onBackPressed() {
        return false;
    }
}
