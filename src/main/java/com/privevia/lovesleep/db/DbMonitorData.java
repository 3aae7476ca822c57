/*
 * Record stored by LitePal with three columns: a start time, a current time and an int named db.
 * It has only getters and setters, and saving and querying come from LitePalSupport.
 */
package com.privevia.lovesleep.db;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class DbMonitorData extends LitePalSupport {

    @Column
    private long monitorStartTime;
    @Column
    private long currentTime;
    @Column
    private int db;

    public void setMonitorStartTime(long monitorStartTime) {
        this.monitorStartTime = monitorStartTime;
    }

    public long getMonitorStartTime() {
        return monitorStartTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getDb() {
        return db;
    }

    public void setDb(int db) {
        this.db = db;
    }
}
