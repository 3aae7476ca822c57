/*
 * Contract where the presenter's getSounds is answered by the view's onGetSounds with every
 * returned sound group rather than a single group's items.
 */
package com.privevia.lovesleep.presenter;

import com.privevia.base.presenter.BaseContract;
import com.privevia.lovesleep.pojo.SoundGroup;

import java.util.List;

/**
 * @ClassName: com.privevia.lovesleep.presenter.SelectSoundContact.java
 * @Global      : 选择声音
 */

public interface SelectSoundContact {
    public interface View extends BaseContract.View<SelectSoundContact.Presenter> {
        void onGetSounds(List<SoundGroup> list);
    }

    public interface Presenter extends BaseContract.Presenter {
        void getSounds();
    }
}
