/*
 * Fetches a Tips object through a NetHelper instance and a NetCallBack. A success goes to
 * onGetTips and a failure to showError. No Call is stored, so this presenter keeps no request to
 * cancel and does not override destroy.
 */
package com.privevia.lovesleep.presenter;

import com.privevia.base.presenter.BasePresenter;
import com.privevia.lovesleep.net.NetCallBack;
import com.privevia.lovesleep.net.NetHelper;
import com.privevia.lovesleep.pojo.Tips;

/**
 * @ClassName: com.privevia.lovesleep.presenter.TipsPresenter.java
 * @Global      : 贴士
 */

public class TipsPresenter extends BasePresenter<TipsContact.View> implements TipsContact.Presenter {

    public TipsPresenter(TipsContact.View view) {
        super(view);
    }

    @Override
    public void getTips() {
        final TipsContact.View view = getView();
        start();
        new NetHelper().getTips(new NetCallBack<Tips>() {
            @Override
            public void onSuccess(Tips result) {
                view.onGetTips(result);
            }

            @Override
            public void onFail(int code, String msg) {
                // Only the message reaches the view, and the failure code is not used.
                view.showError(msg);
            }
        });
    }
}
