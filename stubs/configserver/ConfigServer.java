// Stand-in for the game's config server, which cannot be had here: an HTTP server on 127.0.0.1 that
// serves the JSON files of a folder under /gamesetting/<name>.json, read anew on each request; a file
// that is not there answers 404. The app reaches it through http.proxyHost and http.proxyPort.
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigServer {
    private static final String CONTEXT = "/gamesetting/";

    /** Starts serving folder on a free port of 127.0.0.1; the port is in getAddress(). */
    public static HttpServer start(Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(CONTEXT, exchange -> {
            // Through a proxy the request URI is absolute, so the name is read from its path.
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.indexOf(CONTEXT) + CONTEXT.length());
            Path file = folder.resolve(name);
            if (!name.endsWith(".json") || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
