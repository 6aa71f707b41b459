// Stand-in for the app's backend server (the real one can't be had): an in-process HTTP server on
// 127.0.0.1 that answers every UrlUtils path the way the app calls it (POST, query parameters token
// and param = JSON text, multipart for the two uploads) and serves the WebIP article pages. Its state
// and answers live in Backend; the driver's side, the operator's handling of a complaint and
// settling a WeChat/Alipay payment are the public methods below, called by runs and tests (nothing
// progresses on its own).
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;

    private BackendServer(Backend backend) throws IOException {
        this.backend = backend;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        backend.base = baseUrl();
    }

    /** Loads the seed and starts listening on a free port of 127.0.0.1. */
    public static BackendServer start() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/standin/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("standin/backend/seed.json is not on the classpath");
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            BackendServer server = new BackendServer(new Backend(seed));
            server.http.start();
            System.out.println("backend: listening on " + server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * "http://127.0.0.1:PORT", with no trailing slash: it is the value for both the app's "IP" and
     * "WebIP" preferences (Retrofit resolves the "/path" constants against the host root, and the
     * article pages are built as WebIP + "/article/...").
     */
    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to a mobile by /getCode (null if none is pending). */
    public String lastCode(String mobile) { return backend.lastCode(mobile); }

    /** The order number of the most recently created order, or null. */
    public String lastOrderNum() { return backend.lastOrderNum(); }

    /** unconfirmed, confirmed, arrived, underway, unpaid, completed, cancelled or driverCancelled. */
    public String orderStatus(String orderNum) { return backend.orderStatus(orderNum); }

    /**
     * A driver accepts the order: the specified driver if the passenger chose one, else the nearest
     * free driver of the service (and car class for 专车) who fits the member's driver preference.
     * Returns the driver's id.
     */
    public int acceptOrder(String orderNum) { return backend.acceptOrder(orderNum, 0); }

    /** The given driver (seed id) accepts the order. */
    public int acceptOrder(String orderNum, int driverId) { return backend.acceptOrder(orderNum, driverId); }

    /** Moves the order's driver; during the trip the straight-line step adds to the distance so far. */
    public void moveDriver(String orderNum, double lat, double lng) { backend.moveDriver(orderNum, lat, lng); }

    /** The driver reaches the pick-up point. */
    public void arrive(String orderNum) { backend.arrive(orderNum); }

    /** The passenger is on board (an order still "confirmed" is first marked arrived). */
    public void startTrip(String orderNum) { backend.startTrip(orderNum); }

    /** Drop-off after km and minutes: the fare comes from the price rule; returns it (yuan). */
    public double endTrip(String orderNum, double km, double minutes) { return backend.endTrip(orderNum, km, minutes); }

    /** The driver cancels before the trip starts (/getActualPrice then answers 202). */
    public void driverCancel(String orderNum) { backend.driverCancel(orderNum); }

    /** A test's own call settling a finished order as paid (WeChat/Alipay can't answer here). */
    public void markPaid(String orderNum) { backend.markPaid(orderNum); }

    /** The operator's side: the complaint is handled (listed under status 1 from then on). */
    public void handleComplaint(int complainInfoId) { backend.handleComplaint(complainInfoId); }

    /** Invalidates the member's sessions: polls carrying those tokens then get 2001 (remote logout). */
    public void expireSessions(String mobile) { backend.expireSessions(mobile); }

    /** The clock for timestamps, dates and the time-of-day fare rules. */
    public void setClock(Clock clock) {
        synchronized (backend) {
            backend.clock = clock;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/article/") || path.startsWith("/upload/")) {
                byte[] bytes = path.startsWith("/upload/") ? backend.upload(path) : page(path);
                System.out.println("backend: " + ex.getRequestMethod() + " " + path + (bytes == null ? " 404" : ""));
                String type = path.endsWith(".html") ? "text/html; charset=utf-8" : path.endsWith(".jpg") ? "image/jpeg" : "image/png";
                send(ex, bytes == null ? 404 : 200, type, bytes == null ? "not found".getBytes(StandardCharsets.UTF_8) : bytes);
                return;
            }
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            List<Backend.Part> parts = new ArrayList<>();
            if (type != null && type.startsWith("multipart/form-data")) parts = multipart(type, body);
            else if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                form(new String(body, StandardCharsets.UTF_8)).forEach(query::putIfAbsent);
            String param = query.get("param");
            JsonObject reply;
            JsonElement p = param == null || param.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(param);
            if (!p.isJsonObject()) reply = Backend.reply(400, "参数格式错误", null);
            else reply = backend.handle(path, p.getAsJsonObject(), query.get("token"), parts);
            int status = reply == null ? 404 : 200;
            if (reply == null) reply = Backend.reply(404, "接口不存在", null);
            System.out.println("backend: " + path + " -> " + reply.get("code"));
            send(ex, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            System.out.println("backend: " + ex.getRequestURI().getPath() + " failed: " + e);
            send(ex, 200, "application/json; charset=utf-8",
                    GSON.toJson(Backend.reply(400, "参数格式错误", null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] page(String path) throws IOException {
        if (path.contains("..")) return null;
        try (InputStream in = BackendServer.class.getResourceAsStream("/standin/backend/pages" + path)) {
            return in == null ? null : readAll(in);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }

    /** The parts of a multipart/form-data body. */
    private static List<Backend.Part> multipart(String type, byte[] body) {
        List<Backend.Part> parts = new ArrayList<>();
        int b = type.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // the CRLF before the delimiter
            byte[] bytes = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, bytes, 0, bytes.length);
            String ctype = null;
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) ctype = line.substring(13).trim();
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) parts.add(new Backend.Part(name, file, ctype, bytes));
            at = next;
        }
        return parts;
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
