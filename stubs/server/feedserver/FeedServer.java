package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the feed and web servers that the app's URLs name: serves the files of stubs/www
 * on http://localhost:8765. A path under /gzip/ sends the file below it gzip-encoded; the query is
 * ignored, so one file can serve several feed URLs.
 */
public final class FeedServer {
    public static final int PORT = 8765;
    private static final File ROOT = new File("stubs/www");
    private static HttpServer server;

    /**
     * Starts the server once; a port taken already counts as started, since each Robolectric
     * sandbox loads its own copy of this class.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/", FeedServer::serve);
        server.start();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean gzip = path.startsWith("/gzip/");
        File file = new File(ROOT, gzip ? path.substring("/gzip".length()) : path);
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String name = file.getName();
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/xml; charset=utf-8");
        byte[] body = Files.readAllBytes(file.toPath());
        if (gzip) {
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = new GZIPOutputStream(exchange.getResponseBody())) {
                out.write(body);
            }
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
