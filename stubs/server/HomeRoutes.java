/*
 * STAND-IN (part of the replacement server): the home screen's endpoints. comm/config serves
 * data/home_config.json; activity/list picks data/activities.json's entries of one pos; sku/like
 * pages the SKUs that match a home tab's params (as sku/list does); user/bind_inviter binds the
 * signed-in user to the owner of an invitation code ("IV" + uid) once.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class HomeRoutes {

    public static void register(ReplacementServer server) {
        server.route("comm/config", req -> ReplacementServer.data("home_config.json"));
        server.route("activity/list", HomeRoutes::activities);
        server.route("sku/like", req -> server.route("sku/list").handle(req));
        server.route("user/bind_inviter", req -> bindInviter(server, req));
    }

    static Object activities(ReplacementServer.Request req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : ReplacementServer.data("activities.json").getAsJsonObject().getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("pos").getAsString().equals(req.get("pos"))) {
                list.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    static Object bindInviter(ReplacementServer server, ReplacementServer.Request req) throws ReplacementServer.ApiError {
        String uid = server.users.requireUid(req);
        synchronized (server.users) {
            JsonObject me = server.users.get(uid);
            String code = req.get("iv_token");
            String inviterUid = code.startsWith("IV") ? code.substring(2) : "";
            JsonObject inviter = server.users.get(inviterUid);
            if (inviter == null) {
                throw new ReplacementServer.ApiError(2001, "邀请码不存在");
            }
            if (inviterUid.equals(uid)) {
                throw new ReplacementServer.ApiError(2002, "不能输入自己的邀请码");
            }
            if (me.has("inviter")) {
                throw new ReplacementServer.ApiError(2003, "已经添加过邀请人");
            }
            me.addProperty("inviter", inviterUid);
            me.add("inviter_name", inviter.get("name"));
            JsonObject data = new JsonObject();
            data.addProperty("inviter", inviterUid);
            data.add("inviter_name", inviter.get("name"));
            return data;
        }
    }
}
