package com.privevia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stands in for the content views it is given: ok() shows them and hides itself, error() shows its
 * own placeholder text instead.
 */
public class EmptyView extends TextView {

    private View[] mViews = new View[0];

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (getText().length() == 0) setText("暂无数据");
    }

    public void setView(View... views) {
        mViews = views;
    }

    public void ok() {
        show(false);
    }

    public void error() {
        show(true);
    }

    private void show(boolean empty) {
        setVisibility(empty ? VISIBLE : GONE);
        for (View v : mViews) {
            v.setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
