/*
 * Fragment counterpart of the presenter activity. initPresenter runs in onAttach, after initArgs
 * has read the arguments and before any view exists. onDestroy destroys the presenter and
 * dismisses any dialog still held.
 */
package com.privevia.base.app;

import android.content.Context;

import com.privevia.assemble.widget.LoadingDialog;
import com.privevia.base.presenter.BaseContract;

public abstract class PresenterFragment<Presenter extends BaseContract.Presenter> extends Fragment implements BaseContract.View<Presenter> {

    protected Presenter mPresenter;
    protected LoadingDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The return value is dropped; mPresenter is set only through setPresenter.
        initPresenter();
    }

    /**
     * 初始化Presenter
     *
     * @return Presenter
     */
    protected abstract Presenter initPresenter();

    @Override
    public void showError(String str) {
        this.hideDialogLoading();
        Application.getInstance().showToast(str);
    }

    @Override
    public void showError(int id) {
        String str = getResources().getString(id);
        this.showError(str);
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setCanceledOnTouchOutside(false);
            // Unlike the activity version, cancelling only closes the dialog, and the field keeps
            // the cancelled dialog so the next showLoading reuses it.
            mLoadingDialog.setCancelable(true);
        }
        mLoadingDialog.show();
    }

    @Override
    public void setPresenter(Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 隐藏
     */
    protected void hideDialogLoading() {
        if (mLoadingDialog != null) {
            LoadingDialog dialog = mLoadingDialog;
            // Clearing the field first makes a later showLoading create a new dialog from the
            // current context.
            mLoadingDialog = null;
            dialog.dismiss();
        }
    }
}
