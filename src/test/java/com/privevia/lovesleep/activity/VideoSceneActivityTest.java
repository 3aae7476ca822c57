package com.privevia.lovesleep.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.Video;
import com.privevia.stubs.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class VideoSceneActivityTest {

    @Test
    public void listsEveryGroupsVideosAndOpensTheTappedOne() throws Exception {
        StubServer.start();
        VideoSceneActivity activity = Robolectric.buildActivity(VideoSceneActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        for (long end = System.currentTimeMillis() + 10_000; recycler.getChildCount() < 4 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, recycler.getAdapter().getItemCount());
        assertEquals("海边日落", ((TextView) recycler.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("壁炉火光", ((TextView) recycler.getChildAt(3).findViewById(R.id.tv_name)).getText().toString());

        recycler.getChildAt(2).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(21, ((Video) next.getParcelableExtra("key_video")).getId());
    }
}
