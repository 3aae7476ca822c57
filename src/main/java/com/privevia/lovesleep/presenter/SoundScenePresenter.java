/*
 * Requests every sound group with the "ALL" argument and passes the unfiltered list to the view.
 * One Call field tracks the pending request, so a repeat getSounds or destroy can cancel it.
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

public class SoundScenePresenter extends BasePresenter<SoundSceneContact.View> implements SoundSceneContact
        .Presenter {

    public SoundScenePresenter(SoundSceneContact.View view) {
        super(view);
    }

    private Call<ResponseBody> call_getSounds;

    @Override
    public void getSounds() {
        // Cancels the previous request first, so only the newest reply updates the view.
        if (call_getSounds != null) {
            call_getSounds.cancel();
        }
        // The view is captured as a final local so the anonymous handler can use it.
        final SoundSceneContact.View view = getView();
        start();
        call_getSounds = NetHelper.getSound("ALL", new ResultHandler<SoundGroupListResult>(getContext()) {

            @Override
            public void onResult(SoundGroupListResult result) {
                if (result.getCode() == 0) {
                    List<SoundGroup> list = result.getData();
                    view.onGetSounds(list);
                } else {
                    // Codes other than 0 are treated as failures, and their message is shown
                    // through view.showError.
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
        // A null field means no request was made, so there is nothing to cancel.
        if (call_getSounds != null) {
            call_getSounds.cancel();
        }
    }
}
