/*
 * STAND-IN (part of the replacement server, see ReplacementServer): the user endpoints: SMS code
 * (user/captcha), code login (user/login), WeChat login (user/wx_login), the user (user/info),
 * binding a phone (user/bind_phone) and account cancellation (user/drop, user/cancel_drop).
 */
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers the user endpoints on the server: user/captcha keeps a random six-digit code under a
 * fresh ttk, user/login and user/bind_phone use it up through checkCode, and sessions come from
 * Users.signIn. user/drop sets drop_time one week ahead, keeping any earlier request, and
 * user/cancel_drop resets it to 0 unless that time has passed.
 */
public class UserRoutes {

    /** Waiting period of an account cancellation, in seconds. */
    public static final long DROP_WAIT_SECONDS = 7 * 24 * 3600;

    /** A sent SMS code: for which phone and purpose (mt 1 login, 2 bind). */
    static class Captcha {
        final String phone;
        final String code;
        final String mt;

        Captcha(String phone, String code, String mt) {
            this.phone = phone;
            this.code = code;
            this.mt = mt;
        }
    }

    /** Sent codes by ttk. */
    static final Map<String, Captcha> captchas = new ConcurrentHashMap<>();
    /** The last code sent to each phone (what the SMS would carry). */
    static final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    static final SecureRandom random = new SecureRandom();

    public static void register(ReplacementServer server) {
        server.route("user/captcha", r -> {
            String phone = r.get("phone");
            // Only checks that ticket and rand_str are non-empty; nothing verifies them against a
            // human-check service.
            if (r.get("ticket").isEmpty() || r.get("rand_str").isEmpty()) {
                throw new ReplacementServer.ApiError(1002, "人机验证未通过");
            }
            if (!phone.matches("1[0-9]{10}")) {
                throw new ReplacementServer.ApiError(1002, "手机号错误");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            String ttk = UUID.randomUUID().toString().replace("-", "");
            captchas.put(ttk, new Captcha(phone, code, r.get("mt")));
            lastCodes.put(phone, code);
            // No SMS goes out: the code is only printed here and kept in lastCodes, where lastCode
            // can read it.
            System.out.println("[sms] code for " + phone + ": " + code);
            JsonObject data = new JsonObject();
            data.addProperty("ttk", ttk);
            return data;
        });
        server.route("user/login", r -> {
            String phone = checkCode(r, "1");
            return session(server, server.users.userForPhone(phone));
        });
        server.route("user/wx_login", r -> {
            if (r.get("code").isEmpty()) {
                throw new ReplacementServer.ApiError(1002, "微信授权失败");
            }
            // Stands in for WeChat's code-to-openid exchange: the code names the WeChat account.
            return session(server, server.users.userForWeChat("wx_" + r.get("code")));
        });
        server.route("user/info", r -> {
            JsonObject user = server.users.get(server.users.requireUid(r)).deepCopy();
            user.addProperty("head_icon", server.fullUrl(user.get("head_icon").getAsString()));
            return user;
        });
        server.route("user/bind_phone", r -> {
            JsonObject user = server.users.get(server.users.requireUid(r));
            if (Users.str(user, "phone") != null || server.users.uidForPhone(r.get("phone")) != null) {
                throw new ReplacementServer.ApiError(1003, "已经绑定过，不可再绑定");
            }
            user.addProperty("phone", checkCode(r, "2"));
            return null;
        });
        server.route("user/drop", r -> {
            JsonObject user = server.users.get(server.users.requireUid(r));
            long dropTime = dropTime(user);
            if (dropTime == 0) {
                dropTime = System.currentTimeMillis() / 1000 + DROP_WAIT_SECONDS;
                user.addProperty("drop_time", dropTime);
            }
            return dropData(dropTime);
        });
        server.route("user/cancel_drop", r -> {
            JsonObject user = server.users.get(server.users.requireUid(r));
            long dropTime = dropTime(user);
            if (dropTime != 0 && dropTime <= System.currentTimeMillis() / 1000) {
                throw new ReplacementServer.ApiError(1004, "已过等候期，无法撤回申请");
            }
            user.addProperty("drop_time", 0);
            return dropData(0);
        });
    }

    /** The phone of a right, unused code for this ttk and purpose; the code is then used up. */
    static String checkCode(ReplacementServer.Request r, String mt) throws ReplacementServer.ApiError {
        Captcha captcha = captchas.get(r.get("ttk"));
        if (captcha == null || !captcha.mt.equals(mt) || !captcha.phone.equals(r.get("phone"))
                || !captcha.code.equals(r.get("code"))) {
            throw new ReplacementServer.ApiError(1002, "验证码错误");
        }
        captchas.remove(r.get("ttk"));
        return captcha.phone;
    }

    static JsonObject session(ReplacementServer server, String uid) {
        JsonObject data = new JsonObject();
        data.addProperty("uid", uid);
        data.addProperty("utk", server.users.signIn(uid));
        return data;
    }

    static long dropTime(JsonObject user) {
        return user.has("drop_time") ? user.get("drop_time").getAsLong() : 0;
    }

    static JsonObject dropData(long dropTime) {
        JsonObject data = new JsonObject();
        data.addProperty("drop_time", dropTime);
        return data;
    }

    /** The last SMS code the replacement sent to this phone. */
    public static String lastCode(String phone) {
        return lastCodes.get(phone);
    }
}
