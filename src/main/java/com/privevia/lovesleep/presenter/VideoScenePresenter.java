/*
 * Requests every video group with the "ALL" argument and passes the whole list to the view. The
 * pending Call is kept in one field, so a repeat getVideos or destroy can cancel it before it
 * reports back.
 */
package com.privevia.lovesleep.presenter;

import com.privevia.base.net.ResultHandler;
import com.privevia.base.presenter.BasePresenter;
import com.privevia.lovesleep.net.NetHelper;
import com.privevia.lovesleep.pojo.VideoGroup;
import com.privevia.lovesleep.pojo.VideoGroupListResult;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class VideoScenePresenter extends BasePresenter<VideoSceneContact.View> implements VideoSceneContact
        .Presenter {
    public VideoScenePresenter(VideoSceneContact.View view) {
        super(view);
    }

    private Call<ResponseBody> call_getVideos;

    @Override
    public void getVideos() {
        // Cancels the earlier request so that only the latest reply reaches the view.
        if (call_getVideos != null) {
            call_getVideos.cancel();
        }
        // The view is captured as a final local so the anonymous handler can use it.
        final VideoSceneContact.View view = getView();
        start();
        call_getVideos = NetHelper.getVideo("ALL", new ResultHandler<VideoGroupListResult>(getContext()) {

            @Override
            public void onResult(VideoGroupListResult result) {
                if (result.getCode() == 0) {
                    List<VideoGroup> list = result.getData();
                    view.onGetVideos(list);
                } else {
                    // A non-zero code goes through onFailure, so it reaches view.showError the
                    // same way a transport failure does.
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
        // A null field means getVideos was never called, so there is nothing to cancel.
        if (call_getVideos != null) {
            call_getVideos.cancel();
        }
    }
}
