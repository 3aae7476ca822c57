/*
 * Loads two lists for a view, sounds and videos, through NetHelper with the "RECOMMEND" argument.
 * Each request keeps its Call in its own field. Starting the same request again cancels the
 * earlier call, and destroy cancels both. A reply with code 0 passes the first returned group's
 * list to the view. Any other code, and any failure the handler reports, goes to view.showError.
 */
package com.privevia.lovesleep.presenter;

import com.privevia.base.net.ResultHandler;
import com.privevia.base.presenter.BasePresenter;
import com.privevia.lovesleep.net.NetHelper;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.pojo.SoundGroup;
import com.privevia.lovesleep.pojo.SoundGroupListResult;
import com.privevia.lovesleep.pojo.Video;
import com.privevia.lovesleep.pojo.VideoGroup;
import com.privevia.lovesleep.pojo.VideoGroupListResult;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * @ClassName: com.privevia.lovesleep.presenter.IndexPresenter.java
 * @Global      : 主页
 */

public class IndexPresenter extends BasePresenter<IndexContact.View> implements IndexContact.Presenter {

    public IndexPresenter(IndexContact.View view) {
        super(view);
    }

    /**
     * Holds the most recent sound request so that a repeat getSound or destroy can cancel it.
     */
    private Call<ResponseBody> call_getSound;

    @Override
    public void getSound() {
        // Cancels a request that is still pending, so an older reply cannot arrive after a newer
        // one and overwrite the view.
        if (call_getSound != null) {
            call_getSound.cancel();
        }
        // The view is captured as a final local so the anonymous handler can use it, and replies
        // go to the view held when the request began.
        final IndexContact.View view = getView();
        start();
        call_getSound = NetHelper.getSound("RECOMMEND", new ResultHandler<SoundGroupListResult>(getContext()) {
            @Override
            public void onResult(SoundGroupListResult result) {
                if (result.getCode() == 0) {
                    List<SoundGroup> list = result.getData();
                    // Only the first group's list is shown, so the data must hold at least one
                    // group.
                    SoundGroup group = list.get(0);
                    List<Sound> sounds = group.getList();
                    view.onGetSound(sounds);
                } else {
                    // A non-zero code is routed through onFailure, so server errors and transport
                    // failures both end in showError with a message.
                    onFailure(result.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }

    /**
     * Holds the most recent video request, which is cancelled by a repeat getVideo or by destroy.
     */
    private Call<ResponseBody> call_getVideo;

    @Override
    public void getVideo() {
        if (call_getVideo != null) {
            call_getVideo.cancel();
        }
        final IndexContact.View view = getView();
        call_getVideo = NetHelper.getVideo("RECOMMEND", new ResultHandler<VideoGroupListResult>(getContext()) {
            @Override
            public void onResult(VideoGroupListResult result) {
                if (result.getCode() == 0) {
                    List<VideoGroup> list = result.getData();
                    VideoGroup group = list.get(0);
                    List<Video> videos = group.getList();
                    view.onGetVideo(videos);
                } else {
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
        // Both held calls are cancelled after the base teardown. A null field means that request
        // was never started.
        if (call_getSound != null) {
            call_getSound.cancel();
        }
        if (call_getVideo != null) {
            call_getVideo.cancel();
        }
    }
}
