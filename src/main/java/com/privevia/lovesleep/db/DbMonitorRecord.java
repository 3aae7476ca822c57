/*
 * LitePal table model with four long columns and plain getters and setters. It is stored and
 * queried through LitePalSupport. Every field is 0 until it is set, and nothing here checks that
 * the end values come after the start values.
 */
package com.privevia.lovesleep.db;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * One monitoring session: the chosen bed-time window and the real start/end times (ms).
 * monitorStartTime joins it with its DbMonitorData readings.
 */
public class DbMonitorRecord extends LitePalSupport {

    @Column
    private long startDate;
    @Column
    private long endDate;
    /**
     * Matching readings to this session depends on this value, so it must be set before the record
     * is used for that lookup.
     */
    @Column
    private long monitorStartTime;
    @Column
    private long monitorEndTime;

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getMonitorStartTime() {
        return monitorStartTime;
    }

    public void setMonitorStartTime(long monitorStartTime) {
        this.monitorStartTime = monitorStartTime;
    }

    public long getMonitorEndTime() {
        return monitorEndTime;
    }

    public void setMonitorEndTime(long monitorEndTime) {
        this.monitorEndTime = monitorEndTime;
    }
}
