/*
 * Builds one request per account action. Each public method names a path under BASE_URL and lists
 * its parameters as name/value pairs. post turns these pairs into a query string on a POST and
 * hands it to BaseSmartApi's request together with the ApiResult type to parse. It then forwards
 * only the success data, or the error code and message, to the caller's Callback.
 */
package com.privevia.user.api;

import android.net.Uri;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiCallback;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.network.api.smart.BaseSmartApi;
import com.privevia.network.http.Http;
import com.privevia.user.api.domain.CheckDO;
import com.privevia.user.api.domain.QuestionDO;
import com.privevia.user.api.domain.ResetPassDO;
import com.privevia.user.api.domain.UserDO;
import com.privevia.wechatlib.wxlogin.WxBasicUserInfo;

import java.util.List;

/**
 * Account calls to the server's user/ endpoints. Results reach the Callback on the main thread;
 * error code 7 means the token is no longer valid.
 */
public class UserApi extends BaseSmartApi {
    private static final String BASE_URL = "http://matrix.example:8080/user/";

    /**
     * One shared type token for the methods that expect a UserDO; the anonymous subclass keeps the
     * generic type that fastjson needs at runtime.
     */
    private static final TypeReference<ApiResult<UserDO>> USER = new TypeReference<ApiResult<UserDO>>() {};

    public interface Callback<T> {
        void onSuccess(T data);

        void onError(int code, String msg);
    }

    public void login(String phone, String password, Callback<UserDO> cb) {
        post("login", USER, cb, "phone", phone, "password", password);
    }

    public void register(String nickname, String phone, String password, String questionId, String question, String answer, Callback<UserDO> cb) {
        post("register", USER, cb, "nickname", nickname, "phone", phone, "password", password,
                "questionId", questionId, "question", question, "answer", answer);
    }

    public void loginByWx(WxBasicUserInfo info, Callback<UserDO> cb) {
        // The WeChat head image URL is sent under the parameter name headimg.
        post("loginByWx", USER, cb, "unionid", info.getUnionid(), "nickname", info.getNickname(),
                "headimg", info.getHeadimgurl(), "sex", String.valueOf(info.getSex()));
    }

    public void fetchUserInfo(String userId, String token, Callback<UserDO> cb) {
        post("info", USER, cb, "userId", userId, "token", token);
    }

    public void modUserInfo(Integer userId, String field, String value, Callback<UserDO> cb) {
        // String.valueOf turns a null userId into the text "null", which post's null check does
        // not catch.
        post("modInfo", USER, cb, "userId", String.valueOf(userId), "field", field, "value", value);
    }

    public void modUserQa(Integer userId, String questionId, String question, String answer, Callback<UserDO> cb) {
        post("modQa", USER, cb, "userId", String.valueOf(userId), "questionId", questionId, "question", question, "answer", answer);
    }

    public void getQuestions(Callback<List<QuestionDO>> cb) {
        // No parameters, so the URL carries no query.
        post("questions", new TypeReference<ApiResult<List<QuestionDO>>>() {}, cb);
    }

    public void checkPhone(String phone, Callback<CheckDO> cb) {
        post("checkPhone", new TypeReference<ApiResult<CheckDO>>() {}, cb, "phone", phone);
    }

    public void resetPassByQa(String phone, String password, String questionId, String question, String answer, Callback<ResetPassDO> cb) {
        post("resetPass", new TypeReference<ApiResult<ResetPassDO>>() {}, cb, "phone", phone, "password", password,
                "questionId", questionId, "question", question, "answer", answer);
    }

    public void feedback(Integer userId, String nickname, String content, Callback<Object> cb) {
        post("feedback", new TypeReference<ApiResult<Object>>() {}, cb, "userId", String.valueOf(userId), "nickname", nickname, "content", content);
    }

    /** Posts to BASE_URL + path with the key/value pairs as its query and hands the ApiResult to cb. */
    private <T> void post(String path, TypeReference<ApiResult<T>> type, final Callback<T> cb, String... params) {
        Uri.Builder uri = Uri.parse(BASE_URL + path).buildUpon();
        // params alternate name and value, so an odd count throws on params[i + 1]; null values go
        // as empty strings. Example: login("a", "b") builds .../user/login?phone=a&password=b.
        for (int i = 0; i < params.length; i += 2) {
            uri.appendQueryParameter(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        request(Http.post(uri.build().toString()), type, new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                cb.onSuccess(data);
            }

            @Override
            public void onFail(int code, String msg) {
                cb.onError(code, msg);
            }

            // Left empty, so callers see only the data or the error, never the whole ApiResult.
            @Override
            public void onResult(ApiResult<T> result) {
            }
        });
    }
}
