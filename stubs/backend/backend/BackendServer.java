// Stand-in of the app's backend server (not served here): an in-memory HTTP server on a loopback port.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Serves the app's backend paths from a {@link Store}. The app reaches it through its debug
 * environment and the JVM's proxy properties (http.proxyHost=127.0.0.1, http.proxyPort=port()), so
 * request lines come in absolute form; dispatch is by the URI's path, with the api base's /app
 * prefix taken off. Replies are {"success":true,"data":...} or {"success":false,"errCode","errMsg"}.
 */
public class BackendServer {

    /** The path prefix of the app's api base (http://service-test.example/app). */
    public static final String API_PREFIX = "/app";
    /** Where uploaded files are served back (under the api base). */
    public static final String FILE_PATH = "/files/";
    public static final String FILE_BASE = "http://service-test.example" + API_PREFIX + FILE_PATH;
    /** The app's install package that the version record offers, a file of the backend's own under /files. */
    static final String PACKAGE = "town-1.1.0.apk";
    /** The seed's pictures (files/seed/...) are all one plain placeholder image of the backend's own. */
    static final String SEED_PICTURES = "seed/";
    static final String SEED_PICTURE = "seed.png";

    /** A path's work: returns the reply data (a JsonElement, String, number, boolean, list or null). */
    public interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        final boolean memberOnly;
        final Handler handler;

        Route(boolean memberOnly, Handler handler) {
            this.memberOnly = memberOnly;
            this.handler = handler;
        }
    }

    private static final class Sms {
        final String code;
        final long expiresAt;

        Sms(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Sms> sms = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long smsLifetimeMillis = 5 * 60 * 1000L;
    private boolean verbose = Boolean.getBoolean("backend.verbose");
    private HttpServer http;

    final MemberArea members;
    final OrderArea orders;
    final TicketArea tickets;

    /** A server over a store seeded from /data.json. */
    public BackendServer() {
        this(Store.seeded());
    }

    public BackendServer(Store store) {
        this.store = store;
        members = new MemberArea(this);
        orders = new OrderArea(this);
        tickets = new TicketArea(this);
        members.register();
        orders.register();
        tickets.register();
        new CatalogArea(this).register();
        new SocialArea(this).register();
        new MessageArea(this).register();
        route("/ops/sys/file/uploadFile", false, this::upload);
        route("/upload/yunzao", false, this::upload);
        route("/logan/upload.json", false, this::loganUpload);
        files.put(PACKAGE, resource("/files/" + PACKAGE));
        files.put(SEED_PICTURE, resource("/files/" + SEED_PICTURE));
    }

    // ---------------------------------------------------------------- public API

    /** Binds 127.0.0.1 on a free port and starts serving; returns this. */
    public synchronized BackendServer start() {
        if (http != null) {
            return this;
        }
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    /** The bound port (use as http.proxyPort); -1 before start(). */
    public synchronized int port() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public Store store() {
        return store;
    }

    /** The SMS code last sent to the phone (null when none was sent or it was used). */
    public String smsCode(String phone) {
        synchronized (store) {
            Sms s = sms.get(phone);
            return s == null ? null : s.code;
        }
    }

    /** How long a sent SMS code is accepted (default 5 minutes). */
    public void setSmsLifetime(long millis) {
        synchronized (store) {
            smsLifetimeMillis = millis;
        }
    }

    /**
     * Marks an order paid (as a pay channel's notice would), by its id or its orderCode, and applies
     * what the purchase gives (tickets, cards, exchange codes, balance, member level). False when
     * no such unpaid order exists.
     */
    public boolean markPaid(String orderIdOrCode) {
        synchronized (store) {
            return orders.markPaid(orderIdOrCode, "1");
        }
    }

    /** A token for the member, as login issues one (for tests that skip the login screens). */
    public String issueToken(String memberId) {
        synchronized (store) {
            store.need("members", memberId);
            String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            tokens.put(token, memberId);
            return token;
        }
    }

    /** The member id that a token stands for, or null. */
    public String memberIdOf(String token) {
        synchronized (store) {
            return tokens.get(token);
        }
    }

    /** The bytes of an uploaded file by the URL the upload answered, or null. */
    public byte[] file(String url) {
        synchronized (store) {
            int at = url.lastIndexOf('/');
            return files.get(at < 0 ? url : url.substring(at + 1));
        }
    }

    /** The paths served (sorted). */
    public List<String> paths() {
        return new ArrayList<>(new TreeSet<>(routes.keySet()));
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    /** Runs the server alone: prints its port and serves until killed. */
    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer().start();
        server.setVerbose(true);
        System.out.println("backend stand-in on 127.0.0.1:" + server.port()
                + " (use -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port() + ")");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- for the areas

    void route(String path, boolean memberOnly, Handler handler) {
        routes.put(path, new Route(memberOnly, handler));
    }

    long smsLifetimeMinutes() {
        return Math.max(1, smsLifetimeMillis / 60000);
    }

    /** Makes and keeps a new code for the phone, prints it, and returns it. */
    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, new Sms(code, System.currentTimeMillis() + smsLifetimeMillis));
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks the code sent to the phone; consume drops it after a match. */
    void checkSms(String phone, String code, boolean consume) {
        Sms s = sms.get(phone);
        if (J.empty(code)) {
            throw new ApiError(ApiError.MISSING_PARAM, "缺少参数: verifyCode");
        }
        if (s == null || !s.code.equals(code)) {
            throw new ApiError(ApiError.WRONG_CODE, "验证码错误");
        }
        if (System.currentTimeMillis() > s.expiresAt) {
            sms.remove(phone);
            throw new ApiError(ApiError.EXPIRED_CODE, "验证码已过期");
        }
        if (consume) {
            sms.remove(phone);
        }
    }

    /** Issues a token for the member and sets it as the SNT_TOKEN reply header; returns it. */
    String login(Call call, String memberId) {
        String token = issueToken(memberId);
        call.replyHeaders.put("SNT_TOKEN", token);
        return token;
    }

    void logout(String memberId) {
        tokens.values().removeIf(memberId::equals);
    }

    // ---------------------------------------------------------------- HTTP

    private Object upload(Call call) {
        if (call.files.isEmpty() || call.files.get(0).bytes.length == 0) {
            throw new ApiError(ApiError.MISSING_PARAM, "缺少参数: file");
        }
        Call.Part part = call.files.get(0);
        String name = store.newId() + "_" + safeName(part.fileName == null ? "file" : part.fileName);
        files.put(name, part.bytes);
        String url = FILE_BASE + name;
        JsonObject rec = J.obj("url", url, "fileName", part.fileName, "size", part.bytes.length,
                "contentType", part.contentType, "memberId", call.memberIdOrEmpty(), "uploadTime", J.now());
        store.add("files", rec);
        int[] size = imageSize(part.bytes);
        return J.obj("id", J.s(rec, "id"), "url", url, "fileName", part.fileName, "size", part.bytes.length,
                "width", size[0], "height", size[1]);
    }

    /** A picture's width and height as its bytes give them; 0 by 0 for what no image reader reads. */
    private static int[] imageSize(byte[] bytes) {
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
            return image == null ? new int[2] : new int[]{image.getWidth(), image.getHeight()};
        } catch (IOException e) {
            return new int[2];
        }
    }

    /** The log server's upload: a day's log file as the body, its date and device in the headers. */
    private Object loganUpload(Call call) {
        if (call.body == null || call.body.length == 0) {
            throw new ApiError(ApiError.MISSING_PARAM, "缺少参数: file");
        }
        String date = call.header("fileDate");
        String name = store.newId() + "_" + safeName(call.header("deviceId") + "_" + date + ".log");
        files.put(name, call.body);
        JsonObject log = store.add("logs", J.obj("logDate", date, "logUrl", FILE_BASE + name, "deviceId", call.header("deviceId"),
                "appId", call.header("appId"), "appVersion", call.header("appVersion"), "size", call.body.length, "gmtCreate", J.now()));
        return J.s(log, "id");
    }

    private static byte[] resource(String name) {
        try (java.io.InputStream in = BackendServer.class.getResourceAsStream(name)) {
            return in == null ? new byte[0] : in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String safeName(String name) {
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null ? "/" : uri.getPath();
            if (path.startsWith(API_PREFIX + "/")) {
                path = path.substring(API_PREFIX.length());
            }
            if (path.startsWith(FILE_PATH) && "GET".equalsIgnoreCase(ex.getRequestMethod())) {
                byte[] bytes;
                synchronized (store) {
                    String name = path.substring(FILE_PATH.length());
                    bytes = files.get(name.startsWith(SEED_PICTURES) ? SEED_PICTURE : name);
                }
                if (bytes == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8), null);
                } else {
                    send(ex, 200, guessType(path), bytes, null);
                }
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                JsonObject body = J.obj("success", false, "errCode", "404", "errMsg", "no such path: " + path);
                send(ex, 404, "application/json;charset=UTF-8", J.GSON.toJson(body).getBytes(StandardCharsets.UTF_8), null);
                log(ex.getRequestMethod(), path, "404");
                return;
            }
            Call call = read(ex, path, uri);
            JsonObject reply;
            synchronized (store) {
                String token = call.header("SNT_TOKEN");
                String memberId = token.isEmpty() ? null : tokens.get(token);
                call.token = token;
                call.member = memberId == null ? null : store.get("members", memberId);
                try {
                    if (route.memberOnly) {
                        call.member();
                    }
                    Object data = route.handler.handle(call);
                    reply = J.obj("success", true, "errCode", "0", "errMsg", "success");
                    if (data != null) {
                        reply.add("data", J.tree(data));
                    }
                } catch (ApiError e) {
                    reply = J.obj("success", false, "errCode", e.code, "errMsg", e.getMessage());
                }
            }
            log(call.method, path, J.s(reply, "success").equals("true") ? "ok" : J.s(reply, "errCode") + " " + J.s(reply, "errMsg"));
            send(ex, 200, "application/json;charset=UTF-8", J.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), call.replyHeaders);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject body = J.obj("success", false, "errCode", "500", "errMsg", String.valueOf(e));
            send(ex, 200, "application/json;charset=UTF-8", J.GSON.toJson(body).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    private void log(String method, String path, String result) {
        if (verbose) {
            System.out.println("[backend] " + method + " " + path + " -> " + result);
        }
    }

    private static String guessType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".gif")) {
            return "image/gif";
        }
        if (p.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, Map<String, String> headers) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Call read(HttpExchange ex, String path, URI uri) throws IOException {
        Call call = new Call(path, ex.getRequestMethod().toUpperCase());
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) {
                call.headers.put(h.getKey(), h.getValue().get(0));
            }
        }
        call.addQuery(uri.getRawQuery(), false);
        byte[] body = ex.getRequestBody().readAllBytes();
        call.body = body;
        if (body.length == 0) {
            return call;
        }
        String type = call.header("Content-Type").toLowerCase();
        if (type.contains("multipart/form-data")) {
            Multipart.parse(type, call.header("Content-Type"), body, call);
        } else if (type.contains("x-www-form-urlencoded")) {
            call.addQuery(new String(body, StandardCharsets.UTF_8), true);
        } else if (!type.contains("octet-stream")) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonElement e = JsonParser.parseString(text);
                for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                    call.p.add(m.getKey(), m.getValue());
                }
            } else if (text.contains("=")) {
                call.addQuery(text, true);
            }
        }
        return call;
    }

    @Override
    public String toString() {
        return "BackendServer[port=" + port() + ", paths=" + Collections.unmodifiableSet(routes.keySet()).size() + "]";
    }
}
