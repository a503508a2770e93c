// Stand-in for the app's REST server: one parsed request (path params, query, form fields, JSON body,
// multipart parts, the raw Authorization token and the session it names).
package stubserver;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {
    public record Part(String name, String filename, String type, byte[] bytes) {}

    public final String method;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> query;
    public Map<String, String> form = new LinkedHashMap<>();
    /** The body parsed as JSON (Map, List, String, Long, Double, Boolean), whatever the Content-Type; else null. */
    public Object body;
    public List<Part> parts = new ArrayList<>();
    /** The Authorization header as sent (raw token, no "Bearer"). */
    public final String token;
    /** Root URL of this server as the client reached it, ending in "/". */
    public final String base;
    /** Set by a handler that pages; otherwise total is the size of a list answer. */
    public Integer total;
    private final Store store;

    Req(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        method = ex.getRequestMethod();
        query = form(ex.getRequestURI().getRawQuery());
        token = ex.getRequestHeaders().getFirst("Authorization");
        String host = ex.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort()) + "/";
        String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        byte[] raw = ex.getRequestBody().readAllBytes();
        String text = new String(raw, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            parts = multipart(raw, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (!text.isBlank()) {
            try {
                body = Store.toJava(JsonParser.parseString(text));
            } catch (JsonParseException e) {
                body = null;
            }
            if (type.contains("x-www-form-urlencoded") && !(body instanceof Map || body instanceof List)) {
                body = null;
                form = form(text);
            }
        }
    }

    public String path(String name) {
        return params.get(name);
    }

    /** The JSON body as an object (empty if it is none). */
    @SuppressWarnings("unchecked")
    public Map<String, Object> json() {
        return body instanceof Map ? (Map<String, Object>) body : new LinkedHashMap<>();
    }

    /** A value by name from the path, the JSON body, the form fields or the query, in that order; null if absent. */
    public String param(String name) {
        if (params.containsKey(name)) return params.get(name);
        if (json().containsKey(name)) return json().get(name) == null ? null : Store.str(json().get(name));
        return form.containsKey(name) ? form.get(name) : query.get(name);
    }

    /** The uploaded files (parts that carry a filename). */
    public List<Part> files() {
        return parts.stream().filter(p -> p.filename() != null).toList();
    }

    /** The token's session {userId, tenantId}; refused with "401" if the token is missing or unknown. */
    public Map<String, Object> session() {
        Map<String, Object> s = token == null ? null : store.sessions.get(token);
        if (s == null) throw new Refused("401", "登录状态已过期，请重新登录");
        return s;
    }

    /** The logged-in user's row (table "user"). */
    public Map<String, Object> user() {
        return store.find("user", "userId", session().get("userId"));
    }

    /** The tenant the token was issued for. */
    public String tenantId() {
        return Store.str(session().get("tenantId"));
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    static List<Part> multipart(byte[] raw, String boundary) {
        List<Part> out = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(raw, delim, start);
            if (start > raw.length || raw[start - 2] == '-' || next < 0) break;
            int headEnd = indexOf(raw, blank, start);
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            String type = head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
            out.add(new Part(attr(head, "name"), attr(head, "filename"), type.equals(head) ? "application/octet-stream" : type,
                    Arrays.copyOfRange(raw, headEnd + blank.length, next - 2)));
            pos = next;
        }
        return out;
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
