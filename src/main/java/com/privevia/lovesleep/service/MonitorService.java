/*
 * Records the microphone during a sleep-monitoring session and saves one loudness sample per
 * minute. startMonitor and endMonitor send a "start" or "end" command through startService. On
 * "start", onStartCommand saves a DbMonitorRecord with the window from the last setTimeStamp call,
 * registers the screen-off receiver, starts recording to a cache file and posts the first sample
 * message. Each sample message reads getDB, saves a DbMonitorData tied to the record's start time,
 * and reposts itself after a minute while isMonitoring holds. On "end", the service stamps the
 * record's end time, stops the recorder, drops the pending sample and unregisters the receiver.
 */
package com.privevia.lovesleep.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.privevia.lovesleep.activity.TestActivity;
import com.privevia.lovesleep.db.DbMonitorData;
import com.privevia.lovesleep.db.DbMonitorRecord;
import com.privevia.lovesleep.receiver.LockScreenReceiver;

import java.io.File;

/**
 * <p>
 * 描述：睡眠声音检测服务
 * </p>
 */
public class MonitorService extends Service {

    // 每分钟 记录一次dBm
    private final int FLAG_RECORD_DATA = 0x11;

    /**
     * Copied into the record on each "start". They are static so setTimeStamp can fill them before
     * the service exists, and they are 0 if it never ran.
     */
    private static long startTimeStamp;

    private static long endTimeStamp;

    /**
     * Wall-clock time of the latest "start". It is written to the record and to every per-minute
     * row, which links samples to their session.
     */
    private static long monitorStartTime;
    /**
     * Instance field, so a recreated service starts with it false and ignores "end" until a new
     * "start".
     */
    private boolean isMonitoring = false;

    public static void setTimeStamp(long startTime, long endTime) {
        startTimeStamp = startTime;
        endTimeStamp = endTime;
    }

    public static long getMonitorStartTime() {
        return monitorStartTime;
    }

    public static void startMonitor(Context context) {
        startService(context, "start");
    }

    public static void endMonitor(Context context) {
        startService(context, "end");
    }

    /**
     * Commands travel as the "command" extra of an explicit intent. onStartCommand compares them
     * ignoring case, and any other value is ignored.
     */
    private static void startService(Context context, String command) {
        Intent intent = new Intent();
        intent.putExtra("command", command);
        intent.setClass(context, MonitorService.class);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Session row from the last "start". The handler reads its start time, and "end" writes its
     * end time.
     */
    private DbMonitorRecord mRecord;
    private Handler mHandler;
    private MediaRecorder mMediaRecorder;
    // Brings the lock screen back when the screen turns off while monitoring.
    private final LockScreenReceiver mLockScreenReceiver = new LockScreenReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == FLAG_RECORD_DATA) {
                    // A second "start" posts an immediate message while a delayed one is waiting.
                    // Handling the new message removes the waiting one, so only one per-minute
                    // chain remains.
                    mHandler.removeMessages(FLAG_RECORD_DATA);
                    if (isMonitoring) {
                        DbMonitorData data = new DbMonitorData();
                        data.setMonitorStartTime(mRecord.getMonitorStartTime());
                        long timeStamp = System.currentTimeMillis();
                        data.setCurrentTime(timeStamp);
                        int db = getDB();
                        // No recorder, or an amplitude of 1 or less, gives 0, which is stored as
                        // 55.
                        db = db <= 0 ? 55 : db;
                        data.setDb(db);
                        data.save();
                        // 60 * 1000 = 60000 ms. Once isMonitoring is false nothing is reposted,
                        // and the loop ends.
                        mHandler.sendEmptyMessageDelayed(FLAG_RECORD_DATA, 60 * 1000);
                    }
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart brings no intent, so no command.
        String command = intent == null ? null : intent.getStringExtra("command");
        if ("start".equalsIgnoreCase(command)) {
            isMonitoring = true;
            monitorStartTime = System.currentTimeMillis();
            mRecord = new DbMonitorRecord();
            mRecord.setEndDate(endTimeStamp);
            mRecord.setStartDate(startTimeStamp);
            mRecord.setMonitorStartTime(monitorStartTime);
            mRecord.save();
            registerReceiver(mLockScreenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
            // getDB reads the amplitude from this recorder. The path is the same each session, and
            // startRecord deletes the old file first.
            startRecord(getCacheDir().getAbsoluteFile() + File.separator + "temp.mp3");
            // The first sample is taken at once, then one each minute.
            mHandler.sendEmptyMessage(FLAG_RECORD_DATA);
        } else if ("end".equalsIgnoreCase(command) && isMonitoring) {
            isMonitoring = false;
            // Only a "start" in this service instance sets mRecord and the receiver, so an "end"
            // without one does nothing.
            mRecord.setMonitorEndTime(System.currentTimeMillis());
            mRecord.save();
            stopRecord();
            // Drops the delayed sample message so no row is written after the end time.
            mHandler.removeMessages(FLAG_RECORD_DATA);
            unregisterReceiver(mLockScreenReceiver);
        }
        // The system may recreate the service after killing it and call this with a null intent,
        // which matches no command.
        return Service.START_STICKY;
    }

    /**
     * Replaces any current recorder. The MediaRecorder setters run in the order the class requires
     * (source, format, encoder, output file), and only then prepare and start.
     */
    public synchronized void startRecord(String filePath) {
        if (mMediaRecorder != null) {
            stopRecord();
        }

        try {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.reset();// 设置录音对象的状态为idle
            // 设置录音的声音来源  麦克风
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置所录制的声音的输出格式（必须在设置声音编码格式之前设置）
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            // 设置声音编码的格式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            // 设置录制文件的保存路径
            mMediaRecorder.setOutputFile(file.getAbsolutePath());
            // 准备录音
            mMediaRecorder.prepare();
            // 开始录音
            mMediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // stopRecord still resets and releases a recorder that never started and so fails
                // to stop.
                stopRecord();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // Left null after a failed start, so getDB returns 0 and every sample is stored as 55.
            mMediaRecorder = null;
        }
    }

    public void stopRecord() {
        if (mMediaRecorder != null) {
            synchronized (TestActivity.class) {
                // Rechecked under the lock because another caller may have released and cleared
                // the recorder after the outer check.
                if (mMediaRecorder != null) {
                    // stop() throws when no valid audio was captured yet, as right after a start;
                    // the recorder is still reset and released.
                    try {
                        mMediaRecorder.stop();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    mMediaRecorder.reset();
                    mMediaRecorder.release();
                    mMediaRecorder = null;
                }
            }
        }
    }


    /**
     * 取得声音分贝值
     */
    public int getDB() {
        // Without a recorder the result is 0, which the handler turns into 55.
        if (mMediaRecorder == null) {
            return 0;
        }
        // MediaRecorder reports the peak amplitude since the previous call, so one call per minute
        // gives that minute's peak.
        double maxAmplitude = mMediaRecorder.getMaxAmplitude();
        int db = 0;
        // maxAmplitude的范围是0~32767，分贝的取值范围为0－90左右
        if (maxAmplitude > 1) {
            // Worked: 32767 gives 20 × 4.515 ≈ 90.3, cast to 90, and 100 gives 40. The guard skips
            // 0 and 1, where log10 would give minus infinity or 0.
            db = (int) (20 * Math.log10(maxAmplitude));
        }
        return db;
    }
}
