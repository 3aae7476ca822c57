/*
 * Shows the monitoring records whose end time minus start time exceeds Config.REPORT_LEAST_TIME,
 * paging them in from LitePal 20 rows at a time. initWidget builds the adapter and a scroll
 * listener that calls loadMore when the scroll view reaches its bottom. initData counts the
 * matching rows once, loads the first page and sets the empty view's state. loadMore uses the
 * adapter's item count as its query offset, so the adapter contents and count together track
 * paging.
 */
package com.privevia.lovesleep.frags;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privevia.base.app.Fragment;
import com.privevia.base.widget.EmptyView;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.activity.ReportDetailActivity;
import com.privevia.lovesleep.config.Config;
import com.privevia.lovesleep.db.DbMonitorRecord;
import com.privevia.lovesleep.viewHolder.MonitorRecordViewHolder;

import java.util.List;

import org.litepal.LitePal;

public class ReportFragment extends Fragment {
    @BindView(R.id.scrollLayout)
    NestedScrollView scrollLayout;
    @BindView(R.id.layout_loading)
    LinearLayout layout_loading;
    @BindView(R.id.layout_no_more)
    LinearLayout layout_no_more;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        scrollLayout.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Only downward scrolls are checked. With content 3000 px tall in an 1800 px viewport,
            // the bottom match is at scrollY 1200.
            if (scrollY > oldScrollY) {
                // 刚好等于 子View的高度 - 父View的高度 时, 就滚动到父View底部了
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    loadMore();
                }
            }
        });
        recycler.setAdapter(adapter = new RecyclerAdapter<DbMonitorRecord>() {
            @Override
            protected ViewHolder<DbMonitorRecord> onCreateViewHolder(View root, int viewType) {
                return new MonitorRecordViewHolder(root);
            }

            @Override
            protected int getItemViewType(int position, DbMonitorRecord monitorRecord) {
                return R.layout.cell_monitor_record;
            }
        });
        adapter.setListener(new RecyclerAdapter.AdapterListenerImpl<DbMonitorRecord>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder<DbMonitorRecord> holder, DbMonitorRecord monitorRecord) {
                super.onItemClick(holder, monitorRecord);
                // The detail screen is opened with the record's monitorStartTime as its key.
                ReportDetailActivity.show(mContext, monitorRecord.getMonitorStartTime());
            }
        });

        empty.setView(recycler);
    }


    @Override
    protected void initData() {
        super.initData();
        String tableName = DbMonitorRecord.class.getSimpleName();
        // REPORT_LEAST_TIME is 600,000 ms. This filter must match the one in loadMore, or count and
        // paging disagree.
        long minMills = Config.REPORT_LEAST_TIME;
        // The count uses the same SQL expression over the record's table; loadMore stops querying
        // once the adapter holds this many rows.
        count = LitePal.where("monitorEndTime - monitorStartTime > ?", String.valueOf(minMills)).count(tableName);
        loadMore();

        // The empty view shows its ok state only if the first page returned rows.
        if (adapter.getItemCount() > 0) {
            empty.ok();
        } else {
            empty.error();
        }
        layout_loading.setVisibility(View.GONE);
        layout_no_more.setVisibility(View.GONE);
    }

    private int count;

    void loadMore() {
        // Offsets come from rows already shown. With count 45, pages load rows 0-19, 20-39 and
        // 40-44, and the next call shows the no-more footer instead.
        if (count > adapter.getItemCount()) {
            List<DbMonitorRecord> list = LitePal
                    .where("monitorEndTime - monitorStartTime > ?", String.valueOf(Config.REPORT_LEAST_TIME))
                    .limit(20)
                    .offset(adapter.getItemCount())
                    .find(DbMonitorRecord.class);
            adapter.add(list);
        } else {
            layout_no_more.setVisibility(View.VISIBLE);
        }
    }

    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Created in initWidget and used by initData and loadMore, so initData must run after
     * initWidget.
     */
    private RecyclerAdapter<DbMonitorRecord> adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_report;
    }

}
