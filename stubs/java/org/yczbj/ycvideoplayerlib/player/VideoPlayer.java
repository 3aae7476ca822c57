// Stand-in for YCVideoPlayer's org.yczbj.ycvideoplayerlib.player.VideoPlayer (the library isn't served here): a view
// placed in a layout that keeps the url and plays it with android.media.MediaPlayer onto a SurfaceView; its controller
// (VideoPlayerController) sits on top. No full screen, no other player types.
package org.yczbj.ycvideoplayerlib.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import org.yczbj.ycvideoplayerlib.controller.VideoPlayerController;
import org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager;

import java.util.Map;

public class VideoPlayer extends FrameLayout implements SurfaceHolder.Callback {

    private final SurfaceView surface;
    private String url;
    private Map<String, String> headers;
    private int playerType;
    private VideoPlayerController controller;
    private MediaPlayer player;
    private boolean prepared;
    private boolean playing;
    private SurfaceHolder holder;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The type is only stored, and start() always plays through android.media.MediaPlayer, whereas
     * YCVideoPlayer picks an IjkPlayer or the platform player by this type.
     */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        release();
        this.url = url;
        this.headers = headers;
    }

    public void setController(VideoPlayerController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        controller.setVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Starts (or resumes) playing the url; the manager then holds this player. */
    public void start() {
        VideoPlayerManager.instance().setCurrentVideoPlayer(this);
        playing = true;
        if (player == null) {
            player = new MediaPlayer();
            try {
                if (headers == null) player.setDataSource(url);
                else player.setDataSource(getContext(), Uri.parse(url), headers);
                if (holder != null) player.setDisplay(holder);
                player.setOnPreparedListener(mp -> {
                    prepared = true;
                    if (playing) mp.start();
                });
                player.setOnCompletionListener(mp -> setPlaying(false));
                player.setOnErrorListener((mp, what, extra) -> {
                    release();
                    return true;
                });
                player.prepareAsync();
            } catch (Exception e) {
                Log.w("VideoPlayer", "cannot play " + url, e);
                release();
                return;
            }
        } else if (prepared) {
            player.start();
        }
        setPlaying(true);
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) player.pause();
        setPlaying(false);
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        setPlaying(false);
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        if (controller != null) controller.onPlayStateChanged(playing);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (player != null) player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
        if (player != null) player.setDisplay(null);
    }
}
