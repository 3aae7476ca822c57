/*
 * Parcelable stats record. The Parcel constructor reads the seven fields in the same order
 * writeToParcel writes them, so adding a field means changing both places at the same position.
 * Apart from times, every field is set directly; times can only grow, one step at a time through
 * addTimes.
 */
package com.privevia.lovesleep.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One day's stats of one training: date "yyyy年MM月dd日", that day's session count, this session's
 * duration (ms), lifetime count and duration (ms), and the session's "HH:mm" start and end.
 */
public class TrainingExtraData implements Parcelable {
    private String date;
    private int times;
    /**
     * Held as an int number of milliseconds, so the most it can hold is 2,147,483,647 ms, about
     * 24.8 days. totalDuration is a long because it accumulates.
     */
    private int duration;
    private int totalTimes;
    private String startTime;
    private String endTime;
    private long totalDuration;

    public TrainingExtraData() {
    }

    protected TrainingExtraData(Parcel in) {
        date = in.readString();
        times = in.readInt();
        duration = in.readInt();
        totalTimes = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
        // Read last because writeToParcel writes it last with writeLong.
        totalDuration = in.readLong();
    }

    public static final Creator<TrainingExtraData> CREATOR = new Creator<TrainingExtraData>() {
        @Override
        public TrainingExtraData createFromParcel(Parcel in) {
            return new TrainingExtraData(in);
        }

        @Override
        public TrainingExtraData[] newArray(int size) {
            return new TrainingExtraData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeInt(times);
        dest.writeInt(duration);
        dest.writeInt(totalTimes);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeLong(totalDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTimes() {
        return times;
    }

    /**
     * There is no setter for times; a new instance starts at 0 and each call adds exactly one.
     */
    public void addTimes() {
        times++;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }
}
