/*
 * STAND-IN: a small working replacement for the app's own HTTP API server, which can't be had.
 * It listens on 127.0.0.1 on a free port and answers the app's endpoints in the app's envelope
 * {"code":0,"msg":"","data":...}, working on the JSON data files beside it (stubs/server/data)
 * and on per-user state kept in memory. Start it alone with
 *   mvn -q compile exec:java -Dexec.mainClass=server.ReplacementServer
 * or in-process with new ReplacementServer().start().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ReplacementServer {

    /** One endpoint: turns a request into the envelope's data, or throws {@link ApiError}. */
    public interface Route {
        Object handle(Request request) throws ApiError;
    }

    /** A refusal in the envelope: its code and message. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A parsed request: query and form fields in one map, and the session headers. */
    public static class Request {
        public final String method;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String uid;
        public final String utk;

        Request(String method, Map<String, String> params, String uid, String utk) {
            this.method = method;
            this.params.putAll(params);
            this.uid = uid;
            this.utk = utk;
        }

        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    public static final Gson GSON = new Gson();

    /** Users and sessions, kept in memory. */
    public final Users users = new Users();

    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;

    public ReplacementServer() {
        // Each area registers its endpoints here.
        UserRoutes.register(this);
        MessageRoutes.register(this);
        SkuRoutes.register(this);
        HomeRoutes.register(this);
    }

    /** Registers an endpoint under its path relative to the base URL, e.g. "user/login". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Reads a data file beside this class (stubs/server/data/NAME). */
    public static JsonElement data(String name) {
        InputStream in = ReplacementServer.class.getResourceAsStream("/server/data/" + name);
        if (in == null) {
            throw new IllegalStateException("missing data file " + name);
        }
        return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonElement.class);
    }

    /** Starts on a free loopback port and returns the base URL, with no trailing "/". */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A path starting with "/" (a data file's "/img/...") as a full URL on this server; others as given. */
    public String fullUrl(String path) {
        return path.startsWith("/") ? baseUrl() + path : path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        if (exchange.getRequestMethod().equals("GET") && path.startsWith("img/")) {
            // Every picture is the one placeholder PNG beside the data files.
            send(exchange, 200, "image/png", readAll(ReplacementServer.class.getResourceAsStream("/server/data/placeholder.png")));
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        Request request = new Request(exchange.getRequestMethod(), params,
                exchange.getRequestHeaders().getFirst("uid"), exchange.getRequestHeaders().getFirst("utk"));
        JsonObject envelope = new JsonObject();
        int status = 200;
        Route route = routes.get(path);
        if (route == null) {
            status = 404;
            envelope.addProperty("code", 404);
            envelope.addProperty("msg", "no such endpoint: " + path);
        } else {
            try {
                Object data = route.handle(request);
                envelope.addProperty("code", 0);
                envelope.addProperty("msg", "");
                envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("msg", e.getMessage());
            } catch (RuntimeException e) {
                envelope.addProperty("code", 500);
                envelope.addProperty("msg", String.valueOf(e));
            }
        }
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = new ReplacementServer();
        System.out.println("Replacement server at " + server.start());
    }

    /** The endpoint registered under path, or null. */
    public Route route(String path) {
        return routes.get(path);
    }
}
