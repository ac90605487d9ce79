// Stand-in: the app's REST backend (AppApiService, AuthApiService, ChannelApiService, StarApiService,
// TranslateApiService). A local JDK HTTP server over backend.Store, seeded from stubs/backend/seed.json.
// Translation here is not a machine translation: it replaces words by the language's glossary in the Store.
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Accounts are documents accounts/{username} (password, userId, level "star" or "manager", starId or
 * starIds). Stars are stars/{id}, managers managers/{id}, a star's friends stars/{id}/friends/*,
 * chats stars/{id}/starChats/{chatId} (times as java.util.Date), room settings of a user
 * users/{userId}/chatRooms/{starId}, agency stars agencyStars/*, channels channels/*, feed posts
 * channels/{id}/posts/*, live rooms liveRooms/{id} with messages liveRooms/{id}/messages/*, Firebase
 * custom tokens customTokens/{token} (uid). App config is config/app. Web pages that the app opens
 * are web/{path with "_" for "/"} (title, text), files they offer for download downloads/{name} (type, text).
 */
public final class Backend {
    /** Where the seed file is read from; relative paths are against the working directory. */
    public static final String SEED_PROPERTY = "fromm.backend.seed";

    private final HttpServer server;
    private final Store store = Store.INSTANCE;
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final Map<String, Session> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Raw> resources = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    /** Lifetime of an access token in milliseconds; it is sent as expiresIn in seconds, the unit the app reads. */
    public volatile long accessTokenTtlMillis = 60 * 60 * 1000L;

    private record Session(String username, long expiresAt) {}

    /** A reply that is not JSON: bytes and their content type. */
    private record Raw(byte[] bytes, String type) {}

    private interface Handler { Object handle(Call call) throws Exception; }

    private record Route(String method, Pattern path, boolean open, Handler handler) {}

    /** One request: its path groups, headers, body and signed-in account. */
    private final class Call {
        final HttpExchange exchange;
        final Matcher path;
        final byte[] body;
        Map<String, Object> account;

        Call(HttpExchange exchange, Matcher path, byte[] body) {
            this.exchange = exchange;
            this.path = path;
            this.body = body;
        }

        String group(int i) { return path.group(i); }

        String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

        @SuppressWarnings("unchecked")
        Map<String, Object> json() throws IOException {
            Object value = body.length == 0 ? null : Backend.this.json.fromJson(new String(body, StandardCharsets.UTF_8));
            return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
        }

        Map<String, String> form() { return parseQuery(new String(body, StandardCharsets.UTF_8)); }

        Map<String, String> query() { return parseQuery(exchange.getRequestURI().getRawQuery()); }

        String userId() { return (String) account.get("userId"); }

        /** The star whose room a call acts on: the star itself, or a star of the manager. */
        String starId(String fromPath) {
            if ("star".equals(account.get("level"))) return (String) account.get("starId");
            Object starIds = account.get("starIds");
            return starIds instanceof List && ((List<?>) starIds).contains(fromPath) ? fromPath : null;
        }
    }

    private static final class Reply extends RuntimeException {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        routes();
    }

    /** Seeds the store from the seed file (where "{server}" stands for this server's URL) and serves on the port (0: a free one). */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.seed(Paths.get(System.getProperty(SEED_PROPERTY, "stubs/backend/seed.json")).toFile().getPath());
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        backend.pointAppHere();
        System.out.println("backend " + backend.url());
    }

    public int port() { return server.getAddress().getPort(); }

    /** The base URL, ending in "/", that the app's base URL settings take. */
    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { server.stop(0); }

    /**
     * Points this JVM's copy of the app at this server: the base URL settings that ApiModule,
     * UsernameViewModel (terms pages) and ChannelViewModel (channel pages) read.
     */
    public void pointAppHere() {
        System.setProperty("fromm.api.url", url());
        System.setProperty("fromm.channel-api.url", url());
        System.setProperty("fromm.translate.url", url());
        System.setProperty("fromm.message.url", url() + "web/message");
        System.setProperty("fromm.channel.url", url() + "web/channel");
    }

    @SuppressWarnings("unchecked")
    private void seed(String file) throws IOException {
        Map<String, Object> documents = (Map<String, Object>) json.fromJson(Files.readString(Paths.get(file))
                .replace("{server}", url().substring(0, url().length() - 1)));
        for (Map.Entry<String, Object> e : documents.entrySet()) {
            if (store.get(e.getKey()) == null) store.put(e.getKey(), dates((Map<String, Object>) e.getValue()));
        }
    }

    /** Seed values under keys ending in "At" are ISO-8601 times; the store keeps them as Dates. */
    private static Map<String, Object> dates(Map<String, Object> fields) {
        Map<String, Object> out = new LinkedHashMap<>(fields);
        out.replaceAll((k, v) -> k.endsWith("At") && v instanceof String ? Date.from(Instant.parse((String) v)) : v);
        return out;
    }

    // ---- routing ----

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), false, handler));
    }

    private void open(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), true, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            int status = 200;
            Object reply;
            try {
                reply = dispatch(exchange, path, body);
            } catch (Reply r) {
                status = r.status;
                reply = r.body;
            } catch (Exception e) {
                status = 500;
                reply = failure("UNEXPECTED_ERROR", Map.of("message", String.valueOf(e)));
            }
            if (reply instanceof Raw raw) {
                exchange.getResponseHeaders().set("Content-Type", raw.type);
                exchange.sendResponseHeaders(status, raw.bytes.length);
                exchange.getResponseBody().write(raw.bytes);
                return;
            }
            byte[] out = json.toJson(plain(reply)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    private Object dispatch(HttpExchange exchange, String path, byte[] body) throws Exception {
        boolean pathFound = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            pathFound = true;
            if (!route.method.equals(exchange.getRequestMethod())) continue;
            Call call = new Call(exchange, m, body);
            if (!route.open) call.account = authorize(call.header("Authorization"));
            return route.handler.handle(call);
        }
        throw new Reply(pathFound ? 405 : 404, failure(pathFound ? "METHOD_NOT_ALLOWED" : "NOT_FOUND", null));
    }

    /** The account of a valid bearer access token; a 401 for a missing, unknown or expired one. */
    private Map<String, Object> authorize(String header) {
        String token = header == null ? "" : header.replaceFirst("^Bearer ", "");
        Session session = accessTokens.get(token);
        if (session == null || session.expiresAt <= System.currentTimeMillis()) {
            if (session != null) accessTokens.remove(token);
            throw new Reply(401, failure("UNAUTHORIZED", null));
        }
        return store.get("accounts/" + session.username);
    }

    // ---- envelopes ----

    /** The ApiResponse envelope of the /v2, /auth, /channels, /feed, /live and translate calls. */
    private static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> failure(String errorType, Map<String, Object> errorData) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("errorType", errorType);
        m.put("errorData", errorData);
        return m;
    }

    /** The core.network.Response envelope of the legacy star/manager calls. */
    private static Map<String, Object> legacy(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("code", 0);
        m.put("message", "");
        m.put("data", data);
        return m;
    }

    private static Reply legacyError(long code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("code", code);
        m.put("message", message);
        m.put("data", null);
        return new Reply(200, m);
    }

    /** Dates become ISO-8601 strings, the form the app's Date adapter reads. */
    private static Object plain(Object value) {
        if (value instanceof Date d) return d.toInstant().toString();
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> out = new LinkedHashMap<>();
            map.forEach((k, v) -> out.put(String.valueOf(k), plain(v)));
            return out;
        }
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            for (Object v : list) out.add(plain(v));
            return out;
        }
        return value;
    }

    // ---- helpers ----

    private String newId() { return Long.toString(ids.incrementAndGet()); }

    private String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private Map<String, Object> doc(String path) {
        Map<String, Object> d = store.get(path);
        return d == null ? new LinkedHashMap<>() : d;
    }

    private List<Map<String, Object>> docs(String collection) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String p : store.documentsOf(collection)) {
            Map<String, Object> d = store.get(p);
            if (d == null) continue;
            d.putIfAbsent("id", p.substring(p.lastIndexOf('/') + 1));
            out.add(d);
        }
        return out;
    }

    private void update(String path, Map<String, Object> changes) {
        Map<String, Object> d = doc(path);
        d.putAll(changes);
        store.put(path, d);
    }

    private static Object or(Object value, Object fallback) { return value != null ? value : fallback; }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- endpoints ----

    private void routes() {
        // auth
        open("POST", "/auth/exist", c -> store.get("accounts/" + c.json().get("username")) == null
                ? failure("USER_NOT_FOUND", null) : ok(null));
        open("POST", "/auth/signin", this::signIn);
        open("POST", "/auth/refresh", c -> {
            String username = refreshTokens.get(String.valueOf(c.header("Authorization")).replaceFirst("^Bearer ", ""));
            return username == null ? failure("INVALID_CREDENTIALS", null) : ok(tokens(username));
        });
        on("GET", "/auth/signin/firebase/secure", c -> {
            String custom = token();
            store.put("customTokens/" + custom, map("uid", c.userId(), "username", c.account.get("username")));
            return legacy(map("accessToken", custom, "secondAccessToken", null));
        });

        // app
        open("GET", "/v2/app/config", c -> ok(doc("config/app")));
        on("PUT", "/v2/app/resource(/channel)?", this::upload);
        open("GET", "/resources/([^/]+)/.*", c -> {
            Raw resource = resources.get(c.group(1));
            if (resource == null) throw new Reply(404, failure("NOT_FOUND", null));
            return resource;
        });
        open("GET", "/web/(.+)", c -> {
            Map<String, Object> page = store.get("web/" + c.group(1).replace('/', '_'));
            if (page == null) throw new Reply(404, failure("NOT_FOUND", null));
            return new Raw(("<html><head><meta charset=\"utf-8\"><title>" + page.get("title") + "</title></head><body><h1>"
                    + page.get("title") + "</h1><p>" + page.get("text") + "</p></body></html>").getBytes(StandardCharsets.UTF_8),
                    "text/html; charset=utf-8");
        });
        // a page's download, for the session of the page's accessToken cookie
        open("GET", "/downloads/(.+)", c -> {
            authorize(String.valueOf(c.header("Cookie")).replaceFirst(".*accessToken=([^;]*).*", "$1"));
            Map<String, Object> file = store.get("downloads/" + c.group(1));
            if (file == null) throw new Reply(404, failure("NOT_FOUND", null));
            return new Raw(String.valueOf(file.get("text")).getBytes(StandardCharsets.UTF_8), (String) file.get("type"));
        });
        on("POST", "/v2/user/pushToken", c -> {
            Map<String, Object> req = c.json();
            update(profilePath(c), map("pushToken", req.get("token")));
            return ok(null);
        });
        // the push SDK's API: its project's remote params, its device records (user id, tags, token, subscription), events
        open("GET", "/internal/v1/projects/([^/]+)/remote-params", c -> {
            Map<String, Object> project = store.get("pushProjects/" + c.group(1));
            if (project == null) throw new Reply(404, failure("NOT_FOUND", null));
            return ok(project);
        });
        open("PUT", "/internal/v1/projects/([^/]+)/devices/([^/]+)", c -> {
            String path = "pushProjects/" + c.group(1) + "/devices/" + c.group(2);
            Map<String, Object> changes = new LinkedHashMap<>(c.json());
            changes.putIfAbsent("isSubscribed", doc(path).getOrDefault("isSubscribed", false));
            update(path, changes);
            Map<String, Object> device = doc(path);
            return ok(map("id", c.group(2), "userId", device.get("userId"), "isSubscribed", device.get("isSubscribed")));
        });
        open("POST", "/internal/v1/projects/([^/]+)/devices/([^/]+)/events", c -> {
            store.put("pushProjects/" + c.group(1) + "/devices/" + c.group(2) + "/events/" + newId(), c.json());
            return ok(null);
        });

        // profiles
        on("GET", "/v2/user/star/profile", c -> {
            if (!"star".equals(c.account.get("level"))) return failure("USER_NOT_FOUND", null);
            return ok(map("profile", doc(profilePath(c))));
        });
        on("PUT", "/v2/user/star/profile", c -> {
            if (!"star".equals(c.account.get("level"))) return failure("USER_NOT_FOUND", null);
            Map<String, Object> req = c.json();
            Map<String, Object> changes = new LinkedHashMap<>();
            for (String k : List.of("nick", "backgroundUrl", "profileUrl", "profileUrlThumbnail", "statusMessage")) {
                if (req.get(k) != null) changes.put(k, req.get(k));
            }
            update(profilePath(c), changes);
            return ok(map("profile", doc(profilePath(c))));
        });
        on("GET", "/v2/user/manager/profile", c -> "manager".equals(c.account.get("level"))
                ? ok(map("profile", doc(profilePath(c)))) : failure("USER_NOT_FOUND", null));

        // agency stars and friends
        on("GET", "/v2/arti/agencyStars", c -> ok(map("agencyStars", docs("agencyStars"))));
        on("GET", "/v2/arti/agencyStars/([^/]+)", c -> {
            Map<String, Object> star = store.get("agencyStars/" + c.group(1));
            return star == null ? failure("STAR_NOT_FOUND", null) : ok(map("agencyStar", star));
        });
        on("GET", "/star/friends", c -> legacy(docs("stars/" + c.starId(null) + "/friends")));

        // chat rooms
        on("GET", "/star/chat-room", c -> legacy(chatRoom(c, c.starId(null))));
        on("GET", "/manager/chat-room", c -> {
            List<Object> rooms = new ArrayList<>();
            for (Object starId : (List<?>) c.account.getOrDefault("starIds", List.of())) rooms.add(chatRoom(c, (String) starId));
            return legacy(rooms);
        });
        on("GET", "/manager/chat-room/([^/]+)", c -> legacy(chatRoom(c, managed(c))));
        on("POST", "/star/chat-room/name", c -> roomSetting(c, c.starId(null), "chatRoomName", c.form().get("name")));
        on("POST", "/manager/chat-room/([^/]+)/name", c -> roomSetting(c, managed(c), "chatRoomName", c.form().get("name")));
        on("POST", "/star/chat-room/last-joined", c -> roomSetting(c, c.starId(null), "lastJoinedAt", new Date()));
        on("POST", "/manager/chat-room/([^/]+)/last-joined", c -> roomSetting(c, managed(c), "lastJoinedAt", new Date()));
        on("POST", "/manager/chat-room/([^/]+)/push-enabled", c ->
                roomSetting(c, managed(c), "pushEnabled", Boolean.parseBoolean(c.form().get("pushEnabled"))));

        // chats
        on("POST", "/star/chat", c -> sendChat(c, c.starId(null)));
        on("POST", "/manager/chat/([^/]+)", c -> sendChat(c, managed(c)));
        on("DELETE", "/star/chat/([^/]+)", c -> markChat(c.starId(null), c.group(1), "deleted"));
        on("DELETE", "/manager/chat/([^/]+)/([^/]+)", c -> markChat(managed(c), c.group(2), "deleted"));
        on("POST", "/star/chat/([^/]+)/report", c -> markChat(c.starId(null), c.group(1), "reported"));
        on("POST", "/manager/chat/([^/]+)/([^/]+)/report", c -> markChat(managed(c), c.group(2), "reported"));
        on("POST", "/star/chat/media", c -> media(c, c.starId(null)));
        on("POST", "/manager/chat/([^/]+)/media", c -> media(c, managed(c)));

        // translation (see the note at the top of this file)
        on("POST", "/translate", c -> {
            Map<String, Object> req = c.json();
            String lang = String.valueOf(req.get("languageCode"));
            Map<String, Object> glossary = store.get("translations/" + lang);
            if (glossary == null) return failure("NOT_SUPPORT_TRANSLATION", null);
            String translated = translate(String.valueOf(req.get("originalText")), (Map<String, Object>) glossary.get("words"));
            if (translated == null) return failure("TRANSLATION_FAIL", null);
            return ok(map("translate", map("messageId", req.get("messageId"), "languageCode", lang,
                    "translatedText", translated)));
        });

        // channels and feed posts
        on("GET", "/channels/myChannels", c -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> ch : docs("channels")) if (c.userId().equals(ch.get("ownerId"))) mine.add(ch);
            return ok(map("channels", mine));
        });
        on("POST", "/channels/enter", c -> {
            String channelId = String.valueOf(c.json().get("channelId"));
            if (store.get("channels/" + channelId) == null) return failure("CHANNEL_NOT_FOUND", null);
            String visit = "channels/" + channelId + "/visitors/" + c.userId();
            boolean first = store.get(visit) == null;
            store.put(visit, map("enteredAt", new Date()));
            return ok(map("user", map("userId", c.userId(), "level", c.account.get("level"),
                    "email", c.account.getOrDefault("email", c.account.get("username")), "isFirst", first)));
        });
        on("GET", "/channels/arti", c -> {
            String artiId = c.query().get("artiId");
            for (Map<String, Object> ch : docs("channels")) {
                if (!String.valueOf(ch.get("artiId")).equals(artiId)) continue;
                String url = String.valueOf(ch.get("channelUrl"));
                return ok(map("channel", map("id", ch.get("id"), "isSubscribed", false, "channelFeedUrl", url + "/feed",
                        "channelSubscribeUrl", url + "/subscribe", "channelIntroUrl", url + "/intro")));
            }
            return failure("CHANNEL_NOT_FOUND", null);
        });
        on("POST", "/feed/posts", this::feedPost);

        // live rooms
        on("GET", "/live/rooms/check/create", c -> {
            String channelId = c.query().get("channelId");
            for (Map<String, Object> room : docs("liveRooms")) {
                if (!c.userId().equals(room.get("hostId")) || room.get("endedAt") != null) continue;
                if (channelId.equals(room.get("channelId")))
                    return failure("ALREADY_HAS_LIVE_ROOM_IN_THIS_CHANNEL", map("liveRoomId", room.get("id")));
                return failure("ALREADY_HAS_LIVE_ROOM_IN_OTHER_CHANNEL", null);
            }
            return ok(null);
        });
        on("POST", "/live/rooms", c -> {
            Map<String, Object> req = c.json();
            String id = newId();
            store.put("liveRooms/" + id, map("id", id, "channelId", req.get("channelId"), "title", req.get("title"),
                    "targets", req.get("targets"), "hostId", c.userId(), "createdAt", System.currentTimeMillis(),
                    "chatToken", token(), "frozen", false));
            // The room's chat: an open channel of the Sendbird stand-in named by the room id.
            store.put(CHAT + id, map("name", req.get("title"), "frozen", false, "operatorIds", List.of(c.userId())));
            store.put(CHAT + id + "/meta/counters", map("liked", 0));
            liveState(id, "created");
            return ok(map("liveRoom", liveRoom(c, id)));
        });
        on("GET", "/live/rooms", c -> {
            List<Object> hosts = new ArrayList<>();
            for (Map<String, Object> room : docs("liveRooms")) {
                if (room.get("startedAt") == null || room.get("endedAt") != null) continue;
                Map<String, Object> host = doc("stars/" + starOf(String.valueOf(room.get("hostId"))));
                hosts.add(map("liveRoomId", room.get("id"), "artiName", or(host.get("nick"), host.get("adminName")),
                        "profileUrl", or(host.get("profileUrl"), "")));
            }
            return ok(map("liveRoomHosts", hosts));
        });
        on("GET", "/live/rooms/([^/]+)", c -> ok(map("liveRoom", liveRoom(c, room(c).get("id").toString()))));
        on("POST", "/live/rooms/([^/]+)/start", c -> {
            Map<String, Object> req = c.json();
            String id = hostRoom(c);
            update("liveRooms/" + id, map("startedAt", System.currentTimeMillis(), "width", req.get("width"),
                    "height", req.get("height"), "streamUrl", url().replaceFirst("^http", "rtmp") + "live/" + id));
            liveState(id, "standby");
            return ok(map("liveRoom", liveRoom(c, id)));
        });
        on("POST", "/live/rooms/([^/]+)/streaming", c -> {
            String id = hostRoom(c);
            update("liveRooms/" + id, map("streamingType", c.json().get("type"), "streamingAt", new Date()));
            liveState(id, "ongoing");
            return ok(null);
        });
        on("POST", "/live/rooms/([^/]+)/end", c -> {
            String id = hostRoom(c);
            update("liveRooms/" + id, map("endedAt", new Date()));
            liveState(id, "ended");
            return ok(null);
        });
        on("POST", "/live/rooms/([^/]+)/messages", c -> {
            String id = room(c).get("id").toString();
            long messageId;
            synchronized (store) {
                messageId = ((Number) doc("sendbird/ids/message").getOrDefault("last", 0L)).longValue() + 1;
                store.put("sendbird/ids/message", map("last", messageId));
            }
            Date now = new Date();
            Map<String, Object> message = map("messageId", messageId, "message", c.json().get("message"),
                    "nickname", nickOf(c), "userId", c.userId(), "createdAt", now);
            store.put("liveRooms/" + id + "/messages/" + messageId, message);
            // Sent into the room's chat, where the viewers' clients receive it.
            store.put(CHAT + id + "/messages/" + messageId, map("message", c.json().get("message"), "data", "",
                    "createdAt", now.getTime(), "senderId", c.userId()));
            return ok(map("message", message));
        });
        on("DELETE", "/live/rooms/([^/]+)/messages", c -> {
            String path = "liveRooms/" + hostRoom(c) + "/messages/" + ((Number) c.json().get("messageId")).longValue();
            if (store.get(path) == null) return failure("NOT_FOUND_MESSAGE", null);
            store.delete(path);
            store.delete(CHAT + c.group(1) + "/messages/" + ((Number) c.json().get("messageId")).longValue());
            return ok(null);
        });
        on("POST", "/live/rooms/([^/]+)/mute", c -> moderate(c, "mutes", "fanId", "duration"));
        on("POST", "/live/rooms/([^/]+)/ban", c -> moderate(c, "bans", "fanId", "message"));
        on("POST", "/live/rooms/([^/]+)/report", c -> moderate(c, "reports", "userId", "message"));
        on("POST", "/live/rooms/([^/]+)/freeze", c -> {
            String id = hostRoom(c);
            update("liveRooms/" + id, map("frozen", Boolean.TRUE.equals(c.json().get("freeze"))));
            update(CHAT + id, map("frozen", Boolean.TRUE.equals(c.json().get("freeze"))));
            return ok(null);
        });
    }

    // ---- auth ----

    private Object signIn(Call c) throws Exception {
        Map<String, Object> req = c.json();
        String uuid = String.valueOf(c.header("uuid"));
        Map<String, Object> account = store.get("accounts/" + req.get("username"));
        if (account == null || uuid.length() < 32) return failure("USERNAME_OR_PASSWORD_INCORRECT", null);
        String password;
        try {
            password = decrypt(String.valueOf(req.get("password")), uuid);
        } catch (Exception e) {
            return failure("USERNAME_OR_PASSWORD_INCORRECT", null);
        }
        if (!password.equals(account.get("password"))) return failure("USERNAME_OR_PASSWORD_INCORRECT", null);
        Object deviceId = account.get("deviceId");
        if (deviceId != null && !deviceId.equals(req.get("deviceId")) && !Boolean.TRUE.equals(req.get("allowUpdateDeviceId"))) {
            return failure("DEVICE_ID_INCORRECT", null);
        }
        update("accounts/" + req.get("username"), map("deviceId", req.get("deviceId")));
        return ok(tokens((String) req.get("username")));
    }

    /** The app's AES-CBC (crypto.AesCrypto): key the first 32 characters of a secret, IV its first 16. */
    private static Cipher aes(int mode, String secret) throws Exception {
        String key = secret.substring(0, 32);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(key.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    /** Hex text encrypted with the secret (the uuid header for passwords). */
    private static String decrypt(String hex, String secret) throws Exception {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return new String(aes(Cipher.DECRYPT_MODE, secret).doFinal(data), StandardCharsets.UTF_8);
    }

    /** Lower-case hex of the text encrypted with the secret (a viewer's user id for playback URLs). */
    private static String encrypt(String text, String secret) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : aes(Cipher.ENCRYPT_MODE, secret).doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException("user id too short to encrypt with: " + secret, e);
        }
    }

    /** A RefreshTokenBody: new access and refresh tokens for the account. */
    private Map<String, Object> tokens(String username) {
        Map<String, Object> account = store.get("accounts/" + username);
        String access = token();
        String refresh = token();
        long ttl = accessTokenTtlMillis;
        accessTokens.put(access, new Session(username, System.currentTimeMillis() + ttl));
        refreshTokens.values().remove(username);
        refreshTokens.put(refresh, username);
        return map("accessToken", access, "refreshToken", refresh,
                "resourceToken", map("signature", token(), "policy", "read", "publicKey", "backend", "domain", url()),
                "expiresIn", ttl / 1000, "level", account.get("level"),
                "userInfoVersion", account.getOrDefault("userInfoVersion", 1));
    }

    private static String profilePath(Call c) {
        return "star".equals(c.account.get("level")) ? "stars/" + c.account.get("starId") : "managers/" + c.userId();
    }

    private String starOf(String userId) {
        for (Map<String, Object> a : docs("accounts")) {
            if (userId.equals(a.get("userId")) && a.get("starId") != null) return (String) a.get("starId");
        }
        return userId;
    }

    private String nickOf(Call c) {
        Map<String, Object> p = doc(profilePath(c));
        Object nick = p.get("nick");
        return String.valueOf(nick != null ? nick : p.getOrDefault("adminName", c.account.get("username")));
    }

    // ---- chat rooms and chats ----

    private String managed(Call c) {
        String starId = c.starId(c.group(1));
        if (starId == null) throw legacyError(4006, "Star not found");
        return starId;
    }

    private Map<String, Object> chatRoom(Call c, String starId) {
        if (starId == null) throw legacyError(4006, "Star not found");
        Map<String, Object> star = doc("stars/" + starId);
        Map<String, Object> room = doc("chatRooms/" + starId);
        Map<String, Object> mine = doc("users/" + c.userId() + "/chatRooms/" + starId);
        return map("starId", starId, "starImageUrl", or(star.get("representativeProfileUrl"), ""),
                "starProfileUrl", star.get("profileUrl"), "starProfileUrlThumbnail", star.get("profileUrlThumbnail"),
                "starNameOverseas", star.get("nameOverseas"), "starNick", or(star.get("nick"), ""),
                "starAdminName", or(star.get("adminName"), ""), "lastJoinedAt", mine.get("lastJoinedAt"),
                "chatRoomName", mine.getOrDefault("chatRoomName", room.get("name")),
                "pushEnabled", mine.getOrDefault("pushEnabled", true), "databaseId", room.get("databaseId"));
    }

    private Object roomSetting(Call c, String starId, String field, Object value) {
        if (starId == null) throw legacyError(4006, "Star not found");
        update("users/" + c.userId() + "/chatRooms/" + starId, map(field, value));
        return legacy(chatRoom(c, starId));
    }

    private Object sendChat(Call c, String starId) throws IOException {
        if (starId == null) throw legacyError(4006, "Star not found");
        Map<String, Object> req = c.json();
        String id = newId();
        Object runningTime = req.get("runningTime");
        Map<String, Object> chat = map("starId", starId, "userId", c.userId(), "userType", c.account.get("level"),
                "createdAt", new Date(), "type", req.get("type"), "content", req.get("content"),
                "thumbnail", req.get("thumbnail"), "code", req.get("code"),
                "runningTime", runningTime == null ? null : ((Number) runningTime).longValue(),
                "hasNick", req.get("hasNick"), "deleted", false, "reported", false, "blocked", false,
                "existReply", false, "starChatId", id);
        store.put("stars/" + starId + "/starChats/" + id, chat);
        Map<String, Object> out = new LinkedHashMap<>(chat);
        out.put("id", id);
        return legacy(out);
    }

    /** A chat of the star's room by id: a star chat, a fan chat, or a fan's reply to a star chat. */
    private String findChat(String starId, String chatId) {
        if (starId == null) return null;
        for (String collection : List.of("stars/" + starId + "/starChats", "stars/" + starId + "/chats")) {
            if (store.get(collection + "/" + chatId) != null) return collection + "/" + chatId;
        }
        for (String chat : store.documentsOf("stars/" + starId + "/starChats")) {
            if (store.get(chat + "/replies/" + chatId) != null) return chat + "/replies/" + chatId;
        }
        return null;
    }

    /**
     * Word by word through the language's glossary (Store "translations/{lang}": words by their
     * lower-case form); unknown words stay as they are, and a text with no known word fails.
     */
    private static String translate(String text, Map<String, Object> words) {
        StringBuilder out = new StringBuilder();
        boolean known = false;
        for (String word : text.trim().split("\\s+")) {
            Object to = words.get(word.toLowerCase(Locale.ROOT));
            known |= to != null;
            out.append(out.length() == 0 ? "" : " ").append(to != null ? to : word);
        }
        return known ? out.toString() : null;
    }

    private Object markChat(String starId, String chatId, String flag) {
        String path = findChat(starId, chatId);
        if (path == null) throw legacyError(4004, "Chat not found");
        update(path, map(flag, true, flag + "At", new Date()));
        return legacy(map("chatId", chatId, "success", true));
    }

    private Object media(Call c, String starId) throws IOException {
        Map<String, Object> req = c.json();
        Date before = req.get("createdAt") == null ? null : Date.from(Instant.parse((String) req.get("createdAt")));
        int size = req.get("size") == null ? 20 : ((Number) req.get("size")).intValue();
        List<Map<String, Object>> media = new ArrayList<>();
        for (Map<String, Object> chat : docs("stars/" + starId + "/starChats")) {
            Object type = chat.get("type");
            Date at = (Date) chat.get("createdAt");
            if (!List.of("image", "video", "audio").contains(type) || Boolean.TRUE.equals(chat.get("deleted"))) continue;
            if (before != null && at != null && !at.before(before)) continue;
            media.add(map("chatId", chat.get("id"), "type", type, "content", chat.get("content"),
                    "thumbnail", chat.get("thumbnail"), "runningTime", chat.get("runningTime"), "createdAt", at));
        }
        media.sort((a, b) -> ((Date) b.get("createdAt")).compareTo((Date) a.get("createdAt")));
        return legacy(media.subList(0, Math.min(size, media.size())));
    }

    // ---- resources and posts ----

    /** Multipart parts width, height and file; the bytes are kept and served back at the URL. */
    private Object upload(Call c) {
        String type = String.valueOf(c.header("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) return failure("INVALID_REQUEST", null);
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        String d = new String(delimiter, StandardCharsets.ISO_8859_1);
        String fileName = null;
        String fileType = "application/octet-stream";
        byte[] file = null;
        for (String part : body.split(Pattern.quote(d))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (fn.find()) {
                fileName = fn.group(1);
                file = content.getBytes(StandardCharsets.ISO_8859_1);
                Matcher ct = Pattern.compile("(?i)content-type: *([^\r\n]+)").matcher(headers);
                if (ct.find()) fileType = ct.group(1).trim();
            }
        }
        if (file == null) return failure("INVALID_REQUEST", null);
        String id = newId();
        resources.put(id, new Raw(file, fileType));
        String name = fileName.isEmpty() ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        return ok(map("resource", map("url", url() + "resources/" + id + "/" + name)));
    }

    private Object feedPost(Call c) throws IOException {
        Map<String, Object> req = c.json();
        String channelId = String.valueOf(c.header("channel-id"));
        // An artist posts to their own channel without naming it.
        if (channelId.isEmpty() || "null".equals(channelId)) {
            for (Map<String, Object> ch : docs("channels")) if (c.userId().equals(ch.get("ownerId"))) channelId = String.valueOf(ch.get("id"));
        }
        if (store.get("channels/" + channelId) == null) return failure("CHANNEL_NOT_FOUND", null);
        List<String> found = new ArrayList<>();
        String content = String.valueOf(or(req.get("content"), ""));
        for (Object word : (List<?>) doc("config/app").getOrDefault("forbiddenWords", List.of())) {
            if (content.contains(String.valueOf(word))) found.add(String.valueOf(word));
        }
        if (!found.isEmpty()) return failure("FORBIDDEN_WORD", map("forbiddenWords", found));
        long dayAgo = System.currentTimeMillis() - 24 * 60 * 60 * 1000L;
        int today = 0;
        for (Map<String, Object> post : docs("channels/" + channelId + "/posts")) {
            if (c.userId().equals(post.get("userId")) && ((Date) post.get("createdAt")).getTime() > dayAgo) today++;
        }
        Number limit = (Number) doc("config/app").getOrDefault("maxPostsPerDay", 10);
        if (today >= limit.intValue()) return failure("TOO_MANY_CREATE_POST", null);
        String id = newId();
        Map<String, Object> post = new LinkedHashMap<>(req);
        post.put("id", Long.parseLong(id));
        post.put("userId", c.userId());
        post.put("createdAt", new Date());
        store.put("channels/" + channelId + "/posts/" + id, post);
        return ok(map("post", post));
    }

    // ---- live rooms ----

    private Map<String, Object> room(Call c) {
        Map<String, Object> room = store.get("liveRooms/" + c.group(1));
        if (room == null || room.get("endedAt") != null) throw new Reply(200, failure("NOT_FOUND_LIVE_ROOM", null));
        if (doc("liveRooms/" + c.group(1) + "/bans/" + c.userId()).get("message") != null) {
            throw new Reply(200, failure("BANNED_FAN", null));
        }
        return room;
    }

    private String hostRoom(Call c) {
        Map<String, Object> room = room(c);
        if (!c.userId().equals(room.get("hostId"))) throw new Reply(200, failure("ACCESS_DENIED", null));
        return room.get("id").toString();
    }

    private Object moderate(Call c, String what, String userField, String valueField) throws IOException {
        // Anyone in the room may report; the host and managers (supervisors) may also mute and ban.
        boolean anyone = "report".equals(what) || "manager".equals(c.account.get("level"));
        String id = anyone ? room(c).get("id").toString() : hostRoom(c);
        Map<String, Object> req = c.json();
        store.put("liveRooms/" + id + "/" + what + "/" + req.get(userField),
                map(valueField, req.get(valueField), "by", c.userId(), "at", new Date()));
        long now = System.currentTimeMillis();
        if ("mutes".equals(what)) {
            store.put(CHAT + id + "/muted/" + req.get(userField), map("description", "", "startAt", now,
                    "endAt", now + ((Number) req.get(valueField)).longValue() * 1000));
        } else if ("bans".equals(what)) {
            store.put(CHAT + id + "/banned/" + req.get(userField), map("description", req.get(valueField)));
        }
        return ok(null);
    }

    /** The Sendbird stand-in's open channel of a live room. */
    private static final String CHAT = "sendbird/channels/";

    /** The room's "live_state" channel metadata, as fromm_live_{state}. */
    private void liveState(String id, String state) {
        update(CHAT + id + "/meta/data", map("live_state", "fromm_live_" + state));
    }

    /** A LiveRoomDataModel as the calling user sees it. */
    private Map<String, Object> liveRoom(Call c, String id) {
        Map<String, Object> room = doc("liveRooms/" + id);
        String hostId = String.valueOf(room.get("hostId"));
        Map<String, Object> host = doc("stars/" + starOf(hostId));
        boolean isHost = c.userId().equals(hostId);
        Object stream = room.get("streamUrl");
        Map<String, Object> nick = new LinkedHashMap<>();
        Object overseas = host.get("nameOverseas");
        if (overseas instanceof Map<?, ?> names) names.forEach((k, v) -> { if (v != null) nick.put(String.valueOf(k), v); });
        return map("id", id, "title", room.get("title"), "targets", room.getOrDefault("targets", List.of()),
                "createdAt", room.get("createdAt"), "startedAt", room.get("startedAt"),
                "user", map("userId", c.userId(), "level", isHost ? "host" : c.account.get("level"),
                        "hasSupervisor", "manager".equals(c.account.get("level")), "chatToken", room.get("chatToken"),
                        "nickname", nickOf(c), "playbackUrl", stream == null ? null : encrypt(url() + "playback/" + id, c.userId()),
                        "chatPolicy", map("maxSendCount", 5, "duration", 10,
                                "forbiddenWords", doc("config/app").getOrDefault("forbiddenWords", List.of()))),
                "host", map("userId", hostId, "nickname", nick, "profileUrl", or(host.get("profileUrl"), "")),
                "broadcast", isHost ? map("streamUrl", stream) : null);
    }
}
