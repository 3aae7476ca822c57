/*
 * Sound travels between components as a Parcel and is also read from JSON. The Parcel constructor
 * must read fields in exactly the order writeToParcel writes them, or values shift into the wrong
 * fields. Only volume and selected are mutable.
 */
package com.privevia.lovesleep.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One white-noise sound. Equal and ordered by id only: SoundService keys its players by Sound.
 */
public class Sound implements Parcelable, Comparable<Sound> {

    private int id;
    private String name;
    private String background;
    private String music;
    private int vip;
    /**
     * Stays 100 when the parsed data carries no volume.
     */
    private int volume = 100;
    /**
     * Transient, so Gson skips it, but it is still written to and read from the Parcel.
     */
    private transient boolean selected;

    public Sound() {
    }

    protected Sound(Parcel in) {
        id = in.readInt();
        name = in.readString();
        background = in.readString();
        music = in.readString();
        vip = in.readInt();
        volume = in.readInt();
        // The boolean travels as one byte: 1 for true, 0 for false.
        selected = in.readByte() != 0;
    }

    public static final Creator<Sound> CREATOR = new Creator<Sound>() {
        @Override
        public Sound createFromParcel(Parcel in) {
            return new Sound(in);
        }

        @Override
        public Sound[] newArray(int size) {
            return new Sound[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(background);
        dest.writeString(music);
        dest.writeInt(vip);
        dest.writeInt(volume);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBackground() {
        return background;
    }

    public String getMusic() {
        return music;
    }

    public int getVip() {
        return vip;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // Only id counts, so a copy with another volume or selection still finds the same map
        // entry; hashCode returns id to stay consistent with this.
        return o instanceof Sound && ((Sound) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public int compareTo(Sound o) {
        // Sorts ascending by id, so ids 7, 2, 5 order as 2, 5, 7; Integer.compare avoids the
        // overflow a subtraction could hit.
        return Integer.compare(id, o.id);
    }
}
