/*
 * STAND-IN (part of the replacement server, see ReplacementServer): starts the replacement in the
 * app's own process at the app's start and points config.ApiConfig.baseUrl at it, so no request
 * goes to the hosts named in the code.
 */
package server;

import java.io.IOException;

import config.ApiConfig;

public class AppServer {

    private static ReplacementServer server;

    public static synchronized ReplacementServer start() {
        if (server == null) {
            try {
                server = new ReplacementServer();
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        ApiConfig.baseUrl = server.baseUrl();
        return server;
    }
}
