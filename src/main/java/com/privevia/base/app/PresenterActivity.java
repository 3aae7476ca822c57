/*
 * Activity base that adds a presenter and a lazily built loading dialog as the view side of
 * BaseContract. initPresenter runs in initBefore, after setContentView and before widget binding.
 * onDestroy destroys the presenter and dismisses any dialog still held.
 */
package com.privevia.base.app;

import com.privevia.assemble.widget.LoadingDialog;
import com.privevia.base.presenter.BaseContract;

public abstract class PresenterActivity<Presenter extends BaseContract.Presenter> extends Activity implements BaseContract.View<Presenter> {


    protected Presenter mPresenter;
    protected LoadingDialog mLoadingDialog;

    @Override
    protected void initBefore() {
        super.initBefore();
        // The returned presenter is ignored; mPresenter is filled only when setPresenter is called
        // on this view.
        initPresenter();
    }

    /**
     * 初始化Presenter
     *
     * @return Presenter
     */
    protected abstract Presenter initPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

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
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(true);
            // Cancelling the dialog, for example with the back key, finishes the whole activity.
            mLoadingDialog.setOnCancelListener(dialog -> PresenterActivity.this.finish());
        }
        mLoadingDialog.show();
    }

    /**
     * 隐藏
     */
    protected void hideDialogLoading() {
        if (mLoadingDialog != null) {
            LoadingDialog dialog = mLoadingDialog;
            // The field is cleared before dismiss, so the next showLoading builds a new dialog and
            // onDestroy finds nothing to dismiss.
            mLoadingDialog = null;
            dialog.dismiss();
        }
    }

    @Override
    public void setPresenter(Presenter presenter) {
        mPresenter = presenter;
    }
}
