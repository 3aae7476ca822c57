/*
 * Builds the video scene screen against StubServer and computes every expectation from the same
 * videos.json data instead of fixed values. The tab titles, the second group's description, its
 * row titles and the id sent on a tap all come from that file. The test holds for any data set
 * with at least two groups and a non-empty second list.
 */
package com.privevia.lovesleep.activity;

import static com.privevia.TestRig.await;
import static com.privevia.TestRig.click;
import static com.privevia.TestRig.row;
import static com.privevia.TestRig.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.Video;
import com.privevia.stubs.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class VideoSceneActivityTest {

    /** Checks against the groups the stand-in serves: its own data, or the folder that -Dstubserver.data names. */
    @Test
    public void aTabPerGroupShowsThatGroupsVideosAndOpensTheTappedOne() throws Exception {
        StubServer.start();
        JsonArray groups;
        // The file is read as UTF-8 so that titles compare equal to the text the app shows.
        try (Reader r = new FileReader(System.getProperty("stubserver.data", "stubs/server/data") + "/videos.json", StandardCharsets.UTF_8)) {
            groups = StubServer.GSON.fromJson(r, JsonObject.class).getAsJsonArray("groups");
        }
        VideoSceneActivity activity = Robolectric.buildActivity(VideoSceneActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Tabs appear only after the groups load, so this polls until there is exactly one tab per
        // group.
        await(() -> tabs.getTabCount() == groups.size());
        for (int i = 0; i < groups.size(); i++) {
            assertEquals(groups.get(i).getAsJsonObject().get("sortTitle").getAsString(), tabs.getTabAt(i).getText().toString());
        }

        // Selecting tab 1 switches the description and the list to the second group's data.
        click(tabs.getTabAt(1).view);
        JsonObject second = groups.get(1).getAsJsonObject();
        assertEquals(second.get("sortDesc").getAsString(), text(activity, R.id.tv_desc));
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        JsonArray videos = second.getAsJsonArray("list");
        // The list must show every video of that group, in file order.
        assertEquals(videos.size(), recycler.getAdapter().getItemCount());
        for (int i = 0; i < videos.size(); i++) {
            assertEquals(videos.get(i).getAsJsonObject().get("title").getAsString(),
                    ((TextView) row(recycler, i).findViewById(R.id.tv_name)).getText().toString());
        }

        // The last row is tapped; with a single video that is row 0. The started intent must carry
        // that video's id in its parcelable extra.
        row(recycler, videos.size() - 1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(videos.get(videos.size() - 1).getAsJsonObject().get("id").getAsInt(), ((Video) next.getParcelableExtra("key_video")).getId());
    }
}
