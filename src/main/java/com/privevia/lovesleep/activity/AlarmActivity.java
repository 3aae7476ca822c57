package com.privevia.lovesleep.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.privevia.lovesleep.R;

/**
 * 闹铃响起activity
 */
public class AlarmActivity extends Activity {

    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mediaPlayer = MediaPlayer.create(this, R.raw.clockmusic);
        // Plays on a loop until the dialog button is pressed or the screen is destroyed. The
        // dialog cannot be cancelled, so the button is its only way out.
        mediaPlayer.setLooping(true);
        mediaPlayer.start();

        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.icon_launcher)
                .setTitle("闹钟响了")
                .setCancelable(false)
                .setMessage("时间到了！")
                .setPositiveButton("关掉", (dialog, which) -> {
                    finish();
                    mediaPlayer.stop();
                    mediaPlayer.release();
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also ends the ringing when the screen goes without the button, as on a rotation.
        mediaPlayer.release();
    }
}
