// Stand-in for the app's REST server: maps method + path pattern (e.g. "system/notice/{noticeId}",
// relative to the root) to a handler. Routes need a valid token unless registered with open(..).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Router {
    /** Returns the envelope's data (a Raw is sent as it is), or throws Refused. */
    public interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** An answer sent without the envelope (files, statics). */
    public record Raw(String type, byte[] bytes) {}

    record Route(String method, String[] parts, Handler handler, boolean open) {}

    public final Store store;
    private final List<Route> routes = new ArrayList<>();

    Router(Store store) {
        this.store = store;
    }

    public Router route(String method, String path, Handler h) {
        routes.add(new Route(method, split(path), h, false));
        return this;
    }

    /** A public route: no token needed. */
    public Router open(String method, String path, Handler h) {
        routes.add(new Route(method, split(path), h, true));
        return this;
    }

    public Router get(String path, Handler h) { return route("GET", path, h); }
    public Router post(String path, Handler h) { return route("POST", path, h); }
    public Router put(String path, Handler h) { return route("PUT", path, h); }
    public Router delete(String path, Handler h) { return route("DELETE", path, h); }

    /** CRUD on one table: GET base/list (filtered, paged), GET base/{id}, POST base, PUT base, DELETE base/{ids}. */
    public Router crud(String base, String table, String idKey) {
        get(base + "/list", q -> store.list(q, table));
        get(base + "/{id}", q -> store.get(q, table, idKey, q.path("id")));
        post(base, q -> store.add(q, table, idKey));
        put(base, q -> store.edit(q, table, idKey));
        return delete(base + "/{ids}", q -> store.delete(table, idKey, q.path("ids")));
    }

    static String[] split(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    /** The matching route with the fewest {name} segments; its values go into params. */
    Route match(String method, String[] segs, Map<String, String> params) {
        Route best = null;
        int bestVars = Integer.MAX_VALUE;
        for (Route r : routes) {
            if (!r.method.equals(method) || r.parts.length != segs.length) continue;
            int vars = 0;
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                if (r.parts[i].startsWith("{")) vars++;
                else ok = r.parts[i].equals(segs[i]);
            }
            if (ok && vars < bestVars) {
                best = r;
                bestVars = vars;
            }
        }
        if (best != null) {
            for (int i = 0; i < segs.length; i++) {
                String p = best.parts[i];
                if (p.startsWith("{")) params.put(p.substring(1, p.length() - 1), segs[i]);
            }
        }
        return best;
    }
}
