/*
 * STAND-IN, not the real service. The app's API server commands real alarm panels and can't be had
 * here; this small HTTP server on 127.0.0.1 plays it for the app's runs and tests. It keeps its data in
 * memory, seeded from seed.json beside this file, and answers the paths of both API hosts (new and
 * legacy) with the envelope {"code","msg","data"} the app reads. It commands no panel.
 */
package com.dordatec.gulfstream.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in API server. Tests: {@code val port = StubServer().start()} (a free port), then
 * {@code pointAppHere()} or set the system property {@value #SERVER_URL_PROPERTY} to {@link #baseUrl()};
 * {@code stop()} at the end. From a shell: {@code java ... com.dordatec.gulfstream.stub.StubServer [port] [seed.json]}.
 *
 * <p>Every answer is HTTP 200 with the envelope; business errors carry their code in it. A path is
 * read after its {@code /api/v<n>/} prefix with repeated slashes collapsed, so {@code agreements//1}
 * and {@code agreements/1/} are {@code agreements/1}. Calls other than login, registration, references,
 * images and the manuals list need the {@code Access-Token} that login issued (code 403 otherwise).
 */
public final class StubServer {

    /** The app's setting (read by ServerHost) that sends every request to one server. */
    public static final String SERVER_URL_PROPERTY = "gulfstream.server.url";
    /** Optional path of the seed file. */
    public static final String SEED_PROPERTY = "gulfstream.stub.seed";
    /** The port main listens on when no argument gives it (default 8080). */
    public static final String PORT_PROPERTY = "gulfstream.stub.port";
    /** "true" logs every request to stderr. */
    public static final String LOG_PROPERTY = "gulfstream.stub.log";

    public static final int OK = 0;
    public static final int NO_PERMISSION = 405;
    public static final int TOKEN_EXPIRED = 403;
    public static final int NOT_FOUND = 404;

    /** What a handler returns: the data of a success, or an {@link Answer}. */
    public interface Handler {
        Object handle(StubCall call) throws Exception;
    }

    /** An envelope with its own code and message. */
    public static final class Answer {
        final int code;
        final String msg;
        final Object data;

        Answer(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** Raw bytes sent as they are (files, pictures), without the envelope. */
    public static final class Raw {
        final byte[] bytes;
        final String contentType;

        public Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    public static Answer error(int code, String msg) {
        return new Answer(code, msg, null);
    }

    public static Answer error(int code, String msg, Object data) {
        return new Answer(code, msg, data);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.parts = pattern.isEmpty() ? new String[0] : pattern.split("/");
            this.open = open;
            this.handler = handler;
        }

        /** The path's values for the {name} segments, or null when the path is another one. */
        JsonObject match(String[] segments) {
            if (segments.length != parts.length) return null;
            JsonObject vars = new JsonObject();
            for (int i = 0; i < parts.length; i++) {
                String p = parts[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    vars.addProperty(p.substring(1, p.length() - 1), segments[i]);
                } else if (!p.equals(segments[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final List<Route> routes = new ArrayList<>();
    private final Path seedPath;
    private StubState state;
    private HttpServer server;
    private ExecutorService executor;
    private boolean log = Boolean.getBoolean(LOG_PROPERTY);

    /** Seeded from the default seed file (see {@link StubState#findSeed()}). */
    public StubServer() {
        this(null);
    }

    public StubServer(Path seedPath) {
        this.seedPath = seedPath;
        this.state = StubState.load(seedPath);
        AccountApi.register(this);
        ObjectsApi.register(this);
        PanelApi.register(this);
        DevicesApi.register(this);
        LocksApi.register(this);
        SensorsApi.register(this);
        SupportApi.register(this);
        PaymentsApi.register(this);
        ContractsApi.register(this);
        NotificationsApi.register(this);
        ProfileApi.register(this);
    }

    /** Adds a route that needs a token. Method "*" takes any verb. */
    public StubServer on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
        return this;
    }

    /** Adds a route open without a token. */
    public StubServer open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
        return this;
    }

    public StubState state() {
        return state;
    }

    /** Back to the seed's data (tokens and operations too). */
    public synchronized void reset() {
        state = StubState.load(seedPath);
    }

    public void setLog(boolean log) {
        this.log = log;
    }

    /** Starts on a free port. */
    public int start() {
        return start(0);
    }

    /** Starts on 127.0.0.1:port (0 = a free one) and gives the port. */
    public synchronized int start(int port) {
        if (server != null) return port();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: can't listen on 127.0.0.1:" + port, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return port();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    public int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** E.g. "http://127.0.0.1:8080": the value for the app's {@value #SERVER_URL_PROPERTY}. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Sets the app's setting so that its requests come here. */
    public void pointAppHere() {
        System.setProperty(SERVER_URL_PROPERTY, baseUrl());
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase();
        String path = normalize(exchange.getRequestURI().getRawPath());
        byte[] body = readAll(exchange.getRequestBody());
        byte[] out;
        String contentType;
        int code;
        // One request at a time: handlers change the shared state, and the answer is written out
        // before the next one changes it again.
        synchronized (this) {
            Object result;
            try {
                result = dispatch(method, path, exchange, body);
            } catch (Exception e) {
                e.printStackTrace();
                result = error(500, "Внутренняя ошибка сервера: " + e);
            }
            if (result instanceof Raw) {
                out = ((Raw) result).bytes;
                contentType = ((Raw) result).contentType;
                code = 0;
            } else {
                Answer answer = result instanceof Answer ? (Answer) result : new Answer(OK, "", result);
                JsonObject envelope = new JsonObject();
                envelope.addProperty("code", answer.code);
                envelope.addProperty("msg", answer.msg);
                envelope.add("data", answer.data == null ? JsonNull.INSTANCE
                        : answer.data instanceof JsonElement ? (JsonElement) answer.data : GSON.toJsonTree(answer.data));
                out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
                contentType = "application/json; charset=utf-8";
                code = answer.code;
            }
        }
        if (log) {
            System.err.println("[stub] " + method + " " + exchange.getRequestURI() + " -> " + code);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(String method, String path, HttpExchange exchange, byte[] body) throws Exception {
        String[] segments = path.isEmpty() ? new String[0] : path.split("/");
        // Several routes may share a path (GET users / PUT users): the verb picks one. A path with a
        // single route takes any verb, since the legacy layer's verbs are its own choice.
        Route pathMatch = null;
        JsonObject pathVars = null;
        int sharing = 0;
        for (Route route : routes) {
            JsonObject vars = route.match(segments);
            if (vars == null) continue;
            sharing++;
            if (route.method.equals(method) || route.method.equals("*")) {
                return run(route, vars, method, path, exchange, body);
            }
            if (pathMatch == null) {
                pathMatch = route;
                pathVars = vars;
            }
        }
        if (pathMatch != null && sharing == 1) {
            return run(pathMatch, pathVars, method, path, exchange, body);
        }
        System.err.println("[stub] no route for " + method + " " + exchange.getRequestURI());
        return error(NOT_FOUND, "Метод не поддерживается: " + method + " " + path);
    }

    private Object run(Route route, JsonObject vars, String method, String path, HttpExchange exchange, byte[] body)
            throws Exception {
        StubCall call = new StubCall(state, method, path, vars, exchange, body);
        if (!route.open && call.user() == null) {
            return error(TOKEN_EXPIRED, "Сессия истекла, войдите снова");
        }
        return route.handler.handle(call);
    }

    /** "/api/v11//agreements/1/" gives "agreements/1". */
    static String normalize(String rawPath) {
        String path = StubCall.decode(rawPath).replaceAll("/{2,}", "/");
        path = path.replaceFirst("^/?api/v\\d+(/|$)", "");
        if (path.startsWith("/")) path = path.substring(1);
        if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    /**
     * Args: [port] [seed.json]; without them the system properties {@value #PORT_PROPERTY} (default
     * 8080) and {@value #SEED_PROPERTY}. Prints where it listens, then serves until stopped.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PORT_PROPERTY, 8080);
        Path seed = args.length > 1 ? Paths.get(args[1]) : null;
        StubServer server = new StubServer(seed);
        server.setLog(true);
        server.start(port);
        System.out.println("Stand-in API server (not the real service) listening on " + server.baseUrl()
                + "/api/v11/");
        System.out.println("Seed: " + server.state().seedSource());
        System.out.println("Point the app at it with -D" + SERVER_URL_PROPERTY + "=" + server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
