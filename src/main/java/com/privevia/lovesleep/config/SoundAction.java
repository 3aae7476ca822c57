/*
 * Extra key "command" and its values for controlling sound playback, plus keys for the sound and
 * duration payloads; the key string matches MonitorAction's.
 */
package com.privevia.lovesleep.config;

public interface SoundAction {
    String KEY_COMMAND = "command";
    String KEY_COMMAND_RESET_AND_ADD_SOUND = "reset_and_add_sound";
    String KEY_COMMAND_ADD_SOUND = "add_sound";

    String KEY_COMMAND_REMOVE = "remove";
    String KEY_COMMAND_PLAY = "play";
    String KEY_COMMAND_STOP = "stop";
    String KEY_COMMAND_PAUSE = "pause";
    String KEY_COMMAND_TIME = "time";
    String KEY_SOUND = "Sound";
    String KEY_DURATION = "duration";
}
