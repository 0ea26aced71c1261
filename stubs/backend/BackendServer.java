/*
 * Replacement of the app's own backend for local runs and tests: a small HTTP server (the JDK's
 * com.sun.net.httpserver) bound to 127.0.0.1 that answers the 68 endpoints of
 * app/network/ApiService with real in-memory state (Store) and the handlers in Api.
 *
 * Start: BackendServer.start(0) in-process (0 = a free port), then point the app at baseUrl()
 * (the JVM system property "api.base.url"); or alone:
 *     java -cp target/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar \
 *         backend.BackendServer [port]                                          (default 8080)
 * which prints the base URL, http://127.0.0.1:<port>/app/1.0/.
 *
 * Wire rules (see ../shared/notes/backend.md): every path is relative to the base URL; requests
 * are form-encoded POSTs (translate/translateAudio and upload take multipart); every reply is the
 * envelope {"code","msg","data"} with code "0" for success. Errors use the app's codes: 111000
 * (toast), 111002 (session invalid), 111011 (dialog), 111101 (not enough coins), 101000 (silent).
 * The endpoints whose result the app discards (Unit) also answer a failure with a non-2xx
 * status. The server does not verify `sign`. The caller is the user of the `token` header; when
 * no token header is sent (the app adds it only for its fixed host, so never to a loopback base
 * URL) it is the user named by the caller's id field (userId, id, userIdFrom or fromUserId).
 *
 * Relay for the IM replacement and the RTC stand-in (form POSTs, same envelope):
 *   im/connect  token                  -> {"userId":"<id>","connection":<n>}; bad token -> code
 *               111002. A new connection of the user replaces the one before (a second sign-in).
 *   im/send     token, targetId, conversationType, objectName, content (JSON text of the message
 *               content)                                -> {"messageId":<long>,"sentTime":<ms>};
 *               queues the message for targetId; refused (code 111000) when targetId blocked the
 *               sender (rongCloud/chatRelationship). A chat message (text, image, voice, gift)
 *               opens the chat between the two: imState of user/getUserProfile, rongCloud/imStart.
 *   im/poll     token[, connection]                     -> [ {"messageId","senderUserId","targetId",
 *               "conversationType","objectName","content","sentTime"}, ... ] oldest first; the
 *               returned messages are removed from the queue. A connection that a later im/connect
 *               replaced is refused with code 31010 (the client is kicked offline).
 *   rtc/join    channel, uid   -> [other uids already in the channel] (ints), then adds uid
 *   rtc/leave   channel, uid   -> null
 *   rtc/members channel        -> [uids]
 * The im token is the one rongCloud/getToken hands out (a session token is accepted as well).
 *
 * Uploads (the stand-in for the app's media storage posts here): index/ossToken gives
 * {"token","url"} with url = <base>files/. Then
 *   upload      multipart (or form) fields token, key, file   -> {"key","url"}; an unknown token
 *               answers HTTP 401 with msg "expired token". A raw body with token and key in the
 *               query string works too.
 *   GET files/<key>         -> the stored bytes
 *   GET files/<key>?qpulp   -> envelope with {"label","score","pornUrl"}: the stored score,
 *               label 2 (normal) with score 0.99 unless a test stored another one.
 * Every gift (gift/giftList, index/config's timeGift) is an SVGA gift whose url is
 * files/gifts/great_anim.svga: the app's src/main/assets/great_anim.svga, read at start from the
 * working directory (the project root). A user's shareUrl is <base>share/<id>. call/ringCall and
 * call/joinCall take a match's channel as well as a call's; ringCall's callFrom is "1" for a match
 * (the match callee's screen), "2" for a one-to-one call. A match lasts 60 s (match/match's
 * "time"); the time gift adds 60 s. match/matchIndex's countries leave out Global (AC): the app
 * adds it itself, and a search with AC (or none) takes any country.
 *
 * Test helpers:
 *   test/feedback  userId                -> the feedback that user sent (index/feedback), oldest first
 *   test/smsCode   appLoginId            -> {"appLoginId","code"}: the last SMS code issued for it
 *                  (each code is also printed: "[backend] SMS code for <id>: <code>")
 *   test/pushTokens userId              -> {"<push type>":"<device token>"}: as user/updatePush stored them
 *   test/pornScore url (or key), label, score -> stores the score GET ?qpulp answers for that file
 *                  (or userId: for every file that user uploads from then on; neither: for every
 *                  file without a score of its own)
 *   test/appVersion latestVersion, minVersion, appDesc -> the release index/config compares the
 *                  client's clienVersion with: version.status "2" (forced update) below minVersion,
 *                  "1" below latestVersion, else "0" (blank versions: none; at start none is set)
 *   test/headerStatus userId, headerStatus -> the avatar review's verdict the user endpoints answer
 *                  (2 photo/gender refused, 3 photo refused); a new photo or sex resets it to 0
 *   test/reports   userId                -> the reports made about that user (index/report's fields), oldest first
 *   test/playerType userId, playerType   -> the account's kind user/getUserData and user/getUserProfile answer,
 *                  and so the partner's playerType in a match or call (its caller) and in the match record
 *                  ("0" a user, the default; else a host, whose chats start with greeting phrases)
 *   test/violations userId              -> the violations reported about that user (index/addViolation)
 *   test/config    fields of index/config -> index/config answers them so (e.g. validateMatchSwitch y);
 *                  none: as it answers at start
 *
 * Acting as a second user (a test, or a person with curl): create and log in that user through
 * the same endpoints, e.g. login/getTelCode (appLoginId=<phone>, type=1), test/smsCode, then
 * login/addUser (appLoginId, password, authCode); or login/otherUserLogin (appLoginId=<any
 * provider id>, type=google). The reply's "id" and "token" identify that user: send the token as
 * the `token` header (or the id in the userId/id field) on the app's endpoints, and as the `token`
 * field (after rongCloud/getToken) on im/*. Coins come only from google/payVerify (signedData =
 * the purchase JSON with a productId of index/beanConfig or a lite.v* subscription, and a
 * purchaseToken not used before; a used one is refused with 111000), user/userDayAward and gifts
 * or calls received. `sign` and `signature` are not checked.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    static final String BASE_PATH = "/app/1.0/";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final String baseUrl;
    private final Api api;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
        store = new Store(baseUrl);
        api = new Api(store, baseUrl);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext(BASE_PATH, this::handle);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return baseUrl; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    // ---- one request ----------------------------------------------------------------------

    /** A parsed request: form and query fields, multipart files, the token header. */
    static final class Req {
        final Map<String, String> form = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String token = "", type = "";
        byte[] body;

        String get(String k) { return form.get(k); }

        String get(String k, String def) {
            String v = form.get(k);
            return v == null ? def : v;
        }

        String need(String k) {
            String v = form.get(k);
            if (v == null || v.isBlank()) throw new ApiError(Api.FAIL, "missing " + k);
            return v.trim();
        }

        int num(String k, int def) {
            String v = form.get(k);
            if (v == null || v.isBlank()) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(Api.FAIL, "bad " + k);
            }
        }
    }

    /** An error reply: code, message and data of the envelope; http 0 = the status by endpoint kind. */
    static final class ApiError extends RuntimeException {
        final String code;
        final Object data;
        final int http;

        ApiError(String code, String msg) { this(code, msg, null, 0); }

        ApiError(String code, String msg, Object data, int http) {
            super(msg);
            this.code = code;
            this.data = data;
            this.http = http;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String full = ex.getRequestURI().getPath();
            String path = full.length() > BASE_PATH.length() ? full.substring(BASE_PATH.length()) : "";
            if (path.startsWith("files/") && "GET".equals(ex.getRequestMethod())) {
                file(ex, path.substring("files/".length()));
                return;
            }
            Api.Route route = api.routes.get(path);
            if (route == null) {
                send(ex, 404, envelope("404", "no such endpoint: " + path, null));
                return;
            }
            Req r = read(ex);
            try {
                Object data;
                synchronized (store) {
                    data = route.handle(r);
                }
                send(ex, 200, envelope("0", "ok", data));
            } catch (ApiError e) {
                boolean unit = api.unit.contains(path);
                int status = e.http != 0 ? e.http : !unit ? 200 : Api.AUTH.equals(e.code) ? 401 : 400;
                send(ex, status, envelope(e.code, e.getMessage(), e.data));
            }
        } catch (Exception e) {
            send(ex, 500, envelope("500", String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private void file(HttpExchange ex, String key) throws IOException {
        byte[] bytes;
        Object[] score;
        synchronized (store) {
            bytes = store.files.get(key);
            score = store.pornScores.getOrDefault(key, store.pornScores.getOrDefault("", new Object[]{2, 0.99}));
        }
        String query = ex.getRequestURI().getRawQuery();
        if (bytes == null) {
            send(ex, 404, envelope("404", "no such file", null));
        } else if (query != null && query.contains("qpulp")) {
            send(ex, 200, envelope("0", "ok", Store.map("label", score[0], "score", score[1],
                    "pornUrl", baseUrl + "files/" + key)));
        } else {
            String type = URLConnection.guessContentTypeFromName(key.split(":")[0]);
            ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        }
    }

    private Map<String, Object> envelope(String code, String msg, Object data) {
        return Store.map("code", code, "msg", msg == null ? "" : msg, "data", data);
    }

    private void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    // ---- parsing ---------------------------------------------------------------------------

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        String token = ex.getRequestHeaders().getFirst("token");
        r.token = token == null ? "" : token.trim();
        formFields(ex.getRequestURI().getRawQuery(), r.form);
        r.body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        r.type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (r.type.startsWith("multipart/") && boundary.find()) {
            multipart(r.body, boundary.group(1), r);
        } else if (!r.type.startsWith("application/octet-stream")) {
            formFields(new String(r.body, StandardCharsets.UTF_8), r.form);
        }
        return r;
    }

    private static void formFields(String s, Map<String, String> out) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException ignored) {
                // not form text (e.g. a raw upload body)
            }
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // past the delimiter and its CRLF (or the closing "--")
            int next = indexOf(body, delim, start);
            int head = indexOf(body, headEnd, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = attr(headers, "name"), filename = attr(headers, "filename");
            if (name != null && filename != null) r.files.put(name, data);
            else if (name != null) r.form.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
