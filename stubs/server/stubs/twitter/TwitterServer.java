// Stand-in for the Twitter API (en-twitter.app.example:28003; OAuth 1.0a tokens and status updates with media), on loopback, reached through twitter4j's own configuration (src/test/resources/twitter4j.properties).
package stubs.twitter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TwitterServer {

    /** One signed-in stand-in account. */
    static final long USER_ID = 700001;
    static final String SCREEN_NAME = "standin";

    private static HttpServer server;
    /** request token -> {secret, callback, verifier (null until authorized)} */
    private static final Map<String, String[]> requestTokens = new ConcurrentHashMap<>();
    /** access token -> secret */
    private static final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private static final List<String> statuses = Collections.synchronizedList(new ArrayList<String>());
    private static final AtomicLong ids = new AtomicLong(1);

    public static final int PORT = 28003;

    /** Starts once; twitter4j.properties points twitter4j here. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", TwitterServer::handle);
        server.start();
    }

    /** The texts posted so far, oldest first. */
    public static List<String> statuses() {
        return new ArrayList<>(statuses);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> oauth = oauthParams(ex.getRequestHeaders().getFirst("Authorization"));
            if (path.startsWith("/oauth/")) {
                // twitter4j sends oauth_callback / oauth_verifier as form parameters
                oauth.putAll(query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            if (path.equals("/oauth/request_token")) {
                String token = UUID.randomUUID().toString(), secret = UUID.randomUUID().toString();
                // Any consumer key is accepted and no request signature is checked here, whereas
                // Twitter answers 401 to an unknown consumer key or a bad OAuth signature.
                requestTokens.put(token, new String[]{secret, oauth.get("oauth_callback"), null});
                send(ex, 200, "text/plain", "oauth_token=" + token + "&oauth_token_secret=" + secret + "&oauth_callback_confirmed=true");
            } else if (path.equals("/oauth/authorize")) {
                String[] request = requestTokens.get(query(ex.getRequestURI().getRawQuery()).getOrDefault("oauth_token", ""));
                if (request == null || request[1] == null) {
                    send(ex, 401, "text/plain", "unknown request token");
                    return;
                }
                // The verifier is issued at once, with no sign-in or consent page, where Twitter's
                // authorize page first has the user log in and approve the application.
                request[2] = UUID.randomUUID().toString();
                String token = query(ex.getRequestURI().getRawQuery()).get("oauth_token");
                ex.getResponseHeaders().add("Location", request[1] + "?oauth_token=" + token + "&oauth_verifier=" + request[2]);
                send(ex, 302, "text/plain", "");
            } else if (path.equals("/oauth/access_token")) {
                String[] request = requestTokens.get(oauth.getOrDefault("oauth_token", ""));
                if (request == null || request[2] == null || !request[2].equals(oauth.get("oauth_verifier"))) {
                    send(ex, 401, "text/plain", "invalid verifier");
                    return;
                }
                requestTokens.remove(oauth.get("oauth_token"));
                String token = USER_ID + "-" + UUID.randomUUID(), secret = UUID.randomUUID().toString();
                accessTokens.put(token, secret);
                send(ex, 200, "text/plain", "oauth_token=" + token + "&oauth_token_secret=" + secret
                        + "&user_id=" + USER_ID + "&screen_name=" + SCREEN_NAME);
            } else if (path.equals("/1.1/statuses/update.json") || path.equals("/1.1/statuses/update_with_media.json")) {
                // Only the access token's presence is checked; its signature, timestamp and nonce
                // are ignored, unlike Twitter, which verifies them.
                if (!accessTokens.containsKey(oauth.getOrDefault("oauth_token", ""))) {
                    send(ex, 401, "application/json", "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
                    return;
                }
                String text = statusText(ex);
                // Every text is kept, with no length limit and no duplicate check, while Twitter
                // refuses a duplicate status; media parts sent to update_with_media are discarded
                // here rather than attached.
                statuses.add(text);
                String created = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date());
                send(ex, 200, "application/json", "{\"id\":" + ids.getAndIncrement() + ",\"text\":" + quote(text)
                        + ",\"created_at\":\"" + created + "\",\"user\":{\"id\":" + USER_ID + ",\"screen_name\":\""
                        + SCREEN_NAME + "\",\"name\":\"Stand-in\",\"created_at\":\"" + created + "\"}}");
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } finally {
            ex.close();
        }
    }

    /** The OAuth header's parameters, percent-decoded. */
    private static Map<String, String> oauthParams(String header) {
        Map<String, String> params = new ConcurrentHashMap<>();
        if (header == null) return params;
        Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(header);
        while (m.find()) params.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
        return params;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new ConcurrentHashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /** "status" from a form body or from its multipart part. */
    private static String statusText(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text;
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("name=\"status\"\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL).matcher(body);
            text = m.find() ? m.group(1) : "";
        } else {
            text = query(body).getOrDefault("status", "");
        }
        return new String(text.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
