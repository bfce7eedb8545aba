/*
 * Stand-in for the app's REST server (not part of the app). A small working replacement of the
 * server the app's service/*.java interfaces talk to: JDK com.sun.net.httpserver + Gson, on
 * 127.0.0.1 at Constants.Http.PORT, with an in-memory store seeded from stubserver/seed.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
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
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server. Tests and the app's start run it in-process with {@link #start()}; it also
 * has a {@link #main(String[])}. Static accessors expose the store to tests.
 */
public final class WoServer {

    /** Header that names the member's session (the Guid login returns). */
    public static final String SESSION_HEADER = "X-WO-Session-Token";

    /** A 1x1 PNG, answered for every /images/ path that holds no uploaded image. */
    static final byte[] TINY_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    static final int ANON = 0;
    static final int OPTIONAL = 1;
    static final int MEMBER = 2;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static WoServer running;

    private final HttpServer server;
    private final ExecutorService executor;
    private final int port;
    final Store store;
    private final List<Route> routes = new ArrayList<>();

    private WoServer(int port) throws IOException {
        this.store = new Store();
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.port = server.getAddress().getPort();
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "wo-stub-server");
            t.setDaemon(true);
            return t;
        });
        AccountRoutes.register(this);
        ShopRoutes.register(this);
        CatalogRoutes.register(this);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    // ------------------------------------------------------------------ start / stop

    /** Starts the server at Constants.Http.PORT, or returns the one already running. */
    public static WoServer start() {
        return start(cn.galtalix.hongfuzhubao.Constants.Http.PORT);
    }

    /** Starts the server at the port (0: any free port), or returns the one already running. */
    public static synchronized WoServer start(int port) {
        if (running != null) {
            if (port == 0 || running.port == port) {
                return running;
            }
            stop();
        }
        try {
            running = new WoServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server at port " + port, e);
        }
        return running;
    }

    /** Stops the running server, if any. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : cn.galtalix.hongfuzhubao.Constants.Http.PORT;
        WoServer s = start(port);
        System.out.println("Stand-in REST server at " + s.baseUrl() + " (Ctrl+C stops it)");
    }

    public int port() {
        return port;
    }

    /** e.g. http://localhost:8765 */
    public String baseUrl() {
        return "http://localhost:" + port;
    }

    /** The URL prefix the app puts before relative image paths. */
    String imageUrlPrefix() {
        return baseUrl() + "/images/";
    }

    // ------------------------------------------------------------------ accessors for tests

    private static WoServer current() {
        if (running == null) {
            throw new IllegalStateException("the stand-in server is not running");
        }
        return running;
    }

    /** The live store of the running server (synchronize on it when changing rows). */
    public static Store store() {
        return current().store;
    }

    /** Puts the store back to the seed: rows, sessions, codes and images. */
    public static void reset() {
        current().store.reset();
    }

    /** The last verify code sent to the mobile, or null. */
    public static String lastVerifyCode(String mobile) {
        Store s = store();
        synchronized (s) {
            JsonObject rec = s.verifyCodes.get(mobile);
            return rec == null ? null : Store.str(rec, "Code");
        }
    }

    /** A copy of the member row (with Pwd) of the mobile, or null. */
    public static JsonObject member(String mobile) {
        Store s = store();
        synchronized (s) {
            JsonObject m = s.memberByMobile(mobile);
            return m == null ? null : m.deepCopy();
        }
    }

    /** The member's gold balance. */
    public static double gold(String mobile) {
        JsonObject m = member(mobile);
        if (m == null) {
            throw new IllegalArgumentException("no member " + mobile);
        }
        return Store.num(m, "Gold");
    }

    /** Opens a session for the member like a log-in and returns its token (the member's Guid). */
    public static String sessionToken(String mobile) {
        Store s = store();
        synchronized (s) {
            JsonObject m = s.memberByMobile(mobile);
            if (m == null) {
                throw new IllegalArgumentException("no member " + mobile);
            }
            return s.openSession(m);
        }
    }

    /**
     * Copies of a table's rows, e.g. "member", "shop_order", "shop_order_goods" (Orderid),
     * "bp_attachment", "shop_address", "device_token", "shop_goods_comment".
     */
    public static List<JsonObject> rows(String table) {
        Store s = store();
        synchronized (s) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : s.table(table)) {
                out.add(r.deepCopy());
            }
            return out;
        }
    }

    /** Copies of the member's orders (shop_order rows, deleted ones included, Deleted=1). */
    public static List<JsonObject> orders(String mobile) {
        return ownedRows("shop_order", mobile);
    }

    /** Copies of the member's pay log (member_paylog rows). */
    public static List<JsonObject> payLogs(String mobile) {
        return ownedRows("member_paylog", mobile);
    }

    /** Uploaded images by relative path (as stored in AttachmentUrl / Avatar). */
    public static Map<String, byte[]> images() {
        Store s = store();
        synchronized (s) {
            return new LinkedHashMap<>(s.images);
        }
    }

    private static List<JsonObject> ownedRows(String table, String mobile) {
        JsonObject m = member(mobile);
        return m == null ? new ArrayList<>() : Store.filter(rows(table), "Openid:" + Store.str(m, "Id"));
    }

    // ------------------------------------------------------------------ routing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final int auth;
        final Handler handler;

        Route(String method, String path, int auth, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    /** Adds a route; paths may hold {name} parts. Earlier routes win. */
    void route(String method, String path, int auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/images/")) {
                byte[] data;
                synchronized (store) {
                    data = store.images.get(path.substring("/images/".length()));
                }
                String type = data == null || path.endsWith(".png") ? "image/png" : "image/jpeg";
                send(ex, 200, type, data == null ? TINY_PNG : data);
                return;
            }
            Req req = null;
            Route match = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) {
                    continue;
                }
                pathKnown = true;
                if (!route.method.equals(ex.getRequestMethod())) {
                    continue;
                }
                match = route;
                req = new Req(ex, readAll(ex.getRequestBody()));
                for (int i = 0; i < route.names.size(); i++) {
                    req.vars.put(route.names.get(i), decode(m.group(i + 1)));
                }
                break;
            }
            if (match == null) {
                throw pathKnown ? new ApiException(405, 40500, "不支持的请求方式：" + ex.getRequestMethod())
                        : ApiException.notFound("接口不存在：" + path);
            }
            Object result;
            synchronized (store) {
                String token = req.headers.getFirst(SESSION_HEADER);
                req.member = store.memberByToken(token == null || token.isEmpty() ? null : token);
                req.token = token;
                if (match.auth == MEMBER && req.member == null) {
                    throw new ApiException(401, ApiException.INVALID_SESSION_TOKEN,
                            token == null || token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
                }
                result = match.handler.handle(req);
            }
            // String answers go out as JSON strings ("OK"), booleans as true / false.
            sendJson(ex, 200, Store.value(result));
        } catch (ApiException e) {
            sendError(ex, e.status, e.code, e.getMessage());
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            sendError(ex, 400, 40000, "请求数据格式错误：" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            sendError(ex, 500, 50000, "服务器内部错误：" + e);
        } finally {
            ex.close();
        }
    }

    private static void sendError(HttpExchange ex, int status, int code, String message) throws IOException {
        sendJson(ex, status, Store.obj("code", code, "error", message));
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ request

    /** One uploaded multipart part. */
    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** A parsed request: query, path variables, headers, body and (after auth) the member. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> vars = new LinkedHashMap<>();
        final Headers headers;
        final byte[] body;
        JsonObject member;
        String token;
        private List<Part> parts;

        Req(HttpExchange ex, byte[] body) {
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath();
            this.headers = ex.getRequestHeaders();
            this.body = body;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        /** A query parameter, or null. */
        String q(String name) {
            return query.get(name);
        }

        /** An integer query parameter, or the default when absent or blank. */
        int qi(String name, int def) {
            String v = query.get(name);
            return v == null || v.trim().isEmpty() ? def : Integer.parseInt(v.trim());
        }

        /** A query parameter that must be present and not blank. */
        String need(String name) {
            String v = query.get(name);
            if (v == null || v.trim().isEmpty()) {
                throw ApiException.badRequest("缺少参数：" + name);
            }
            return v.trim();
        }

        /** An integer path variable. */
        int id(String name) {
            try {
                return Integer.parseInt(vars.get(name));
            } catch (NumberFormatException e) {
                throw ApiException.badRequest("无效的编号：" + vars.get(name));
            }
        }

        /** The body as a JSON object. */
        JsonObject json() {
            if (body.length == 0) {
                throw ApiException.badRequest("请求体为空");
            }
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) {
                throw ApiException.badRequest("请求体必须是 JSON 对象");
            }
            return e.getAsJsonObject();
        }

        /** The member's Id (the Openid of the member's rows). */
        String memberId() {
            return Store.str(member, "Id");
        }

        /** All multipart parts with the name, in order. */
        List<Part> parts(String name) {
            if (parts == null) {
                parts = parseMultipart(headers.getFirst("Content-Type"), body);
            }
            List<Part> out = new ArrayList<>();
            for (Part p : parts) {
                if (p.name.equals(name)) {
                    out.add(p);
                }
            }
            return out;
        }

        /** The first multipart part with the name, or null. */
        Part part(String name) {
            List<Part> list = parts(name);
            return list.isEmpty() ? null : list.get(0);
        }
    }

    /** Splits a multipart/form-data body (as Retrofit 1's MultipartTypedOutput writes it). */
    static List<Part> parseMultipart(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
            throw ApiException.badRequest("需要 multipart/form-data 请求体");
        }
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) {
            throw ApiException.badRequest("multipart 缺少 boundary");
        }
        byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLine(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            Part part = new Part();
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                throw ApiException.badRequest("multipart 格式错误");
            }
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher nm = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(line);
                    part.name = nm.find() ? nm.group(1) : "";
                    Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(line);
                    part.fileName = fm.find() ? fm.group(1) : null;
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring("content-type:".length()).trim();
                }
            }
            int dataStart = headerEnd + 4;
            part.data = new byte[Math.max(0, end - dataStart)];
            System.arraycopy(body, dataStart, part.data, 0, part.data.length);
            if (part.name != null) {
                parts.add(part);
            }
            pos = next;
        }
        return parts;
    }

    private static int skipLine(byte[] b, int from) {
        for (int i = from; i < b.length; i++) {
            if (b[i] == '\n') {
                return i + 1;
            }
        }
        return b.length;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
