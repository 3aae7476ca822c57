/*
 * Presenter that holds its view until destroy; the constructor registers the presenter with that
 * view.
 */
package com.privevia.base.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.privevia.base.app.Application;

@SuppressWarnings("unchecked")
public class BasePresenter<V extends BaseContract.View> implements BaseContract.Presenter {

    private V mView;

    public BasePresenter(V view) {
        mView = view;
        view.setPresenter(this);
    }

    protected V getView() {
        return mView;
    }

    /**
     * Falls back from the view itself, to an attached fragment's context, to the Application
     * instance, so it returns a Context even after destroy.
     */
    protected Context getContext() {
        if (mView instanceof Context) return (Context) mView;
        if (mView instanceof Fragment && ((Fragment) mView).getContext() != null) return ((Fragment) mView).getContext();
        return Application.getInstance();
    }

    @Override
    public void start() {
        if (mView != null) mView.showLoading();
    }

    @Override
    public void destroy() {
        mView = null;
    }
}
