/*
 * Builds RefreshRecyclerView straight from the application context. hideEmptyView(false) must show
 * emptyView and hide both the list and refreshFooterView, while hideEmptyView(true) hides
 * emptyView and shows the list again.
 */
package com.privevia.assemble.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.privevia.assemble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefreshRecyclerViewTest {

    @Test
    public void emptyViewStandsInForTheListAndFooter() {
        RefreshRecyclerView view = new RefreshRecyclerView(RuntimeEnvironment.getApplication());
        View empty = view.findViewById(R.id.emptyView);
        View footer = view.findViewById(R.id.refreshFooterView);

        view.hideEmptyView(false);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, view.getRecyclerView().getVisibility());
        assertEquals(View.GONE, footer.getVisibility());

        // Only emptyView and the list are checked after hideEmptyView(true); the footer's
        // visibility is left unasserted.
        view.hideEmptyView(true);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, view.getRecyclerView().getVisibility());
    }
}
