/*
 * Stand-in for the app's REST server (not part of the app): the in-memory store behind WoServer.
 * Tables are lists of Gson JsonObjects keyed by table name, filled from stubserver/seed.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The stand-in server's data: tables of JSON rows, sessions, verify codes and uploaded images.
 * Callers synchronize on the instance; WoServer does so for every request.
 */
public final class Store {

    /** Where seed.json lives in the source tree, used when it is not on the class path. */
    private static final String SEED_FILE = "stubs/server/src/main/resources/stubserver/seed.json";

    /** Verify codes stay valid this long. */
    static final long CODE_TTL_MILLIS = 10 * 60 * 1000L;

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** Session token (X-WO-Session-Token) to member Id. */
    final Map<String, String> sessions = new LinkedHashMap<>();
    /** Mobile to the last verify code sent to it: {Mobile, VerifycodeType, Code, Time}. */
    final Map<String, JsonObject> verifyCodes = new LinkedHashMap<>();
    /** Guid handed out by checkverifycode to {Mobile, VerifycodeType, Time}. */
    final Map<String, JsonObject> checkedCodes = new LinkedHashMap<>();
    /** Uploaded images by the relative path the app puts after the image URL prefix. */
    final Map<String, byte[]> images = new LinkedHashMap<>();

    private final Random random = new SecureRandom();

    Store() {
        reset();
    }

    /** Drops everything and loads the seed again. */
    public synchronized void reset() {
        tables.clear();
        sessions.clear();
        verifyCodes.clear();
        checkedCodes.clear();
        images.clear();
        JsonObject seed = readSeed();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().startsWith("_")) {
                continue;
            }
            List<JsonObject> rows = table(e.getKey());
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
        }
        for (JsonObject goods : table("shop_goods")) {
            deriveShopGoods(goods);
        }
        // Every seeded member's Guid is a live session, so tests can sign in without /v1/login.
        for (JsonObject member : table("member")) {
            if (str(member, "Guid") != null) {
                sessions.put(str(member, "Guid"), str(member, "Id"));
            }
        }
    }

    private static JsonObject readSeed() {
        try {
            InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json");
            if (in == null) {
                in = new FileInputStream(new File(SEED_FILE));
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    // ------------------------------------------------------------------ tables

    /** The live rows of a table, created empty when unknown. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** First row whose key equals the value (numbers compared as numbers), or null. */
    public synchronized JsonObject find(String table, String key, Object value) {
        List<JsonObject> all = findAll(table, key, value);
        return all.isEmpty() ? null : all.get(0);
    }

    /** All rows whose key equals the value. */
    public synchronized List<JsonObject> findAll(String table, String key, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (equal(str(row, key), value == null ? null : String.valueOf(value))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Adds the row, giving it the next integer Id when it has none (or 0). */
    public synchronized JsonObject insert(String table, JsonObject row) {
        List<JsonObject> rows = table(table);
        if (num(row, "Id") <= 0) {
            int max = 0;
            for (JsonObject r : rows) {
                max = Math.max(max, (int) num(r, "Id"));
            }
            row.remove("Id");
            row.addProperty("Id", max + 1);
        }
        rows.add(row);
        if ("shop_goods".equals(table)) {
            deriveShopGoods(row);
        }
        return row;
    }

    /** Fills the category names that the shop goods view shows. */
    void deriveShopGoods(JsonObject goods) {
        JsonObject p = find("shop_category", "Id", (int) num(goods, "Pcate"));
        JsonObject c = find("shop_category", "Id", (int) num(goods, "Ccate"));
        put(goods, "PcategoryName", p == null ? "" : str(p, "Name"));
        put(goods, "Categoryname", p == null ? "" : str(p, "Name"));
        put(goods, "CcategoryName", c == null ? "" : str(c, "Name"));
    }

    // ------------------------------------------------------------------ members, sessions, codes

    /** The member (not deregistered) with the mobile, or null. */
    public synchronized JsonObject memberByMobile(String mobile) {
        return activeMember("Mobile", mobile);
    }

    public synchronized JsonObject memberById(String id) {
        return activeMember("Id", id);
    }

    private JsonObject activeMember(String key, String value) {
        for (JsonObject m : findAll("member", key, value)) {
            if (num(m, "Status") >= 0) {
                return m;
            }
        }
        return null;
    }

    /** The member a session token names, or null when the token is missing or unknown. */
    public synchronized JsonObject memberByToken(String token) {
        return token == null ? null : memberById(sessions.get(token));
    }

    /** Opens a new session for the member; its token becomes the member's Guid. */
    public synchronized String openSession(JsonObject member) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, str(member, "Id"));
        member.addProperty("Guid", token);
        return token;
    }

    /** Ends every session of the member. */
    public synchronized void closeSessions(String memberId) {
        sessions.values().removeIf(id -> id.equals(memberId));
    }

    /** Makes, stores and returns a new 6-digit code for the mobile. */
    public synchronized String newVerifyCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        verifyCodes.put(mobile, obj("Mobile", mobile, "VerifycodeType", type, "Code", code, "Time", System.currentTimeMillis()));
        return code;
    }

    /** Stores a fresh uploaded image under the folder and returns its relative path. */
    public synchronized String saveImage(String folder, String fileName, byte[] data) {
        String ext = ".jpg";
        if (fileName != null && fileName.lastIndexOf('.') > 0) {
            ext = fileName.substring(fileName.lastIndexOf('.')).toLowerCase();
        }
        String path = folder + "/" + UUID.randomUUID().toString().replace("-", "").substring(0, 16) + ext;
        images.put(path, data);
        return path;
    }

    // ------------------------------------------------------------------ JSON helpers

    /** The value under the key, matched case-insensitively, or null. */
    static JsonElement get(JsonObject o, String key) {
        if (o == null || key == null) {
            return null;
        }
        JsonElement e = o.get(key);
        if (e != null) {
            return e;
        }
        for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(key)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** The value as text (numbers without a needless ".0"), or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                return d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : p.getAsString();
            }
            return p.getAsString();
        }
        return e.toString();
    }

    /** The value as a number, 0 when missing or not numeric. */
    static double num(JsonObject o, String key) {
        Double d = toNumber(str(o, key));
        return d == null ? 0 : d;
    }

    static Double toNumber(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Money and weights rounded to cents. */
    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** A copy of the row holding only the keys named (case-insensitive), all keys when blank. */
    static JsonObject project(JsonObject row, String fields) {
        if (fields == null || fields.trim().isEmpty()) {
            return row.deepCopy();
        }
        JsonObject out = new JsonObject();
        for (String f : fields.split(",")) {
            f = f.trim();
            for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                if (e.getKey().equalsIgnoreCase(f)) {
                    out.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }
        return out;
    }

    /** A JSON value; whole doubles become integers, so ids and counts stay 1, not 1.0. */
    static JsonElement value(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && Math.abs((Double) v) < 1e15) {
            return new JsonPrimitive(((Double) v).longValue());
        }
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                : new JsonPrimitive(v.toString());
    }

    /** Sets a key (see {@link #value(Object)}). */
    static void put(JsonObject o, String key, Object v) {
        o.add(key, value(v));
    }

    /** A new object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** Copies the keys the source has (matched case-insensitively) into the target. */
    static JsonObject copy(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) {
            JsonElement e = get(from, k);
            if (e != null) {
                to.add(k, e.deepCopy());
            }
        }
        return to;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        return a;
    }

    // ------------------------------------------------------------------ query engine

    /**
     * Filters, sorts, pages and projects rows the way the app's page calls ask:
     * query "Key:val,Key__in:a$b,Key__gte:1,Key__contains:x", sortby "A,B", order "desc" or
     * "asc,desc", offset, limit (0 or less: no limit), fields "A,B".
     */
    static List<JsonObject> page(List<JsonObject> rows, String query, String fields, String sortby,
                                 String order, int offset, int limit) {
        List<JsonObject> out = filter(rows, query);
        sort(out, sortby, order);
        int from = Math.max(0, Math.min(offset, out.size()));
        int to = limit > 0 ? Math.min(out.size(), from + limit) : out.size();
        List<JsonObject> paged = new ArrayList<>();
        for (JsonObject row : out.subList(from, to)) {
            paged.add(project(row, fields));
        }
        return paged;
    }

    static List<JsonObject> filter(List<JsonObject> rows, String query) {
        List<String[]> terms = parseQuery(query);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (matches(row, terms)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Each term as {key, op, value}; op is "eq" when the key has no "__op" suffix. */
    static List<String[]> parseQuery(String query) {
        List<String[]> terms = new ArrayList<>();
        if (query == null) {
            return terms;
        }
        for (String term : query.split(",")) {
            term = term.trim();
            if (term.isEmpty()) {
                continue;
            }
            int colon = term.indexOf(':');
            if (colon <= 0) {
                throw new ApiException(400, 40001, "查询条件格式错误：" + term);
            }
            String key = term.substring(0, colon).trim();
            String value = term.substring(colon + 1).trim();
            String op = "eq";
            int u = key.indexOf("__");
            if (u > 0) {
                op = key.substring(u + 2).toLowerCase();
                key = key.substring(0, u);
            }
            terms.add(new String[]{key, op, value});
        }
        return terms;
    }

    static boolean matches(JsonObject row, List<String[]> terms) {
        for (String[] t : terms) {
            String v = str(row, t[0]);
            if (v == null || !test(v, t[1], t[2])) {
                return false;
            }
        }
        return true;
    }

    private static boolean test(String v, String op, String value) {
        switch (op) {
            case "eq":
            case "exact":
                return equal(v, value);
            case "ne":
                return !equal(v, value);
            case "in":
                for (String option : value.split("\\$")) {
                    if (!option.isEmpty() && equal(v, option)) {
                        return true;
                    }
                }
                return false;
            case "contains":
                return v.contains(value);
            case "icontains":
                return v.toLowerCase().contains(value.toLowerCase());
            case "startswith":
                return v.startsWith(value);
            case "gt":
                return compare(v, value) > 0;
            case "gte":
                return compare(v, value) >= 0;
            case "lt":
                return compare(v, value) < 0;
            case "lte":
                return compare(v, value) <= 0;
            default:
                throw new ApiException(400, 40001, "不支持的查询操作：" + op);
        }
    }

    static boolean equal(String a, String b) {
        if (a == null || b == null) {
            return a == null && b == null;
        }
        Double x = toNumber(a);
        Double y = toNumber(b);
        if (x != null && y != null) {
            return x.doubleValue() == y.doubleValue();
        }
        return a.equals(b);
    }

    static int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        Double x = toNumber(a);
        Double y = toNumber(b);
        if (x != null && y != null) {
            return Double.compare(x, y);
        }
        return a.compareTo(b);
    }

    static void sort(List<JsonObject> rows, String sortby, String order) {
        if (sortby == null || sortby.trim().isEmpty()) {
            return;
        }
        String[] keys = sortby.split(",");
        String[] orders = order == null || order.trim().isEmpty() ? new String[]{"asc"} : order.split(",");
        rows.sort((a, b) -> {
            for (int i = 0; i < keys.length; i++) {
                int c = compare(str(a, keys[i].trim()), str(b, keys[i].trim()));
                if (c != 0) {
                    return "desc".equalsIgnoreCase(orders[Math.min(i, orders.length - 1)].trim()) ? -c : c;
                }
            }
            return 0;
        });
    }
}
