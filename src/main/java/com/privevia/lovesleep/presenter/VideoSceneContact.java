/*
 * Contract where the presenter's getVideos is answered by the view's onGetVideos with the full
 * list of video groups.
 */
package com.privevia.lovesleep.presenter;

import com.privevia.base.presenter.BaseContract;
import com.privevia.lovesleep.pojo.VideoGroup;

import java.util.List;

public interface VideoSceneContact {
    public interface View extends BaseContract.View<VideoSceneContact.Presenter> {
        void onGetVideos(List<VideoGroup> list);
    }

    public interface Presenter extends BaseContract.Presenter {

        void getVideos();
    }
}
