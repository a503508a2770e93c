// Stand-in for the app's REST server: an HTTP server on the loopback address that answers every
// registered endpoint in the app's envelope {code, message, data, total}.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    private static StubServer shared;

    private final Store store = new Store();
    private final Router router = new Router(store);
    private final HttpServer http;
    public final int port;

    private StubServer(int port) throws IOException {
        // One line per area.
        new LoginApi().register(router);
        new FileApi().register(router);
        new AwardApi().register(router);
        new RepairApi().register(router);
        new ReservationApi().register(router);
        new HomeApi().register(router);
        new MealApi().register(router);
        new PersonalApi().register(router);
        new ExamApi().register(router);
        new DossierApi().register(router);
        new EnrollApi().register(router);
        new SelectionCourseApi().register(router);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        // one thread per exchange: a request left half-sent by a client cannot hold up the others
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        this.port = http.getAddress().getPort();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One server per JVM: started on the first call, reset on later ones. */
    public static synchronized StubServer shared(int port) {
        if (shared == null) shared = start(port);
        else shared.reset();
        return shared;
    }

    public void stop() {
        http.stop(0);
        synchronized (StubServer.class) {
            if (shared == this) shared = null;
        }
    }

    /** Reloads the seed and drops tokens and uploads. */
    public void reset() {
        store.reset();
    }

    public Store store() {
        return store;
    }

    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port + "/";
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            Req q = new Req(ex, store);
            String path = ex.getRequestURI().getPath();
            Object data;
            synchronized (store) { // the body is read; one handler at a time works on the store
                Router.Route r = router.match(q.method, Router.split(path), q.params);
                if (r == null) throw new Refused("404", "接口不存在：" + q.method + " " + path);
                if (!r.open()) q.session();
                data = r.handler().handle(q);
            }
            if (data instanceof Router.Raw raw) {
                send(ex, raw.type(), raw.bytes());
                return;
            }
            out.put("code", "200");
            out.put("message", "操作成功");
            out.put("data", data);
            out.put("total", q.total != null ? q.total : data instanceof List<?> l ? l.size() : 0);
        } catch (Refused e) {
            out.put("code", e.code);
            out.put("message", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out.put("code", "500");
            out.put("message", String.valueOf(e));
        }
        send(ex, "application/json;charset=UTF-8", Store.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Stub server on " + s.url());
    }
}
