/*
 * Writes nights into the LitePal tables, each one a DbMonitorRecord plus one DbMonitorData reading
 * per minute, and checks how the screens read them. ReportFragment should list only nights of ten
 * minutes or more, twenty at a time, load more on scroll, and open a night's detail when a row is
 * tapped. ReportDetailActivity should show weekday, date, score, bed and sleep times and curves.
 * It should close with a toast when a night is too short or has no readings. Each test spaces its
 * nights by whole hours or days so their start times never clash.
 */
package com.privevia.lovesleep.activity;

import static com.privevia.TestRig.idle;
import static com.privevia.TestRig.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.base.util.DateFormatUtils;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.db.DbMonitorData;
import com.privevia.lovesleep.db.DbMonitorRecord;
import com.privevia.lovesleep.frags.ReportFragment;
import com.privevia.lovesleep.widget.DecibelView;
import com.privevia.lovesleep.widget.ScoreView;
import com.privevia.lovesleep.widget.SleepView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * Base start time at 23:00; the other nights are offset from it.
     */
    private static final long NIGHT = DateFormatUtils.str2Long("2024-03-14 23:00:00", true);
    private static final long MIN = 60 * 1000L, HOUR = 60 * MIN;

    /** Saves a night as MonitorService does: the record and one reading a minute. */
    private static long night(long start, long length, int... dbs) {
        DbMonitorRecord r = new DbMonitorRecord();
        // The record's planned window runs from 2 hours before to 7 hours after the start, so its
        // lie-in-bed span is always 9 hours.
        r.setStartDate(start - 2 * HOUR);
        r.setEndDate(start + 7 * HOUR);
        r.setMonitorStartTime(start);
        // The monitored length is what sets a night's duration, whatever the number of readings.
        r.setMonitorEndTime(start + length);
        r.save();
        for (int i = 0; i < dbs.length; i++) {
            DbMonitorData d = new DbMonitorData();
            d.setMonitorStartTime(start);
            // Reading i is stamped i minutes after start, so with n readings the last one falls at
            // start + (n - 1) minutes.
            d.setCurrentTime(start + i * MIN);
            d.setDb(dbs[i]);
            d.save();
        }
        // Returns the start so a call can be passed straight to detail().
        return start;
    }

    private static ReportDetailActivity detail(long start) {
        // The detail screen finds its night by the start time carried in the intent.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity.class).putExtra("", start);
        return Robolectric.buildActivity(ReportDetailActivity.class, i).setup().get();
    }

    @Test
    public void listShowsNightsOfTenMinutesOrMoreTwentyAtATime() {
        // Eight hours qualifies; the five-minute night on the next line is too short to list.
        night(NIGHT, 8 * HOUR, 60);
        night(NIGHT + 9 * HOUR, 5 * MIN, 60);
        // Twenty one-hour nights a day apart. With the eight-hour night that makes 21 listable
        // nights, one more than the first page holds.
        for (int d = 1; d <= 20; d++) night(NIGHT + d * 24 * HOUR, HOUR, 50);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ReportFragment()).commitNow();
        idle();
        RecyclerView recycler = host.findViewById(R.id.recycler);
        assertEquals(20, recycler.getAdapter().getItemCount());
        assertEquals(View.GONE, host.findViewById(R.id.empty).getVisibility());

        NestedScrollView scroll = host.findViewById(R.id.scrollLayout);
        // Scrolling the content to its bottom asks for the next page, which brings the count to
        // 21.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        assertEquals(21, recycler.getAdapter().getItemCount());
        idle();

        RecyclerView.ViewHolder first = recycler.findViewHolderForAdapterPosition(0);
        // Row 0 is the earliest night: 23:00 plus 8 hours shows as 07:00.
        assertEquals("23:00 - 07:00", ((TextView) first.itemView.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("2024-03-14", ((TextView) first.itemView.findViewById(R.id.tv_date)).getText().toString());
        first.itemView.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ReportDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(NIGHT, open.getLongExtra("", 0));
    }

    @Test
    public void emptyListShowsEmptyView() {
        // Five minutes is under the ten-minute minimum, so the list gets nothing.
        night(NIGHT, 5 * MIN, 60);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ReportFragment()).commitNow();
        idle();
        assertEquals(View.VISIBLE, host.findViewById(R.id.empty).getVisibility());
        assertEquals(0, ((RecyclerView) host.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void detailShowsScoreTimesAndCurves() {
        // Ten readings at 23:00 to 23:09 summing to 440. They give 9 minutes of effective sleep, a
        // wake-up at 23:09, and they first reach 45 at 23:03, three minutes in.
        ReportDetailActivity a = detail(night(NIGHT, 8 * HOUR, 60, 60, 50, 45, 45, 45, 45, 30, 30, 30));
        assertFalse(a.isFinishing());
        assertEquals("周四", text(a, R.id.tv_week));
        assertEquals("2024.03.14", text(a, R.id.tv_date));
        // decibels: (100 - 440 / 10) / 2 = 28; 8 hours: 50
        assertEquals(78, ((ScoreView) a.findViewById(R.id.score_view)).getCurrentProgress());
        // Nine hours is the record's planned window from night().
        assertEquals("卧床时长 9小时0分钟", text(a, R.id.tv_lie_in_bed));
        assertEquals("有效睡眠 0小时9分钟", text(a, R.id.tv_effective_sleep));
        assertEquals("23:00", text(a, R.id.tv_bedtime));
        assertEquals("23:09", text(a, R.id.tv_wake_up_time));
        assertEquals("3min", text(a, R.id.tv_time_to_sleep));

        // A skipped reading (0) leaves the average to the valid ones: (100 - 100 / 2) / 2 = 25; 8 hours: 50
        a = detail(night(NIGHT + 24 * HOUR, 8 * HOUR, 60, 0, 40));
        // Starts a day later, so it does not clash with the first night.
        assertEquals(75, ((ScoreView) a.findViewById(R.id.score_view)).getCurrentProgress());

        // A new score redraws the ring; an empty last time label still lets the curves draw.
        ScoreView score = a.findViewById(R.id.score_view);
        shadowOf(score).clearWasInvalidated();
        score.setCurrentProgress(50);
        // Only the flag cleared just before can make this pass, so the invalidation comes from
        // setCurrentProgress itself.
        assertTrue(shadowOf(score).wasInvalidated());
        SleepView sleep = a.findViewById(R.id.sleep_view);
        DecibelView decibel = a.findViewById(R.id.decibel_view);
        sleep.setData(List.of("23:00", ""), List.of(20, 30));
        decibel.setData(List.of("23:00", ""), List.of(50f, 40f));
        // The draws pass as long as they finish without throwing on a 1080 by 1920 bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        sleep.draw(canvas);
        decibel.draw(canvas);
    }

    @Test
    public void durationScoreAndNeverAsleep() {
        // With one reading of 40 the decibel part is (100 - 40) / 2 = 30. That leaves duration
        // parts of 20, 30, 40, 50, 10 and 0 for 1, 3, 5, 8, 11 and 13 hours.
        int[] hours = {1, 3, 5, 8, 11, 13}, scores = {50, 60, 70, 80, 40, 30};
        for (int i = 0; i < hours.length; i++) {
            ReportDetailActivity a = detail(night(NIGHT + i * 24 * HOUR, hours[i] * HOUR, 40));
            assertEquals(scores[i], ((ScoreView) a.findViewById(R.id.score_view)).getCurrentProgress());
            // A single reading of 40 is expected to show as never having fallen asleep.
            assertEquals("未进入睡眠", text(a, R.id.tv_time_to_sleep));
        }
    }

    @Test
    public void underTenMinutesOrNoReadingsCloses() {
        // Nine monitored minutes is under the ten-minute minimum even with readings present.
        ReportDetailActivity a = detail(night(NIGHT, 9 * MIN, 60, 60));
        assertEquals("检测时长小于10分钟未能生成报告！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // A long enough night with no readings gets the no-data toast. It starts an hour later so
        // it does not clash with the first night.
        a = detail(night(NIGHT + HOUR, 8 * HOUR));
        assertEquals("未监测到数据！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
