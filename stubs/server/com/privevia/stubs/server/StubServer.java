/*
 * StubServer: the local stand-in for the app's servers, run in the same JVM on 127.0.0.1 (JDK com.sun.net.httpserver).
 * Port 8080 is matrix.example:8080 (Config.BASE_URL: whitenoise/* API and /media/*), port 80 is appdata.example (the
 * tips file) and cms.example (web pages); stubs/hosts maps those names to 127.0.0.1 (-Djdk.net.hosts.file), and both
 * ports serve every path. Content comes from its data files in stubs/server/data (sounds.json, videos.json, tips.json,
 * pages.json, comments.json as the first comments, media/); comments are kept in memory, and the account endpoints
 * (/user/*, AccountServer) keep users, tokens and feedback.
 * Calls are POST (GET works too) with their parameters in the query string (or a form body); replies are
 * {code, msg, data} with code 0 for success. Start it with StubServer.start() (idempotent).
 */
package com.privevia.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<JsonObject> comments = new ArrayList<>();
    private static int nextId = 1;
    private static boolean started;
    private static File data;
    private static JsonObject sounds, videos, tips, pages;

    public static synchronized void start() {
        if (started) return;
        started = true;
        // Robolectric may load this class again in another sandbox: the first copy keeps serving.
        if (System.getProperty("stubserver.running") != null) return;
        data = new File(System.getProperty("stubserver.data", "stubs/server/data"));
        sounds = read("sounds.json", JsonObject.class);
        videos = read("videos.json", JsonObject.class);
        tips = read("tips.json", JsonObject.class);
        pages = read("pages.json", JsonObject.class);
        for (JsonElement e : read("comments.json", JsonArray.class)) {
            JsonObject c = e.getAsJsonObject();
            int id = keep(c.get("videoId").getAsInt(), c.get("userId").getAsInt(), c.get("comment").getAsString(), 0, 0);
            if (c.has("replies")) for (JsonElement r : c.getAsJsonArray("replies")) {
                JsonObject o = r.getAsJsonObject();
                keep(c.get("videoId").getAsInt(), o.get("userId").getAsInt(), o.get("comment").getAsString(), id, o.get("toUserId").getAsInt());
            }
        }
        for (int port : new int[]{8080, 80}) {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                s.createContext("/whitenoise/", safe(StubServer::whitenoise));
                s.createContext("/AppData/WhiteNoise_V2/tieshi/tieshi.json", safe(ex -> reply(ex, 0, "ok", tips)));
                s.createContext("/index.php/Home/Index/page.html", safe(StubServer::page));
                s.createContext("/media/", safe(StubServer::media));
                s.createContext("/user/", safe(new AccountServer()));
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                s.start();
            } catch (BindException e) {
                System.err.println("StubServer: port " + port + " is taken; another stand-in is taken to serve it");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("stubserver.running", "true");
    }

    /** The request's parameters: query string, plus a form body if there is one. */
    public static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body = type != null && type.contains("x-www-form-urlencoded")
                ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : "";
        for (String part : (ex.getRequestURI().getRawQuery() + "&" + body).split("&")) {
            int i = part.indexOf('=');
            if (i > 0) p.put(decode(part.substring(0, i)), decode(part.substring(i + 1)));
        }
        return p;
    }

    /** A required whole-number parameter; a missing or bad one answers code 1. */
    public static int intParam(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(p.get(name).trim());
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("参数错误: " + name);
        }
    }

    public static void reply(HttpExchange ex, int code, String msg, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** Wraps a handler so that a bad parameter answers code 1 and any other fault status 500. */
    public static HttpHandler safe(HttpHandler h) {
        return ex -> {
            try {
                h.handle(ex);
            } catch (IllegalArgumentException e) {
                reply(ex, 1, e.getMessage(), null);
            } catch (RuntimeException e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    private static void whitenoise(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        switch (ex.getRequestURI().getPath()) {
            case "/whitenoise/fetchAudioData":
                reply(ex, 0, "ok", groups(sounds, "title", p.get("sort")));
                break;
            case "/whitenoise/fetchVideoData":
                JsonArray groups = groups(videos, "id", p.get("sort"));
                synchronized (comments) {
                    for (JsonElement g : groups) for (JsonElement v : g.getAsJsonObject().getAsJsonArray("list")) {
                        int id = v.getAsJsonObject().get("id").getAsInt();
                        v.getAsJsonObject().addProperty("commentNum", comments.stream().filter(c -> c.get("videoId").getAsInt() == id).count());
                    }
                }
                reply(ex, 0, "ok", groups);
                break;
            case "/whitenoise/fetchComments":
                if (!"VIDEO_ID".equals(p.get("type"))) throw new IllegalArgumentException("参数错误: type");
                int videoId = intParam(p, "value");
                if (video(videoId) == null) {
                    reply(ex, 2, "视频不存在", null);
                } else {
                    reply(ex, 0, "ok", comments(videoId));
                }
                break;
            case "/whitenoise/addComment":
                addComment(ex, p);
                break;
            default:
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void addComment(HttpExchange ex, Map<String, String> p) throws IOException {
        int userId = intParam(p, "userId");
        String text = p.get("comment") == null ? "" : p.get("comment").trim();
        int parentId = p.containsKey("parentId") ? intParam(p, "parentId") : 0;
        int toUserId = p.containsKey("toUserId") ? intParam(p, "toUserId") : 0;
        String v = p.get("videoId");
        int videoId = v == null || v.isEmpty() ? 0 : intParam(p, "videoId");
        if (text.isEmpty()) {
            reply(ex, 1, "评论内容不能为空", null);
            return;
        }
        if (video(videoId) == null) {
            reply(ex, 2, "视频不存在", null);
            return;
        }
        synchronized (comments) {
            JsonObject parent = null;
            for (JsonObject c : comments) if (parentId != 0 && c.get("id").getAsInt() == parentId) parent = c;
            if (parentId != 0 && (parent == null || parent.get("parentId").getAsInt() != 0 || parent.get("videoId").getAsInt() != videoId)) {
                reply(ex, 3, "回复的评论不存在", null);
                return;
            }
            keep(videoId, userId, text, parentId, parent != null && toUserId == 0 ? parent.get("userId").getAsInt() : toUserId);
        }
        reply(ex, 0, "评论成功", null);
    }

    private static int keep(int videoId, int userId, String text, int parentId, int toUserId) {
        synchronized (comments) {
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId++);
            c.addProperty("videoId", videoId);
            c.addProperty("userId", userId);
            c.addProperty("comment", text);
            c.addProperty("parentId", parentId);
            c.addProperty("toUserId", toUserId);
            comments.add(c);
            return c.get("id").getAsInt();
        }
    }

    /** Top-level comments of a video, newest first, each with its replies (oldest first) as childComments. */
    private static JsonArray comments(int videoId) {
        JsonArray list = new JsonArray();
        synchronized (comments) {
            for (JsonObject c : comments) {
                if (c.get("videoId").getAsInt() != videoId || c.get("parentId").getAsInt() != 0) continue;
                JsonObject o = named(c);
                o.addProperty("headimg", headimg(c.get("userId").getAsInt()));
                JsonArray children = new JsonArray();
                for (JsonObject r : comments) {
                    if (r.get("parentId").getAsInt() != c.get("id").getAsInt()) continue;
                    JsonObject child = named(r);
                    child.addProperty("toUserId", r.get("toUserId").getAsInt());
                    child.addProperty("toUserName", userName(r.get("toUserId").getAsInt()));
                    children.add(child);
                }
                o.add("childComments", children);
                list.add(o);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) newestFirst.add(list.get(i));
        return newestFirst;
    }

    private static JsonObject named(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.get("id").getAsInt());
        o.addProperty("userId", c.get("userId").getAsInt());
        o.addProperty("userName", userName(c.get("userId").getAsInt()));
        o.addProperty("comment", c.get("comment").getAsString());
        return o;
    }

    /** Every group of a data file; RECOMMEND moves the file's recommended group to the front. */
    private static JsonArray groups(JsonObject file, String key, String sort) {
        if (!"RECOMMEND".equals(sort) && !"ALL".equals(sort)) throw new IllegalArgumentException("参数错误: sort");
        JsonArray all = file.getAsJsonArray("groups").deepCopy();
        JsonArray out = new JsonArray();
        for (JsonElement g : all) {
            if ("RECOMMEND".equals(sort) && g.getAsJsonObject().get(key).equals(file.get("recommend"))) out.add(g);
        }
        for (JsonElement g : all) if (!out.contains(g)) out.add(g);
        return out;
    }

    /** A user's nickname from the account store, or "用户<id>". */
    private static String userName(int userId) {
        synchronized (AccountServer.class) {
            com.alibaba.fastjson.JSONObject u = AccountServer.USERS.get(userId);
            return u != null && u.getString("nickname") != null ? u.getString("nickname") : "用户" + userId;
        }
    }

    private static String headimg(int userId) {
        synchronized (AccountServer.class) {
            com.alibaba.fastjson.JSONObject u = AccountServer.USERS.get(userId);
            return u != null && u.getString("headimg") != null ? u.getString("headimg") : "";
        }
    }

    private static JsonObject video(int id) {
        for (JsonElement g : videos.getAsJsonArray("groups")) {
            for (JsonElement v : g.getAsJsonObject().getAsJsonArray("list")) {
                if (v.getAsJsonObject().get("id").getAsInt() == id) return v.getAsJsonObject();
            }
        }
        return null;
    }

    private static void page(HttpExchange ex) throws IOException {
        JsonElement page = pages.get(String.valueOf(params(ex).get("id")));
        if (page == null) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body>页面不存在</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String title = page.getAsJsonObject().get("title").getAsString();
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + page.getAsJsonObject().get("body").getAsString() + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A file of data/media, with single byte-range support for media players. */
    private static void media(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/media/".length());
        File f = new File(data, "media/" + name);
        if (name.contains("/") || name.contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = Files.readAllBytes(f.toPath());
        String type = name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".mp4") ? "video/mp4" : "image/png";
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] r = range.substring(6).split("-", -1);
            int from = Integer.parseInt(r[0]);
            int to = r[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(r[1]), bytes.length - 1);
            if (from <= to) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
                send(ex, 206, type, java.util.Arrays.copyOfRange(bytes, from, to + 1));
                return;
            }
        }
        send(ex, 200, type, bytes);
    }

    public static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static <T> T read(String name, Class<T> type) {
        try (Reader r = new java.io.InputStreamReader(new java.io.FileInputStream(new File(data, name)), StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, type);
        } catch (IOException e) {
            throw new IllegalStateException("StubServer: cannot read " + name, e);
        }
    }
}
