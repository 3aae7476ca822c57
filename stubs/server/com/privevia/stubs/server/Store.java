// The stand-in server's in-memory state (users, tokens, comments, feedback), kept while it runs; shared by its handlers.
package com.privevia.stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    /** User id → user record, shaped like the app's UserDO JSON (nickname, headimg, phone, ...). */
    public final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    /** Token → user id. */
    public final Map<String, Integer> tokens = new HashMap<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    /** Every comment and reply: id, videoId, audioId, userId, comment, parentId (0 = top level), toUserId. */
    public final List<JsonObject> comments = new ArrayList<>();
    public int nextId = 1;

    public synchronized String userName(int userId) {
        JsonObject u = users.get(userId);
        return u != null && u.has("nickname") && !u.get("nickname").isJsonNull() ? u.get("nickname").getAsString() : "用户" + userId;
    }

    public synchronized String headimg(int userId) {
        JsonObject u = users.get(userId);
        return u != null && u.has("headimg") && !u.get("headimg").isJsonNull() ? u.get("headimg").getAsString() : "";
    }
}
