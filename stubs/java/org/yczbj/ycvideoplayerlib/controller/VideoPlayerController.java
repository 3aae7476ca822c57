// Stand-in for YCVideoPlayer's org.yczbj.ycvideoplayerlib.controller.VideoPlayerController: the controls over a
// VideoPlayer: its title, a back button and a play/pause button (tags "back" and "play").
package org.yczbj.ycvideoplayerlib.controller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

public class VideoPlayerController extends FrameLayout {

    public interface OnVideoBackListener {
        void onBackClick();
    }

    private final TextView title;
    private final Button play;
    private VideoPlayer videoPlayer;
    private OnVideoBackListener backListener;

    /**
     * Only a back button, a title and a play/pause button are built; YCVideoPlayer's controller
     * also has a seek bar, play times and a full-screen button, none of which exist here.
     */
    public VideoPlayerController(Context context) {
        super(context);
        LinearLayout top = new LinearLayout(context);
        Button back = new Button(context);
        back.setText("返回");
        back.setTag("back");
        back.setOnClickListener(v -> {
            if (backListener != null) backListener.onBackClick();
        });
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        top.addView(back);
        top.addView(title);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        play = new Button(context);
        play.setText("播放");
        play.setTag("play");
        play.setOnClickListener(v -> {
            if (videoPlayer == null) return;
            if (videoPlayer.isPlaying()) videoPlayer.pause();
            else videoPlayer.start();
        });
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setOnVideoBackListener(OnVideoBackListener listener) {
        backListener = listener;
    }

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public void onPlayStateChanged(boolean playing) {
        play.setText(playing ? "暂停" : "播放");
    }
}
