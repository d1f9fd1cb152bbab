/*
 * STAND-IN (part of the replacement server): the message centre's endpoints. Notices come from
 * data/notices.json, kept per "from" and paged; each user's read notices are kept in memory and a
 * notice counts as unread (status 1) until that user has listed it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MessageRoutes {

    private final JsonArray notices;
    private final int pageSize;
    private final Map<String, Set<Integer>> readByUser = new HashMap<>();

    MessageRoutes() {
        JsonObject data = ReplacementServer.data("notices.json").getAsJsonObject();
        notices = data.getAsJsonArray("list");
        pageSize = data.get("page_size").getAsInt();
    }

    public static void register(ReplacementServer server) {
        MessageRoutes routes = new MessageRoutes();
        server.route("comm/newntc", req -> routes.list(server, req));
        server.route("comm/newntcnum", routes::counts);
    }

    private synchronized Set<Integer> read(ReplacementServer.Request request) {
        return readByUser.computeIfAbsent(request.uid == null ? "" : request.uid, k -> new HashSet<>());
    }

    /** ?from=srv|sys&pn=N: page N of that source's notices, which are then marked read. */
    synchronized Object list(ReplacementServer server, ReplacementServer.Request request) {
        Set<Integer> read = read(request);
        int pn = Math.max(1, request.getInt("pn", 1));
        JsonArray page = new JsonArray();
        int index = 0;
        for (JsonElement e : notices) {
            JsonObject notice = e.getAsJsonObject();
            if (!notice.get("from").getAsString().equals(request.get("from"))) {
                continue;
            }
            if (index >= (pn - 1) * pageSize && index < pn * pageSize) {
                JsonObject row = notice.deepCopy();
                int id = notice.get("id").getAsInt();
                row.addProperty("status", read.contains(id) ? 0 : 1);
                row.addProperty("image", server.fullUrl(notice.get("image").getAsString()));
                page.add(row);
            }
            index++;
        }
        for (JsonElement e : page) {
            read.add(e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject data = new JsonObject();
        data.add("list", page);
        return data;
    }

    /** The unread count per source, and their total. */
    synchronized Object counts(ReplacementServer.Request request) {
        Set<Integer> read = read(request);
        Map<String, JsonObject> bySource = new LinkedHashMap<>();
        int total = 0;
        for (JsonElement e : notices) {
            JsonObject notice = e.getAsJsonObject();
            String from = notice.get("from").getAsString();
            JsonObject count = bySource.computeIfAbsent(from, k -> {
                JsonObject c = new JsonObject();
                c.addProperty("from", k);
                c.addProperty("num", 0);
                c.add("from_label", notice.get("from_label"));
                return c;
            });
            if (!read.contains(notice.get("id").getAsInt())) {
                count.addProperty("num", count.get("num").getAsInt() + 1);
                total++;
            }
        }
        JsonArray list = new JsonArray();
        bySource.values().forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", total);
        return data;
    }
}
