/*
 * Records microphone audio to a cache file and shows its loudness once a second. The start button
 * asks for RECORD_AUDIO, then startRecord creates a MediaRecorder. The first FLAG_UP_DB message
 * starts a loop on mHandler that reads getDB and reposts itself after 1000 ms. Readings are joined
 * with spaces in tb_db, and a reading of 0, which getDB returns while no recorder exists, clears
 * the history. stopRecord releases the recorder, while the loop keeps running until onDestroy.
 */
package com.privevia.lovesleep.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.base.app.Activity;
import com.privevia.base.util.AppInfoUtil;
import com.privevia.lovesleep.R;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

public class TestActivity extends Activity {

    @BindView(R.id.tb_db)
    TextView tb_db;

    private Handler mHandler;
    private final int FLAG_UP_DB = 0x0001;
    /**
     * Space-separated readings shown in tb_db. A reading of 0 replaces it with an empty builder,
     * but the text on screen is not updated then.
     */
    private StringBuilder mBuilder;

    public static void show(Context context){
        Intent intent = new Intent();
        intent.setClass(context, TestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initData() {
        super.initData();
        mBuilder = new StringBuilder();
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Dropping queued ticks first keeps a single pending tick, so repeated start
                // clicks do not multiply the polling rate.
                mHandler.removeMessages(FLAG_UP_DB);
                int db = getDB();
                if(db == 0){
                    mBuilder = new StringBuilder();
                }else{
                    // Example: readings 45 and 52 show "45", then "45 52". After a 0, the next
                    // reading 50 starts over as "50".
                    if(TextUtils.isEmpty(mBuilder.toString())){
                        mBuilder.append(db);
                    }else{
                        mBuilder.append(" ").append(db);
                    }
                    tb_db.setText(mBuilder.toString());
                }
                mHandler.sendEmptyMessageDelayed(FLAG_UP_DB,1000);
                return true;
            }
        });
    }

    @OnClick(R.id.btn_start_record)
    void startRecord(View view){
        AndPermission.with(mContext).runtime().permission(Manifest.permission.RECORD_AUDIO).onGranted(permissions -> {
            // Each recording goes to the same file in the cache directory and replaces the last
            // one. The format is set below to 3GP with AMR-NB regardless of the file name.
            String path = mContext.getCacheDir().getAbsoluteFile() + File.separator +"temp.mp3";
            startRecord(path);
            mHandler.sendEmptyMessage(FLAG_UP_DB);
        }).onDenied(permissions -> {
            // On refusal, the app's system details page opens in a new task where the permission
            // can be granted, and a toast is shown.
            Uri packageURI = Uri.parse("package:" + AppInfoUtil.getPackageName(mContext));
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    packageURI);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            Toast.makeText(mContext,"没有权限无法选择录音哦！", Toast.LENGTH_SHORT).show();
        }).start();
    }
    @OnClick(R.id.btn_stop_record)
    void stopRecord(View view){
        stopRecord();
    }

    private MediaRecorder mMediaRecorder;
    private static final int BASE = 1;

    /**
     * A recorder left from an earlier start is stopped first, so at most one MediaRecorder is held
     * at a time.
     */
    public synchronized void startRecord(String path) {
        if (mMediaRecorder != null) {
            stopRecord();
        }
        try {
            mMediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, output format, encoder, file, prepare,
            // start. Calls out of order throw IllegalStateException.
            mMediaRecorder.reset();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            File f = new File(path);
            // The old file is deleted before recording, so a failed start leaves no earlier
            // recording behind.
            f.delete();
            mMediaRecorder.setOutputFile(f.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Cleanup errors are only printed, and the recorder is dropped either way. stopRecord
            // still resets and releases a recorder that never started and so fails to stop.
            try {
                stopRecord();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            mMediaRecorder = null;
        }

    }

    /**
     * 结束录音
     */
    public void stopRecord() {
        // The unlocked check skips the lock when there is nothing to stop. The second check,
        // inside the lock, covers a concurrent stop that got there first.
        if (mMediaRecorder != null) {
            synchronized (TestActivity.class) {
                if (mMediaRecorder != null) {
                    // MediaRecorder.stop() throws a RuntimeException when no valid audio was
                    // captured; the recorder is still reset and released.
                    try {
                        mMediaRecorder.stop();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    // reset returns the recorder to idle and release frees its native resources. A
                    // released recorder cannot be reused, so the field is cleared.
                    mMediaRecorder.reset();
                    mMediaRecorder.release();
                    mMediaRecorder = null;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen ends the polling and frees the microphone.
        mHandler.removeMessages(FLAG_UP_DB);
        stopRecord();
    }

    /**
     * @return 返回分贝
     */
    public int getDB() {
        // With no recorder the reading is 0, which the polling loop treats as a reset.
        if (mMediaRecorder == null) {
            return 0;
        } else {
            // getMaxAmplitude returns the peak since the previous call, so each one-second tick
            // measures that second's peak.
            double ratio = mMediaRecorder.getMaxAmplitude();
            double db = 0;
            // Amplitudes of 1 or less give 0, so log10 never sees 0. Example: 1000 gives
            // 20·log10(1000) = 60, and 32767 gives about 90.
            if (ratio > 1) {
                db = 20 * Math.log10(ratio);
            }
            return (int) db;
        }
    }
}
