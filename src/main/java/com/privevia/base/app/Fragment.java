/*
 * Abstract base fragment that inflates its layout once and keeps the root in mRoot. Later
 * onCreateView calls return that same view after detaching it from its old parent. Arguments are
 * read in onAttach, and widgets are bound only when the root is first built. onFirstInit runs on
 * the first onViewCreated only, while initData runs on every one.
 */
package com.privevia.base.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privevia.base.util.DeviceUtil;

import java.util.Objects;

public abstract class Fragment extends androidx.fragment.app.Fragment {
    protected View mRoot;
    /**
     * Refreshed from getActivity on every onCreateView, so it is null until the first view
     * creation.
     */
    protected android.app.Activity mContext;
    protected Unbinder mRootUnBinder; //注入
    /**
     * Cleared on the first onViewCreated and kept by the instance, so a recreated view does not
     * trigger onFirstInit again.
     */
    protected boolean mIsFirstInitData = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 初始化参数
        initArgs(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup
                                     container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        //如果没有 view
        if (mRoot == null) {
            // 初始化参数
            int layId = getContentLayoutId();
            // 初始化当前的跟布局, 但是不在创建时就添加到container
            View root = inflater.inflate(layId, container, false);
            // 初始化控件之前需要先初始化的东西
            initBefore();
            // 初始化控件
            initWidget(root);
            mRoot = root;
        } else {
            // A reused root may still sit in its previous container; a view can have only one
            // parent, so it must be removed before it is returned for re-adding.
            ViewGroup parent = (ViewGroup) mRoot.getParent();
            if (parent != null) {
                parent.removeView(mRoot);
            }
        }
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //这里确认Fragment初始化完成
        if (mIsFirstInitData) {
            mIsFirstInitData = false;
            onFirstInit();
        }
        initData();
    }

    /**
     * 设置透明状态栏
     *
     * @param view 状态栏区域view
     */
    protected void setImmersionView(View view) {
        // requireNonNull throws when no activity is attached; a null view throws at
        // getLayoutParams, after the window flag is already set.
        Objects.requireNonNull(getActivity()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int statusBarHeight = DeviceUtil.getStatusBarHeight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lp;
            linearParams.setMargins(linearParams.leftMargin, statusBarHeight, linearParams.rightMargin, linearParams.bottomMargin);
        } else if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) lp;
            frameParams.setMargins(frameParams.leftMargin, statusBarHeight, frameParams.rightMargin, frameParams.bottomMargin);
        } else if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) lp;
            relativeParams.setMargins(relativeParams.leftMargin, statusBarHeight, relativeParams.rightMargin, relativeParams.bottomMargin);
        } else {
            throw new RuntimeException("请联系开发人员！");
        }
        view.setLayoutParams(lp);
    }

    public void reInitData() {

    }

    protected void onFirstInit() {

    }

    public boolean onBackPressed() {
        return false;
    }

    protected void initArgs(Bundle bundle) {


    }

    /**
     * 获取layout
     *
     * @return int
     */
    @LayoutRes
    protected abstract int getContentLayoutId();

    /**
     * 初始化控件之前
     */
    protected void initBefore() {

    }

    /**
     * 初始化控件
     *
     * @param root View
     */
    protected void initWidget(View root) {
        // Runs only when mRoot is null, so binding happens once and the single unbinder is kept in
        // mRootUnBinder.
        mRootUnBinder = ButterKnife.bind(this, root);
    }


    protected void initData() {

    }

    /**
     * 懒加载
     */
    protected void lazyLoad() {

    }
}
