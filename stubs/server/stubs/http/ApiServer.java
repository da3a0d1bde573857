// Stand-in for the game's HTTP API server (en-api.app.example:80): loopback HTTP, state kept in memory.
package stubs.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    public static final String HOST = "en-api.app.example";
    public static final int PORT = 80;
    /** The game-table socket address the server hands out (Table/quick_start); a name of stubs/hosts. */
    public static final String GAME_HOST = "en-game.app.example";
    public static final int GAME_PORT = 28002;

    private static HttpServer server;
    private static ExecutorService pool;
    private static Api api;

    private ApiServer() {
    }

    /** Starts the server with empty state; does nothing when it already runs. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "api-stand-in");
                t.setDaemon(true);
                return t;
            });
            api = new Api();
            s.setExecutor(pool);
            s.createContext("/", ApiServer::exchange);
            s.start();
            server = s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
        api = null;
    }

    /** The verify code issued last (Public/get_verify_code), or null. */
    public static synchronized String lastVerifyCode() {
        return api == null ? null : api.lastCode;
    }

    /** One player's part in a hand the game table reports. round: 0 pre-flop, 1 flop, 2 turn, 3 river, 4 showdown. */
    public static final class Seat {
        public int userId, poker1, poker2, change, round;
        public boolean folded, raised;
        public String bestType = "", show;
    }

    /**
     * Records a hand played at a table (board: the dealt community cards, 0 for none); the source of
     * Hand/detail, saved hands and the statistics. Returns the hand id.
     */
    public static int addHand(int tableId, int[] board, Seat... seats) {
        Api a;
        synchronized (ApiServer.class) {
            a = api;
        }
        return a.addHand(tableId, board, seats);
    }

    private static void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            Api a;
            synchronized (ApiServer.class) {
                a = api;
            }
            String path = ex.getRequestURI().getPath().substring(1);
            if ("GET".equals(ex.getRequestMethod())) {
                if (path.startsWith("Html/service/")) {
                    send(ex, 200, "text/html; charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                byte[] file = path.startsWith("upload/") ? a.file(path.substring(7)) : null;
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, file == null ? 404 : 200, type == null ? "application/octet-stream" : type, file);
                return;
            }
            Api.Req r = new Api.Req();
            r.path = path;
            r.user = ex.getRequestHeaders().getFirst("User-Id");
            r.version = ex.getRequestHeaders().getFirst("App-Version");
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/form-data")) multipart(body, ct, r);
            else form(new String(body, StandardCharsets.UTF_8), r.p);
            String out;
            try {
                out = a.call(r);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (out == null) send(ex, 404, "text/plain", null);
            else send(ex, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The plain service pages, Html/service/lang/<lang>/type/<n>: 1 the privacy policy, 2 the terms of service. */
    private static String page(String path) {
        String title = path.endsWith("/type/1") ? "Privacy policy" : path.endsWith("/type/2") ? "Terms of service" : "Service";
        return "<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>The club keeps your account, clubs, friends and games to run the service.</p></body></html>";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static void form(String body, Map<String, String> p) {
        for (String kv : body.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\""),
            FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** multipart/form-data: text parts go to the params, the part with a file name is the upload. */
    private static void multipart(byte[] body, String ct, Api.Req r) {
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || part.startsWith("--")) continue;
            String headers = part.substring(0, head);
            int end = part.endsWith("\r\n") ? part.length() - 2 : part.length();
            byte[] data = part.substring(head + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            Matcher n = NAME.matcher(headers), f = FILENAME.matcher(headers);
            if (!n.find()) continue;
            if (f.find()) {
                r.file = data;
                r.fileName = f.group(1);
            } else {
                r.p.put(n.group(1), new String(data, StandardCharsets.UTF_8));
            }
        }
    }
}
