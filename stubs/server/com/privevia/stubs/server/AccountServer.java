package com.privevia.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the account backend (com.privevia.user.api.UserApi), served under /user/.
 * Replies are ApiResult JSON {code, msg, data}; code 0 is success, 7 a bad token.
 * Users, tokens and feedback live in memory while the server runs; two users are there from the start.
 */
public class AccountServer implements HttpHandler {
    static final List<String> FIELDS = Arrays.asList("nickname", "phone", "wechat", "password", "address", "sex");
    static final JSONArray QUESTIONS = JSON.parseArray("[{\"id\":1,\"question\":\"你的出生地是？\"},"
            + "{\"id\":2,\"question\":\"你母亲的名字是？\"},{\"id\":3,\"question\":\"你最喜欢的颜色是？\"}]");
    static final Map<Integer, JSONObject> USERS = new HashMap<>();
    public static final List<String> FEEDBACK = new CopyOnWriteArrayList<>();

    static {
        addUser("小明", "13800000001", "123456", null, 1, "北京");
        addUser("小红", "13800000002", "654321", null, 3, "蓝色");
    }

    static synchronized JSONObject addUser(String nickname, String phone, String password, String unionid, int qid, String answer) {
        JSONObject u = new JSONObject();
        int id = 1000 + USERS.size() + 1;
        u.put("id", id);
        u.put("nickname", nickname);
        u.put("phone", phone);
        u.put("password", password);
        u.put("wxunionid", unionid);
        u.put("login_type", unionid == null ? "PHONE_PASS" : "WECHAT");
        u.put("sex", 0);
        u.put("vip", 0);
        u.put("create_time", "2024-01-01 08:00:00");
        u.put("userGoldDO", JSON.parseObject("{\"gold\":100,\"gold_rate\":1000}"));
        u.put("userInviteDO", JSON.parseObject("{\"invite_code\":\"INV" + id + "\",\"award\":" + (20 + USERS.size() * 30) + "}"));
        setQa(u, String.valueOf(qid), answer);
        USERS.put(id, u);
        return u;
    }

    static void setQa(JSONObject u, String qid, String answer) {
        JSONObject qa = new JSONObject();
        qa.put("question_id", qid);
        qa.put("question", question(qid));
        qa.put("answer", answer);
        u.put("userQaDO", qa);
    }

    static String question(String qid) {
        for (int i = 0; i < QUESTIONS.size(); i++) {
            if (String.valueOf(QUESTIONS.getJSONObject(i).get("id")).equals(qid)) {
                return QUESTIONS.getJSONObject(i).getString("question");
            }
        }
        return null;
    }

    static JSONObject byField(String field, String value) {
        for (JSONObject u : USERS.values()) {
            if (value != null && value.equals(u.getString(field))) {
                return u;
            }
        }
        return null;
    }

    static JSONObject login(JSONObject u) {
        JSONObject token = new JSONObject();
        token.put("token", UUID.randomUUID().toString());
        u.put("userTokenDO", token);
        return u;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        String action = ex.getRequestURI().getPath().replaceFirst(".*/", "");
        Object reply;
        synchronized (AccountServer.class) {
            reply = answer(action, p);
        }
        byte[] body = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static Object answer(String action, Map<String, String> p) {
        String phone = p.get("phone");
        JSONObject u = USERS.get(parseId(p.get("userId")));
        switch (action) {
            case "login":
                u = byField("phone", phone);
                if (u == null) return fail(1, "该手机号未注册");
                if (!u.getString("password").equals(p.get("password"))) return fail(2, "密码错误");
                return ok(login(u));
            case "register":
                if (empty(phone) || empty(p.get("password"))) return fail(1, "参数错误");
                if (byField("phone", phone) != null) return fail(3, "该手机号已注册");
                String nick = empty(p.get("nickname")) ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : p.get("nickname");
                u = addUser(nick, phone, p.get("password"), null, 1, "");
                setQa(u, p.get("questionId"), p.get("answer"));
                return ok(login(u));
            case "loginByWx":
                if (empty(p.get("unionid"))) return fail(1, "微信授权失败");
                u = byField("wxunionid", p.get("unionid"));
                if (u == null) {
                    u = addUser(p.get("nickname"), null, null, p.get("unionid"), 1, "");
                    u.put("headimg", p.get("headimg"));
                    u.put("sex", parseId(p.get("sex")));
                    u.remove("userQaDO");
                }
                return ok(login(u));
            case "info":
                if (u == null || u.getJSONObject("userTokenDO") == null
                        || !u.getJSONObject("userTokenDO").getString("token").equals(p.get("token"))) {
                    return fail(7, "登录已失效，请重新登录");
                }
                return ok(u);
            case "modInfo":
                if (u == null) return fail(4, "用户不存在");
                String field = p.get("field");
                if (!FIELDS.contains(field) || empty(p.get("value"))) return fail(1, "参数错误");
                u.put(field, "sex".equals(field) ? (Object) parseId(p.get("value")) : p.get("value"));
                return ok(u);
            case "modQa":
                if (u == null) return fail(4, "用户不存在");
                if (question(p.get("questionId")) == null || empty(p.get("answer"))) return fail(1, "参数错误");
                setQa(u, p.get("questionId"), p.get("answer"));
                return ok(u);
            case "questions":
                return ok(QUESTIONS);
            case "checkPhone":
                return ok(JSON.parseObject("{\"exist\":" + (byField("phone", phone) != null) + "}"));
            case "resetPass":
                u = byField("phone", phone);
                if (u == null) return fail(4, "该手机号不存在");
                JSONObject qa = u.getJSONObject("userQaDO");
                if (qa == null || !qa.getString("question_id").equals(p.get("questionId"))
                        || !qa.getString("answer").equals(p.get("answer"))) {
                    return fail(5, "安全问题回答错误");
                }
                if (p.get("password") == null || p.get("password").length() != 6) return ok(JSON.parseObject("{\"success\":false}"));
                u.put("password", p.get("password"));
                return ok(JSON.parseObject("{\"success\":true}"));
            case "feedback":
                if (u == null) return fail(4, "用户不存在");
                if (empty(p.get("content"))) return fail(1, "反馈内容不能为空");
                FEEDBACK.add(u.get("id") + ":" + p.get("content"));
                return ok(null);
            default:
                return fail(404, "未知接口");
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static int parseId(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    static JSONObject ok(Object data) {
        JSONObject r = fail(0, "ok");
        r.put("data", data);
        return r;
    }

    static JSONObject fail(int code, String msg) {
        JSONObject r = new JSONObject();
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }

    /** Query string plus a form or JSON body. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        }
        String body = bo.toString("UTF-8").trim();
        if (body.startsWith("{")) {
            JSON.parseObject(body).forEach((k, v) -> p.put(k, v == null ? null : String.valueOf(v)));
        } else if (!body.isEmpty()) {
            q = q == null ? body : q + "&" + body;
        }
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        return p;
    }
}
