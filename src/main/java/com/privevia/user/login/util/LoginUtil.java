/*
 * Keeps the logged-in user's record in a serial cache under one key and treats its presence as the
 * login state. Saving also hands the record to GoldManager; clearing deletes the record, clears
 * GoldManager and blanks the stored head path. syncUserInfo reads the cached id and token and
 * fetches a fresh record, which it stores through saveUserInfo. It then reports the outcome
 * through SyncUserCallback.
 */
package com.privevia.user.login.util;

import com.privevia.assemble.serialcache.SerialCacheUtil;
import com.privevia.assemble.utils.LogUtil;
import com.privevia.assemble.utils.PrefUtil;
import com.privevia.user.api.UserApi;
import com.privevia.user.api.domain.UserDO;

/**
 * 包含登陆流程控制、登陆信息存储与同步等方法
 */
public class LoginUtil {

    /**
     * Shared by the save, get and delete calls; the three must use the same key or login state is
     * lost.
     */
    private static String KEY_USER_DATA = "key_user_data";
    /**
     * Error code from fetchUserInfo that additionally triggers onTokenError after onFail.
     */
    private static final int ERROR_TOKEN = 7;

    /**
     * 用户信息保存
     */
    public static void saveUserInfo(UserDO udo){
        SerialCacheUtil.getInst().save(KEY_USER_DATA, udo);
        // Runs after the cache write, so GoldManager receives the same record that was just
        // stored.
        GoldManager.getInst().syncUserInfo(udo);
    }

    /**
     * 获取用户信息
     */
    public static UserDO getUserInfo(){
        // isLogin and isVip treat a null result as logged out.
        return  (UserDO) SerialCacheUtil.getInst().get(KEY_USER_DATA);
    }

    /**
     * 保存头像地址
     */
    public static void setHeadPath(String resultPath){
        PrefUtil.write("sp_name_user_head_path", "sp_key_user_head_path", resultPath);
    }

    public static String getHeadPath(){
        return PrefUtil.read("sp_name_user_head_path", "sp_key_user_head_path", "");
    }

    /** 清理登陆信息 */
    public static boolean clearLoginData() {
        // The returned flag reflects only this cache deletion; GoldManager and the head path are
        // cleared whatever it is.
        boolean isSuccess = SerialCacheUtil.getInst().delete(KEY_USER_DATA);
        GoldManager.getInst().clear();
        // Empty string matches the default that getHeadPath returns when nothing is stored.
        setHeadPath("");
        return isSuccess;
    }

    /** 是否有登陆信息 */
    public static boolean isLogin() {
        if(getUserInfo()==null){
            return false;
        }
        return true;
    }

    public static boolean isVip() {
        UserDO user = getUserInfo();
        return user!=null&&user.isVip();
    }

    public static void syncUserInfo(final SyncUserCallback syncUserCallback) {
        if(LoginUtil.isLogin()) {
            UserDO curUser = LoginUtil.getUserInfo();
            // The numeric id is sent to the API as a string.
            String userId =  String.valueOf(curUser.getId());
            String token = curUser.getToken();

            new UserApi().fetchUserInfo(userId, token, new UserApi.Callback<UserDO>(){
                @Override
                public void onSuccess(UserDO udo) {
                    LogUtil.d("syncUserInfo: SUCCESS");
                    LoginUtil.saveUserInfo(udo);
                    if(syncUserCallback!=null){
                        syncUserCallback.onSuccess(udo);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    LogUtil.d("syncUserInfo: "+msg);
                    if(syncUserCallback!=null){
                        syncUserCallback.onFail(msg);
                        // For code 7 the callback gets onFail first and then onTokenError; a null
                        // callback skips both.
                        if(code==ERROR_TOKEN){
                            syncUserCallback.onTokenError();
                        }
                    }
                }
            });
        }else{
            // When not logged in, no request is made and onFail is called synchronously.
            if(syncUserCallback!=null){
                syncUserCallback.onFail("还没有登录，无法更新用户信息");
            }
            LogUtil.d("syncUserInfo: 还没有登录，无法更新用户信息");

        }
    }

    public interface SyncUserCallback{
        void onFail(String msg);
        void onTokenError();
        void onSuccess(UserDO udo);
    }

}
