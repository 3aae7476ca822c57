/*
 * Builds one session's sleep report from the monitoring rows saved under a single start time. show
 * puts that time in the intent, and initArgs reads it back. initData then loads the matching
 * DbMonitorData samples and DbMonitorRecord rows and closes the screen with a toast when either is
 * empty or the session is too short. Otherwise it fills in the date, bed and sleep durations, a
 * sleep-depth chart, a decibel chart, a score and the time taken to fall asleep.
 */
package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.base.app.Activity;
import com.privevia.base.util.DateFormatUtils;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.app.MyApp;
import com.privevia.lovesleep.config.Config;
import com.privevia.lovesleep.db.DbMonitorData;
import com.privevia.lovesleep.db.DbMonitorRecord;
import com.privevia.lovesleep.widget.DecibelView;
import com.privevia.lovesleep.widget.ScoreView;
import com.privevia.lovesleep.widget.SleepView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

public class ReportDetailActivity extends Activity {

    private static final String KEY_START_MONITOR_TIME = "";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so entry 0 matches Calendar.SUNDAY (value 1) and
     * entry 6 matches Calendar.SATURDAY (value 7).
     */
    private static final String[] DAY_OF_WEEK = new String[] {
            "周日", "周一", "周二", "周三", "周四", "周五", "周六"
    };

    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.score_view)
    ScoreView score_view;
    @BindView(R.id.tv_lie_in_bed)
    TextView tv_lie_in_bed;
    @BindView(R.id.tv_effective_sleep)
    TextView tv_effective_sleep;
    @BindView(R.id.sleep_view)
    SleepView sleep_view;
    @BindView(R.id.tv_time_to_sleep)
    TextView tv_time_to_sleep;
    @BindView(R.id.tv_bedtime)
    TextView tv_bedtime;
    @BindView(R.id.tv_wake_up_time)
    TextView tv_wake_up_time;
    @BindView(R.id.decibel_view)
    DecibelView decibel_view;
    /**
     * Both queries in initData filter on this value.
     */
    private long startMonitorTime;

    public static void show(Context context, long startMonitorTime) {
        Intent intent = new Intent();
        intent.setClass(context, ReportDetailActivity.class);
        intent.putExtra(KEY_START_MONITOR_TIME, startMonitorTime);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        startMonitorTime = bundle.getLong(KEY_START_MONITOR_TIME);
        return super.initArgs(bundle);
    }

    @Override
    protected void initData() {
        super.initData();

        // Neither query sets an order, so the first and last samples used below are the first and
        // last rows as returned.
        List<DbMonitorData> monitorDataList = LitePal
                .where("monitorStartTime = ?",String.valueOf(startMonitorTime))
                .find(DbMonitorData.class);
        List<DbMonitorRecord> monitorRecords = LitePal
                .where("monitorStartTime = ?",String.valueOf(startMonitorTime))
                .find(DbMonitorRecord.class);
        // Both lists must be non-empty, because later steps read monitorRecords.get(0) and the
        // first and last sample directly.
        if (monitorDataList == null
                || monitorDataList.size() <= 0
                || monitorRecords == null
                || monitorRecords.size() <= 0) {
            MyApp.getInstance().showToast("未监测到数据！");
            finish();
            return;
        }
        // Only this first record is used, both for the session span and for the start and end
        // dates behind time in bed.
        DbMonitorRecord dbMonitorRecord = monitorRecords.get(0);
        // 监测总时长
        int totalDuration = (int) (dbMonitorRecord.getMonitorEndTime() - dbMonitorRecord.getMonitorStartTime());
        // REPORT_LEAST_TIME is 600000 ms. The span comes from the first record only.
        if (totalDuration < Config.REPORT_LEAST_TIME) {
            MyApp.getInstance().showToast("检测时长小于10分钟未能生成报告！");
            finish();
            return;
        }
        DbMonitorData firstData = monitorDataList.get(0);
        DbMonitorData lastData = monitorDataList.get(monitorDataList.size() - 1);
        // The weekday and date come from the first sample's timestamp in the device's default time
        // zone, not from the record.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(firstData.getCurrentTime());
        tv_week.setText(DAY_OF_WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        tv_date.setText(DateFormatUtils.formatDate(calendar.getTime(), "yyyy.MM.dd"));
        // These dates are separate from the monitor start and end times, so time in bed can differ
        // from the span checked above.
        long startDate = dbMonitorRecord.getStartDate();
        long endDate = dbMonitorRecord.getEndDate();
        // 真实卧床时间
        long bedDuration = endDate - startDate;
        // Example: 27,900,000 ms gives 7 hours with 2,700,000 ms left, which is 45 minutes;
        // leftover seconds are dropped.
        int bedHour = (int) (bedDuration / (1000 * 60 * 60));
        int bedMinute = (int) ((bedDuration % (1000 * 60 * 60)) / (1000 * 60));
        tv_lie_in_bed.setText(String.format(getString(R.string.report_detail_lie_in_bed), bedHour, bedMinute));
        // 真实睡眠时间
        long effectiveSleepDuration = lastData.getCurrentTime() - firstData.getCurrentTime();
        // Measured from the first to the last sample, including samples the loop below discards.
        int effectiveHour = (int) (effectiveSleepDuration / (1000 * 60 * 60));
        int effectiveMinute = (int) ((effectiveSleepDuration % (1000 * 60 * 60)) / (1000 * 60));
        tv_effective_sleep.setText(String.format(getString(R.string.report_detail_effective_sleep), effectiveHour, effectiveMinute));

        tv_bedtime.setText(DateFormatUtils.long2Str(firstData.getCurrentTime(), "HH:mm"));
        tv_wake_up_time.setText(DateFormatUtils.long2Str(lastData.getCurrentTime(), "HH:mm"));

        // 其他计算及填充
        List<String> xData = new ArrayList<>();
        // xData, sleepList and decibelList each gain one entry per kept sample, so both charts get
        // labels and values of equal length.
        List<Integer> sleepList = new ArrayList<>();
        List<Float> decibelList = new ArrayList<>();
        int totalDecibel = 0;
        // Counts samples, not measured minutes, although it is shown with a min suffix.
        int timeToSleep = 0;
        boolean isFallAsleep = false;
        // i indexes the full list, so skipped samples still count toward the i > 5 tests.
        for (int i = 0; i < monitorDataList.size(); i++) {
            DbMonitorData dbMonitorData = monitorDataList.get(i);
            // 抛弃无效的检测数据
            if (dbMonitorData.getDb() <= 0) {
                continue;
            }
            xData.add(DateFormatUtils.long2Str(dbMonitorData.getCurrentTime(), "HH:mm"));
            decibelList.add(dbMonitorData.getDb() * 1.0f);
            int decibel = dbMonitorData.getDb();
            totalDecibel += decibel;
            // Depth by decibel d: 55 or more gives 0; above 40 gives 5 + (50 - d) × 1.5, so 45
            // gives 12; above 20 gives 20 + (40 - d) × 0.75, so 30 gives 27; otherwise 35 + (20 -
            // d) × 0.25, so 10 gives 37; the casts truncate.
            if (decibel >= 55) {
                if (!isFallAsleep) {
                    timeToSleep++;
                }
                sleepList.add(0);
            } else if (decibel > 40) {
                sleepList.add((int) (5 + (50 - decibel) * 1.5));
                // Moderate samples add to the count only after index 5 and only before sleep is
                // marked.
                if (!isFallAsleep && i > 5) {
                    timeToSleep++;
                }
            } else if (decibel > 20) {
                sleepList.add((int) (20 + (40 - decibel) * 0.75));
                // A sample at index 5 or below never marks sleep.
                if (i > 5) {
                    isFallAsleep = true;
                }
            } else {
                sleepList.add((int) (35 + (20 - decibel) * 0.25));
                if (i > 5) {
                    isFallAsleep = true;
                }
            }
        }

        // 睡眠评分规则
        int decibelScore = Math.max(0, 100 - totalDecibel / Math.max(1, decibelList.size())) / 2;
        // The decibel score above takes the integer average of the kept samples, subtracts it from
        // 100, floors the result at zero and halves it. max(1, ...) avoids dividing by zero when
        // every sample was skipped.
        int totalHours = totalDuration / 60 / 1000 / 60;
        int durationScore = 0;
        // Whole hours, truncated: 11–12 gives 10, 7–10 gives 50, 5–6 gives 40, 3–4 gives 30 and
        // 0–2 gives 20; a 7.5-hour session counts as 7 and scores 50.
        if (totalHours > 12) {
            durationScore = 0;
        } else if (totalHours > 10) {
            durationScore = 10;
        } else if (totalHours > 6) {
            durationScore = 50;
        } else if (totalHours > 4) {
            durationScore = 40;
        } else if (totalHours > 2) {
            durationScore = 30;
        } else {
            durationScore = 20;
        }
        // Example: an average of 40 dB gives 30, and 7 hours adds 50, for a score of 80.
        int score = decibelScore + durationScore;

        // 填充数据
        score_view.setCurrentProgress(score);
        sleep_view.setData(xData, sleepList);
        decibel_view.setData(xData, decibelList);
        // When sleep was never marked, the count is not shown, whatever value it reached.
        if (!isFallAsleep) {
            tv_time_to_sleep.setText("未进入睡眠");
        } else {
            tv_time_to_sleep.setText(timeToSleep + "min");
        }
    }

    @OnClick(R.id.im_back)
    void back() {
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report_detail;
    }
}
