package testutil;

import java.io.IOException;

import config.ApiConfig;
import server.ReplacementServer;

/** Starts the replacement server in-process once and points the app at it. */
public class TestServer {

    private static ReplacementServer server;

    public static synchronized ReplacementServer start() {
        if (server == null) {
            try {
                server = new ReplacementServer();
                ApiConfig.baseUrl = server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        ApiConfig.baseUrl = server.baseUrl();
        return server;
    }
}
