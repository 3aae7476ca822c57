/*
 * Shared constants: an achievement threshold, a minimum report time, the server and tips URLs, and
 * extra keys for passing sound data.
 */
package com.privevia.lovesleep.config;

public interface Config {

    int ACTIVATE_ACHIEVEMENT_VALUE = 29;

    /**
     * Ten minutes in milliseconds: 1000 * 60 * 10 = 600000.
     */
    int REPORT_LEAST_TIME = 1000 * 60 * 10;


    String BASE_URL="http://matrix.example:8080/";
    String TIPS_URL = "http://appdata.example/AppData/WhiteNoise_V2/tieshi/tieshi.json";

    String KEY_SOUND = "key_sound";
    String KEY_EXTRA = "key_extra";
    String KEY_END_SOUND = "key_end_sound";
    String KEY_DURATION = "key_duration";
}
