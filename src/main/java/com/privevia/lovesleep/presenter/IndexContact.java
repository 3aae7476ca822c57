/*
 * Contract between a view and its presenter. The presenter's getSound and getVideo requests are
 * answered by the view's onGetSound and onGetVideo, each with a flat list of items.
 */
package com.privevia.lovesleep.presenter;

import com.privevia.base.presenter.BaseContract;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.pojo.Video;

import java.util.List;

/**
 * @ClassName: com.privevia.lovesleep.presenter.IndexContact.java
 * @Global      : 主页
 */

public interface IndexContact {

    public interface View extends BaseContract.View<Presenter> {
        void onGetSound(List<Sound> list);

        void onGetVideo(List<Video> list);
    }

    public interface Presenter extends BaseContract.Presenter {
        void getSound();

        void getVideo();
    }
}
