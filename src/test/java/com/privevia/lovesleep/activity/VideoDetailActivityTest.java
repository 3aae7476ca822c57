/*
 * Exercises the video detail screen against StubServer. Each test builds a Video from JSON, passes
 * it in the intent, and waits until the comment count label has text. Screen content is read
 * through texts, which flattens visible TextViews into "text|" pieces so that assertions can match
 * whole entries. The tests cover the player and title fields, comment threads, and rebinding of
 * reused rows. They also cover posting comments and replies, and collecting the video into LitePal
 * and reopening it from the collected list.
 */
package com.privevia.lovesleep.activity;

import static com.privevia.TestRig.idle;
import static com.privevia.TestRig.idleUntil;
import static com.privevia.TestRig.openClicks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.base.net.Network;
import com.privevia.lovesleep.R;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.db.DbVideo;
import com.privevia.lovesleep.pojo.Comment;
import com.privevia.lovesleep.pojo.Video;
import com.privevia.stubs.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class VideoDetailActivityTest {

    /**
     * The JSON is parsed with the app's own Gson, so fields map exactly as when the app reads
     * server data; the description is "描述" followed by the id.
     */
    private VideoDetailActivity open(int id, String title) throws Exception {
        StubServer.start();
        // A test that ends on a ButterKnife click leaves its debounce closed for the next one.
        openClicks();
        Video video = Network.getGson().fromJson("{\"id\":" + id + ",\"title\":\"" + title + "\",\"desc\":\"描述" + id
                + "\",\"video\":\"http://matrix.example:8080/media/video.mp4\",\"banner\":\"b.png\"}", Video.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("key_video", video);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // The count label is filled only once the comments arrive, so non-empty text marks the
        // screen as loaded.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_comment_num)).length() > 0);
        return activity;
    }

    /**
     * Polls until the condition holds, then idles once more so work posted when the condition
     * became true also runs before assertions.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        idleUntil(done);
        idle();
    }

    /**
     * Walks the tree depth first and skips a view that is not VISIBLE together with its whole
     * subtree. Each TextView adds its text and "|". A visible group holding TextViews "A" and "B"
     * yields "A|B|", and a hidden group yields "".
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static void send(VideoDetailActivity activity, String text) {
        // Idles first so pending main-thread work settles before the text is typed and the send
        // icon is clicked.
        idle();
        ((EditText) activity.findViewById(R.id.edit_comment)).setText(text);
        activity.findViewById(R.id.im_send).performClick();
    }

    @Test
    public void playsTheVideoWithTitleDescriptionAndCommentsWithReplies() throws Exception {
        VideoDetailActivity activity = open(21, "星空延时");
        assertEquals("http://matrix.example:8080/media/video.mp4", ((VideoPlayer) activity.findViewById(R.id.video_player)).getUrl());
        assertEquals("星空延时", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("描述21", ((TextView) activity.findViewById(R.id.tv_tips)).getText().toString());
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        String shown = texts(recycler);
        // Replies are shown as "name: text", hence the ": 我也是|" match, while top-level comments
        // match as bare entries.
        assertTrue(shown, shown.contains("|画面很安静|") && shown.contains("|看着看着就睡着了|") && shown.contains(": 我也是|"));
        // The count label must equal the number of items in the comment adapter.
        assertEquals(String.valueOf(recycler.getAdapter().getItemCount()), ((TextView) activity.findViewById(R.id.tv_comment_num)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aReusedRowFormatsRepliesByItsOwnComment() throws Exception {
        VideoDetailActivity activity = open(21, "星空延时");
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        RecyclerAdapter<Comment> adapter = (RecyclerAdapter<Comment>) recycler.getAdapter();
        // Each entry is a commenter id, name and reply text; each comment carries one reply from
        // user 8 addressed back to its commenter. Replacing the list twice rebinds the row first
        // bound to comment 7 with comment 9. The reply must then read "乙: 三" from the second
        // comment's data.
        String[][] comments = {{"7", "甲", "一"}, {"9", "丙", "三"}};
        for (String[] c : comments) {
            adapter.replace(List.of(Network.getGson().fromJson("{\"id\":1,\"userId\":" + c[0] + ",\"userName\":\"" + c[1]
                    + "\",\"comment\":\"评论\",\"childComments\":[{\"userId\":8,\"userName\":\"乙\",\"toUserId\":" + c[0]
                    + ",\"toUserName\":\"" + c[1] + "\",\"comment\":\"" + c[2] + "\"}]}", Comment.class)));
            idle();
        }
        assertTrue(texts(recycler), texts(recycler).contains("|乙: 三|"));
    }

    @Test
    public void postsACommentAndAReplyButNotAnEmptyBox() throws Exception {
        VideoDetailActivity activity = open(22, "壁炉火光");
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // The dialog count is taken before sending an empty box and must be unchanged afterwards,
        // so an empty send does nothing visible.
        int dialogs = ShadowDialog.getShownDialogs().size();
        send(activity, "");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // The nanoTime suffix makes each text unique, so a comment the server kept from an earlier
        // run cannot satisfy the wait.
        String comment = "真暖和" + System.nanoTime();
        send(activity, comment);
        waitFor(() -> texts(recycler).contains("|" + comment + "|"));
        // A successful post clears the input box and shows the new comment in the first row.
        assertEquals("", ((EditText) activity.findViewById(R.id.edit_comment)).getText().toString());
        View row = recycler.getChildAt(0);
        assertEquals(comment, ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());

        // Tapping the commenter's name turns the next send into a reply to that user, which the
        // to-user label shows.
        row.findViewById(R.id.tv_user_name).performClick();
        TextView toUser = activity.findViewById(R.id.tv_to_user);
        assertEquals(View.VISIBLE, toUser.getVisibility());
        String reply = "同感" + System.nanoTime();
        send(activity, reply);
        waitFor(() -> texts(recycler.getChildAt(0)).contains(": " + reply + "|"));
        assertTrue(texts(recycler.getChildAt(0)).contains(": " + reply + "|"));
        // Once the reply is posted, the label is hidden again.
        assertEquals(View.GONE, toUser.getVisibility());
    }

    @Test
    public void collectIconSavesAndDeletesTheVideoAndTheCollectedListOpensIt() throws Exception {
        VideoDetailActivity detail = open(11, "海边日落");
        ImageView collect = detail.findViewById(R.id.im_collect);
        collect.performClick();
        // Collected videos are stored under the video id as a string key.
        List<DbVideo> rows = LitePal.where("key = ?", "11").find(DbVideo.class);
        assertEquals(1, rows.size());
        assertEquals("海边日落", rows.get(0).getVideo().getTitle());
        assertEquals(R.mipmap.icon_video_collected, shadowOf(collect.getDrawable()).getCreatedFromResId());

        VideoCollectedActivity list = Robolectric.buildActivity(VideoCollectedActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler);
        idle();
        assertTrue(texts(recycler).startsWith("海边日落|"));
        // Tapping the first row of the collected list starts the detail screen with the stored
        // Video under "key_video".
        recycler.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(11, ((Video) next.getParcelableExtra("key_video")).getId());

        idle();
        // The original detail screen is still alive, so a second tap on its icon deletes the row
        // and switches back to the uncollected icon.
        collect.performClick();
        assertEquals(0, LitePal.where("key = ?", "11").find(DbVideo.class).size());
        assertEquals(R.mipmap.icon_video_uncollected, shadowOf(collect.getDrawable()).getCreatedFromResId());
        idle();
    }
}
