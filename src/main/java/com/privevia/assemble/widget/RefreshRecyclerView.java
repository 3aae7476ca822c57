/*
 * Builds pull-to-refresh, a scroll container, a RecyclerView, the footer and an EmptyView from one
 * inflated layout, and routes gestures to a single OnRefreshListener. Pulling down calls
 * onRefresh. Reaching the bottom while scrolling down, or tapping the footer's more panel, first
 * switches the footer to LOADING and then calls onLoadMore. The caller ends each cycle:
 * stopRefreshing clears the pull spinner, setFooterStatus moves the footer to HAVE_MORE or
 * NO_MORE, and hideEmptyView picks the EmptyView's ok or error state.
 */
package com.privevia.assemble.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privevia.assemble.R;
import com.privevia.base.widget.EmptyView;

public class RefreshRecyclerView extends LinearLayout {

    private NestedScrollView nestedScrollView;
    private RefreshFooterView refreshFooterView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private EmptyView emptyView;

    public RefreshRecyclerView(Context context) {
        super(context);
        init();
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.bm_layout_refresh_recyclerview, this);
        // NestedScrollView可监听滚动
        nestedScrollView = findViewById(R.id.nestedScrollView);
        // 滚动到底部时触发加载更多
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                NestedScrollView view = (NestedScrollView) v;
                //向下滚动时监听
                if (scrollY > oldScrollY) {
                    //判断滚动到底部
                    if (scrollY == (view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight())) {
                        // The footer changes before the listener is called and stays LOADING until
                        // the caller sets another status.
                        refreshFooterView.show(RefreshFooterView.LOADING);
                        if (null != onRefreshListener) {
                            onRefreshListener.onLoadMore();
                        }
                    }
                }
            }
        });

        recyclerView = findViewById(R.id.recyclerView);

        // 下拉刷新
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (null != onRefreshListener) {
                    onRefreshListener.onRefresh();
                }
            }
        });

        // 尾部加载
        refreshFooterView = findViewById(R.id.refreshFooterView);
        refreshFooterView.setOnViewClickListener(new RefreshFooterView.OnViewClickListener() {
            @Override
            public void onClickHaveMoreView() {
                refreshFooterView.show(RefreshFooterView.LOADING);
                if (null != onRefreshListener) {
                    onRefreshListener.onLoadMore();
                }
            }
        });

        // 空视图
        emptyView = findViewById(R.id.emptyView);
        emptyView.setView(recyclerView,refreshFooterView);
    }

    /**
     * Has no initializer, so it is null until setOnRefreshListener is called. The listeners built
     * in init read it at event time, which lets it be registered after construction and is why
     * each use is null-checked.
     */
    private OnRefreshListener onRefreshListener;

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 关闭空视图
     * @param ok true-显示recyclerView
     */
    public void hideEmptyView(boolean ok) {
        if (ok){
            emptyView.ok();
        }else {
            emptyView.error();
        }
    }

    public void setFooterStatus(@RefreshFooterView.Status  int status) {
        refreshFooterView.show(status);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public interface OnRefreshListener {
        void onLoadMore();
        void onRefresh();
    }
}
