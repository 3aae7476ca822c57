/*
 * Contract where the presenter's getTips is answered by the view's onGetTips with a single Tips
 * object rather than a list.
 */
package com.privevia.lovesleep.presenter;

import com.privevia.base.presenter.BaseContract;
import com.privevia.lovesleep.pojo.Tips;

/**
 * @ClassName: com.privevia.lovesleep.presenter.TipsContact.java
 * @Global      : 贴士
 */

public interface TipsContact {
    public interface View extends BaseContract.View<Presenter> {
        void onGetTips(Tips tips);
    }

    public interface Presenter extends BaseContract.Presenter {
        void getTips();
    }
}
