/*
 * Pairs a view with its presenter: each view receives its presenter through setPresenter, and each
 * presenter has start and destroy.
 */
package com.privevia.base.presenter;

public interface BaseContract {

    interface View<P extends Presenter> {
        void showError(String str);

        void showError(int id);

        void showLoading();

        void setPresenter(P presenter);
    }

    interface Presenter {
        void start();

        void destroy();
    }
}
