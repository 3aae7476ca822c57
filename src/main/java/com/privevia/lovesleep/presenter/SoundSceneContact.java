/*
 * Contract where the presenter's getSounds is answered by the view's onGetSounds with the full
 * list of sound groups.
 */
package com.privevia.lovesleep.presenter;

import com.privevia.base.presenter.BaseContract;
import com.privevia.lovesleep.pojo.SoundGroup;

import java.util.List;

public interface SoundSceneContact {
    public interface View extends BaseContract.View<SoundSceneContact.Presenter> {
        void onGetSounds(List<SoundGroup> list);
    }

    public interface Presenter extends BaseContract.Presenter {
        void getSounds();
    }
}
