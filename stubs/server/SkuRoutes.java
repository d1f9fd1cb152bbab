/*
 * STAND-IN (part of the replacement server, see ReplacementServer): the SKU endpoints, working on
 * data/skus.json and keeping each user's marks in memory.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SkuRoutes {

    static final int PAGE_SIZE = 10;
    static final Set<String> NOT_FILTERS = Set.of("title", "pos", "pn", "list_id", "sub_id", "sort", "has_coupon", "price_range");

    private final JsonArray skus = ReplacementServer.data("skus.json").getAsJsonArray();
    /** Marked keys (sku_id + "." + site) by uid, oldest first. */
    private final Map<String, Set<String>> marks = new HashMap<>();

    public static void register(ReplacementServer server) {
        SkuRoutes routes = new SkuRoutes();
        server.route("sku/list", req -> routes.list(server, req));
        server.route("sku/detail", req -> routes.detail(server, req));
        server.route("sku/mark", req -> routes.mark(server, req, true));
        server.route("sku/unmark", req -> routes.mark(server, req, false));
        server.route("sku/marklist", req -> routes.markList(server, req));
    }

    /** A SKU's key in the marks: sku_id + "." + site. */
    static String key(JsonObject sku) {
        return str(sku, "sku_id") + "." + str(sku, "site");
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    private synchronized JsonObject withMark(ReplacementServer server, ReplacementServer.Request req, JsonObject sku) {
        JsonObject copy = sku.deepCopy();
        String uid = null;
        try {
            uid = server.users.requireUid(req);
        } catch (ReplacementServer.ApiError ignored) {
        }
        Set<String> mine = uid == null ? null : marks.get(uid);
        copy.addProperty("is_marked", mine != null && mine.contains(key(sku)) ? 1 : 0);
        // The app loads these as they come, so they go out as full URLs.
        copy.addProperty("image", server.fullUrl(str(sku, "image")));
        if (sku.has("shop")) {
            copy.getAsJsonObject("shop").addProperty("shop_img_url", server.fullUrl(str(sku.getAsJsonObject("shop"), "shop_img_url")));
        }
        JsonArray images = new JsonArray();
        if (sku.has("image_list")) {
            sku.getAsJsonArray("image_list").forEach(e -> images.add(server.fullUrl(e.getAsString())));
        }
        copy.add("image_list", images);
        return copy;
    }

    private boolean matches(JsonObject sku, ReplacementServer.Request req) {
        String title = req.get("title");
        if (!title.isEmpty() && !str(sku, "sku_name").contains(title)) {
            return false;
        }
        if (req.get("has_coupon").equals("1") && str(sku, "best_coupon").isEmpty()) {
            return false;
        }
        String[] range = (req.get("price_range") + " ").split("-");
        float price = Float.parseFloat(str(sku, "min_price"));
        if (range.length == 2 && (!range[0].isBlank() && price < Float.parseFloat(range[0].trim())
                || !range[1].isBlank() && price > Float.parseFloat(range[1].trim()))) {
            return false;
        }
        Set<String> subs = new HashSet<>(List.of(req.get("sub_id").split(",")));
        subs.remove("");
        subs.remove("all");
        if (!subs.isEmpty() && !subs.contains(str(sku, "cat"))) {
            return false;
        }
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (NOT_FILTERS.contains(e.getKey()) || e.getValue().isEmpty() || !sku.has(e.getKey())) {
                continue;
            }
            if (!List.of(e.getValue().split(",")).contains(str(sku, e.getKey()))) {
                return false;
            }
        }
        return true;
    }

    Object list(ReplacementServer server, ReplacementServer.Request req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : skus) {
            if (matches(e.getAsJsonObject(), req)) {
                found.add(e.getAsJsonObject());
            }
        }
        if (req.get("sort").startsWith("price_")) {
            int sign = req.get("sort").equals("price_asc") ? 1 : -1;
            found.sort((a, b) -> sign * Float.compare(Float.parseFloat(str(a, "min_price")), Float.parseFloat(str(b, "min_price"))));
        }
        int pn = Math.max(1, req.getInt("pn", 1));
        JsonArray page = new JsonArray();
        for (int i = (pn - 1) * PAGE_SIZE; i < Math.min(found.size(), pn * PAGE_SIZE); i++) {
            page.add(withMark(server, req, found.get(i)));
        }
        JsonObject filters = ReplacementServer.data("sku_filters.json").getAsJsonObject();
        JsonObject data = new JsonObject();
        data.add("list", page);
        String listId = req.get("list_id");
        data.addProperty("list_id", listId.isEmpty() ? "L" + Integer.toHexString(req.params.hashCode()) : listId);
        data.addProperty("total", found.size());
        data.add("conf", filters.get(req.get("sub_id").isEmpty() ? "tabs" : "strip"));
        data.add("ext_conf", filters.get("ext_conf"));
        return data;
    }

    private JsonObject find(ReplacementServer.Request req) throws ReplacementServer.ApiError {
        for (JsonElement e : skus) {
            JsonObject sku = e.getAsJsonObject();
            if (str(sku, "sku_id").equals(req.get("sku_id")) && str(sku, "site").equals(req.get("site"))) {
                return sku;
            }
        }
        throw new ReplacementServer.ApiError(404, "商品不存在");
    }

    Object detail(ReplacementServer server, ReplacementServer.Request req) throws ReplacementServer.ApiError {
        JsonObject sku = find(req);
        JsonArray recommend = new JsonArray();
        for (JsonElement e : skus) {
            JsonObject other = e.getAsJsonObject();
            if (other != sku && str(other, "cat").equals(str(sku, "cat")) && recommend.size() < 4) {
                recommend.add(withMark(server, req, other));
            }
        }
        JsonObject share = new JsonObject();
        share.addProperty("share_title", str(sku, "sku_name"));
        share.addProperty("share_describe", str(sku, "min_price") + "元");
        share.addProperty("share_img_url", str(sku, "image"));
        share.addProperty("share_url", str(sku, "detail_url"));
        JsonObject data = new JsonObject();
        data.add("sku", withMark(server, req, sku));
        data.add("recommend_list", recommend);
        data.add("share_info", share);
        return data;
    }

    synchronized Object mark(ReplacementServer server, ReplacementServer.Request req, boolean mark) throws ReplacementServer.ApiError {
        String uid = server.users.requireUid(req);
        JsonObject sku = find(req);
        Set<String> mine = marks.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        String key = key(sku);
        if (mark) {
            mine.add(key);
        } else {
            mine.remove(key);
        }
        return new JsonObject();
    }

    /** The user's marked SKUs, newest first, PAGE_SIZE a page. */
    synchronized Object markList(ReplacementServer server, ReplacementServer.Request req) throws ReplacementServer.ApiError {
        List<String> keys = new ArrayList<>(marks.getOrDefault(server.users.requireUid(req), Set.of()));
        Collections.reverse(keys);
        int pn = Math.max(1, req.getInt("pn", 1));
        JsonArray page = new JsonArray();
        for (String key : keys.subList(Math.min(keys.size(), (pn - 1) * PAGE_SIZE), Math.min(keys.size(), pn * PAGE_SIZE))) {
            for (JsonElement e : skus) {
                if (key.equals(key(e.getAsJsonObject()))) {
                    page.add(withMark(server, req, e.getAsJsonObject()));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", page);
        data.addProperty("total", keys.size());
        return data;
    }
}
