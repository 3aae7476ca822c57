package com.privevia.lovesleep.pojo;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.privevia.base.net.Network;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /** The detail screen gets its video as a Parcelable extra; the collected copy is the same video as JSON. */
    @Test
    public void survivesTheParcelAndTheStoredJson() {
        String json = "{\"id\":12,\"title\":\"林间溪流\",\"desc\":\"溪水潺潺\",\"video\":\"v.mp4\",\"banner\":\"b.png\",\"vip\":1,\"commentNum\":3}";
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Network.getGson().fromJson(json, Video.class), 0);
        parcel.setDataPosition(0);
        Video video = parcel.readParcelable(Video.class.getClassLoader());
        assertEquals(json, Network.getGson().toJson(video));
    }
}
