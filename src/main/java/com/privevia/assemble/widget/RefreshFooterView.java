/*
 * A list footer with three panels (loading, more available, no more), of which show() leaves
 * exactly one visible. Every constructor inflates the footer layout into this view and looks the
 * panels up by id, so that layout must contain all three. A tap on the more-available panel is
 * forwarded to the registered OnViewClickListener. Until show() is first called, visibility is
 * whatever the layout declares.
 */
package com.privevia.assemble.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.IntDef;

import com.privevia.assemble.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RefreshFooterView extends RelativeLayout {

    public static final int LOADING = 1;
    public static final int HAVE_MORE = 2;
    public static final int NO_MORE = 3;

    private OnViewClickListener onViewClickListener;
    private View layout_loading;
    private View layout_have_more;
    private View layout_no_more;

    public RefreshFooterView(Context context) {
        super(context);
        init();
    }

    public RefreshFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RefreshFooterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.bm_layout_refresh_footer, this);
        layout_loading = findViewById(R.id.layout_loading);
        layout_have_more = findViewById(R.id.layout_have_more);
        // The listener field is read at click time, so a listener set later through
        // setOnViewClickListener still gets clicks; with none set, taps do nothing.
        layout_have_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onClickHaveMoreView();
                }
            }
        });
        layout_no_more = findViewById(R.id.layout_no_more);
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public void show(@Status int status) {
        // A value other than the three constants matches no case and leaves all panels as they
        // were.
        switch (status) {
            case LOADING:
                layout_loading.setVisibility(View.VISIBLE);
                layout_have_more.setVisibility(View.GONE);
                layout_no_more.setVisibility(View.GONE);
                break;
            case HAVE_MORE:
                layout_loading.setVisibility(View.GONE);
                layout_have_more.setVisibility(View.VISIBLE);
                layout_no_more.setVisibility(View.GONE);
                break;
            case NO_MORE:
                layout_loading.setVisibility(View.GONE);
                layout_have_more.setVisibility(View.GONE);
                layout_no_more.setVisibility(View.VISIBLE);
                break;
        }
    }

    public interface OnViewClickListener {
        void onClickHaveMoreView();
    }

    /**
     * Source retention means lint checks that callers pass one of the three constants, but nothing
     * enforces it at runtime.
     */
    @IntDef({LOADING, HAVE_MORE, NO_MORE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {}
}
