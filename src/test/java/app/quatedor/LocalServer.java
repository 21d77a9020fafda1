package app.quatedor;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** A test's own HTTP server on 127.0.0.1, serving the test's image or JSON and counting requests. */
final class LocalServer implements AutoCloseable {
    final HttpServer server;
    final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();

    LocalServer() throws IOException {
        // Port 0 lets the system pick a free port, and serve reads it back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
    }

    /** Serves body at path and returns its address. */
    String serve(String path, byte[] body) {
        // The counter exists only for served paths, so hits on a path never served throws
        // NullPointerException.
        hits.put(path, new AtomicInteger());
        server.createContext(path, exchange -> {
            hits.get(path).incrementAndGet();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    int hits(String path) {
        return hits.get(path).get();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
