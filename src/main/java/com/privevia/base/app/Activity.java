/*
 * Abstract base activity that runs a fixed setup sequence in onCreate: window setup, then an
 * argument check, then layout, a pre-widget hook, view binding and data loading. If the argument
 * check fails, the activity finishes instead. Subclasses supply the layout id and override the
 * empty hooks. It can also push a view below a translucent status bar, and it forwards activity
 * results to attached fragments of this package's Fragment type.
 */
package com.privevia.base.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.privevia.base.util.DeviceUtil;

import java.util.List;

/**
 * Activity 基类
 */

public abstract class Activity extends AppCompatActivity {

    /**
     * Set to this only after initWidows returns, so it is still null inside initWidows.
     */
    protected Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化窗口
        initWidows();
        mContext = this;
        // initArgs receives the intent extras, which may be null; returning false finishes the
        // activity before any layout is set.
        if (initArgs(getIntent().getExtras())) {
            int layoutId = getContentLayoutId();

            // A layout id of zero or less skips setContentView and all three init hooks, leaving
            // the activity running with no content.
            if (layoutId > 0) {
                setContentView(layoutId);

                // 初始化控件之前需要先初始化的东西
                initBefore();

                // 初始化控件
                initWidget();

                // 初始化一些数据
                initData();
            }
        } else {
            finish();
        }
    }

    /**
     * 初始化窗口
     */
    protected void initWidows() {

    }

    /**
     * 设置透明状态栏
     *
     * @param view 沉浸view
     */
    protected void setImmersionView(View view) {
        // The translucent flag is set even when view is null, so the status bar turns translucent
        // with no view offset.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (view == null) {
            return;
        }
        // The top margin is replaced, not added to, so a view with a 10px top margin ends up with
        // exactly the status bar height.
        int statusBarHeight = DeviceUtil.getStatusBarHeight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lp;
            linearParams.setMargins(linearParams.leftMargin, statusBarHeight,
                    linearParams.rightMargin, linearParams.bottomMargin);
        } else if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) lp;
            frameParams.setMargins(frameParams.leftMargin, statusBarHeight,
                    frameParams.rightMargin, frameParams.bottomMargin);
        } else if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) lp;
            relativeParams.setMargins(relativeParams.leftMargin, statusBarHeight,
                    relativeParams.rightMargin, relativeParams.bottomMargin);
        } else {
            // Any parent layout other than LinearLayout, FrameLayout or RelativeLayout throws
            // here.
            throw new RuntimeException("请联系开发人员！");
        }
        view.setLayoutParams(lp);
    }

    /**
     * 初始化参数
     *
     * @param bundle Bundle
     * @return boolean
     */
    protected boolean initArgs(Bundle bundle) {
        return true;
    }

    /**
     * 获取layout
     *
     * @return int
     */
    protected abstract int getContentLayoutId();

    /**
     * 初始化控件之前
     */
    protected void initBefore() {

    }

    /**
     * 初始化控件
     */
    protected void initWidget() {
        // Binding runs after setContentView so annotated fields can find their views; overrides
        // must call super to keep it.
        ButterKnife.bind(this);
    }

    protected void initData() {

    }

    /**
     * 界面跳转返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fm = getSupportFragmentManager();
        List<androidx.fragment.app.Fragment> list = fm.getFragments();
        // Only top-level fragments that extend this package's Fragment receive the result; other
        // fragments in the list are skipped and child fragments are not visited.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof Fragment)
                    ((Fragment) list.get(i)).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish runs before the superclass handles navigate-up, so the activity closes whatever
        // the superclass returns.
        finish();
        return super.onSupportNavigateUp();
    }
}
