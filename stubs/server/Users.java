/*
 * STAND-IN (part of the replacement server, see ReplacementServer): the users and sessions
 * the replacement keeps in memory.
 */
package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps users as JSON by uid and one session token per uid, in memory only, so all of it is lost
 * on restart. Signing in again replaces the token. Uids count up from 100001 by the number of
 * users.
 */
public class Users {

    /** Users by uid, each as the UserObj JSON the app reads. */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Session token (utk) by uid. */
    private final Map<String, String> tokens = new LinkedHashMap<>();

    /** The user with this phone number, created on first sign-in; returns its uid. */
    public synchronized String userForPhone(String phone) {
        String uid = uidForPhone(phone);
        return uid != null ? uid : create("phone", phone, "用户" + phone.substring(Math.max(0, phone.length() - 4)));
    }

    /** Starts a session for the user and returns its token. */
    public synchronized String signIn(String uid) {
        String utk = UUID.randomUUID().toString().replace("-", "");
        tokens.put(uid, utk);
        return utk;
    }

    /** The uid of the request's session, or the "not logged in" refusal. */
    public synchronized String requireUid(ReplacementServer.Request request) throws ReplacementServer.ApiError {
        String uid = request.uid;
        if (uid == null || request.utk == null || !request.utk.equals(tokens.get(uid))) {
            throw new ReplacementServer.ApiError(1001, "请先登录");
        }
        return uid;
    }

    /** The stored user JSON (live: changes persist). */
    public synchronized JsonObject get(String uid) {
        return users.get(uid);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** The user signed in through this WeChat account, created on first sign-in; returns its uid. */
    public synchronized String userForWeChat(String openid) {
        String uid = uidWhere("openid", openid);
        return uid != null ? uid : create("openid", openid, "微信用户" + nextUid());
    }

    /** The uid of the user with this phone, or null. */
    public synchronized String uidForPhone(String phone) {
        return uidWhere("phone", phone);
    }

    private String uidWhere(String field, String value) {
        for (Map.Entry<String, JsonObject> e : users.entrySet()) {
            if (value.equals(str(e.getValue(), field))) {
                return e.getKey();
            }
        }
        return null;
    }

    private String nextUid() {
        return String.valueOf(100000 + users.size() + 1);
    }

    /** A new user with the given field (phone or openid) and name; returns its uid. */
    private String create(String field, String value, String name) {
        String uid = nextUid();
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty(field, value);
        user.addProperty("name", name);
        user.addProperty("head_icon", "/img/avatar.png");
        users.put(uid, user);
        return uid;
    }
}
