// Stand-in for the app's backend: a small in-memory replacement of the REST server that the app's
// Retrofit interfaces call (main host and "game" host on one port). Not the real service.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry point of the stand-in backend. Serves every path on 127.0.0.1; paths are matched without
 * their leading and trailing slashes, so "api/v1/user/info" and "api/v1/user/info/" are the same.
 */
public final class StandInServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final int requestedPort;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService pool;

    public StandInServer(int port) {
        this.requestedPort = port;
        this.store = new Store(Store.loadSeed());
        new UserRoutes(this, store);
        new TrainRoutes(this, store);
        new StatsRoutes(this, store);
        new TeamRoutes(this, store);
        new FeedRoutes(this, store);
    }

    public StandInServer start() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + requestedPort, e);
        }
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public int port() {
        return http == null ? requestedPort : http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
    }

    // ---- test hooks ---------------------------------------------------------------------------

    /** The 4-digit code last "called" to this phone ("+7 999 ...", "8999..." alike). */
    public String lastCallCode(String phone) {
        synchronized (store) { return store.lastCallCode.get(Store.phone(phone)); }
    }

    public void markPremium(int userId) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            if (u == null) throw new IllegalArgumentException("no user " + userId);
            u.premium = true;
        }
    }

    /** Text of the last captcha issued. */
    public String lastCaptchaAnswer() {
        synchronized (store) { return store.lastCaptchaAnswer; }
    }

    public String tokenOf(int userId) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            return u == null ? null : u.token;
        }
    }

    /** Clock used for dates of recorded answers (tests may move it to record past days). */
    public void setClock(Clock clock) {
        synchronized (store) { store.clock = clock; }
    }

    public static void main(String[] args) {
        int port = 8080;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port") && i + 1 < args.length) port = Integer.parseInt(args[++i]);
            else if (args[i].startsWith("--port=")) port = Integer.parseInt(args[i].substring(7));
        }
        StandInServer s = new StandInServer(port).start();
        System.out.println("Stand-in backend listening at " + s.baseUrl());
    }

    // ---- routing ------------------------------------------------------------------------------

    interface Handler { Object handle(Req r) throws Exception; }

    private record Route(String method, String[] segs, int literals, Handler h) { }

    void route(String method, String pattern, Handler h) {
        String[] segs = split(pattern);
        int lit = (int) Arrays.stream(segs).filter(s -> !s.startsWith("{")).count();
        routes.add(new Route(method, segs, lit, h));
    }

    private static String[] split(String path) {
        return Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }

    private void handle(HttpExchange ex) throws IOException {
        Object result;
        int status = 200;
        try {
            Req r = new Req(ex, this);
            Route best = null;
            Map<String, String> bestParams = null;
            boolean pathKnown = false;
            for (Route rt : routes) {
                Map<String, String> p = match(rt.segs, r.segs);
                if (p == null) continue;
                pathKnown = true;
                if (!rt.method.equals(r.method)) continue;
                if (best == null || rt.literals > best.literals) { best = rt; bestParams = p; }
            }
            if (best == null) throw new HttpError(pathKnown ? 405 : 404, pathKnown ? "method not allowed" : "not found: " + r.path);
            r.params.putAll(bestParams);
            synchronized (store) { result = best.h.handle(r); }
        } catch (HttpError e) {
            status = e.status;
            result = msg(e.getMessage());
        } catch (Exception e) {
            status = 500;
            result = msg("internal error: " + e);
            e.printStackTrace();
        }
        try {
            if (result instanceof Raw raw) {
                raw.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
                ex.getResponseHeaders().set("Content-Type", raw.contentType);
                send(ex, raw.status, raw.body);
            } else {
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                send(ex, status, GSON.toJson(result == null ? Map.of() : result).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static Map<String, String> match(String[] pattern, String[] path) {
        if (pattern.length != path.length) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) params.put(pattern[i].substring(1, pattern[i].length() - 1), path[i]);
            else if (!pattern[i].equals(path[i])) return null;
        }
        return params;
    }

    // ---- helpers shared by the route classes --------------------------------------------------

    static Map<String, Object> msg(String m) { return obj("message", m); }

    /** Ordered JSON object from key/value pairs. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A response that is not JSON, or JSON with custom headers. */
    static final class Raw {
        final int status; final String contentType; final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();
        Raw(int status, String contentType, byte[] body) { this.status = status; this.contentType = contentType; this.body = body; }
        Raw header(String k, String v) { headers.put(k, v); return this; }
    }

    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    /** One request: path params, query, headers and a body read as JSON, multipart or form. */
    static final class Req {
        final String method, path;
        final String[] segs;
        final Map<String, String> params = new HashMap<>();
        final Map<String, List<String>> query = new HashMap<>();
        final Map<String, String> fields = new HashMap<>();          // multipart / form fields
        final Map<String, Upload> files = new HashMap<>();           // multipart file parts
        final byte[] body;
        final HttpExchange ex;
        final StandInServer srv;
        JsonObject json;

        record Upload(String filename, String contentType, byte[] data) { }

        Req(HttpExchange ex, StandInServer srv) throws IOException {
            this.ex = ex;
            this.srv = srv;
            method = ex.getRequestMethod().equals("HEAD") ? "GET" : ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            segs = Arrays.stream(split(path)).map(s -> URLDecoder.decode(s, StandardCharsets.UTF_8)).toArray(String[]::new);
            parseForm(ex.getRequestURI().getRawQuery(), query);
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
            String ct = header("Content-Type");
            ct = ct == null ? "" : ct.toLowerCase();
            if (ct.startsWith("multipart/")) parseMultipart(ex.getRequestHeaders().getFirst("Content-Type"));
            else if (ct.startsWith("application/x-www-form-urlencoded")) {
                Map<String, List<String>> f = new HashMap<>();
                parseForm(new String(body, StandardCharsets.UTF_8), f);
                f.forEach((k, v) -> fields.put(k, v.get(0)));
            } else if (body.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) json = e.getAsJsonObject();
                } catch (RuntimeException ignored) { /* not JSON: left as raw bytes */ }
            }
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        /** Base URL for links handed to the client: the Host the client used, else 127.0.0.1. */
        String base() {
            String host = header("Host");
            return host == null || host.isBlank() ? srv.baseUrl() : "http://" + host + "/";
        }

        /** Token from "Authorization: Token X" (or Bearer/JWT X, or a bare token). */
        String token() {
            String a = header("Authorization");
            if (a == null || a.isBlank()) return null;
            String[] parts = a.trim().split("\\s+");
            return parts[parts.length - 1];
        }

        /** First present value among the names, looked up in path, JSON body, form/multipart, query. */
        String str(String... names) {
            for (String n : names) {
                if (params.containsKey(n)) return params.get(n);
                if (json != null && json.has(n) && !json.get(n).isJsonNull()) {
                    JsonElement e = json.get(n);
                    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
                if (fields.containsKey(n)) return fields.get(n);
                if (query.containsKey(n)) return query.get(n).get(0);
            }
            return null;
        }

        Integer intOpt(String... names) {
            String s = str(names);
            if (s == null || s.isBlank() || s.equals("null")) return null;
            try { return (int) Double.parseDouble(s.trim()); } catch (NumberFormatException e) { throw new HttpError(400, "not a number: " + s); }
        }

        int intReq(String... names) {
            Integer v = intOpt(names);
            if (v == null) throw new HttpError(400, "missing field: " + names[0]);
            return v;
        }

        boolean bool(String name, boolean dflt) {
            String s = str(name);
            return s == null ? dflt : s.equalsIgnoreCase("true") || s.equals("1");
        }

        /** Integers from a JSON array, repeated query values or comma-joined text. */
        List<Integer> ints(String name) {
            List<Integer> out = new ArrayList<>();
            List<String> raw = new ArrayList<>();
            if (json != null && json.has(name) && json.get(name).isJsonArray()) json.getAsJsonArray(name).forEach(e -> raw.add(e.getAsString()));
            else if (query.containsKey(name)) raw.addAll(query.get(name));
            else if (str(name) != null) raw.add(str(name));
            for (String r : raw) for (String p : r.replace("[", "").replace("]", "").split(",")) {
                p = p.trim();
                if (!p.isEmpty() && !p.equals("null")) try { out.add(Integer.parseInt(p)); } catch (NumberFormatException ignored) { }
            }
            return out;
        }

        private static void parseForm(String raw, Map<String, List<String>> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        /**
         * Multipart body: text parts become fields, parts with a filename become uploads. A part
         * sent as JSON (Retrofit's converter writes a String as "\"text\"") is unwrapped.
         */
        private void parseMultipart(String contentType) {
            String boundary = null;
            for (String p : contentType.split(";")) {
                p = p.trim();
                if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
            }
            if (boundary == null) throw new HttpError(400, "multipart without boundary");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int end = next - 2; // CRLF before the next delimiter
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > end) { pos = next; continue; }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                String name = null, filename = null, partType = "";
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = headerParam(line, "name");
                        filename = headerParam(line, "filename");
                    } else if (lower.startsWith("content-type:")) partType = line.substring(13).trim();
                }
                if (name != null) {
                    if (filename != null) files.put(name, new Upload(filename, partType, data));
                    else fields.put(name, partValue(data, partType));
                }
                pos = next;
            }
        }

        private static String partValue(byte[] data, String type) {
            String s = new String(data, StandardCharsets.UTF_8);
            if (type.toLowerCase().contains("json")) {
                try {
                    JsonElement e = JsonParser.parseString(s);
                    if (e.isJsonNull()) return null;
                    if (e.isJsonPrimitive()) return e.getAsString();
                } catch (RuntimeException ignored) { /* keep raw */ }
            }
            return s;
        }

        private static String headerParam(String line, String key) {
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.toLowerCase().startsWith(key + "=")) {
                    String v = p.substring(key.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
                }
            }
            return null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
