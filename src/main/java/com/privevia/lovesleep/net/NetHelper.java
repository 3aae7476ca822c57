/*
 * Builds requests for the backend. Each static method puts its arguments as strings into a
 * parameter map and posts it to a whitenoise endpoint through Network.sendPostRequest. It passes
 * the result class and handler along and returns the Retrofit Call. getTips is an instance method.
 * It uses BaseSmartApi's request with a signed Http post to Config.TIPS_URL, and relays success or
 * failure to a NetCallBack. Names in the parameter maps must match what the endpoints expect.
 */
package com.privevia.lovesleep.net;

import com.alibaba.fastjson.TypeReference;
import com.privevia.base.net.Network;
import com.privevia.base.net.ResultHandler;
import com.privevia.base.net.StringResult;
import com.privevia.lovesleep.config.Config;
import com.privevia.lovesleep.pojo.CommentListResult;
import com.privevia.lovesleep.pojo.SoundGroupListResult;
import com.privevia.lovesleep.pojo.Tips;
import com.privevia.lovesleep.pojo.VideoGroupListResult;
import com.privevia.network.api.smart.ApiCallback;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.network.api.smart.BaseSmartApi;
import com.privevia.network.http.Http;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Network helper class only provides methods for network services
 */
public class NetHelper extends BaseSmartApi {

    public static Call<ResponseBody> getSound(String sort, ResultHandler<SoundGroupListResult> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("sort", sort);
        return Network.sendPostRequest("whitenoise/fetchAudioData", params, SoundGroupListResult.class, handler);
    }

    public static Call<ResponseBody> getVideo(String sort, ResultHandler<VideoGroupListResult> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("sort", sort);
        return Network.sendPostRequest("whitenoise/fetchVideoData", params, VideoGroupListResult.class, handler);
    }

    /**
     * The id goes to the server under the key "value", next to its type.
     */
    public static Call<ResponseBody> getComments(String type, int id, ResultHandler<CommentListResult> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("value", String.valueOf(id));
        return Network.sendPostRequest("whitenoise/fetchComments", params, CommentListResult.class, handler);
    }

    public static Call<ResponseBody> addComment(int user, int audio, int video, String content, int parent, int toUser, ResultHandler<StringResult> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(user));
        // An audio or video id of zero or less is sent as an empty string rather than being left
        // out. For example, audio=12 and video=0 send audioId "12" and videoId "".
        if (audio > 0) {
            params.put("audioId", String.valueOf(audio));
        } else {
            params.put("audioId", "");
        }
        if (video > 0) {
            params.put("videoId", String.valueOf(video));
        } else {
            params.put("videoId", "");
        }
        params.put("comment", content);
        // parentId and toUserId are always sent as numbers, including 0.
        params.put("parentId", String.valueOf(parent));
        params.put("toUserId", String.valueOf(toUser));
        return Network.sendPostRequest("whitenoise/addComment", params, StringResult.class, handler);
    }

    public void getTips(NetCallBack<Tips> callBack) {
        Http http = Http.post(Config.TIPS_URL);
        // The signature is added to this Http object before it is passed to request.
        http.addSign();
        // The anonymous TypeReference subclass keeps the full generic type ApiResult<Tips>, so
        // fastjson can parse the nested Tips data instead of losing it to erasure.
        request(http, new TypeReference<ApiResult<Tips>>() {
        }, new ApiCallback<Tips>() {
            @Override
            public void onSuccess(Tips data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onFail(code, msg);
            }

            // Left empty, so the raw ApiResult is ignored and only the onSuccess and onFail
            // outcomes reach the caller.
            @Override
            public void onResult(ApiResult<Tips> result) {
            }
        });
    }
}
