/*
 * Checks that H5WebviewActivity.start produces an intent which, once used to build the activity,
 * shows the given title in bm_h5_title and loads the given URL into bm_h5_webview.
 */
package com.privevia.assemble.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.privevia.assemble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H5WebviewActivityTest {

    @Test
    public void showsTheUrlWithItsTitle() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        H5WebviewActivity.start(from, "http://cms.example/page.html?id=54", "联系我们");
        // start only fires the intent from the calling activity, so the intent is read back from
        // that activity's shadow and then used to build the page.
        Intent intent = shadowOf(from).getNextStartedActivity();

        H5WebviewActivity page = Robolectric.buildActivity(H5WebviewActivity.class, intent).setup().get();
        assertEquals("联系我们", ((TextView) page.findViewById(R.id.bm_h5_title)).getText().toString());
        WebView web = page.findViewById(R.id.bm_h5_webview);
        assertEquals("http://cms.example/page.html?id=54", shadowOf(web).getLastLoadedUrl());
    }
}
