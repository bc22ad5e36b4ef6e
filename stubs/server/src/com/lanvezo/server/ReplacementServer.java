/*
 * Stand-in for the app's backend, which cannot be had here: a small working replacement on
 * the JDK's HTTP server. It keeps real state in memory (accounts, favourites, orders, ...)
 * and answers from the catalogue in stubs/server/data/*.json (one file an area, merged). Each area of the app registers
 * its requests in its own *Routes class.
 *
 * Every JSON reply has the envelope that RequestHelper reads:
 * {"errorcode": 0, "errormsg": "", "data": ...}; a refused request has a nonzero errorcode,
 * the message in errormsg and a null data node.
 */
package com.lanvezo.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReplacementServer {

    /** A request as a route sees it: the path, the query and form parameters, and the headers. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final HttpExchange exchange;

        Request(String path, Map<String, String> params, HttpExchange exchange) {
            this.path = path;
            this.params = params;
            this.exchange = exchange;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    /** Thrown by a route to refuse a request with a code and a message. */
    public static class Refused extends RuntimeException {
        public final int code;

        public Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: returns the data node of the reply (any object Jackson writes). */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A request that writes its own reply (pages, files). */
    public interface RawRoute {
        void handle(Request request) throws IOException;
    }

    public static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, RawRoute> rawRoutes = new ConcurrentHashMap<>();
    /** The catalogue: the top-level fields of every file in stubs/server/data, merged. */
    public final ObjectNode data = object();
    /** Shared state of the areas: accounts and tokens live here, so every area can check them. */
    public final Accounts accounts = new Accounts();

    public ReplacementServer(int port) throws IOException {
        File[] files = dataDir().listFiles((dir, name) -> name.endsWith(".json"));
        for (File file : files) {
            data.setAll((ObjectNode) JSON.readTree(file));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        // Requests are served side by side (downloads run in parallel with the app's requests).
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        StartRoutes.register(this);
        AccountRoutes.register(this);
        VipRoutes.register(this);
        FilmRoutes.register(this);
        LiveRoutes.register(this);
        DownloadRoutes.register(this);
        MiscRoutes.register(this);
        MediaRoutes.register(this);
    }

    static File dataDir() {
        return new File(System.getProperty("server.data", "stubs/server/data"));
    }

    public static ReplacementServer start(int port) throws IOException {
        ReplacementServer server = new ReplacementServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address that the app's server setting takes, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Runs another area's request on the same parameters, e.g. to keep a watched film in the history. */
    public Object call(String path, Request request) throws Exception {
        return routes.get(path).handle(request);
    }

    public void rawRoute(String prefix, RawRoute route) {
        rawRoutes.put(prefix, route);
    }

    public static ObjectNode object() {
        return JSON.createObjectNode();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            if ("POST".equals(exchange.getRequestMethod())) {
                try (InputStream in = exchange.getRequestBody()) {
                    String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    if (body.trim().startsWith("{")) {
                        JSON.readTree(body).fields().forEachRemaining(e -> params.put(e.getKey(), e.getValue().asText()));
                    } else {
                        parse(body, params);
                    }
                }
            }
            System.out.println("[server] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + params);
            Request request = new Request(path, params, exchange);
            for (Map.Entry<String, RawRoute> raw : rawRoutes.entrySet()) {
                if (path.startsWith(raw.getKey())) {
                    raw.getValue().handle(request);
                    return;
                }
            }
            Route route = routes.get(path);
            ObjectNode reply = object();
            if (route == null) {
                send(exchange, 404, "text/plain", "no such request".getBytes(StandardCharsets.UTF_8));
                return;
            }
            try {
                reply.put("errorcode", 0);
                reply.put("errormsg", "");
                reply.set("data", JSON.valueToTree(route.handle(request)));
            } catch (Refused refused) {
                reply.put("errorcode", refused.code);
                reply.put("errormsg", refused.getMessage());
                reply.putNull("data");
            }
            send(exchange, 200, "application/json; charset=utf-8", JSON.writeValueAsBytes(reply));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Starts the server alone: java ... com.lanvezo.server.ReplacementServer [port] */
    public static void main(String[] args) throws IOException {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("replacement server at " + server.url());
    }
}
