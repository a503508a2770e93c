// Stand-in for the app's REST server: the in-memory data (tables loaded from seed.json), sessions,
// uploaded files, and the generic list/get/add/edit/delete work the CRUD endpoints share.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** token → {userId, tenantId} */
    public final Map<String, Map<String, Object>> sessions = new HashMap<>();
    final Map<String, Req.Part> files = new HashMap<>();

    Store() {
        reset();
    }

    /** Reloads seed.json (from the class path, next to this class) and drops sessions and uploads. */
    @SuppressWarnings("unchecked")
    public synchronized void reset() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("stubserver/seed.json is not on the class path");
            Map<String, Object> seed = (Map<String, Object>) toJava(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            tables.clear();
            ((Map<String, Object>) seed.get("tables")).forEach((k, v) -> tables.put(k, (List<Map<String, Object>>) v));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        sessions.clear();
        files.clear();
    }

    /** The rows of a table (created empty if unknown); changes are live. */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows whose values equal the given key/value pairs (compared as text). */
    public List<Map<String, Object>> where(String table, Object... keyValues) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) {
            boolean ok = true;
            for (int i = 0; i < keyValues.length && ok; i += 2) ok = str(r.get((String) keyValues[i])).equals(str(keyValues[i + 1]));
            if (ok) out.add(r);
        }
        return out;
    }

    public Map<String, Object> find(String table, Object... keyValues) {
        List<Map<String, Object>> rows = where(table, keyValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Highest numeric id in the table + 1. */
    public long nextId(String table, String idKey) {
        long max = 0;
        for (Map<String, Object> r : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(r.get(idKey))));
            } catch (NumberFormatException ignored) {
            }
        }
        return max + 1;
    }

    /** The rows visible in the token's tenant that match the query keys, paged by pageNum/pageSize. */
    public List<Map<String, Object>> list(Req q, String table) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : table(table)) if (visible(q, r) && matches(r, q.query)) rows.add(r);
        return page(q, rows);
    }

    /** Non-empty query values for keys the row has: text fields match by contains, others by equality. */
    public static boolean matches(Map<String, Object> row, Map<String, String> query) {
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (e.getValue().isEmpty() || !row.containsKey(e.getKey())) continue;
            Object v = row.get(e.getKey());
            if (v instanceof String s ? !s.contains(e.getValue()) : !str(v).equals(e.getValue())) return false;
        }
        return true;
    }

    /** One page of rows by the query's pageNum/pageSize (all rows without them); sets q.total to the full count. */
    public <T> List<T> page(Req q, List<T> rows) {
        q.total = rows.size();
        int num = toInt(q.query.get("pageNum")), size = toInt(q.query.get("pageSize"));
        if (num < 1 || size < 1) return rows;
        int from = Math.min((num - 1) * size, rows.size());
        return new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size())));
    }

    public Map<String, Object> get(Req q, String table, String idKey, Object id) {
        Map<String, Object> row = find(table, idKey, id);
        if (row == null || !visible(q, row)) throw new Refused("数据不存在");
        return row;
    }

    /** Adds the JSON body as a new row with a new id, the token's tenant, creator and time. */
    public Object add(Req q, String table, String idKey) {
        Map<String, Object> row = new LinkedHashMap<>(q.json());
        row.put(idKey, nextId(table, idKey));
        row.putIfAbsent("tenantId", q.tenantId());
        row.putIfAbsent("createBy", q.user().get("userName"));
        row.putIfAbsent("createTime", now());
        table(table).add(row);
        return null;
    }

    /** Overwrites the row named by the JSON body's id with the body's fields. */
    public Object edit(Req q, String table, String idKey) {
        Map<String, Object> row = get(q, table, idKey, q.json().get(idKey));
        row.putAll(q.json());
        return null;
    }

    /** Removes the rows whose ids are in the comma-separated list. */
    public Object delete(String table, String idKey, String ids) {
        List<String> list = Arrays.asList(ids.split(","));
        table(table).removeIf(r -> list.contains(str(r.get(idKey))));
        return null;
    }

    /** Keeps an uploaded part and returns {id, name, url}; the server serves the bytes at url. */
    public Map<String, Object> saveFile(Req q, Req.Part p) {
        String id = String.valueOf(files.size() + 1);
        files.put(id, p);
        String name = p.filename() != null ? p.filename() : p.name();
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("url", q.base + "files/" + id + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20"));
        f.put("name", name);
        f.put("id", id);
        return f;
    }

    private static boolean visible(Req q, Map<String, Object> row) {
        return !row.containsKey("tenantId") || str(row.get("tenantId")).equals(q.tenantId());
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String str(Object v) {
        return v == null ? "" : String.valueOf(v);
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** JSON → Map/List/String/Boolean, whole numbers as Long, others as Double. */
    static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(toJava(x));
            return l;
        }
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), toJava(x.getValue()));
            return m;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsString().matches("-?\\d{1,18}") ? (Object) p.getAsLong() : p.getAsDouble();
        return p.getAsString();
    }

    /** Region code → name, from the app's assets/area.json (on the class path). */
    @SuppressWarnings("unchecked")
    static Map<String, String> regions() {
        Map<String, String> out = new HashMap<>();
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("assets/area.json")) {
            if (in == null) return out;
            List<Object> level = (List<Object>) toJava(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            while (!level.isEmpty()) {
                List<Object> next = new ArrayList<>();
                for (Object o : level) {
                    Map<String, Object> m = (Map<String, Object>) o;
                    out.put(str(m.get("code")), str(m.get("name")));
                    if (m.get("children") != null) next.addAll((List<Object>) m.get("children"));
                }
                level = next;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }
}
