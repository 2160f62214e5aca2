/*
 * Stand-in for the app's own backend, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers the paths the app calls with the JSON its entities read. Its answers are computed from
 * an in-memory store, seeded from the JSON files in stubs/server/seed and changed by the app's
 * writes. The app reaches it through ApiConfig's base URL, which start() hands back.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class StandInServer {

    /** Answers one call; what it returns is sent as JSON (a String as it is). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    /** What the app has asked, newest last, for a look at what it sent; tests read it while the server adds. */
    public final List<Call> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final Store store;
    /** While set, every call fails with HTTP 500, as a broken backend would. */
    public volatile boolean failing;
    /** Calls being answered, and when the last answer went out (System.currentTimeMillis). */
    final java.util.concurrent.atomic.AtomicInteger open = new java.util.concurrent.atomic.AtomicInteger();
    volatile long lastAnswer;

    private StandInServer(int port) throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        route("GET", "img/{name}", call -> Images.png(call.path("name")));
        HomeRoutes.register(this);
        HomeProductRoutes.register(this);
        Account2Routes.register(this);
        OrderRoutes.register(this);
        SocialRoutes.register(this);
        AccountRoutes.register(this);
        ShopRoutes.register(this);
        CommunityRoutes.register(this);
        SearchRoutes.register(this);
    }

    /** Starts a server on the port (0: a free one). */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Answers method on path, where a {name} part matches any one part, read with
     * call.path("name"). Paths have no leading slash, e.g. "mobile/api/v0.0.1/panic-buy".
     */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        open.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            lastAnswer = System.currentTimeMillis();
            open.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "").replaceAll("/+", "/");
        String method = exchange.getRequestMethod();
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Call call = new Call(exchange, path, readAll(exchange.getRequestBody()));
            synchronized (calls) {
                calls.add(call);
            }
            if (failing) {
                throw new IllegalStateException("the server is failing");
            }
            Object reply = null;
            boolean found = false;
            for (Route route : routes) {
                if ((route.method.equals(method) || route.method.equals("*")) && call.match(route.parts)) {
                    synchronized (store) {
                        reply = route.handler.handle(call);
                    }
                    found = true;
                    break;
                }
            }
            if (!found) {
                status = 404;
                reply = Reply.fail(404, "no such path: " + method + " " + path);
            }
            if (reply instanceof byte[]) {
                out = (byte[]) reply;
                type = "image/png";
            } else {
                // Image paths are kept relative in the store and handed out as addresses here.
                out = (reply instanceof String ? (String) reply
                        : JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect))
                        .replace("\"img/", "\"" + baseUrl() + "img/").getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = JSON.toJSONString(Reply.fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    /** Runs the server alone: java standin.StandInServer [port]. */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + server.baseUrl());
    }
}
