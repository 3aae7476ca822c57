/*
 * Checks RecyclerAdapter inside a real RecyclerView. The value from getItemViewType is inflated as
 * the row layout. Each holder's title is filled only by Holder_ViewBinding, so binding works only
 * if the adapter creates that binding. Rows from replace and add appear in order, and a row click
 * reaches the listener with its data.
 */
package com.privevia.base.widget.recycler;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.Unbinder;

@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterTest {

    /**
     * title stays null until Holder_ViewBinding's constructor runs, and onBind would throw a
     * NullPointerException before that.
     */
    static class Holder extends RecyclerAdapter.ViewHolder<String> {
        TextView title;

        Holder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(String s) {
            title.setText(s);
        }
    }

    /** Stands in for the generated binding, as the app's holders have one. */
    public static class Holder_ViewBinding implements Unbinder {
        public Holder_ViewBinding(Holder target, View source) {
            // The inflated layout, bm_item_permission_open_dialog, must contain tv_title for this
            // lookup to find the view.
            target.title = source.findViewById(R.id.tv_title);
        }

        @Override
        public void unbind() {
        }
    }

    @Test
    public void inflatesTheReturnedLayoutBindsAndDispatchesClicks() {
        RecyclerAdapter<String> adapter = new RecyclerAdapter<String>() {
            @Override
            protected int getItemViewType(int position, String s) {
                // The view type doubles as the layout id, and the same layout serves every row.
                return R.layout.bm_item_permission_open_dialog;
            }

            @Override
            protected ViewHolder<String> onCreateViewHolder(View root, int viewType) {
                return new Holder(root);
            }
        };
        List<String> clicked = new ArrayList<>();
        adapter.setListener(new RecyclerAdapter.AdapterListenerImpl<String>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder<String> holder, String data) {
                // Calling super keeps the base listener's behaviour before the click is recorded.
                super.onItemClick(holder, data);
                clicked.add(data);
            }
        });
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        // replace, then add, gives a, b, c, so row 1 must show b.
        adapter.replace(Arrays.asList("a", "b"));
        adapter.add(Arrays.asList("c"));
        // An exact 480x800 measure and layout make the RecyclerView create and attach its rows.
        // Without them getChildCount would return 0.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);

        assertEquals(3, rv.getChildCount());
        View row = rv.getChildAt(1);
        assertEquals("b", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // Clicking the row view itself must reach onItemClick with the data bound to that row.
        row.performClick();
        assertEquals(Arrays.asList("b"), clicked);
    }
}
