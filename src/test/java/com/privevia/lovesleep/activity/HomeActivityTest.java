/*
 * Clicks each of the four bottom tabs in turn, checking every label's colour and which fragment is
 * visible after each click. Then it clicks the sleep entry and expects SleepActivity to start. The
 * three arrays run in parallel, so index t pairs a tab with its label and its fragment class. The
 * index tab is clicked last, so its label should still be active when the sleep screen opens.
 */
package com.privevia.lovesleep.activity;

import static com.privevia.TestRig.app;
import static com.privevia.TestRig.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privevia.lovesleep.R;
import com.privevia.TestRig;
import com.privevia.lovesleep.frags.IndexFragment;
import com.privevia.lovesleep.frags.MyFragment;
import com.privevia.lovesleep.frags.ReportFragment;
import com.privevia.lovesleep.frags.TipsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachTabShowsItsFragmentHighlightedAndSleepOpensItsScreen() {
        TestRig.setUp();
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] tabs = {R.id.layout_report, R.id.layout_tips, R.id.layout_my, R.id.layout_index};
        int[] labels = {R.id.tv_report, R.id.tv_tips, R.id.tv_my, R.id.tv_index};
        Class<?>[] frags = {ReportFragment.class, TipsFragment.class, MyFragment.class, IndexFragment.class};
        for (int t = 0; t < tabs.length; t++) {
            click(a.findViewById(tabs[t]));
            for (int i = 0; i < tabs.length; i++) {
                int color = ((TextView) a.findViewById(labels[i])).getCurrentTextColor();
                // Exactly the clicked tab's label uses home_tab_active; the other three must use
                // home_tab_normal.
                assertEquals(a.getResources().getColor(i == t ? R.color.home_tab_active : R.color.home_tab_normal), color);
            }
            // Every added fragment is checked, so fragments from earlier clicks must be hidden,
            // and only the one matching the clicked tab may be visible.
            for (Fragment f : a.getSupportFragmentManager().getFragments()) assertEquals(f.getClass() == frags[t], f.isVisible());
        }
        click(a.findViewById(R.id.layout_sleep));
        assertEquals(SleepActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // Opening the sleep screen must not change the highlighted tab, which is still index from
        // the last loop pass.
        assertEquals(a.getResources().getColor(R.color.home_tab_active), ((TextView) a.findViewById(R.id.tv_index)).getCurrentTextColor());
    }
}
