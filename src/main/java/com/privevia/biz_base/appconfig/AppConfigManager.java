/*
 * Stores app settings as strings in the preference file sp_app_config and answers feature checks
 * by exact string match on three keys. get returns an empty string for a missing key, so every
 * check reads false until a value is saved.
 */
package com.privevia.biz_base.appconfig;

import com.privevia.assemble.utils.PrefUtil;

public class AppConfigManager {

    private final static String SP_NAME_APP_CONFIG = "sp_app_config";
    public static void save(String key, String value) {
        PrefUtil.write(SP_NAME_APP_CONFIG, key, value);
    }

    public static String get(String key) {
        return PrefUtil.read(SP_NAME_APP_CONFIG, key, "");
    }


    public interface Key {
        String screen_lock_news = "screen_lock_news";
        String recommend_view = "recommend_view";
        String ad_plaform = "ad_plaform";
    }

    /**
     * 推荐视图是否显示
     */
    public static boolean isRecomendShow() {
        // Only the exact string "1" counts as on; "true", " 1" or a missing key all give false.
        if ("1".equals(AppConfigManager.get(Key.recommend_view))){
            return true;
        }
        return false;
    }

    public static boolean isScreenLockNewsOpen() {
        if ("1".equals(AppConfigManager.get(Key.screen_lock_news))){
            return true;
        }
        return false;
    }

    /**
     * 是否是广点通广告平台
     */
    public static boolean isGdtAdPlaform() {
        if ("gdt".equals(AppConfigManager.get(Key.ad_plaform))){
            return true;
        }
        return false;
    }


}
