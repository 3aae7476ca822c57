/*
 * Shows one sleep-monitor record as a time range and a date. Both are formatted from the stored
 * timestamps by DateFormatUtils. The end of the range is left blank when no end time has been
 * recorded.
 */
package com.privevia.lovesleep.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.privevia.base.util.DateFormatUtils;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.db.DbMonitorRecord;

public class MonitorRecordViewHolder extends RecyclerAdapter.ViewHolder<DbMonitorRecord> {

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_date)
    TextView tv_date;


    public MonitorRecordViewHolder(View view) {
        super(view);
    }

    @Override
    protected void onBind(DbMonitorRecord dbMonitorRecord) {
        // Start time with the pattern HH:mm, followed by " - ", for example "23:10 - ".
        String time = DateFormatUtils.long2Str(dbMonitorRecord.getMonitorStartTime(), "HH:mm") + " - ";
        // An end time of zero or less counts as not set, so a record with no end shows "23:10 - "
        // with nothing after the dash; otherwise it reads, for example, "23:10 - 06:45".
        if (dbMonitorRecord.getMonitorEndTime() > 0) {
            time += DateFormatUtils.long2Str(dbMonitorRecord.getMonitorEndTime(), "HH:mm");
        }
        tv_time.setText(time);
        // The date comes from the start time, so a session that runs past midnight is listed under
        // the day it began.
        tv_date.setText(DateFormatUtils.long2Str(dbMonitorRecord.getMonitorStartTime(), false));
    }
}
