/*
 * Fetches sound groups with the "ALL" argument and hands the whole group list to the view, unlike
 * the first-group-only path in IndexPresenter. The pending Call lives in one field, so a new
 * getSounds or destroy can cancel it.
 */
package com.privevia.lovesleep.presenter;

import com.privevia.base.net.ResultHandler;
import com.privevia.base.presenter.BasePresenter;
import com.privevia.lovesleep.net.NetHelper;
import com.privevia.lovesleep.pojo.SoundGroup;
import com.privevia.lovesleep.pojo.SoundGroupListResult;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * @ClassName: com.privevia.lovesleep.presenter.SelectSoundPresenter.java
 * @Global      : 选择声音
 */

public class SelectSoundPresenter extends BasePresenter<SelectSoundContact.View> implements
        SelectSoundContact.Presenter {

    public SelectSoundPresenter(SelectSoundContact.View view) {
        super(view);
    }

    private Call<ResponseBody> call_getSounds;

    @Override
    public void getSounds() {
        // An earlier request still in flight is cancelled, so its reply cannot overwrite the
        // result of this one.
        if (call_getSounds != null) {
            call_getSounds.cancel();
        }
        final SelectSoundContact.View view = getView();
        start();
        call_getSounds = NetHelper.getSound("ALL", new ResultHandler<SoundGroupListResult>(getContext()) {
            @Override
            public void onResult(SoundGroupListResult result) {
                if (result.getCode() == 0) {
                    List<SoundGroup> list = result.getData();
                    view.onGetSounds(list);
                } else {
                    // A non-zero code follows the same path as a failure the handler reports,
                    // ending in view.showError.
                    onFailure(result.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // The call is cancelled after base teardown. The field is null if getSounds never ran.
        if (call_getSounds != null) {
            call_getSounds.cancel();
        }
    }
}
