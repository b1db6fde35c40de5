// Stand-in for the LadyFly app's REST backend (the real server cannot be had), written from the
// app's Retrofit calls (data/model/*/*Service.kt). Plain JDK HttpServer + Gson, data in memory.
package com.renritro.ladyfly.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The HTTP side: binds 127.0.0.1, serves the API under /api/v1/ (routes in {@link Api}) and the
 * stored images under /files/. Every request runs under one lock on the {@link Store}.
 * Tests: {@code BackendServer.start()}, {@code baseUrl()}, {@code stop()}. By hand, after
 * {@code mvn test-compile}: {@code java -cp target/test-classes:<gson-2.8.6.jar>
 * com.renritro.ladyfly.stub.BackendServer [port]} prints the base URL and logs each request.
 */
public final class BackendServer {

    static final String API_PREFIX = "/api/v1/";
    static final String FILES_PREFIX = "/files/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final Set<BackendServer> RUNNING = ConcurrentHashMap.newKeySet();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private volatile boolean verbose;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(this);
        new Api(this, store, Newsletters.load());
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static BackendServer start() {
        return start(0);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            RUNNING.add(server);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the backend stub", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's base URL for this server: http://127.0.0.1:port/api/v1/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API_PREFIX;
    }

    String fileUrl(String name) {
        return "http://127.0.0.1:" + port() + FILES_PREFIX + name;
    }

    public void stop() {
        RUNNING.remove(this);
        http.stop(0);
        executor.shutdownNow();
    }

    /** The password reset link last mailed to this email by passwords/forgot, or null. */
    public String resetLink(String email) {
        synchronized (store) {
            Store.Account account = store.byEmail(email);
            return account == null ? null : Api.resetLink(account);
        }
    }

    /** Like {@link #resetLink(String)}, looked up on every running server. */
    public static String resetLinkFor(String email) {
        for (BackendServer server : RUNNING) {
            String link = server.resetLink(email);
            if (link != null) return link;
        }
        return null;
    }

    /** Runs the stub: optional argument = port (default: a free one). Prints the base URL. */
    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.verbose = true;
        System.out.println("LadyFly backend stub: " + server.baseUrl());
    }

    // ---- routing ----

    interface Handler {
        Object handle(Request request);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean auth;
        final Handler handler;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.auth = auth;
            this.handler = handler;
        }

        /** Matches the path; "{name}" segments take digits only and land in pathParams. */
        boolean matches(String method, String[] path, Map<String, String> pathParams) {
            if (!this.method.equals(method) || path.length != segments.length) return false;
            for (int i = 0; i < path.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{")) {
                    if (!path[i].matches("\\d+")) return false;
                    pathParams.put(segment.substring(1, segment.length() - 1), path[i]);
                } else if (!segment.equals(path[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    /** A route that needs "Authorization: Bearer &lt;auth_token&gt;". */
    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    /** A route open without a token. */
    void publicRoute(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /** An error answer: {"error": message} (plus "errors" when given) with a 4xx status. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body;

        ApiError(int status, String message) {
            this(status, message, null);
        }

        ApiError(int status, String message, JsonObject errors) {
            super(message);
            this.status = status;
            body = new JsonObject();
            body.addProperty("error", message);
            if (errors != null) body.add("errors", errors);
        }
    }

    static final class Request {
        final String method;
        final Map<String, String> query;
        final Map<String, String> pathParams = new HashMap<>();
        final String contentType;
        final byte[] body;
        Store.Account account;

        Request(String method, Map<String, String> query, String contentType, byte[] body) {
            this.method = method;
            this.query = query;
            this.contentType = contentType;
            this.body = body;
        }

        int pathId() {
            return Integer.parseInt(pathParams.get("id"));
        }

        /** The query parameter, or null when absent. */
        String query(String name) {
            return query.get(name);
        }

        String requireQuery(String name) {
            String value = query.get(name);
            if (value == null || value.isEmpty()) throw new ApiError(422, name + " is required");
            return value;
        }

        /** The JSON object body; an empty body reads as {}. */
        JsonObject json() {
            if (body.length == 0) return new JsonObject();
            try {
                return BackendServer.GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            } catch (JsonParseException | ClassCastException e) {
                throw new ApiError(400, "Malformed JSON body");
            }
        }
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String contentType = "application/json; charset=utf-8";
        byte[] out;
        String path = exchange.getRequestURI().getRawPath();
        try {
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith(FILES_PREFIX) && "GET".equals(exchange.getRequestMethod())) {
                Store.StoredFile file;
                synchronized (store) {
                    file = store.files.get(path.substring(FILES_PREFIX.length()));
                }
                if (file == null) throw new ApiError(404, "Not found");
                status = 200;
                contentType = file.contentType;
                out = file.bytes;
            } else if (path.startsWith(API_PREFIX)) {
                Request request = new Request(exchange.getRequestMethod(),
                        parseQuery(exchange.getRequestURI().getRawQuery()),
                        exchange.getRequestHeaders().getFirst("Content-Type"), body);
                Object answer = dispatch(path.substring(API_PREFIX.length()),
                        exchange.getRequestHeaders().getFirst("Authorization"), request);
                status = 200;
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            } else {
                throw new ApiError(404, "Not found");
            }
        } catch (ApiError e) {
            status = e.status;
            out = GSON.toJson(e.body).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            // A body of the wrong shape (a string where a number belongs, ...) lands here.
            e.printStackTrace();
            status = 400;
            out = GSON.toJson(new ApiError(400, "Bad request: " + e).body).getBytes(StandardCharsets.UTF_8);
        }
        if (verbose) System.out.println(exchange.getRequestMethod() + " " + path + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(String path, String authorization, Request request) {
        String[] segments = path.split("/");
        for (Route route : routes) {
            request.pathParams.clear();
            if (!route.matches(request.method, segments, request.pathParams)) continue;
            synchronized (store) {
                if (route.auth) {
                    String token = authorization != null && authorization.startsWith("Bearer ")
                            ? authorization.substring("Bearer ".length()).trim() : null;
                    request.account = token == null ? null : store.byAuthToken.get(token);
                    if (request.account == null) throw new ApiError(401, "Unauthorized");
                }
                return route.handler.handle(request);
            }
        }
        throw new ApiError(404, "Not found");
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            query.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return buffer.toByteArray();
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        final String fileName;
        final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** Finds the form-data part named {@code name} in a multipart/form-data request, or null. */
    static Part multipartPart(Request request, String name) {
        String type = request.contentType == null ? "" : request.contentType;
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) {
            throw new ApiError(400, "Expected a multipart/form-data body");
        }
        String boundary = type.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.body;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2; // skip CRLF (or "--" at the end)
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            if (name.equals(headerParam(headers, "name"))) {
                int contentStart = headersEnd + 4;
                int contentEnd = next - 2; // the CRLF before the delimiter
                byte[] bytes = new byte[Math.max(0, contentEnd - contentStart)];
                System.arraycopy(body, contentStart, bytes, 0, bytes.length);
                return new Part(headerParam(headers, "filename"), bytes);
            }
            start = next;
        }
        return null;
    }

    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String piece : line.split(";")) {
                String[] kv = piece.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(param)) return kv[1].replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
