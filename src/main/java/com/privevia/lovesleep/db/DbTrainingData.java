package com.privevia.lovesleep.db;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * One row per training type (key = a TrainingConfig value): total time in ms, total sessions and
 * today's TrainingExtraData as JSON.
 */
public class DbTrainingData extends LitePalSupport {

    @Column(nullable = false, unique = true)
    private String key;
    @Column
    private long duration;
    @Column
    private int totalTimes;
    @Column
    private String extra;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void addTotalTimes() {
        totalTimes++;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
