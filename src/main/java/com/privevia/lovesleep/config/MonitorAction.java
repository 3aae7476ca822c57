/*
 * Extra key "command" and its two values that start or end monitoring.
 */
package com.privevia.lovesleep.config;

public interface MonitorAction {
    String KEY_COMMAND = "command";
    String KEY_COMMAND_START = "start";
    String KEY_COMMAND_END = "end";
}
