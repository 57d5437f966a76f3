// Stand-in for the app's backend: the HTTP APIs it calls under its many https://….example hosts.
// The app reaches it when the JVM runs with -Dbackend.url=http://127.0.0.1:PORT (read by
// app.net2.HttpClient.BACKEND_HOSTS, the interceptor of every app client). It routes by path and
// ignores the host, keeps its state in memory (users, sessions, rooms and their live state,
// follows, messages, balances, dynamics, gifts), seeded from the file named by -Dbackend.seed
// (default stubs/backend/seed.json), and answers in the app's envelope {code, message, data}.
// Start: BackendServer.start(port) (0 = a free port; returns the port) or main [port].
// It serves the live rooms' chat socket too, on a second loopback port that enterRoomV2 names
// (g_ip, g_port): frames of a 2-byte length and a 2-byte-length-prefixed UTF-8 JSON text, as
// app.net.client.ChatClient speaks them (the client's length counts the header on reads only).
// It stands in for the cloud storage the app uploads files to as well: the Qiniu SDK's stand-in
// sends each file to /qiniu/upload with a key and token that one of the upload-token endpoints
// issued, and the bytes are then served under /files/upload/KEY.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class BackendServer {

    private static final int PAGE = 20;
    private static final Predicate<JsonObject> LIVE = r -> r.get("isplay").getAsInt() == 1;
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static ServerSocket chatServer;

    private final long startedAt = System.currentTimeMillis() / 1000;
    private final JsonObject seed;
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<Long, Set<Long>> follows = new HashMap<>();
    private final Map<Long, Set<Long>> readMessages = new HashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    /** The IM service's one-to-one messages, oldest first: id, from, to, type (1 text, 2 custom), text or data/desc/ext, at. */
    private final List<JsonObject> chats = new ArrayList<>();
    private final List<JsonObject> dynamics = new ArrayList<>();
    /** The publish page's history topics: a row (id, uid, title, at) for each topic a user last posted under, until removed. */
    private final List<JsonObject> topicHistory = new ArrayList<>();
    private final List<JsonObject> gifts = new ArrayList<>();
    /** Feedback the users sent (api/statlog/appLog), oldest first. */
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<Long, Set<Long>> praises = new HashMap<>();
    /** Comments on dynamics, oldest first: commentid, subid (the dynamic), uid, content, at, touid, to_commentid. */
    private final List<JsonObject> comments = new ArrayList<>();
    private final Set<String> activatedDevices = new LinkedHashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Users who proved their bound phone with a texted code and may now bind another one. */
    private final Set<Long> phoneChecked = new LinkedHashSet<>();
    /** ID card numbers verified, each to the one account it verified. */
    private final Map<String, Long> idCards = new HashMap<>();
    /** The text messages the stand-in has "sent", by phone number: what the user reads on the phone. */
    private static final Map<String, String> SMS_INBOX = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<Long, Set<Long>> blacks = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Accounts bound for switching: each uid of a group maps to the same group. */
    private final Map<Long, Set<Long>> bindGroups = new HashMap<>();
    private static final int BIND_MAX = 3;
    /** Who took which share of each room red packet, by packet key: uid to coins. */
    private final Map<String, Map<Long, Long>> redPackGrabs = new HashMap<>();
    /** The chat socket's logged-in connections, by room. */
    private final Map<String, List<ChatMember>> chatMembers = new HashMap<>();
    /** Each room's public chat, oldest first: the message bodies as their senders sent them. */
    private final Map<String, List<JsonObject>> chatLogs = new HashMap<>();
    /** Upload tokens not used yet, by token: uid (who asked), key (the one object it may store), kind. */
    private final Map<String, JsonObject> uploadTokens = new HashMap<>();
    /** Stored uploads by id: id, uid, key, kind, url, w and h (an image's size, else 0). */
    private final Map<String, JsonObject> uploads = new LinkedHashMap<>();
    /** PK invites waiting for an answer, by the invited anchor's uid: srcUid (who invites), type, at (seconds). */
    private final Map<Long, JsonObject> pkInvites = new HashMap<>();
    /** Likes of short videos, by the video's dynamicid: who likes it. */
    private final Map<Long, Set<Long>> videoPraises = new HashMap<>();
    /** The 友聊 page each user was last given (clear 1 starts over at 0). */
    private final Map<Long, Integer> liaoPages = new HashMap<>();
    /** The topics each user follows, by topicid. */
    private final Map<Long, Set<String>> topicFollows = new HashMap<>();
    /** The face check verifyV2 opened for each user: orderNo and the ID card it is for. */
    private final Map<Long, JsonObject> faceOrders = new HashMap<>();
    /** The push service's device token of each user's last login: token, os, imei. */
    private final Map<Long, JsonObject> pushTokens = new HashMap<>();
    /** Each anchor's PK blacklist: the inviters whose invites they turned down for good (refused with show_black 1). */
    private final Map<Long, Set<Long>> pkRefusals = new HashMap<>();
    /** 开播提醒 turned off: by user, the followed anchors whose going live they are not told of (is_open_live 1). */
    private final Map<Long, Set<Long>> remindOff = new HashMap<>();
    /** Each anchor's greeting (招呼推送): status and content, as getSayHiInit gives them. */
    private final Map<Long, JsonObject> sayHi = new HashMap<>();
    // the remark names each user gave their friends (by user, then friend)
    private final Map<Long, Map<Long, String>> remarks = new HashMap<>();
    /** Users who turned 开播提醒 off as a whole (mainSwitchStatus 1). */
    private final Set<Long> remindAllOff = new LinkedHashSet<>();
    /** The network-identity (CTID) auth requests issued by getNetSafeReqData, by their bizSeq. */
    private final Set<String> netSafeSeqs = new LinkedHashSet<>();
    /** Guards bought, by "buyer:anchor" (one guard of a user on an anchor): uid (the buyer), anchor, gid (the tier), since and until (seconds). */
    private final Map<String, JsonObject> guards = new LinkedHashMap<>();
    /** 真爱团 memberships, by "member:anchor": uid (the member), anchor, since and until (seconds). */
    private final Map<String, JsonObject> trueLoves = new LinkedHashMap<>();
    // the anchors' videos (视频封面) and the users' gift catalogues (礼物图鉴)
    /** The anchors' cover videos, oldest first: id, uid, video_url, times (its length), status (1 passed the audit, 0 under it), at; deleted ones stay, marked, as this month's uploads. */
    private final List<JsonObject> coverVideos = new ArrayList<>();
    /** The lit gift catalogues each user has been shown as newly lit, by user: catalog ids. */
    private final Map<Long, Set<String>> catalogsShown = new HashMap<>();
    // families: the families by fid (fid, fname, fbadge, fnotic, fdesc, fbackground), each user's membership
    // (fid, mtype: 1..6, 6 the head, 4..6 managers) and the applications to join (fid, uid, at), oldest first
    private final Map<String, JsonObject> families = new LinkedHashMap<>();
    private final Map<Long, JsonObject> familyMembers = new LinkedHashMap<>();
    private final List<JsonObject> familyApplies = new ArrayList<>();
    // friend requests (tcmsg/tim): from, to, words (every text sent, oldest first), at (seconds of the last), status (0 waiting, 1 accepted),
    // seeded from friendRequest.requests on first use; and each user's privacy options (getUserConfig's groups, values 1 on, 2 off)
    private List<JsonObject> friendRequests;
    private final Map<Long, JsonArray> friendConfigs = new HashMap<>();
    /** The ad clicks the app reported, by "type:position": how many. */
    private static final Map<String, Integer> AD_CLICKS = new java.util.concurrent.ConcurrentHashMap<>();
    // the Me tab's 我的足迹, 房间管理, 客服中心 and 访客 (methods under "the Me tab's entries" below)
    /** The rooms each user entered (enterRoomV2), by user: rid to the time of the last entry (seconds), oldest entry first. */
    private final Map<Long, LinkedHashMap<String, Long>> watched = new HashMap<>();
    /** The room managers each anchor set (userright/setRoomManager), by the anchor's uid, in the order set. */
    private final Map<Long, Set<Long>> roomManagers = new HashMap<>();
    // a room's bans from speaking and kicks (methods under roomRights below)
    /** The users banned from speaking in a room (userright/banspeak type 1), by rid: uid to the ban's end (seconds). */
    private final Map<String, Map<Long, Long>> speakBans = new HashMap<>();
    /** The users kicked out of a room (userright/kickuser), by rid: uid to the kick's end (seconds). */
    private final Map<String, Map<Long, Long>> kicks = new HashMap<>();
    /** Profile visits (userPerson/index with is_stat 1), by the visited user: visitor uid to {visits, last visit (seconds)}, oldest first. */
    private final Map<Long, LinkedHashMap<Long, long[]>> visits = new HashMap<>();
    /** The help pages' answers (api/help/setValid): id (the page), type (1 it helped, 2 the user turned to the service), uid, at. */
    private final List<JsonObject> helpVotes = new ArrayList<>();

    BackendServer(String seedText) {
        seed = JsonParser.parseString(seedText).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) users.put(e.getAsJsonObject().get("uid").getAsLong(), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("rooms")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("liveAgo")) r.addProperty("opentime", time(startedAt - r.get("liveAgo").getAsLong()));
            rooms.put(r.get("rid").getAsString(), r);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) follow(e.getAsJsonArray().get(0).getAsLong(), e.getAsJsonArray().get(1).getAsLong(), true);
        for (JsonElement e : seed.getAsJsonArray("blacks")) blacks.computeIfAbsent(e.getAsJsonArray().get(0).getAsLong(), k -> new LinkedHashSet<>()).add(e.getAsJsonArray().get(1).getAsLong());
        for (String list : new String[]{"messages", "dynamics", "gifts"}) {
            for (JsonElement e : seed.getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("at", startedAt - o.get("ago").getAsLong());
                ("messages".equals(list) ? messages : "dynamics".equals(list) ? dynamics : gifts).add(o);
            }
        }
        for (JsonObject d : dynamics) if (d.has("topic")) topicUsed(d.get("uid").getAsLong(), d.get("topic").getAsString(), d.get("at").getAsLong());
        for (JsonElement e : seed.getAsJsonArray("chats")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("id", chats.size() + 1);
            c.addProperty("at", startedAt - c.get("ago").getAsLong());
            chats.add(c);
        }
        for (JsonObject r : rooms.values()) if (LIVE.test(r)) liveReminder(r, startedAt - r.get("liveAgo").getAsLong());
        for (JsonElement e : seed.getAsJsonArray("families")) {
            JsonObject f = e.getAsJsonObject();
            families.put(f.get("fid").getAsString(), f);
            for (JsonElement m : f.remove("members").getAsJsonArray()) {
                JsonObject member = new JsonObject();
                member.add("fid", f.get("fid"));
                member.addProperty("mtype", m.getAsJsonArray().get(1).getAsInt());
                familyMembers.put(m.getAsJsonArray().get(0).getAsLong(), member);
            }
        }
        for (JsonElement e : seed.has("comments") ? seed.getAsJsonArray("comments") : new JsonArray()) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("at", startedAt - c.get("ago").getAsLong());
            comments.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("roomManagers")) roomManagers.computeIfAbsent(e.getAsJsonArray().get(0).getAsLong(), k -> new LinkedHashSet<>()).add(e.getAsJsonArray().get(1).getAsLong());
        for (JsonElement e : seed.getAsJsonArray("visits")) {
            JsonArray v = e.getAsJsonArray();
            visits.computeIfAbsent(v.get(1).getAsLong(), k -> new LinkedHashMap<>()).put(v.get(0).getAsLong(), new long[]{v.get(2).getAsLong(), startedAt - v.get(3).getAsLong()});
        }
        for (JsonElement e : seed.getAsJsonArray("coverVideos")) {
            JsonObject v = e.getAsJsonObject();
            v.addProperty("at", startedAt - v.get("ago").getAsLong());
            coverVideos.add(v);
        }
    }

    /** Starts the server on the loopback interface (port 0 picks a free one) and returns its port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) return server.getAddress().getPort();
        String seedPath = System.getProperty("backend.seed", "stubs/backend/seed.json");
        BackendServer state = new BackendServer(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", state::serve);
        server.createContext("/files/", state::serveFile);
        server.createContext("/resource/", state::serveFile);
        server.createContext("/plugin/", state::serveFile);
        server.createContext("/dressup/", state::serveFile);
        server.createContext("/mobileapp/mobile_load/", state::serveFile);
        server.createContext("/head/", state::serveFile);
        server.createContext("/poster/", state::serveFile);
        server.createContext("/ad/", state::serveFile);
        server.createContext("/emoji/", state::serveFile);
        server.createContext("/qiniu/upload", state::serveUpload);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        chatServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        ServerSocket chat = chatServer;
        daemon("backend-chat-socket", () -> {
            while (!chat.isClosed()) {
                try {
                    Socket s = chat.accept();
                    daemon("backend-chat-member", () -> state.serveChat(s));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return server.getAddress().getPort();
    }

    /** The last verification code texted to the phone number, or null. */
    public static String smsTo(String mobile) {
        return SMS_INBOX.get(mobile);
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        try {
            if (chatServer != null) chatServer.close();
        } catch (IOException ignored) {
        }
        chatServer = null;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "  (run the app with -Dbackend.url=http://127.0.0.1:" + port + ")");
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String path = ex.getRequestURI().getPath().replaceFirst("^/index\\.php", "");
        JsonObject answer;
        try (InputStream in = ex.getRequestBody()) {
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else {
                parseForm(body, p);
            }
            synchronized (this) {
                answer = route(path, p);
            }
        } catch (RuntimeException e) {
            answer = fail(500, "服务器错误: " + e);
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer.get("code").getAsInt() == 404 ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A stored file (videos, images, packages) under /files/... or the gift resources under /resource/..., as bytes; 404 when none is stored there. */
    private void serveFile(HttpExchange ex) throws IOException {
        JsonElement stored = seed.getAsJsonObject("files").get(ex.getRequestURI().getPath());
        byte[] out = stored == null ? new byte[0] : Base64.getDecoder().decode(stored.getAsString());
        ex.sendResponseHeaders(stored == null ? 404 : 200, stored == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The cloud storage's upload, as the Qiniu stand-in sends it: POST /qiniu/upload?key=&token= with
     * the file as body. A token the stand-in issued and not used yet, for this very key, stores the
     * bytes under /files/upload/KEY (served by serveFile) and answers as the storage answers with the
     * app server's callback: key, hash (the storage's etag), success, the upload's id and its URL
     * (photourl; imgUrl too for avatars). Any other token: 401 with an error, as the storage answers.
     */
    private void serveUpload(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] bytes;
        try (InputStream in = ex.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        JsonObject answer = new JsonObject();
        int status;
        synchronized (this) {
            JsonObject grant = uploadTokens.get(p.getOrDefault("token", ""));
            if (grant == null || !grant.get("key").getAsString().equals(p.get("key"))) {
                status = 401;
                answer.addProperty("error", grant == null ? "bad token" : "key doesn't match with scope");
            } else {
                uploadTokens.remove(p.get("token"));
                String key = grant.get("key").getAsString();
                String file = "/files/upload/" + key;
                seed.getAsJsonObject("files").addProperty(file, Base64.getEncoder().encodeToString(bytes));
                JsonObject u = new JsonObject();
                u.addProperty("id", String.valueOf(uploads.size() + 1));
                u.add("uid", grant.get("uid"));
                u.addProperty("key", key);
                u.add("kind", grant.get("kind"));
                u.addProperty("url", seed.getAsJsonObject("domains").get("resourceUrl").getAsString() + file);
                java.awt.image.BufferedImage image = null;
                try {
                    image = javax.imageio.ImageIO.read(new ByteArrayInputStream(bytes));
                } catch (IOException | RuntimeException notAnImage) {
                    // stored all the same, with no size
                }
                u.addProperty("w", image == null ? 0 : image.getWidth());
                u.addProperty("h", image == null ? 0 : image.getHeight());
                uploads.put(u.get("id").getAsString(), u);
                status = 200;
                answer.addProperty("key", key);
                answer.addProperty("hash", etag(bytes));
                answer.addProperty("success", true);
                answer.add("id", u.get("id"));
                answer.add("photourl", u.get("url"));
                if ("avatar".equals(u.get("kind").getAsString())) answer.add("imgUrl", u.get("url"));
            }
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The storage's file hash: url-safe base64 of 0x16 and the SHA-1 of the bytes, or past 4 MiB of 0x96 and the SHA-1 of the 4 MiB blocks' SHA-1s. */
    private static String etag(byte[] bytes) {
        try {
            int block = 4 * 1024 * 1024;
            java.security.MessageDigest all = java.security.MessageDigest.getInstance("SHA-1");
            byte[] sha;
            if (bytes.length <= block) {
                sha = all.digest(bytes);
            } else {
                for (int i = 0; i < bytes.length; i += block) {
                    all.update(java.security.MessageDigest.getInstance("SHA-1").digest(java.util.Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + block))));
                }
                sha = all.digest();
            }
            byte[] tagged = new byte[sha.length + 1];
            tagged[0] = (byte) (bytes.length <= block ? 0x16 : 0x96);
            System.arraycopy(sha, 0, tagged, 1, sha.length);
            return Base64.getUrlEncoder().encodeToString(tagged);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        // a URL that already holds a query and gets the client's own params after another "?" (familyHonor?fid=1?token=…) reads as one query
        for (String pair : text.split("[&?]")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                into.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
    }

    /**
     * A password as the app sends it under "enpassword"/"oldenpassword": AES under the app's own
     * key (AesCipher), URL-encoded into the form; null when it does not decrypt.
     */
    private static String password(Map<String, String> p, String name) {
        String sent = p.get(name);
        if (sent == null) return null;
        try {
            return app.crypto.AesCipher.decryptAes(URLDecoder.decode(sent, "UTF-8"));
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    private JsonObject route(String path, Map<String, String> p) {
        JsonObject me = user(sessions.get(p.get("token")));
        switch (path) {
            // start-up and configuration
            case "/play/get": return ok(seed.get("domains"));
            case "/api/ard_activate_stat.php":
                activatedDevices.add(p.getOrDefault("imei", ""));
                return ok(JsonNull.INSTANCE);
            case "/v2/common/appConf": return ok(seed.get("appConf"));
            case "/ajax/index/getInitInfo": return ok(seed.get("customLevels"));
            case "/dynamic/dynamic/getMenu": return ok(seed.get("dynamicMenu"));
            case "/common/getHomeTagList": return ok(seed.get("homeTags"));
            // resources the app keeps on the phone: the AR stickers, the gift pictures' version and the gift list they are fetched by
            case "/common/getPkPunishEffects": {
                JsonObject data = new JsonObject();
                for (String k : new String[]{"punishList", "giftList"}) data.add(k, seed.getAsJsonObject("effects").get(k));
                return ok(data);
            }
            case "/common/resourceversion": return ok(seed.getAsJsonObject("effects").get("giftVersion"));
            case "/common/getgiftlist": return ok(seed.getAsJsonObject("giftCatalogue").get("gifts"));
            case "/common/getresource": { // the cars' resources, fetched after the gift pictures
                JsonArray cars = new JsonArray();
                for (JsonElement g : seed.getAsJsonObject("dressUp").getAsJsonArray("goods")) {
                    if (g.getAsJsonObject().get("type").getAsInt() != 2) continue;
                    JsonObject car = new JsonObject();
                    car.add("src", g.getAsJsonObject().get("url"));
                    cars.add(car);
                }
                JsonObject data = new JsonObject();
                data.add("carlist", cars);
                return ok(data);
            }
            case "/common/getGiftListBySvg": { // the animations kept on the phone, by version: the cars whose video is stored (mp4CarList); no gift has one
                JsonObject data = new JsonObject();
                for (String k : new String[]{"giftList", "svgaList", "mp4GiftList", "badgeList", "mp4CarList"}) data.add(k, new JsonArray());
                for (JsonElement g : seed.getAsJsonObject("dressUp").getAsJsonArray("goods")) {
                    String id = g.getAsJsonObject().get("id").getAsString();
                    if (g.getAsJsonObject().get("type").getAsInt() != 2 || !seed.getAsJsonObject("files").has("/resource/mobile/phoneGiftCar/mgift" + id + ".mp4")) continue;
                    JsonObject car = new JsonObject();
                    car.addProperty("gid", id);
                    car.addProperty("isshow", "1");
                    car.addProperty("updatetime", seed.getAsJsonObject("effects").get("giftVersion").getAsString());
                    data.getAsJsonArray("mp4CarList").add(car);
                }
                return ok(data);
            }
            case "/channel/main/ad": {
                JsonArray ads = new JsonArray();
                for (JsonElement ad : seed.getAsJsonArray("ads")) {
                    if (!p.containsKey("position") || ad.getAsJsonObject().get("focus_position").getAsString().equals(p.get("position"))) ads.add(ad);
                }
                return ok(ads);
            }
            // the open-screen ads the splash shows next start
            case "/channel/mobileartist/openappad": return ok(seed.get("splashAds"));
            // the update check: the newest release (seed appVersion), its package served by the file storage with its size
            case "/common/appVersion": {
                JsonObject release = seed.getAsJsonObject("appVersion");
                JsonElement stored = seed.getAsJsonObject("files").get(release.get("file").getAsString());
                if (stored == null) return fail(4404, "安装包不存在");
                JsonObject data = new JsonObject();
                for (String k : new String[]{"version_code", "app_version", "version_info", "is_force_update"}) data.add(k, release.get(k));
                data.addProperty("app_download_url", seed.getAsJsonObject("domains").get("resourceUrl").getAsString() + release.get("file").getAsString());
                long bytes = Base64.getDecoder().decode(stored.getAsString()).length;
                data.addProperty("app_size", bytes < 1048576 ? String.format("%.1fK", bytes / 1024.0) : String.format("%.1fM", bytes / 1048576.0));
                data.addProperty("app_package_name", "");
                data.addProperty("app_start_class_name", "");
                return ok(data);
            }
            // user and session
            case "/oAuth/regLogin/login": { // by the account name or the phone bound to the account
                JsonObject u = users.values().stream().filter(x -> x.get("accountname").getAsString().equals(p.get("accountname")) || x.get("phone").getAsString().equals(p.get("accountname"))).findFirst().orElse(null);
                String given = p.containsKey("password") ? p.get("password") : password(p, "enpassword");
                if (u == null || !u.get("password").getAsString().equals(given)) return fail(4100, "账号或密码错误");
                // teens mode on: a device other than the one that turned it on (or one cleared since by a code to the
                // bound phone, useryoungsters/checkCode) is held with 4258, naming the held login in loginBefore
                String device = p.getOrDefault("id", p.getOrDefault("imei", ""));
                if (u.has("teensDevices") && u.get("youngster_module").getAsInt() == 1
                        && !u.getAsJsonArray("teensDevices").contains(new com.google.gson.JsonPrimitive(device))) {
                    JsonObject held = fail(4258, "青少年模式下在新设备登录，请验证绑定手机");
                    JsonObject data = new JsonObject(), before = new JsonObject();
                    data.add("uid", u.get("uid"));
                    data.add("phone", u.get("phone"));
                    before.addProperty("device", device);
                    before.addProperty("time", System.currentTimeMillis() / 1000);
                    data.add("loginBefore", before);
                    held.add("data", data);
                    return held;
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, u.get("uid").getAsLong());
                JsonObject data = userJson(u);
                data.addProperty("token", token);
                return ok(data);
            }
            // the password: checked (teens mode), changed with the old one, or set with a code texted to the phone
            case "/user/checkPassword":
                if (me == null) return fail(4100, "请先登录");
                return me.get("password").getAsString().equals(password(p, "enpassword")) ? ok(JsonNull.INSTANCE) : fail(4100, "密码错误");
            case "/user/changepassword": {
                if (me == null) return fail(4100, "请先登录");
                if (!me.get("password").getAsString().equals(password(p, "oldenpassword"))) return fail(4100, "原密码错误");
                String pwd = password(p, "enpassword");
                if (pwd == null || pwd.isEmpty()) return fail(4107, "新密码格式不正确");
                me.addProperty("password", pwd);
                return ok(JsonNull.INSTANCE);
            }
            case "/auth/updateUserAccountInfo": { // the account's own name and password, set once after a one-key sign-up
                if (me == null) return fail(4100, "请先登录");
                String name = p.getOrDefault("accountname", "");
                if (users.values().stream().anyMatch(x -> x != me && x.get("accountname").getAsString().equals(name))) return fail(410, "该用户名已被占用");
                me.addProperty("accountname", name);
                me.addProperty("password", p.getOrDefault("password", ""));
                return ok(JsonNull.INSTANCE);
            }
            case "/message/resetPWD": {
                String mobile = p.getOrDefault("mobile", "");
                JsonObject u = users.values().stream().filter(x -> x.get("phone").getAsString().equals(mobile)).findFirst().orElse(null);
                if (u == null) return fail(4105, "该手机号未注册");
                if (!codeMatches(mobile, p.get("code"))) return fail(4102, "验证码错误");
                String pwd = password(p, "enpassword");
                if (pwd == null || pwd.isEmpty()) return fail(4107, "密码格式不正确");
                u.addProperty("password", pwd);
                u.addProperty("isEditedPwd", true);
                JsonObject done = ok(JsonNull.INSTANCE);
                done.addProperty("message", "设置成功");
                return done;
            }
            case "/auth/checktoken": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject data = new JsonObject();
                data.addProperty("token", p.get("token"));
                return ok(data);
            }
            case "/user/getuserinfo": return me == null ? fail(400, "登录已失效") : ok(userJson(me));
            case "/auth/loginout":
                sessions.remove(p.getOrDefault("token", ""));
                return ok(JsonNull.INSTANCE);
            case "/tcmsg/tim/getUserSig": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject data = new JsonObject();
                data.addProperty("imUserSig", Base64.getEncoder().encodeToString((me.get("uid").getAsString() + ":" + p.get("token")).getBytes(StandardCharsets.UTF_8)));
                data.addProperty("appid", 0);
                return ok(data);
            }
            case "/tcmsg/tim/getPushMessageList": {
                long uid = me == null ? 0 : me.get("uid").getAsLong();
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject m : messages) {
                    long to = m.get("touid").getAsLong();
                    if (to == 0 || to == uid) mine.add(messageJson(m, uid));
                }
                mine.sort(Comparator.comparingLong((JsonObject m) -> m.get("send_time").getAsLong()).reversed());
                JsonObject data = new JsonObject();
                data.addProperty("total", mine.size());
                data.add("list", page(mine, intParam(p, "page", 1) - 1, intParam(p, "limit", PAGE)));
                return ok(data);
            }
            case "/tcmsg/tim/readPushMessage":
                if (me == null) return fail(400, "登录已失效");
                readMessages.computeIfAbsent(me.get("uid").getAsLong(), k -> new LinkedHashSet<>()).add(Long.parseLong(p.getOrDefault("tm_id", "0")));
                return ok(JsonNull.INSTANCE);
            // push: the device token the push service gave this login (kept by user), and the room a push names
            // (by room or anchor id): that room while it is on air, else the live room with the largest audience
            case "/tcmsg/tim/setTpnsUserAccount": {
                if (me == null) return fail(400, "登录已失效");
                if (p.getOrDefault("tpns_token", "").isEmpty()) return fail(4001, "缺少推送token");
                JsonObject push = new JsonObject();
                push.addProperty("token", p.get("tpns_token"));
                push.addProperty("os", intParam(p, "os", 0));
                push.addProperty("imei", p.getOrDefault("imei", ""));
                pushTokens.put(me.get("uid").getAsLong(), push);
                System.out.println("backend stand-in: push token " + p.get("tpns_token") + " bound to uid " + me.get("uid").getAsLong());
                return ok(JsonNull.INSTANCE);
            }
            case "/tcmsg/tim/getTpnsRoomById": {
                String id = p.getOrDefault("id", "");
                JsonObject named = rooms.get(id);
                if (named == null && id.matches("\\d+")) named = roomOf(Long.parseLong(id));
                if (named == null) return fail(4404, "直播间不存在");
                JsonObject room = LIVE.test(named) ? named : rooms.values().stream().filter(LIVE).max(Comparator.comparingInt(r -> r.get("usercount").getAsInt())).orElse(null);
                if (room == null) return fail(4004, "暂无主播在直播");
                JsonObject data = new JsonObject();
                data.addProperty("rid", room.get("rid").getAsString());
                data.addProperty("room_type", room.has("roomType") ? room.get("roomType").getAsInt() : 0);
                return ok(data);
            }
            // before a private chat: whether the user takes messages from dstuid (200 for any user), and may write to them:
            // 400 no such user, 4003 when they blacked the user, 200 when either follows the other or they have talked, else 601 (greet first)
            case "/tcmsg/tim/getAcceptSendMsgState":
            case "/tcmsg/tim/getSendMsgState": {
                if (me == null) return fail(400, "登录已失效");
                long uid = me.get("uid").getAsLong(), dst = Long.parseLong(p.getOrDefault("dstuid", "0"));
                if (users.get(dst) == null) return fail(400, "用户不存在");
                if (path.endsWith("getAcceptSendMsgState")) return ok(JsonNull.INSTANCE);
                if (blacks.getOrDefault(dst, Set.of()).contains(uid)) return fail(4003, "对方已将你拉黑");
                boolean known = follows.getOrDefault(uid, Set.of()).contains(dst) || follows.getOrDefault(dst, Set.of()).contains(uid)
                        || chats.stream().anyMatch(c -> c.get("from").getAsLong() == uid ? c.get("to").getAsLong() == dst : c.get("from").getAsLong() == dst && c.get("to").getAsLong() == uid);
                return known ? ok(JsonNull.INSTANCE) : fail(601, "");
            }
            // a private chat's card of the peer (uid): their latest dynamic (posted after lastTm, the chat's last message, where
            // given) as type 3 text, 4 pictures or 5 voice; else their profile (type 1: identity 2 an anchor, sex 男/女, their pictures)
            case "/tcmsg/tim/getUserTrends": {
                if (me == null) return fail(400, "登录已失效");
                String who = p.getOrDefault("uid", "");
                JsonObject u = who.matches("\\d+") ? users.get(Long.parseLong(who)) : null;
                if (u == null) return fail(400, "用户不存在");
                long since = Long.parseLong(p.getOrDefault("lastTm", "0"));
                JsonObject latest = dynamics.stream().filter(d -> d.get("uid").equals(u.get("uid")) && d.get("at").getAsLong() > since)
                        .max(Comparator.comparingLong(d -> d.get("at").getAsLong())).orElse(null);
                JsonObject data = new JsonObject();
                if (latest != null) {
                    JsonArray photos = latest.has("photo") ? latest.getAsJsonArray("photo") : new JsonArray();
                    data.addProperty("type", latest.has("voice_url") ? 5 : photos.size() > 0 ? 4 : 3);
                    data.addProperty("id", latest.get("dynamicid").getAsString());
                    data.add("content", latest.get("content"));
                    if (photos.size() > 0) data.add("imageurl", photos.get(0).getAsJsonObject().get("photothumburl"));
                    if (latest.has("voice_url")) data.add("voiceurl", latest.get("voice_url"));
                    data.addProperty("duration", latest.has("voice_duration") ? latest.get("voice_duration").getAsInt() : 0);
                    if (latest.has("address")) data.add("province", latest.get("address"));
                    data.addProperty("tm", latest.get("at").getAsString());
                } else {
                    data.addProperty("type", 1);
                    for (String k : new String[]{"headimage", "nickname", "province", "trade"}) if (u.has(k)) data.add(k, u.get(k));
                    data.addProperty("signature", u.has("signature") ? u.get("signature").getAsString() : "");
                    data.addProperty("age", u.has("age") ? u.get("age").getAsInt() : 0);
                    data.addProperty("sex", "1".equals(u.get("sex").getAsString()) ? "男" : "0".equals(u.get("sex").getAsString()) ? "女" : "");
                    data.addProperty("identity", roomOf(u.get("uid").getAsLong()) == null ? 1 : 2);
                    JsonArray img = new JsonArray();
                    dynamics.stream().filter(d -> d.get("uid").equals(u.get("uid")) && d.has("photo")).sorted(Comparator.comparingLong((JsonObject d) -> d.get("at").getAsLong()).reversed())
                            .flatMap(d -> java.util.stream.StreamSupport.stream(d.getAsJsonArray("photo").spliterator(), false)).limit(3)
                            .forEach(ph -> img.add(ph.getAsJsonObject().get("photothumburl")));
                    data.add("img", img);
                }
                return ok(data);
            }
            // the IM service, for the Tencent IM stand-in, signed by the userSig that getUserSig issued: a one-to-one message
            // sent (refused when the receiver blacked the sender; answers the receiver's profile), and the messages sent to
            // the user after a given id, with their senders' profiles
            case "/im/c2c/send":
            case "/im/c2c/pull": {
                String[] sig = new String(Base64.getDecoder().decode(p.getOrDefault("usersig", "")), StandardCharsets.UTF_8).split(":", 2);
                if (sig.length < 2 || !sig[0].equals(String.valueOf(sessions.get(sig[1])))) return fail(70001, "userSig 无效");
                long uid = Long.parseLong(sig[0]);
                if (path.endsWith("pull")) {
                    JsonArray list = new JsonArray();
                    for (JsonObject c : chats) {
                        if (c.get("to").getAsLong() != uid || c.get("id").getAsLong() <= Long.parseLong(p.getOrDefault("after", "0"))) continue;
                        JsonObject o = c.deepCopy();
                        JsonObject from = users.get(c.get("from").getAsLong()); // none for the live-notice account
                        if (from != null) o.add("nickname", from.get("nickname"));
                        if (from != null) o.add("headimage", from.get("headimage"));
                        list.add(o);
                    }
                    return ok(list);
                }
                JsonObject to = user(Long.parseLong(p.getOrDefault("to", "0")));
                if (to == null) return fail(20003, "用户不存在");
                if (blacks.getOrDefault(to.get("uid").getAsLong(), Set.of()).contains(uid)) return fail(20007, "对方已将你拉黑");
                JsonObject c = new JsonObject();
                c.addProperty("id", chats.size() + 1);
                c.addProperty("from", uid);
                c.add("to", to.get("uid"));
                for (String k : new String[]{"type", "text", "data", "desc", "ext"}) c.addProperty(k, p.getOrDefault(k, ""));
                c.addProperty("at", System.currentTimeMillis() / 1000);
                chats.add(c);
                JsonObject data = new JsonObject();
                data.add("id", c.get("id"));
                data.add("at", c.get("at"));
                data.add("nickname", to.get("nickname"));
                data.add("headimage", to.get("headimage"));
                return ok(data);
            }
            // verification codes, quick login, account cancellation, per-user settings
            case "/common/getNetEaseCodeStatus": {
                JsonObject data = new JsonObject();
                data.add("isOpen", seed.get("sliderCaptcha"));
                return ok(data);
            }
            case "/message/sendQuickLoginCode":
            case "/user/sendCode": {
                String mobile = p.getOrDefault("mobile", "");
                if (!mobile.matches("1\\d{10}")) return fail(4101, "手机号格式不正确");
                textCode(mobile);
                return ok(JsonNull.INSTANCE);
            }
            case "/oAuth/regLogin/quickMobileLogin": {
                String mobile = p.getOrDefault("mobile", "");
                if (!codeMatches(mobile, p.get("icode"))) return fail(4102, "验证码错误");
                JsonObject u = users.values().stream().filter(x -> x.get("phone").getAsString().equals(mobile)).findFirst().orElse(null);
                if (u == null) {
                    JsonObject template = seed.getAsJsonArray("users").get(0).getAsJsonObject();
                    u = new JsonObject();
                    u.addProperty("uid", users.keySet().stream().mapToLong(Long::longValue).max().orElse(20000000) + 1);
                    u.addProperty("accountname", mobile);
                    u.addProperty("password", UUID.randomUUID().toString());
                    u.addProperty("isEditedPwd", false); // signed up by a code: no password of their own until they set one (resetPWD)
                    u.addProperty("nickname", "用户" + mobile.substring(7));
                    u.addProperty("phone", mobile);
                    for (String k : new String[]{"sex", "headimage", "province", "provinceId", "city"}) u.add(k, template.get(k));
                    u.addProperty("money", 0);
                    u.addProperty("tokencoin", 0);
                    u.addProperty("wealthlevel", 0);
                    users.put(u.get("uid").getAsLong(), u);
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, u.get("uid").getAsLong());
                JsonObject data = userJson(u);
                data.addProperty("token", token);
                return ok(data);
            }
            // 官方 sign-in: the parameters of a network-identity (CTID) auth request, the app's orgID/appID/type from the seed and a
            // new bizSeq; the CTID app answers with them (its stand-in: not installed here)
            case "/oAuth/thirdLogin/getNetSafeReqData": {
                JsonObject data = seed.getAsJsonObject("netSafe").deepCopy();
                String seq = UUID.randomUUID().toString().replace("-", "");
                netSafeSeqs.add(seq);
                data.addProperty("bizSeq", seq);
                return ok(data);
            }
            case "/user/checkLogoutAccount":
                if (me == null) return fail(4100, "请先登录");
                return roomOf(me.get("uid").getAsLong()) != null ? fail(401, "主播账号不能注销") : ok(JsonNull.INSTANCE);
            case "/user/logoutAccount": {
                if (me == null) return fail(4100, "请先登录");
                String mobile = p.getOrDefault("mobile", "");
                if (!mobile.equals(me.get("phone").getAsString())) return fail(4103, "手机号与账号绑定手机号不一致");
                if (!codeMatches(mobile, p.get("icode"))) return fail(4102, "验证码错误");
                if (roomOf(me.get("uid").getAsLong()) != null) return fail(401, "主播账号不能注销");
                me.addProperty("applytime", time(System.currentTimeMillis() / 1000));
                sessions.values().removeIf(uid -> uid == me.get("uid").getAsLong());
                return ok(JsonNull.INSTANCE);
            }
            // the Me tab's entries: the anchor's own tools to anchors only
            case "/ucenter/my/getIconList": {
                boolean anchor = me != null && roomOf(me.get("uid").getAsLong()) != null;
                JsonArray icons = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("meIcons")) {
                    JsonObject i = e.getAsJsonObject();
                    if (i.has("anchorOnly") && !anchor) continue;
                    JsonObject o = new JsonObject();
                    o.add("id", i.get("id"));
                    o.add("name", i.get("name"));
                    o.addProperty("type", 0);
                    o.addProperty("swayEffect", 0);
                    o.addProperty("srcId", "");
                    o.addProperty("dotVisible", false);
                    o.addProperty("webUrl", "");
                    icons.add(o);
                }
                return ok(icons);
            }
            case "/user/setUserConfigOnOff": {
                if (me == null) return fail(4100, "请先登录");
                JsonObject config = me.has("config") ? me.getAsJsonObject("config") : new JsonObject();
                config.addProperty(p.getOrDefault("module", ""), intParam(p, "status", 0));
                me.add("config", config);
                if ("youngster_module".equals(p.get("module"))) { // teens mode holds the account to this device (every request names it as imei)
                    me.addProperty("youngster_module", intParam(p, "status", 0)); // the user's info carries the mode and its password
                    me.addProperty("youngster_password", p.getOrDefault("content", ""));
                    me.add("teensDevices", new JsonArray());
                    me.getAsJsonArray("teensDevices").add(p.getOrDefault("imei", ""));
                }
                return ok(JsonNull.INSTANCE);
            }
            // live hall
            case "/v2/main": {
                JsonObject data = new JsonObject();
                data.add("hot", anchors(me, LIVE, 0));
                JsonArray recommend = anchors(me, LIVE.and(r -> r.get("recommend").getAsInt() == 1), 0);
                for (JsonElement a : recommend) a.getAsJsonObject().addProperty("tagImgId", 1);
                data.add("recommend", recommend);
                data.add("useCardRoom", anchors(me, LIVE.and(r -> r.has("cardType")), 0));
                return ok(data);
            }
            // the hall of home tag 20 (MakeFriendsFragment): the anchors of today's rank (its strip, which opens the rank), the live
            // recommended rooms and the live rooms, as /v2/main
            case "/v2/friend": {
                JsonArray today = new JsonArray();
                for (JsonElement e : rank(1, me).getAsJsonArray("list")) {
                    String uid = e.getAsJsonObject().get("uid").getAsString();
                    today.addAll(anchors(me, r -> r.get("uid").getAsString().equals(uid), 0));
                }
                JsonObject data = new JsonObject();
                data.add("today", today);
                data.add("excelRecommend", anchors(me, LIVE.and(r -> r.get("recommend").getAsInt() == 1), 0));
                data.add("hot", anchors(me, LIVE, 0));
                return ok(data);
            }
            case "/v2/main/getHotRoom": {
                JsonObject data = new JsonObject();
                data.add("hot", anchors(me, LIVE, intParam(p, "page", 0)));
                return ok(data);
            }
            case "/v2/main/getUseCardRoom": {
                JsonObject data = new JsonObject();
                data.add("useCardRoom", anchors(me, LIVE.and(r -> r.has("cardType") && (!p.containsKey("card_type") || r.get("cardType").getAsString().equals(p.get("card_type")))), 0));
                return ok(data);
            }
            case "/channel/main/channelTag": {
                String tag = p.getOrDefault("tag", "");
                return ok(anchors(me, LIVE.and(r -> tag.isEmpty() || r.getAsJsonArray("tags").contains(JsonParser.parseString(tag))), intParam(p, "page", 0)));
            }
            case "/channel/main/city": {
                String province = p.getOrDefault("id", "");
                return ok(anchors(me, LIVE.and(r -> user(r.get("uid").getAsLong()).get("provinceId").getAsString().equals(province)), intParam(p, "page", 0)));
            }
            // the hall's search: the rooms whose number, title or anchor's nickname holds the key (live ones by kind), and their anchors
            case "/search/newSearch": {
                String key = p.getOrDefault("key", "");
                if (key.isEmpty()) return fail(4001, "搜索关键字不能为空");
                Predicate<JsonObject> found = r -> (r.get("rid").getAsString() + r.get("mobilelivetitle").getAsString() + user(r.get("uid").getAsLong()).get("nickname").getAsString()).contains(key);
                Predicate<JsonObject> voice = r -> r.has("mics");
                int page = intParam(p, "page", 0);
                JsonObject data = new JsonObject();
                data.add("all_live", anchors(me, LIVE.and(found), page));
                data.add("video_live", anchors(me, LIVE.and(found).and(voice.negate()), page));
                data.add("voice_live", anchors(me, LIVE.and(found).and(voice), page));
                data.add("anchor", anchors(me, found, page));
                return ok(data);
            }
            // the search page's grids: 热门 the live anchors as the hall's cards, 猜你喜欢 every anchor (the page drops those under 热门)
            case "/channel/search/getRecommendRoomV2": {
                JsonObject data = new JsonObject();
                data.add("hot", anchors(me, LIVE, 0));
                data.add("like", anchors(me, r -> true, 0));
                return ok(data);
            }
            // suggestions while typing: the anchors' nicknames and the rooms' titles that hold the text, as newSearch matches them
            case "/search/associate": {
                String key = p.getOrDefault("content", "");
                Set<String> found = new LinkedHashSet<>();
                for (JsonObject r : rooms.values()) {
                    for (String s : new String[]{user(r.get("uid").getAsLong()).get("nickname").getAsString(), r.get("mobilelivetitle").getAsString()}) {
                        if (!key.isEmpty() && s.contains(key)) found.add(s);
                    }
                }
                return ok(GSON.toJsonTree(found));
            }
            case "/v2/friend/getRankInfo": return ok(rank(intParam(p, "type", 1), me));
            // follows and the attention tab
            case "/user/subscribeFollow":
            case "/dynamic/videoshort/followUser":
            case "/dynamic/videoshort/cancleFollowUser": {
                if (me == null) return fail(4100, "请先登录");
                long target = Long.parseLong(p.getOrDefault("followuid", "0"));
                if (roomOf(target) == null || target == me.get("uid").getAsLong()) return fail(4403, "不是主播，无法关注！");
                boolean on = !path.endsWith("cancleFollowUser") && !"2".equals(p.get("identify"));
                follow(me.get("uid").getAsLong(), target, on);
                return ok(JsonNull.INSTANCE);
            }
            // following a user from the chat stack's pages (action 1 follow, 2 stop following); anchors and users alike
            case "/tcmsg/tim/followUser": {
                if (me == null) return fail(4100, "请先登录");
                String who = p.getOrDefault("followuid", "");
                JsonObject target = who.matches("\\d+") ? user(Long.parseLong(who)) : null;
                if (target == null) return fail(4404, "用户不存在");
                if (target == me) return fail(4403, "不能关注自己");
                boolean on = !"2".equals(p.get("action"));
                follow(me.get("uid").getAsLong(), target.get("uid").getAsLong(), on);
                JsonObject done = ok(JsonNull.INSTANCE);
                done.addProperty("message", on ? "关注成功" : "已取消关注");
                return done;
            }
            case "/dynamic/videoshort/followList": { // whose follows: the uid asked for (Ta的关注), else one's own
                Set<Long> mine = follows.getOrDefault((long) intParam(p, "uid", me == null ? 0 : me.get("uid").getAsInt()), Set.of());
                if ("2".equals(p.get("type"))) { // the 用户 tab: the followed users who hold no room
                    List<JsonObject> list = new ArrayList<>();
                    for (long u : mine) if (roomOf(u) == null) { JsonObject o = userJson(users.get(u)); o.addProperty("isfollow", 1); list.add(o); }
                    return ok(page(list, intParam(p, "page", 0), PAGE));
                }
                JsonArray rows = anchors(me, r -> mine.contains(r.get("uid").getAsLong()), intParam(p, "page", 0));
                Set<Long> off = me == null ? Set.of() : remindOff.getOrDefault(me.get("uid").getAsLong(), Set.of());
                for (JsonElement a : rows) a.getAsJsonObject().addProperty("is_open_live", off.contains(a.getAsJsonObject().get("uid").getAsLong()) ? 1 : 0);
                return ok(rows);
            }
            // 粉丝: who follows the uid asked for (else oneself), as the follow list's rows, a page of 20; isfollow 2 (互相关注)
            // where the viewer follows them back
            case "/dynamic/videoshort/getFansList": {
                long whose = intParam(p, "uid", me == null ? 0 : me.get("uid").getAsInt());
                Set<Long> mine = me == null ? Set.of() : follows.getOrDefault(me.get("uid").getAsLong(), Set.of());
                List<JsonObject> list = new ArrayList<>();
                for (Map.Entry<Long, Set<Long>> f : follows.entrySet()) {
                    JsonObject u = users.get(f.getKey());
                    if (u == null || !f.getValue().contains(whose)) continue;
                    JsonObject room = roomOf(f.getKey()), o = new JsonObject();
                    for (String k : new String[]{"uid", "nickname", "headimage", "signature", "wealthlevel"}) if (u.has(k)) o.add(k, u.get(k));
                    o.addProperty("rid", room == null ? "" : room.get("rid").getAsString());
                    o.addProperty("anchor", room == null ? 0 : 1);
                    o.addProperty("status", room == null ? "0" : room.get("isplay").getAsString());
                    o.addProperty("isfollow", mine.contains(f.getKey()) ? 2 : 0);
                    list.add(o);
                }
                return ok(page(list, intParam(p, "page", 0), PAGE));
            }
            // 开播提醒 settings: the switch as a whole (mainSwitchStatus / status, 0 on, 1 off; the batch sets every followed
            // anchor's too) and one anchor's (uid, is_open_live 0 on, 1 off); liveReminder tells only those who have it on
            case "/api/hotRemindMessage/getLiveRemindSwitch":
            case "/api/hotRemindMessage/setLiveRemindBatch":
            case "/api/hotRemindMessage/setLiveRemind": {
                if (me == null) return fail(4100, "请先登录");
                long uid = me.get("uid").getAsLong();
                if (path.endsWith("setLiveRemindBatch")) {
                    if (!p.getOrDefault("status", "").matches("[01]")) return fail(4001, "参数错误");
                    boolean on = "0".equals(p.get("status"));
                    if (on) remindAllOff.remove(uid); else remindAllOff.add(uid);
                    Set<Long> off = remindOff.computeIfAbsent(uid, k -> new LinkedHashSet<>());
                    if (on) off.clear(); else off.addAll(follows.getOrDefault(uid, Set.of()));
                } else if (path.endsWith("setLiveRemind")) {
                    String anchor = p.getOrDefault("uid", "");
                    if (!anchor.matches("\\d+") || roomOf(Long.parseLong(anchor)) == null) return fail(4404, "主播不存在");
                    if (!p.getOrDefault("is_open_live", "").matches("[01]")) return fail(4001, "参数错误");
                    Set<Long> off = remindOff.computeIfAbsent(uid, k -> new LinkedHashSet<>());
                    if ("0".equals(p.get("is_open_live"))) off.remove(Long.parseLong(anchor)); else off.add(Long.parseLong(anchor));
                }
                JsonObject data = new JsonObject();
                data.addProperty("mainSwitchStatus", remindAllOff.contains(uid) ? 1 : 0);
                return ok(data);
            }
            // the Me tab's red dots: the daily sign-in (sign -1 not signed today, 0 signed) and the server time; the stand-in
            // keeps no diamond shop, nobility, room managers or tasks, so those dots stay off
            case "/api/hotRemindMessage": {
                if (me == null) return fail(4100, "请先登录");
                JsonObject task = new JsonObject();
                task.addProperty("nofinsh", 0);
                task.addProperty("finsh", 0);
                JsonObject data = new JsonObject();
                data.addProperty("diamond_shop_notice", 0);
                data.addProperty("managernum", 0);
                data.addProperty("noble_notice", -1);
                data.addProperty("sign", userMap(me, "signs").has(java.time.LocalDate.now().toString()) ? 0 : -1);
                data.add("task", task);
                data.addProperty("tm", String.valueOf(System.currentTimeMillis() / 1000));
                return ok(data);
            }
            // 我的足迹: the rooms the user entered, last entered first; deleting one (rid) or, with no rid, all
            case "/channel/mobileuser/getHistoryList":
            case "/channel/mobileuser/deleteHistoryList": return watchHistory(path, p, me);
            case "/channel/main/openFollow": {
                Set<Long> mine = me == null ? Set.of() : follows.getOrDefault(me.get("uid").getAsLong(), Set.of());
                JsonObject data = new JsonObject();
                data.add("follow", anchors(me, r -> mine.contains(r.get("uid").getAsLong()), 0));
                data.add("recommend", anchors(me, LIVE.and(r -> !mine.contains(r.get("uid").getAsLong())), 0));
                return ok(data);
            }
            case "/dynamic/dynamic/getFollowDynamicList": {
                Set<Long> mine = me == null ? Set.of() : follows.getOrDefault(me.get("uid").getAsLong(), Set.of());
                return ok(dynamicsJson(me, d -> mine.contains(d.get("uid").getAsLong()), intParam(p, "page", 0)));
            }
            case "/dynamic/dynamic/getHallList": return ok(dynamicsJson(me, d -> true, intParam(p, "page", 0)));
            case "/dynamic/dynamic/getArtistDynamicList": { // one user's dynamics (a profile's 动态 tab): the uid asked for
                long uid = Long.parseLong(p.getOrDefault("uid", "0"));
                return ok(dynamicsJson(me, d -> d.get("uid").getAsLong() == uid, intParam(p, "page", 0), true));
            }
            case "/dynamic/praise/addPraise": {
                if ("3".equals(p.get("type"))) return videoPraise(path, p, me);
                if (me == null) return fail(4100, "请先登录");
                long id = Long.parseLong(p.getOrDefault("subid", "0"));
                JsonObject d = dynamics.stream().filter(x -> x.get("dynamicid").getAsLong() == id).findFirst().orElse(null);
                if (d == null) return fail(4404, "动态不存在");
                if (!praises.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(me.get("uid").getAsLong())) return fail(4409, "您已经喜欢过了");
                d.addProperty("upnum", d.get("upnum").getAsInt() + 1);
                dynamicNotice(2, me, d, false, "", null);
                JsonObject data = new JsonObject();
                data.addProperty("upnum", d.get("upnum").getAsInt());
                return ok(data);
            }
            // 友聊, a page of 20 (clear 1 starts over, 0 asks for the next page): to a viewer the other users, live anchors
            // first, then those signed in; to an anchor the users who are no anchors, its fans first; never oneself, one
            // blacked either way, nor one who hid from 友聊 (stealth show_liaoliao 0); the tab shows as the app config says
            case "/liaoliao/liaoliao/getRecommendLiaoLiaoList":
            case "/liaoliao/liaoliao/getLiaoLiaoUserList": {
                if (me == null) return fail(4100, "请先登录");
                long uid = me.get("uid").getAsLong();
                boolean anchor = path.endsWith("getLiaoLiaoUserList");
                if (anchor && roomOf(uid) == null) return fail(4403, "只有主播可以查看");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject u : users.values()) {
                    long id = u.get("uid").getAsLong();
                    if (id == uid || blacks.getOrDefault(uid, Set.of()).contains(id) || blacks.getOrDefault(id, Set.of()).contains(uid)) continue;
                    if (u.has("stealth") && u.getAsJsonObject("stealth").get("show_liaoliao").getAsInt() == 0) continue;
                    if (anchor && roomOf(id) != null) continue;
                    JsonObject row = liaoLiaoRow(u);
                    row.addProperty("fan", follows.getOrDefault(id, Set.of()).contains(uid) ? 1 : 0);
                    rows.add(row);
                }
                rows.sort(Comparator.comparingInt((JsonObject r) -> r.get(anchor ? "fan" : "isplay").getAsInt()).thenComparingInt(r -> r.get("online_status").getAsInt()).reversed());
                rows.forEach(r -> r.remove("fan"));
                int page = "0".equals(p.get("clear")) ? liaoPages.getOrDefault(uid, 0) + 1 : 0;
                liaoPages.put(uid, page);
                if (anchor) return ok(page(rows, page, PAGE));
                JsonObject data = new JsonObject();
                data.add("is_show_tab", seed.getAsJsonObject("appConf").get("is_show_liaoliao"));
                data.addProperty("last_page", (page + 1) * PAGE >= rows.size() ? 1 : 0);
                data.add("data", page(rows, page, PAGE));
                return ok(data);
            }
            // events
            case "/activity/comeback/getFollow": {
                if (me == null) return fail(400, "登录已失效");
                Set<Long> followed = follows.getOrDefault(me.get("uid").getAsLong(), Set.of());
                JsonObject room = rooms.values().stream().filter(r -> LIVE.test(r) && followed.contains(r.get("uid").getAsLong()))
                        .max(Comparator.comparingInt(r -> r.get("usercount").getAsInt())).orElse(null);
                if (room == null) return fail(4004, "你关注的主播都不在直播");
                JsonObject data = new JsonObject();
                data.addProperty("rid", room.get("rid").getAsString());
                data.addProperty("roomType", "0");
                return ok(data);
            }
            // the anchor's music library: songs of one type, a page of 20
            case "/dynamic/music/getMusicList": {
                List<JsonObject> songs = new ArrayList<>();
                for (JsonElement m : seed.getAsJsonArray("music")) {
                    if (m.getAsJsonObject().get("mtype").getAsString().equals(p.get("mtype"))) songs.add(m.getAsJsonObject());
                }
                return ok(page(songs, intParam(p, "page", 0), PAGE));
            }
            // searching the music library: songs whose name or singer holds the words
            case "/dynamic/music/searchMusic": {
                String words = p.getOrDefault("name", "").trim();
                if (words.isEmpty()) return fail(400, "请输入歌曲名称");
                JsonArray found = new JsonArray();
                for (JsonElement m : seed.getAsJsonArray("music")) {
                    JsonObject song = m.getAsJsonObject();
                    if (song.get("name").getAsString().contains(words) || song.get("singer").getAsString().contains(words)) found.add(song);
                }
                // none found is told as a 400 with its reason, which the search shows as it is
                return found.size() == 0 ? fail(400, "没有找到相关歌曲") : ok(found);
            }
            // blacklist
            case "/user/getUserBlackList": {
                if (me == null) return fail(400, "登录已失效");
                List<JsonObject> list = new ArrayList<>();
                for (long uid : blacks.getOrDefault(me.get("uid").getAsLong(), Set.of())) {
                    JsonObject u = users.get(uid), room = roomOf(uid), o = new JsonObject();
                    for (String k : new String[]{"uid", "nickname", "headimage", "wealthlevel"}) o.addProperty(k, u.get(k).getAsString());
                    o.addProperty("isanchor", room == null ? 0 : 1);
                    o.addProperty("rid", room == null ? "" : room.get("rid").getAsString());
                    o.addProperty("status", room == null ? 0 : room.get("isplay").getAsInt());
                    o.addProperty("usercount", room == null ? "0" : room.get("usercount").getAsString());
                    if (room != null && room.has("liveAgo")) o.addProperty("timeLength", System.currentTimeMillis() / 1000 - startedAt + room.get("liveAgo").getAsLong());
                    o.addProperty("creditlevel", "1");
                    o.addProperty("fanscount", String.valueOf(fans(uid)));
                    list.add(o);
                }
                return ok(page(list, intParam(p, "page", 0), PAGE));
            }
            case "/user/setBlack":
            case "/tcmsg/tim/delBlackStaus": {
                if (me == null) return fail(400, "登录已失效");
                long target = Long.parseLong(p.getOrDefault(path.equals("/user/setBlack") ? "uid" : "dstuid", "0"));
                if (users.get(target) == null) return fail(4403, "用户不存在");
                Set<Long> mine = blacks.computeIfAbsent(me.get("uid").getAsLong(), k -> new LinkedHashSet<>());
                if (path.equals("/user/setBlack") && "1".equals(p.get("type"))) mine.add(target); else mine.remove(target);
                return ok(JsonNull.INSTANCE);
            }
            // store: beauty numbers for sale whose digits hold the query, grouped by length
            case "/shop/search": {
                String query = p.getOrDefault("accountid", "");
                JsonObject data = new JsonObject();
                for (JsonElement e : seed.getAsJsonArray("beautyNumbers")) {
                    JsonObject n = e.getAsJsonObject();
                    if (query.isEmpty() || !n.get("accountid").getAsString().contains(query)) continue;
                    if (!data.has(n.get("bit").getAsString())) data.add(n.get("bit").getAsString(), new JsonArray());
                    data.getAsJsonArray(n.get("bit").getAsString()).add(n);
                }
                return ok(data);
            }
            // the store's tabs: VIP kinds with their privileges and prices, the beauty numbers for sale (none held now) by length, the stealth cards
            case "/shop/getVipListV2": return ok(seed.get("vipList"));
            case "/shop/accountList": {
                long now = System.currentTimeMillis() / 1000;
                JsonObject data = new JsonObject();
                for (JsonElement e : seed.getAsJsonArray("beautyNumbers")) {
                    JsonObject n = e.getAsJsonObject();
                    if (n.has("holder") && n.get("until").getAsLong() > now) continue;
                    if (!data.has(n.get("bit").getAsString())) data.add(n.get("bit").getAsString(), new JsonArray());
                    JsonObject shown = new JsonObject();
                    for (String k : new String[]{"accountid", "bit", "is_good", "priceInfo"}) shown.add(k, n.get(k));
                    data.getAsJsonArray(n.get("bit").getAsString()).add(shown);
                }
                return ok(data);
            }
            case "/shop/getStealthCard": return ok(seed.get("stealthCards"));
            // VIP and the stealth card, for oneself or another user (profit_uid / profituid): the check before buying a VIP
            // (4304 asks to confirm when the receiver holds another kind now), the VIP and the card bought with the coins
            // (storeBuy below)
            case "/shop/checkVipByUid":
            case "/shop/buyvip":
            case "/shop/buyStealthCard": return storeBuy(path, p, me);
            // 我的道具: what the store sold the user, by the store's tabs (myProps below); a beauty number held made the
            // user's shown id (accountid), or, when it is that already, given up for the uid
            case "/user/myStockV2": return me == null ? fail(4100, "请先登录") : ok(myProps(me));
            case "/user/editAccountId": {
                if (me == null) return fail(4100, "请先登录");
                String number = p.getOrDefault("accountid", "");
                boolean held = false;
                for (JsonElement e : seed.getAsJsonArray("beautyNumbers")) {
                    JsonObject n = e.getAsJsonObject();
                    held |= n.get("accountid").getAsString().equals(number) && n.has("holder") && n.get("holder").equals(me.get("uid")) && n.get("until").getAsLong() > System.currentTimeMillis() / 1000;
                }
                if (!held) return fail(4404, "您还没有该靓号");
                if (me.has("accountid") && me.get("accountid").getAsString().equals(number)) me.remove("accountid"); else me.addProperty("accountid", number);
                return ok(JsonNull.INSTANCE);
            }
            // recharge: orders are created unpaid; no payment is taken here, so they stay unpaid
            case "/mobile/pay/getTips": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject data = seed.getAsJsonObject("recharge").deepCopy();
                JsonObject info = new JsonObject();
                info.addProperty("uid", me.get("uid").getAsString());
                info.addProperty("money", me.get("money").getAsString());
                info.addProperty("tokencoin", me.get("tokencoin").getAsString());
                data.add("user_info", info);
                if (firstRechargeLeft(me) > 0) {
                    // the first-recharge offer's banner, which opens its dialog, while the user may still take it
                    JsonObject banner = new JsonObject();
                    banner.addProperty("name", "首充礼包");
                    banner.add("banner", seed.getAsJsonObject("firstRecharge").get("banner"));
                    banner.add("alert_banner", seed.getAsJsonObject("firstRecharge").get("banner"));
                    banner.addProperty("act_url", "");
                    banner.addProperty("show_type", 1);
                    data.getAsJsonArray("banners").add(banner);
                }
                return ok(data);
            }
            // the first-recharge offer: its tiers and each day's gifts, whether it can still be bought (status 1) or was (2, paylevel the tier paid), and the time left
            case "/pay/firstRecharge/getInfo": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject offer = seed.getAsJsonObject("firstRecharge");
                JsonObject paid = orders.values().stream().filter(o -> o.get("uid").getAsLong() == me.get("uid").getAsLong() && o.get("is_pay").getAsBoolean()).findFirst().orElse(null);
                JsonArray tiers = new JsonArray();
                int paylevel = 0;
                for (JsonElement e : offer.getAsJsonArray("tiers")) {
                    JsonObject t = e.getAsJsonObject(), o = new JsonObject();
                    for (String k : new String[]{"price", "before_price", "tmsg"}) o.add(k, t.get(k));
                    o.add("list", t.get("days"));
                    o.addProperty("selected", false);
                    if (paid != null && paid.get("amount").getAsInt() == t.get("price").getAsInt()) paylevel = tiers.size();
                    tiers.add(o);
                }
                int status = paid != null ? 2 : firstRechargeLeft(me) > 0 ? 1 : 3;
                JsonObject data = new JsonObject();
                data.add("list", tiers);
                data.addProperty("status", status);
                data.addProperty("paylevel", paylevel);
                data.addProperty("btnmsg", status == 2 ? "礼包已购买，奖励按天发放到背包" : status == 3 ? "首充活动已结束" : "");
                data.add("content", offer.get("content"));
                for (String k : new String[]{"d0", "d1", "d2", "taskday"}) data.addProperty(k, 0);
                return ok(data);
            }
            case "/pay/firstRecharge/getCountdown": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject data = new JsonObject();
                data.addProperty("countdown", firstRechargeLeft(me));
                return ok(data);
            }
            // the animation played before the first-recharge dialog (type 1) while the offer is open; the stand-in sells no packs (type 2)
            case "/room/getRechargeAnimation": {
                boolean open = me != null && intParam(p, "type", 0) == 1 && firstRechargeLeft(me) > 0;
                return ok(open ? seed.getAsJsonObject("firstRecharge").get("animations") : new JsonArray());
            }
            // the pack the 天降好礼 box offers for the pack type asked (subtype: the user's packBagType, pack_6_rechage for a visitor)
            case "/room/getPackRechargeList": {
                JsonElement pack = seed.getAsJsonObject("packRecharge").get(p.getOrDefault("subtype", ""));
                return pack == null ? fail(4004, "礼包不存在") : ok(pack);
            }
            // data packages for a phone number, by its carrier
            case "/api/getflow/getFlowList": {
                String phone = p.getOrDefault("telphone", "");
                if (!phone.matches("1\\d{10}")) return fail(4101, "手机号格式不正确");
                JsonObject flows = seed.getAsJsonObject("flowPackages");
                for (Map.Entry<String, JsonElement> carrier : flows.getAsJsonObject("carriers").entrySet()) {
                    if (carrier.getValue().getAsJsonArray().contains(new com.google.gson.JsonPrimitive(phone.substring(0, 3)))) return ok(flows.get(carrier.getKey()));
                }
                return fail(4001, "暂不支持该号码的运营商");
            }
            // buying a data package (productId) of the phone's carrier: its price in coins (productPrice) comes off the buyer's money
            case "/api/getflow/rechangeProduct": {
                if (me == null) return fail(400, "登录已失效");
                String phone = p.getOrDefault("telphone", "");
                if (!phone.matches("1\\d{10}")) return fail(4101, "手机号格式不正确");
                JsonObject flows = seed.getAsJsonObject("flowPackages"), product = null;
                for (Map.Entry<String, JsonElement> carrier : flows.getAsJsonObject("carriers").entrySet()) {
                    if (!carrier.getValue().getAsJsonArray().contains(new com.google.gson.JsonPrimitive(phone.substring(0, 3)))) continue;
                    for (JsonElement group : flows.getAsJsonArray(carrier.getKey())) {
                        for (JsonElement f : group.getAsJsonArray()) {
                            if (f.getAsJsonObject().get("productId").getAsString().equals(p.get("productId"))) product = f.getAsJsonObject();
                        }
                    }
                }
                if (product == null) return fail(4001, "该号码不支持此流量包");
                long price = Long.parseLong(product.get("productPrice").getAsString().replaceAll("[^0-9]", ""));
                if (me.get("money").getAsLong() < price) return fail(4202, "余额不足");
                me.addProperty("money", me.get("money").getAsLong() - price);
                return ok(JsonNull.INSTANCE);
            }
            case "/mobile/pay/createorder": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject order = new JsonObject();
                String id = "R" + (orders.size() + 1) + UUID.randomUUID().toString().substring(0, 8);
                order.addProperty("orderid", id);
                order.addProperty("uid", me.get("uid").getAsLong());
                order.addProperty("amount", intParam(p, "amount", 0));
                order.addProperty("type", intParam(p, "type", 0));
                order.addProperty("is_pay", false);
                orders.put(id, order);
                JsonObject data = order.deepCopy();
                data.addProperty("url", seed.getAsJsonObject("domains").get("payUrl").getAsString() + "/cashier?orderid=" + id);
                return ok(data);
            }
            case "/mobile/pay/notify": {
                // the payment provider's notice that an order was paid: only a test's own call sends it
                JsonObject order = orders.get(p.getOrDefault("orderid", ""));
                if (order == null) return fail(4004, "订单不存在");
                if (!order.get("is_pay").getAsBoolean()) {
                    long coins = order.get("amount").getAsLong() * 100;
                    for (JsonElement o : seed.getAsJsonObject("recharge").getAsJsonArray("options")) {
                        if (o.getAsJsonObject().get("amount").getAsLong() == order.get("amount").getAsLong()) coins = o.getAsJsonObject().get("money").getAsLong();
                    }
                    JsonObject payer = users.get(order.get("uid").getAsLong());
                    payer.addProperty("money", payer.get("money").getAsLong() + coins);
                    order.addProperty("is_pay", true);
                }
                return ok(JsonNull.INSTANCE);
            }
            case "/mobile/pay/checkorder": {
                JsonObject order = orders.get(p.getOrDefault("orderid", ""));
                if (me == null || order == null || order.get("uid").getAsLong() != me.get("uid").getAsLong()) return fail(4004, "订单不存在");
                JsonObject data = new JsonObject();
                data.add("is_pay", order.get("is_pay"));
                data.add("amount", order.get("amount"));
                data.addProperty("firstcharge", 0);
                data.addProperty("onePay_money", 0);
                return ok(data);
            }
            // entering a live room: the room, its anchor, the entering user's uid and whether the viewer follows them
            case "/v2/room_live/enterRoomV2": {
                JsonObject r = rooms.get(p.getOrDefault("rid", ""));
                if (r == null) return fail(4004, "房间不存在");
                if (me != null && barred(kicks, r.get("rid").getAsString(), me.get("uid").getAsLong())) return fail(4216, "你已被踢出房间");
                if (me != null) watch(me, r);
                JsonObject anchor = users.get(r.get("uid").getAsLong());
                JsonObject data = new JsonObject();
                for (String k : new String[]{"rid", "isplay", "usercount", "mobilelivetitle"}) data.add(k, r.get(k));
                data.addProperty("mobileliveimg", r.get("phonehallposter").getAsString());
                data.addProperty("artistuid", anchor.get("uid").getAsLong());
                data.addProperty("uid", me == null ? 0 : me.get("uid").getAsLong());
                data.addProperty("nickname", anchor.get("nickname").getAsString());
                data.addProperty("headimage", anchor.get("headimage").getAsString());
                data.addProperty("isfollow", me != null && follows.getOrDefault(me.get("uid").getAsLong(), Set.of()).contains(anchor.get("uid").getAsLong()));
                data.addProperty("signed", r.has("signed") ? r.get("signed").getAsInt() : 0); // the anchor signed with the platform
                data.addProperty("roomType", r.has("roomType") ? r.get("roomType").getAsInt() : 0);
                data.addProperty("pkTag", pkOf(r.get("rid").getAsString()) == null ? 0 : 4);
                data.addProperty("newhotprice", heat(r));
                if (redPackOf(r.get("rid").getAsString()) != null) data.add("redbag", redPackJson(redPackOf(r.get("rid").getAsString())));
                // a live room's stream: the pull host of the domains and the room's flow
                if (LIVE.test(r)) {
                    data.addProperty("video_domain", seed.getAsJsonObject("domains").get("pullUrl").getAsString());
                    data.addProperty("video_flow", r.get("rid").getAsString() + ".flv");
                }
                // the room's chat socket on this machine; the viewer logs in there with the session's token
                data.addProperty("g_ip", chatServer.getInetAddress().getHostAddress());
                data.addProperty("g_port", String.valueOf(chatServer.getLocalPort()));
                data.addProperty("roomtoken", me == null ? "" : p.get("token"));
                return ok(data);
            }
            // the room's public chat so far, newest first
            case "/rooms/chat/getChatLog": {
                List<JsonObject> log = new ArrayList<>(chatLogs.getOrDefault(p.getOrDefault("rid", ""), List.of()));
                java.util.Collections.reverse(log);
                return ok(page(log, 0, 50));
            }
            // the room's hot words: the lines its public chat sent most often (at least twice), most used first, eight at most
            case "/rooms/chat/getHotWordList": {
                Map<String, Integer> used = new LinkedHashMap<>();
                for (JsonObject line : chatLogs.getOrDefault(p.getOrDefault("rid", ""), List.of())) {
                    if (line.has("content") && line.get("content").isJsonPrimitive()) used.merge(line.get("content").getAsString(), 1, Integer::sum);
                }
                JsonArray words = new JsonArray();
                used.entrySet().stream().filter(e -> e.getValue() > 1).sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(8).forEach(e -> {
                    JsonObject w = new JsonObject();
                    w.addProperty("chatWord", e.getKey());
                    w.addProperty("type", 0);
                    words.add(w);
                });
                return ok(words);
            }
            // a chat sent from a hint (a game's "add to input", the new-user greeting) counts as the new user's chat task, in a room that is there
            case "/rooms/chat/newUserChatTask": {
                if (me == null) return fail(4100, "请先登录");
                if (!rooms.containsKey(p.getOrDefault("rid", ""))) return fail(4004, "房间不存在");
                return ok(JsonNull.INSTANCE);
            }
            // a fly-screen line or a broadcast (the chat input's 广播): its price comes off the sender's money; the room sees the line fly
            // across its screen (msgid 13), every room's runway plays the broadcast (msgid 12), naming the sender's room
            case "/rooms/chat/sendFlyScreen":
            case "/rooms/chat/sendBroadcast": {
                if (me == null) return fail(400, "登录已失效");
                boolean broadcast = path.endsWith("sendBroadcast");
                String rid = p.getOrDefault("rid", "");
                if (!rooms.containsKey(rid)) return fail(4004, "房间不存在");
                long price = seed.get(broadcast ? "broadcastPrice" : "flyScreenPrice").getAsLong();
                if (me.get("money").getAsLong() < price) return fail(4202, "余额不足");
                me.addProperty("money", me.get("money").getAsLong() - price);
                JsonObject line = new JsonObject();
                line.addProperty("type", 0);
                line.addProperty("rid", rid);
                if (broadcast) line.addProperty("roomtype", rooms.get(rid).has("roomType") ? rooms.get(rid).get("roomType").getAsInt() : 0);
                line.add("srcuid", me.get("uid"));
                line.add("srcnickname", me.get("nickname"));
                if (!broadcast) line.add("srcheadimage120", me.get("headimage"));
                line.addProperty("content", p.getOrDefault("msg", ""));
                for (String to : broadcast ? chatMembers.keySet() : Set.of(rid)) tellRoom(to, null, roomMessage(broadcast ? 12 : 13, to, line));
                return ok(JsonNull.INSTANCE);
            }
            // whether the room's audience panel opens: always, and (hotrank 0) with its 热度榜 tab first
            case "/room/checkRankListIfShow": {
                JsonObject data = new JsonObject();
                data.addProperty("show", true);
                data.addProperty("hotrank", 0);
                return ok(data);
            }
            // the room's audience: the signed-in users now in the room's chat, a page of 20
            case "/rooms/user/getOnlineUserList": {
                JsonObject r = rooms.get(p.getOrDefault("rid", ""));
                if (r == null) return fail(4004, "房间不存在");
                List<JsonObject> audience = new ArrayList<>();
                new LinkedHashSet<>(chatMembers.getOrDefault(r.get("rid").getAsString(), List.of()).stream().map(c -> c.uid).filter(uid -> uid != 0).toList()).forEach(uid -> audience.add(userJson(users.get(uid))));
                JsonObject data = new JsonObject();
                data.add("roomcount", r.get("usercount"));
                data.add("user", page(audience, intParam(p, "page", 0), PAGE));
                data.add("list", new JsonArray());
                return ok(data);
            }
            // a user's card in a room: the user, and whether they are a manager of the room (managerLevel 1)
            case "/user/getUserInfoInRoom": return userInRoom(p, me);
            // the room's head once entered: audience, the anchor's fans, gift heat, and whether the anchor has blacked the viewer
            case "/v2/room_live/getEnterRoomIcon": {
                JsonObject r = rooms.get(p.getOrDefault("rid", ""));
                if (r == null) return fail(4004, "房间不存在");
                long anchorUid = r.get("uid").getAsLong();
                JsonObject data = new JsonObject();
                data.add("usercount", r.get("usercount"));
                data.addProperty("fans_count", fans(anchorUid));
                data.addProperty("hotprice", heat(r));
                data.addProperty("newhotprice", heat(r));
                data.addProperty("isBlack", me != null && blacks.getOrDefault(anchorUid, Set.of()).contains(me.get("uid").getAsLong()) ? 1 : 0);
                data.addProperty("isbanspeek", me != null && barred(speakBans, r.get("rid").getAsString(), me.get("uid").getAsLong()));
                data.addProperty("pkTag", pkOf(r.get("rid").getAsString()) == null ? 0 : 4);
                return ok(data);
            }
            // a viewer's watch heartbeat (every 30 s while in a room): the time is kept on the user
            case "/room/checkUserHeart": {
                if (me == null) return fail(400, "登录已失效");
                if (!rooms.containsKey(p.getOrDefault("rid", ""))) return fail(4004, "房间不存在");
                me.addProperty("heartRid", p.get("rid"));
                me.addProperty("heartAt", System.currentTimeMillis() / 1000);
                return ok(JsonNull.INSTANCE);
            }
            // the room's top contributors: the gift ledger's senders to the room's anchor, by coins given
            case "/room/getContributionTopUser": {
                JsonObject r = rooms.get(p.getOrDefault("rid", ""));
                if (r == null) return fail(4004, "房间不存在");
                long anchorUid = r.get("uid").getAsLong();
                Map<Long, Long> given = givenTo(anchorUid, Long.MIN_VALUE);
                JsonArray top = new JsonArray();
                given.entrySet().stream().sorted(Map.Entry.<Long, Long>comparingByValue().reversed()).forEach(e -> {
                    JsonObject u = new JsonObject();
                    JsonObject room = roomOf(e.getKey());
                    u.addProperty("uid", String.valueOf(e.getKey()));
                    u.addProperty("head", users.get(e.getKey()).get("headimage").getAsString());
                    u.addProperty("price", e.getValue());
                    u.addProperty("rank", top.size() + 1);
                    u.addProperty("type", 0);
                    u.addProperty("sid", room == null ? "" : room.get("rid").getAsString());
                    top.add(u);
                });
                JsonObject data = new JsonObject();
                data.addProperty("type", 0);
                data.addProperty("count", top.size());
                data.add("data", top);
                data.addProperty("rank_status", me != null && given.containsKey(me.get("uid").getAsLong()) ? 1 : 0);
                return ok(data);
            }
            // the room's contributors of a period (time 0 the last day, 2 the last week): the gift ledger's senders to the room's anchor, by coins given
            // (totalprice), and the asker's own row (user: rank 0 off the list, gapPrice what the row above gave more)
            case "/room/getroomfans": {
                JsonObject r = rooms.get(p.getOrDefault("rid", ""));
                if (r == null) return fail(4004, "房间不存在");
                boolean week = intParam(p, "time", 0) == 2;
                long since = System.currentTimeMillis() / 1000 - (week ? 7 : 1) * 86400L;
                Map<Long, Long> given = givenTo(r.get("uid").getAsLong(), since);
                List<Map.Entry<Long, Long>> ordered = new ArrayList<>(given.entrySet());
                ordered.sort(Map.Entry.<Long, Long>comparingByValue().reversed());
                JsonArray list = new JsonArray();
                JsonObject mine = null;
                long above = 0;
                for (Map.Entry<Long, Long> e : ordered) {
                    JsonObject u = userJson(users.get(e.getKey()));
                    u.addProperty("totalprice", e.getValue());
                    u.addProperty("rank", list.size() + 1);
                    u.addProperty("gapPrice", list.size() == 0 ? 0 : above - e.getValue());
                    above = e.getValue();
                    list.add(u);
                    if (me != null && e.getKey() == me.get("uid").getAsLong()) mine = u;
                }
                if (mine == null && me != null) {
                    mine = userJson(me);
                    mine.addProperty("totalprice", 0);
                    mine.addProperty("rank", 0);
                    mine.addProperty("gapPrice", above);
                }
                JsonObject data = new JsonObject();
                data.add(week ? "week" : "day", list);
                if (mine != null) data.add("user", mine);
                return ok(data);
            }
            // the anchors' heat ranking (热度榜): every room by its heat (the coins its anchor was given), and the asker's room's row (bottom)
            // with the gap to the row above (the first: its lead on the next)
            case "/room/getHotAnchorRank": {
                if (!rooms.containsKey(p.getOrDefault("rid", ""))) return fail(4004, "房间不存在");
                List<JsonObject> ordered = new ArrayList<>(rooms.values());
                ordered.sort(Comparator.comparingLong(this::heat).reversed());
                JsonArray rank = new JsonArray();
                JsonObject bottom = null;
                for (int i = 0; i < ordered.size(); i++) {
                    JsonObject r = ordered.get(i);
                    JsonObject row = new JsonObject();
                    row.addProperty("rank", String.valueOf(i + 1));
                    row.add("rid", r.get("rid"));
                    row.add("headimage", user(r.get("uid").getAsLong()).get("headimage"));
                    row.add("nickname", user(r.get("uid").getAsLong()).get("nickname"));
                    row.addProperty("hot", heat(r));
                    row.addProperty("status", LIVE.test(r) ? 1 : 0);
                    row.addProperty("diff_text", i == 0 ? "领先下一名" : "距上一名差");
                    row.addProperty("diff_hot", String.valueOf(i == 0 ? heat(r) - (ordered.size() > 1 ? heat(ordered.get(1)) : 0) : heat(ordered.get(i - 1)) - heat(r)));
                    row.add("medal", new JsonArray());
                    rank.add(row);
                    if (r.get("rid").getAsString().equals(p.get("rid"))) bottom = row;
                }
                JsonObject data = new JsonObject();
                data.add("rank", rank);
                data.add("bottom", bottom);
                data.addProperty("ishotblack", 0);
                data.addProperty("url", "");
                return ok(data);
            }
            // the room's event switches: the stand-in runs no room events, so every one is off (s3 PK 1 = none) and the runway has no notice
            case "/v2/room_live/getRoomShortInfo": {
                if (!rooms.containsKey(p.getOrDefault("rid", ""))) return fail(4004, "房间不存在");
                JsonObject data = new JsonObject();
                for (String k : new String[]{"send_gift_status", "send_chat_status", "summer_2025_status", "tenYearStatus", "webview_show"}) data.addProperty(k, 0);
                data.addProperty("s3_pk_status", 1);
                data.addProperty("runWayDes", "");
                data.addProperty("runWayRid", "");
                return ok(data);
            }
            // the room's anchor as the head and profile card read it
            case "/v2/room_live/getAnchorInfo": {
                JsonArray one = anchors(me, r -> r.get("rid").getAsString().equals(p.getOrDefault("rid", "")), 0);
                return one.size() == 0 ? fail(4004, "房间不存在") : ok(one.get(0));
            }
            // the rooms of the 开播提醒 rows (list: the rows as JSON, each naming its roomid): live or not (status "1" live), and whether the viewer follows the anchor (is_friend)
            case "/v2/room_live/getBatchRoomStatus": {
                JsonArray out = new JsonArray();
                for (JsonElement e : JsonParser.parseString(p.getOrDefault("list", "[]")).getAsJsonArray()) {
                    JsonObject r = e.getAsJsonObject().has("roomid") ? rooms.get(e.getAsJsonObject().get("roomid").getAsString()) : null;
                    if (r == null) continue;
                    JsonObject status = new JsonObject();
                    status.add("rid", r.get("rid"));
                    status.addProperty("status", r.get("isplay").getAsString());
                    status.addProperty("is_friend", me != null && follows.getOrDefault(me.get("uid").getAsLong(), Set.of()).contains(r.get("uid").getAsLong()) ? 1 : 0);
                    out.add(status);
                }
                return ok(out);
            }
            // broadcasting: the signed-in anchor's own room before going live (title, cover, tag) and where its stream is pushed
            case "/live/roomlive/getRoomLiveInfo": {
                JsonObject r = me == null ? null : roomOf(me.get("uid").getAsLong());
                if (r == null || !r.get("rid").getAsString().equals(p.getOrDefault("rid", ""))) return fail(4004, "没有你的直播间");
                JsonObject data = new JsonObject();
                data.addProperty("rid", r.get("rid").getAsInt());
                data.add("uid", me.get("uid"));
                data.add("nickname", me.get("nickname"));
                data.add("mobilelivetitle", r.get("mobilelivetitle"));
                data.add("mobileliveimg", r.get("phonehallposter"));
                int tag = r.getAsJsonArray("tags").get(0).getAsInt();
                data.addProperty("tag", tag);
                for (JsonElement t : seed.getAsJsonArray("homeTags")) if (t.getAsJsonObject().get("id").getAsInt() == tag) data.add("tagName", t.getAsJsonObject().get("name"));
                data.addProperty("signed", 0);
                data.addProperty("needLocation", 1);
                data.addProperty("roomType", intParam(p, "roomType", 0));
                data.add("isplay", r.get("isplay"));
                // the stream goes to the push host of the domains under the room's stream key
                data.add("liveup_domain", seed.getAsJsonObject("domains").get("pushUrl"));
                data.addProperty("m_s", streamKey(r));
                data.addProperty("shareTitle", me.get("nickname").getAsString() + "正在直播");
                data.add("shareContent", r.get("mobilelivetitle"));
                data.addProperty("shareUrl", seed.getAsJsonObject("domains").get("h5Url").getAsString() + "/room/" + r.get("rid").getAsString());
                data.add("shareImage", r.get("phonehallposter"));
                // the room's chat socket on this machine, where the anchor's room hears its room messages (PK ones too)
                data.addProperty("g_ip", chatServer.getInetAddress().getHostAddress());
                data.addProperty("g_port", String.valueOf(chatServer.getLocalPort()));
                data.addProperty("roomtoken", p.get("token"));
                return ok(data);
            }
            // the live tags an anchor may file a live under
            case "/live/roomlive/getLiveTagInfo": {
                if (me == null || roomOf(me.get("uid").getAsLong()) == null) return fail(4004, "没有你的直播间");
                JsonArray list = new JsonArray();
                for (JsonElement t : seed.getAsJsonArray("homeTags")) {
                    JsonObject tab = new JsonObject();
                    tab.add("id", t.getAsJsonObject().get("id"));
                    tab.add("name", t.getAsJsonObject().get("name"));
                    tab.addProperty("des", "");
                    tab.addProperty("imgUrl", "");
                    list.add(tab);
                }
                JsonObject data = new JsonObject();
                data.addProperty("remind", "选择直播频道");
                data.add("list", list);
                return ok(data);
            }
            // the anchor goes on the mic (type 0: the room is live, under the title and tag given) or off it (type 1: the live ends)
            case "/live/usermic/live": {
                JsonObject r = me == null ? null : roomOf(me.get("uid").getAsLong());
                if (r == null || !r.get("rid").getAsString().equals(p.getOrDefault("rid", ""))) return fail(4004, "没有你的直播间");
                if (intParam(p, "type", -1) == 0) {
                    r.addProperty("isplay", 1);
                    r.addProperty("opentime", time(System.currentTimeMillis() / 1000));
                    r.addProperty("liveFrom", System.currentTimeMillis() / 1000);
                    r.addProperty("fansAtLiveFrom", fans(me.get("uid").getAsLong()));
                    liveReminder(r, System.currentTimeMillis() / 1000);
                    if (!p.getOrDefault("slogan", "").trim().isEmpty()) r.addProperty("mobilelivetitle", p.get("slogan").trim());
                    if (intParam(p, "tag", 0) > 0) {
                        JsonArray tags = new JsonArray();
                        tags.add(intParam(p, "tag", 0));
                        r.add("tags", tags);
                    }
                } else if (LIVE.test(r)) {
                    // the ended live's account, for the anchor's end screen
                    JsonObject last = new JsonObject();
                    last.addProperty("live_mic", r.has("liveFrom") ? System.currentTimeMillis() / 1000 - r.get("liveFrom").getAsLong() : 0);
                    last.addProperty("view_count", r.get("usercount").getAsString());
                    last.addProperty("add_follow", String.valueOf(fans(me.get("uid").getAsLong()) - (r.has("fansAtLiveFrom") ? r.get("fansAtLiveFrom").getAsInt() : fans(me.get("uid").getAsLong()))));
                    last.add("mobileliveimg", r.get("phonehallposter"));
                    r.add("lastLive", last);
                    r.addProperty("isplay", 0);
                    r.addProperty("usercount", 0);
                    r.remove("opentime");
                    r.remove("liveFrom");
                }
                return ok(JsonNull.INSTANCE);
            }
            // the anchor's end screen: how long the last live ran, its audience and the fans it won
            case "/v2/room_live/getEndLiveData": {
                JsonObject r = rooms.get(p.getOrDefault("rid", ""));
                if (r == null) return fail(4004, "房间不存在");
                return r.has("lastLive") ? ok(r.get("lastLive")) : fail(4005, "没有已结束的直播");
            }
            // the live anchor's heartbeat: answered while the room is live
            case "/live/usermic/heartLive": {
                JsonObject r = rooms.get(p.getOrDefault("rid", ""));
                if (r == null) return fail(4004, "房间不存在");
                return LIVE.test(r) ? ok(JsonNull.INSTANCE) : fail(4005, "直播已结束");
            }
            // the PK launch panel's lists: live anchors other than me (the friend list: those who follow me back), with their PK status
            case "/live/normalPk/getPkRecommendList":
            case "/live/normalPk/getPkFriendList": {
                if (me == null) return fail(4100, "请先登录");
                long myUid = me.get("uid").getAsLong();
                JsonArray list = new JsonArray();
                for (JsonObject r : rooms.values()) {
                    long uid = r.get("uid").getAsLong();
                    boolean friend = follows.getOrDefault(myUid, Set.of()).contains(uid) && follows.getOrDefault(uid, Set.of()).contains(myUid);
                    if (uid == myUid || !LIVE.test(r) || (path.endsWith("FriendList") && !friend)) continue;
                    JsonObject invite = pkInvites.get(uid);
                    long waited = invite == null ? 0 : System.currentTimeMillis() / 1000 - invite.get("at").getAsLong();
                    JsonObject a = new JsonObject();
                    a.addProperty("uid", String.valueOf(uid));
                    a.add("rid", r.get("rid"));
                    a.add("nickname", users.get(uid).get("nickname"));
                    a.add("headimage", users.get(uid).get("headimage"));
                    a.addProperty("is_anchor", 1);
                    a.addProperty("is_friend", friend ? 1 : 0);
                    a.addProperty("status", pkOf(r.get("rid").getAsString()) != null ? 3 : invite != null && waited < 30 ? 6 : 0);
                    a.addProperty("time", invite != null && waited < 30 ? 30 - waited : 0);
                    list.add(a);
                }
                // the panel reads this answer's "list" from the top of the envelope
                JsonObject answer = ok(JsonNull.INSTANCE);
                answer.add("list", list);
                return answer;
            }
            // an anchor invites live anchors (dstUids, comma-separated) to PK: each invite is kept and the invited anchor's room told (280, sockType 301)
            case "/live/normalPk/sendFriendInvite": {
                if (me == null) return fail(4100, "请先登录");
                JsonObject mine = roomOf(me.get("uid").getAsLong());
                if (mine == null || !LIVE.test(mine)) return fail(4005, "开播后才能发起PK");
                if (pkOf(mine.get("rid").getAsString()) != null) return fail(4006, "PK中，请稍后再试");
                for (String dst : p.getOrDefault("dstUids", "").split(",")) {
                    JsonObject u = dst.trim().matches("\\d+") ? users.get(Long.parseLong(dst.trim())) : null;
                    JsonObject theirs = u == null ? null : roomOf(u.get("uid").getAsLong());
                    if (theirs == null || !LIVE.test(theirs)) return fail(4005, "对方未开播");
                    if (pkOf(theirs.get("rid").getAsString()) != null) return fail(4006, "对方PK中");
                    if (pkRefusals.getOrDefault(u.get("uid").getAsLong(), Set.of()).contains(me.get("uid").getAsLong())) return fail(4008, "对方已拒绝你的PK邀请");
                    JsonObject invite = new JsonObject();
                    invite.add("srcUid", me.get("uid"));
                    invite.addProperty("type", Integer.parseInt(p.getOrDefault("type", "113")));
                    invite.addProperty("at", System.currentTimeMillis() / 1000);
                    pkInvites.put(u.get("uid").getAsLong(), invite);
                    JsonObject body = new JsonObject();
                    body.addProperty("sockType", 301);
                    body.add("type", invite.get("type"));
                    body.add("createUid", me.get("uid"));
                    body.addProperty("srcUid", me.get("uid").getAsString());
                    body.add("srcNickname", me.get("nickname"));
                    body.add("srcHeadimage", me.get("headimage"));
                    body.addProperty("dstUid", u.get("uid").getAsString());
                    body.add("dstNickname", u.get("nickname"));
                    body.add("dstHeadimage", u.get("headimage"));
                    body.addProperty("show_black", 1);
                    tellRoom(theirs.get("rid").getAsString(), null, roomMessage(280, theirs.get("rid").getAsString(), body));
                }
                return ok(JsonNull.INSTANCE);
            }
            // the invited anchor accepts dstUid's invite: the PK starts (prepare state "11") and both rooms are told with both anchors (280, sockType 101)
            case "/live/normalPk/acceptFriendInvite": {
                if (me == null) return fail(4100, "请先登录");
                JsonObject invite = pkInvites.get(me.get("uid").getAsLong());
                if (invite == null || !invite.get("srcUid").getAsString().equals(p.get("dstUid"))
                        || System.currentTimeMillis() / 1000 - invite.get("at").getAsLong() >= 30) return fail(4007, "邀请已失效");
                pkInvites.remove(me.get("uid").getAsLong());
                JsonObject src = roomOf(invite.get("srcUid").getAsLong());
                JsonObject dst = roomOf(me.get("uid").getAsLong());
                if (!LIVE.test(src) || pkOf(src.get("rid").getAsString()) != null) return fail(4006, "对方已无法PK");
                JsonObject pk = new JsonObject();
                pk.addProperty("pkid", String.valueOf(9100 + seed.getAsJsonArray("pks").size()));
                pk.add("type", invite.get("type"));
                pk.addProperty("startAgo", startedAt - System.currentTimeMillis() / 1000);
                pk.addProperty("length", 300);
                JsonArray sides = new JsonArray();
                for (JsonObject r : List.of(src, dst)) {
                    JsonObject side = new JsonObject();
                    side.add("rid", r.get("rid"));
                    side.addProperty("group", r == src ? "A" : "B");
                    side.addProperty("score", 0);
                    sides.add(side);
                }
                pk.add("rooms", sides);
                seed.getAsJsonArray("pks").add(pk);
                for (JsonObject room : List.of(src, dst)) {
                    JsonObject body = new JsonObject();
                    body.addProperty("sockType", 101);
                    body.add("pkid", pk.get("pkid"));
                    body.add("type", pk.get("type"));
                    body.addProperty("state", "11");
                    body.addProperty("is_pk", 0);
                    body.addProperty("isMic", 1);
                    body.addProperty("preparetime", 10);
                    body.add("remaintime", pk.get("length"));
                    JsonArray anchorsInPk = new JsonArray();
                    for (JsonObject r : room == src ? List.of(src, dst) : List.of(dst, src)) {
                        JsonObject anchor = users.get(r.get("uid").getAsLong());
                        JsonObject a = new JsonObject();
                        a.add("rid", r.get("rid"));
                        a.add("uid", anchor.get("uid"));
                        a.add("nickname", anchor.get("nickname"));
                        a.add("headimage", anchor.get("headimage"));
                        a.addProperty("group", r == src ? "A" : "B");
                        a.addProperty("totalprice", "0");
                        a.add("channel_rid", src.get("rid"));
                        anchorsInPk.add(a);
                    }
                    body.add("user", anchorsInPk);
                    tellRoom(room.get("rid").getAsString(), null, roomMessage(280, room.get("rid").getAsString(), body));
                }
                return ok(JsonNull.INSTANCE);
            }
            // a user card's menu (PersonalInforDialog): volume (1) and frame (2) for the other anchor of the asker's PK, add-friend (3) (friendRequest below)
            case "/live/normalPk/anchorInfo":
            case "/live/regimentPk/anchorInfo":
            // the times an anchor may ban a user of her room from speaking for (AnchorPicker, the card's 禁言)
            case "/userright/getBanTimeConfig": return friendRequest(path, p, me);
            // the times one may kick a user out of a room for (the card's 踢出), and the card's 禁言 / 恢复发言 and 踢出 themselves
            case "/userright/getKickTimeConfig":
            case "/userright/banspeak":
            case "/userright/kickuser": return roomRights(path, p, me);
            // the anchors' PK tasks: the stand-in sets none, so the answer holds no task message and the room shows none
            case "/live/normalPk/getAnchorTask":
            case "/live/regimentPk/getAnchorTask": return ok(JsonNull.INSTANCE);
            // the PK a room is in: its anchors in groups A and B, their scores and the time left
            case "/live/normalPk/getPkingData": {
                JsonObject pk = pkOf(p.getOrDefault("rid", ""));
                if (pk == null) return ok(JsonNull.INSTANCE);
                JsonObject data = new JsonObject();
                data.add("pkid", pk.get("pkid"));
                data.add("type", pk.get("type"));
                data.addProperty("is_pk", 1);
                data.addProperty("state", "2");
                long elapsed = System.currentTimeMillis() / 1000 - (startedAt - pk.get("startAgo").getAsLong());
                data.addProperty("incrtime", elapsed);
                data.addProperty("remaintime", Math.max(0, pk.get("length").getAsLong() - elapsed));
                JsonArray anchorsInPk = new JsonArray();
                long[] groupScores = new long[2];
                // the asking room's group first: the room draws its own side on the left and places the heads in this order
                List<JsonObject> sides = new ArrayList<>();
                for (JsonElement e : pk.getAsJsonArray("rooms")) sides.add(e.getAsJsonObject());
                String askerGroup = sides.stream().filter(s -> s.get("rid").getAsString().equals(p.get("rid"))).map(s -> s.get("group").getAsString()).findFirst().orElse("A");
                sides.sort(Comparator.comparing(s -> !s.get("group").getAsString().equals(askerGroup)));
                for (JsonObject side : sides) {
                    JsonObject anchor = users.get(rooms.get(side.get("rid").getAsString()).get("uid").getAsLong());
                    JsonObject a = new JsonObject();
                    a.add("rid", side.get("rid"));
                    a.add("uid", anchor.get("uid"));
                    a.add("nickname", anchor.get("nickname"));
                    a.add("headimage", anchor.get("headimage"));
                    a.add("group", side.get("group"));
                    a.addProperty("totalprice", side.get("score").getAsString());
                    groupScores["B".equals(side.get("group").getAsString()) ? 1 : 0] += side.get("score").getAsLong();
                    anchorsInPk.add(a);
                }
                data.add("user", anchorsInPk);
                data.addProperty("group_a_socre", groupScores[0]);
                data.addProperty("group_b_socre", groupScores[1]);
                return ok(data);
            }
            // publishing a dynamic and commenting on one: a dynamic is public at once, newest first on the square
            case "/dynamic/dynamic/addDynamicV2": {
                if (me == null) return fail(4100, "请先登录");
                String content = p.getOrDefault("content", "").trim();
                if (content.isEmpty() && p.getOrDefault("voice_url", "").isEmpty() && p.getOrDefault("photoId", "").isEmpty()) return fail(4001, "发布动态不能为空哦~");
                JsonObject d = new JsonObject();
                d.addProperty("dynamicid", dynamics.stream().mapToLong(x -> x.get("dynamicid").getAsLong()).max().orElse(0) + 1);
                d.addProperty("uid", me.get("uid").getAsLong());
                d.addProperty("content", content);
                d.addProperty("upnum", 0);
                d.addProperty("replynum", 0);
                d.addProperty("at", System.currentTimeMillis() / 1000);
                for (String k : new String[]{"address", "topic", "voice_url", "voice_duration"}) {
                    if (!p.getOrDefault(k, "").isEmpty()) d.addProperty(k, p.get(k));
                }
                JsonArray photos = new JsonArray();
                for (String id : p.getOrDefault("photoId", "").split(",")) {
                    JsonObject u = uploads.get(id.trim());
                    if (id.trim().isEmpty()) continue;
                    if (u == null || u.get("uid").getAsLong() != me.get("uid").getAsLong() || !"photo".equals(u.get("kind").getAsString())) return fail(4404, "图片不存在: " + id);
                    JsonObject photo = new JsonObject();
                    photo.add("photothumburl", u.get("url"));
                    photo.add("picturelargeurl", u.get("url"));
                    photo.add("thumbw", u.get("w"));
                    photo.add("thumbh", u.get("h"));
                    photos.add(photo);
                }
                d.add("photo", photos);
                dynamics.add(d);
                if (d.has("topic")) topicUsed(me.get("uid").getAsLong(), d.get("topic").getAsString(), d.get("at").getAsLong());
                JsonObject data = new JsonObject();
                data.add("dynamicid", d.get("dynamicid"));
                return ok(data);
            }
            // a topic of the seed with a page of the dynamics that name it, and how many do
            case "/dynamic/dynamic/getDynamicIdByTopicIdList": {
                JsonObject topic = null;
                for (JsonElement t : seed.getAsJsonArray("topics")) {
                    if (t.getAsJsonObject().get("topicid").getAsString().equals(p.getOrDefault("id", ""))) topic = t.getAsJsonObject().deepCopy();
                }
                if (topic == null) return fail(4404, "话题不存在");
                String title = topic.get("title").getAsString();
                Predicate<JsonObject> named = d -> d.has("topic") && List.of(d.get("topic").getAsString().split(",")).contains(title);
                topic.addProperty("total", dynamics.stream().filter(named).count());
                topic.addProperty("isfollow", me != null && topicFollows.getOrDefault(me.get("uid").getAsLong(), Set.of()).contains(topic.get("topicid").getAsString()) ? 1 : 0);
                JsonObject data = new JsonObject();
                data.add("topicData", topic);
                data.add("dynamicData", dynamicsJson(me, named, intParam(p, "page", 0)));
                return ok(data);
            }
            // the publish page's #话题: the topics to pick from (the seed's), and the ones the user has posted under, latest first (a topic of their own making by its title)
            case "/dynamic/dynamic/getTopicConfig": return ok(seed.getAsJsonArray("topics"));
            case "/dynamic/dynamic/getHistoryTopic": {
                if (me == null) return fail(4100, "请先登录");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject h : topicHistory) if (h.get("uid").getAsLong() == me.get("uid").getAsLong()) rows.add(h);
                rows.sort(Comparator.comparingLong((JsonObject h) -> h.get("at").getAsLong()).thenComparingLong(h -> h.get("id").getAsLong()).reversed());
                JsonArray posted = new JsonArray();
                for (JsonObject h : rows) {
                    JsonObject topic = new JsonObject();
                    topic.add("title", h.get("title"));
                    for (JsonElement t : seed.getAsJsonArray("topics")) if (t.getAsJsonObject().get("title").equals(h.get("title"))) topic = t.getAsJsonObject().deepCopy();
                    topic.addProperty("id", h.get("id").getAsString());
                    posted.add(topic);
                }
                return ok(posted);
            }
            // the history topic's ×: the row (id) goes, until the user posts under that topic again
            case "/dynamic/dynamic/delHistoryTopic": {
                if (me == null) return fail(4100, "请先登录");
                String id = p.getOrDefault("id", "");
                if (!topicHistory.removeIf(h -> h.get("id").getAsString().equals(id) && h.get("uid").getAsLong() == me.get("uid").getAsLong())) return fail(4404, "话题不存在");
                return ok(JsonNull.INSTANCE);
            }
            // the feed's hot topics: the seed's topics, those most posted under first, with their counts
            case "/dynamic/dynamic/getWeightList": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("topics")) {
                    JsonObject topic = e.getAsJsonObject().deepCopy();
                    String title = topic.get("title").getAsString();
                    topic.addProperty("total", dynamics.stream().filter(d -> d.has("topic") && List.of(d.get("topic").getAsString().split(",")).contains(title)).count());
                    list.add(topic);
                }
                list.sort(Comparator.comparingLong((JsonObject t) -> t.get("total").getAsLong()).reversed());
                return ok(GSON.toJsonTree(list));
            }
            // the author deletes a dynamic (id): gone from every list, with its comments and likes
            case "/dynamic/dynamic/delDynamic": {
                if (me == null) return fail(4100, "请先登录");
                JsonObject d = dynamic(Long.parseLong(p.getOrDefault("id", "0")));
                if (d == null) return fail(4404, "动态不存在");
                if (d.get("uid").getAsLong() != me.get("uid").getAsLong()) return fail(4403, "只能删除自己的动态");
                dynamics.remove(d);
                comments.removeIf(c -> c.get("subid").equals(d.get("dynamicid")));
                praises.remove(d.get("dynamicid").getAsLong());
                return ok(JsonNull.INSTANCE);
            }
            // the author pins a dynamic (istop 1) or unpins it (0): the profile's 动态 tab lists pinned ones first (user_top)
            case "/dynamic/dynamic/editTop": {
                if (me == null) return fail(4100, "请先登录");
                JsonObject d = dynamic(Long.parseLong(p.getOrDefault("id", "0")));
                if (d == null) return fail(4404, "动态不存在");
                if (d.get("uid").getAsLong() != me.get("uid").getAsLong()) return fail(4403, "只能置顶自己的动态");
                boolean on = "1".equals(p.get("istop"));
                d.addProperty("user_top", on ? 1 : 0);
                JsonObject done = ok(JsonNull.INSTANCE);
                done.addProperty("message", on ? "置顶成功" : "已取消置顶");
                return done;
            }
            // following a topic (or no longer): kept for the user; the topic's page reads it back as isfollow
            case "/dynamic/dynamic/followTopic":
            case "/dynamic/dynamic/cancelFollowTopic": {
                if (me == null) return fail(4100, "请先登录");
                String id = p.getOrDefault("id", "");
                boolean known = false;
                for (JsonElement t : seed.getAsJsonArray("topics")) known |= t.getAsJsonObject().get("topicid").getAsString().equals(id);
                if (!known) return fail(4404, "话题不存在");
                Set<String> mine = topicFollows.computeIfAbsent(me.get("uid").getAsLong(), k -> new LinkedHashSet<>());
                boolean on = path.endsWith("/followTopic");
                if (on ? !mine.add(id) : !mine.remove(id)) return fail(4409, on ? "您已经关注过该话题了" : "您还没有关注该话题");
                JsonObject done = ok(JsonNull.INSTANCE);
                done.addProperty("message", on ? "关注成功" : "已取消关注");
                return done;
            }
            // a dynamic shared to a friend's chat: the share is kept on the dynamic (who, to whom, when)
            case "/dynamic/dynamic/setShareDynamic": {
                if (me == null) return fail(4100, "请先登录");
                String id = p.getOrDefault("dynamic_id", ""), to = p.getOrDefault("dstuid", "");
                JsonObject d = id.matches("\\d+") ? dynamic(Long.parseLong(id)) : null;
                if (d == null) return fail(4404, "动态不存在");
                if (!to.matches("\\d+") || user(Long.parseLong(to)) == null) return fail(4404, "用户不存在");
                JsonObject share = new JsonObject();
                share.add("uid", me.get("uid"));
                share.addProperty("touid", Long.parseLong(to));
                share.addProperty("at", System.currentTimeMillis() / 1000);
                if (!d.has("shares")) d.add("shares", new JsonArray());
                d.getAsJsonArray("shares").add(share);
                return ok(JsonNull.INSTANCE);
            }
            // one dynamic as the feed shows it (动态消息's row and a shared dynamic open it)
            case "/dynamic/dynamic/getDynamicDetail": {
                long id = Long.parseLong(p.getOrDefault("id", "0"));
                JsonArray found = dynamicsJson(me, d -> d.get("dynamicid").getAsLong() == id, 0);
                return found.size() == 0 ? fail(4404, "动态已被删除") : ok(found.get(0));
            }
            case "/dynamic/comment/getDynamicCommentList": {
                JsonObject d = dynamic(Long.parseLong(p.getOrDefault("id", "0")));
                if (d == null) return fail(4404, "动态不存在");
                List<JsonObject> list = new ArrayList<>();
                for (int i = comments.size() - 1; i >= 0; i--) {
                    if (comments.get(i).get("subid").getAsLong() == d.get("dynamicid").getAsLong()) list.add(commentJson(comments.get(i), d));
                }
                return ok(page(list, Math.max(intParam(p, "page", 1), 1) - 1, PAGE));
            }
            // a short video's comments (type 5, subid its videoid; page from 0), with whether the viewer owns it
            case "/dynamic/comment/getComment": {
                JsonObject v = shortVideo(Long.parseLong(p.getOrDefault("subid", "0")));
                if (v == null) return fail(4404, "视频不存在");
                List<JsonObject> list = new ArrayList<>();
                for (int i = comments.size() - 1; i >= 0; i--) {
                    JsonObject c = comments.get(i);
                    if (c.get("subid").getAsLong() != v.get("dynamicid").getAsLong()) continue;
                    JsonObject o = commentJson(c, v);
                    o.add("commentId", c.get("commentid"));
                    o.addProperty("isanchor", roomOf(c.get("uid").getAsLong()) == null ? 0 : 1);
                    list.add(o);
                }
                JsonObject data = new JsonObject();
                data.addProperty("isowner", me != null && me.get("uid").getAsLong() == v.get("uid").getAsLong() ? 1 : 0);
                data.addProperty("commentCount", list.size());
                data.add("commentList", page(list, intParam(p, "page", 0), intParam(p, "pagesize", PAGE)));
                return ok(data);
            }
            // a barrage on the anchor video page (type 4) is a comment at its second of the video (times)
            case "/dynamic/comment/addBarrage":
            case "/dynamic/comment/addComment": {
                if (me == null) return fail(4100, "请先登录");
                long subid = Long.parseLong(p.getOrDefault("subid", "0"));
                JsonObject d = "5".equals(p.get("type")) ? shortVideo(subid) : dynamic(subid);
                if (d == null) d = shortVideo(subid); // the anchor video page's comments (type 3) and barrages (type 4)
                if (d == null) return fail(4404, "5".equals(p.get("type")) ? "视频不存在" : "动态不存在");
                String content = p.getOrDefault("content", "").trim();
                if (content.isEmpty()) return fail(4001, "评论内容不能为空");
                JsonObject c = new JsonObject();
                c.addProperty("commentid", comments.stream().mapToLong(x -> x.get("commentid").getAsLong()).max().orElse(0) + 1);
                c.add("subid", d.get("dynamicid"));
                c.add("uid", me.get("uid"));
                c.addProperty("content", content);
                c.addProperty("at", System.currentTimeMillis() / 1000);
                c.addProperty("touid", Long.parseLong(p.getOrDefault("touid", "0")));
                c.addProperty("to_commentid", Long.parseLong(p.getOrDefault("to_commentid", "0")));
                if (p.containsKey("times")) c.addProperty("times", intParam(p, "times", 0));
                comments.add(c);
                d.addProperty("replynum", d.get("replynum").getAsInt() + 1);
                JsonObject repliedTo = user(c.get("touid").getAsLong());
                dynamicNotice(repliedTo == null ? 1 : 4, me, d, d.has("videoid"), content, repliedTo);
                JsonObject data = new JsonObject();
                data.add("commentid", c.get("commentid"));
                data.add("replynum", d.get("replynum"));
                return ok(data);
            }
            case "/dynamic/comment/delComment": {
                if (me == null) return fail(4100, "请先登录");
                long id = Long.parseLong(p.getOrDefault("id", "0"));
                JsonObject c = comments.stream().filter(x -> x.get("commentid").getAsLong() == id).findFirst().orElse(null);
                if (c == null) return fail(4404, "评论不存在");
                JsonObject d = dynamic(c.get("subid").getAsLong());
                if (d == null) d = shortVideo(c.get("subid").getAsLong());
                long uid = me.get("uid").getAsLong();
                if (c.get("uid").getAsLong() != uid && d.get("uid").getAsLong() != uid) return fail(4403, "只能删除自己的评论");
                comments.remove(c);
                d.addProperty("replynum", d.get("replynum").getAsInt() - 1);
                JsonObject data = new JsonObject();
                data.add("replynum", d.get("replynum"));
                return ok(data);
            }
            // the game catalogue: each game says where it shows (1 both, 2 the room, 3 discovery) and its place
            case "/game/getPlayTypeGmList": return ok(seed.get("games"));
            // a room red packet: its countdown, and grabbing a share of it once the countdown is over
            case "/api/redbag/checkTime": {
                JsonObject pack = redPackOf(p.getOrDefault("rid", ""));
                if (pack == null || !pack.get("key").getAsString().equals(p.get("key"))) return fail(4004, "红包不存在");
                JsonObject data = new JsonObject();
                data.addProperty("time", redPackLeft(pack));
                return ok(data);
            }
            case "/api/redbag/grab": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject pack = redPackOf(p.getOrDefault("rid", ""));
                if (pack == null || !pack.get("key").getAsString().equals(p.get("key"))) return fail(4004, "红包不存在");
                if (redPackLeft(pack) > 0) return fail(402, "倒计时未结束");
                Map<Long, Long> taken = redPackGrabs.computeIfAbsent(pack.get("key").getAsString(), k -> new LinkedHashMap<>());
                long uid = me.get("uid").getAsLong();
                if (taken.containsKey(uid)) return fail(4002, "您已经抢过这个红包了");
                long coins = pack.getAsJsonArray("shares").get(taken.size()).getAsLong();
                taken.put(uid, coins);
                me.addProperty("tokencoin", me.get("tokencoin").getAsLong() + coins); // the share is paid in 九点, as the app tells the grabber
                JsonObject data = new JsonObject();
                data.addProperty("count", coins);
                data.addProperty("redVerify", 0);
                JsonObject answer = ok(data);
                answer.addProperty("message", "恭喜您抢到红包");
                return answer;
            }
            // the room's boss red packet: the stand-in hands out none, so there is none to show
            case "/rooms/redPack/getRoomRedPackInit": {
                if (!rooms.containsKey(p.getOrDefault("rid", ""))) return fail(4004, "房间不存在");
                return ok(JsonNull.INSTANCE);
            }
            // the lucky bags a room holds: how many and the time left on the current one
            case "/rooms/luckyBag/getRoomLuckyBagInfo": {
                for (JsonElement e : seed.getAsJsonArray("luckyBags")) {
                    JsonObject bag = e.getAsJsonObject();
                    if (!bag.get("rid").getAsString().equals(p.getOrDefault("rid", ""))) continue;
                    long left = bag.get("length").getAsLong() - (System.currentTimeMillis() / 1000 - (startedAt - bag.get("startAgo").getAsLong()));
                    JsonObject data = new JsonObject();
                    for (String k : new String[]{"uid", "icon1", "icon2", "title", "num", "url"}) data.add(k, bag.get(k));
                    data.addProperty("lastTime", Math.max(0, left));
                    data.add("roomOneLuckyBagId", bag.get("bagId"));
                    data.addProperty("addFlag", 0);
                    data.addProperty("delId", 0);
                    return ok(data);
                }
                return ok(JsonNull.INSTANCE);
            }
            // account security: the tips, texted codes for binding/unbinding/password, binding and replacing the phone
            case "/ucenter/userCertify/tips": { // an anchor's check includes the face check (anchor_certify_info laid over certify_info)
                JsonObject tips = seed.getAsJsonObject("certifyTips").deepCopy();
                JsonObject anchorInfo = tips.remove("anchor_certify_info").getAsJsonObject();
                tips.remove("_anchor_certify_info");
                if (me != null && roomOf(me.get("uid").getAsLong()) != null) anchorInfo.entrySet().forEach(e -> tips.getAsJsonObject("certify_info").add(e.getKey(), e.getValue()));
                return ok(tips);
            }
            case "/message/getCodeTips": return ok(seed.get("codeTips"));
            case "/message/msgBindingSend":
            case "/message/msgUnBindingSend":
            case "/message/msgFindPwdSend":
            case "/message/msgRegistSend": {
                String mobile = p.getOrDefault("mobile", "");
                if (!mobile.matches("1\\d{10}")) return fail(4101, "手机号格式不正确");
                boolean taken = users.values().stream().anyMatch(x -> x.get("phone").getAsString().equals(mobile));
                if (path.endsWith("UnBindingSend") && (me == null || !mobile.equals(me.get("phone").getAsString()))) return fail(4103, "手机号与账号绑定手机号不一致");
                if ((path.endsWith("msgBindingSend") || path.endsWith("RegistSend")) && taken) return fail(4104, "该手机号已被绑定");
                if (path.endsWith("FindPwdSend") && !taken) return fail(4105, "该手机号未注册");
                textCode(mobile);
                return ok(JsonNull.INSTANCE);
            }
            case "/user/checkReplaceCode": {
                if (me == null) return fail(4100, "请先登录");
                if (!p.getOrDefault("mobile", "").equals(me.get("phone").getAsString())) return fail(4103, "手机号与账号绑定手机号不一致");
                if (!codeMatches(p.get("mobile"), p.get("code"))) return fail(4102, "验证码错误");
                phoneChecked.add(me.get("uid").getAsLong());
                return ok(JsonNull.INSTANCE);
            }
            case "/user/bindingMobile":
            case "/user/replaceBindMobile": {
                if (me == null) return fail(4100, "请先登录");
                String mobile = p.getOrDefault("mobile", "");
                long uid = me.get("uid").getAsLong();
                if (path.endsWith("replaceBindMobile") && !phoneChecked.contains(uid)) return fail(4106, "请先验证原手机号");
                if (users.values().stream().anyMatch(x -> x.get("phone").getAsString().equals(mobile))) return fail(4104, "该手机号已被绑定");
                if (!codeMatches(mobile, p.get("code"))) return fail(4102, "验证码错误");
                if (me.get("accountname").getAsString().equals(me.get("phone").getAsString())) me.addProperty("accountname", mobile); // an account named by its phone moves to the new one
                me.addProperty("phone", mobile);
                phoneChecked.remove(uid);
                JsonObject done = ok(JsonNull.INSTANCE);
                done.addProperty("message", "绑定成功");
                return done;
            }
            // identity: a real name with a valid ID card number (one account per card); face_certify 1 opens a face check for them
            case "/ucenter/userCertify/verifyV2": {
                if (me == null) return fail(4100, "请先登录");
                String name = p.getOrDefault("real_name", "").trim(), card = p.getOrDefault("idcard", "").trim().toUpperCase();
                long uid = me.get("uid").getAsLong();
                if (name.isEmpty() || !idCardValid(card)) {
                    if (!"1".equals(p.get("face_certify"))) me.addProperty("certify_status", 3);
                    return fail(4108, "姓名或身份证号码不正确");
                }
                if (idCards.containsKey(card) && idCards.get(card) != uid) return fail(4111, "该身份证已认证其他账号");
                if ("1".equals(p.get("face_certify"))) {
                    JsonObject face = new JsonObject();
                    face.addProperty("faceId", UUID.randomUUID().toString().replace("-", ""));
                    face.addProperty("orderNo", "F" + uid + "-" + System.currentTimeMillis());
                    face.addProperty("appId", "");
                    face.addProperty("version", "1.0.0");
                    face.addProperty("nonce", UUID.randomUUID().toString().replace("-", ""));
                    face.addProperty("userId", String.valueOf(uid));
                    face.addProperty("nonceSign", "");
                    face.addProperty("keyLicence", "");
                    me.addProperty("certify_status", 4);
                    JsonObject order = new JsonObject();
                    order.add("orderNo", face.get("orderNo"));
                    order.addProperty("idcard", card);
                    faceOrders.put(uid, order);
                    return ok(face);
                }
                idCards.put(card, uid);
                me.addProperty("certify_status", 1);
                return ok(JsonNull.INSTANCE);
            }
            // the face check's result for the order verifyV2 issued to this user: passed, the name and card are verified
            // by the face check (certify_status 5); failed, the verification failed (3)
            case "/ucenter/userCertify/reportFaceCertify": {
                if (me == null) return fail(4100, "请先登录");
                JsonObject order = faceOrders.get(me.get("uid").getAsLong());
                if (order == null || !order.get("orderNo").getAsString().equals(p.get("orderNo"))) return fail(4004, "认证订单不存在");
                faceOrders.remove(me.get("uid").getAsLong());
                if (!"1".equals(p.get("isSuccess"))) {
                    me.addProperty("certify_status", 3);
                    return fail(4110, p.getOrDefault("msg", "").isEmpty() ? "人脸认证未通过" : p.get("msg"));
                }
                String card = order.get("idcard").getAsString();
                if (idCards.containsKey(card) && idCards.get(card) != me.get("uid").getAsLong()) return fail(4111, "该身份证已认证其他账号");
                idCards.put(card, me.get("uid").getAsLong());
                me.addProperty("certify_status", 5);
                return ok(JsonNull.INSTANCE);
            }
            // the anchor contract's real-name signing: the page to sign on, for the signed-in user's own phone and a valid ID card
            case "/oAuth/certification/getUrl": {
                if (me == null) return fail(4100, "请先登录");
                String name = p.getOrDefault("realname", "").trim(), card = p.getOrDefault("idcardno", "").trim().toUpperCase();
                if (name.isEmpty() || !idCardValid(card)) return fail(4108, "姓名或身份证号码不正确");
                if (!p.getOrDefault("telephone", "").equals(me.get("phone").getAsString())) return fail(4103, "手机号与账号绑定手机号不一致");
                String order = "C" + me.get("uid").getAsString() + "-" + UUID.randomUUID().toString().substring(0, 8);
                me.addProperty("contract_order", order);
                JsonObject data = new JsonObject();
                data.addProperty("url", seed.getAsJsonObject("domains").get("h5Url").getAsString() + "/certification/sign?order=" + order);
                return ok(data);
            }
            // the contract's real-name signing, checked after Alipay: 1 signed, 0 waiting (a signing page was issued and
            // no signing came back: the Alipay stand-in completes none), 2 nothing to check (no page issued)
            case "/oAuth/certification/verifyStatus": {
                if (me == null) return fail(4100, "请先登录");
                JsonObject data = new JsonObject();
                data.addProperty("status", me.has("contract_signed") ? 1 : me.has("contract_order") ? 0 : 2);
                return ok(data);
            }
            // a sign-in from an unknown place: a code texted to the account's bound phone, then checked
            case "/useryoungsters/offsiteSendMessage":
            case "/useryoungsters/checkCode": {
                JsonObject u = p.getOrDefault("uid", "").matches("\\d+") ? user(Long.parseLong(p.get("uid"))) : null;
                String phone = p.getOrDefault("phone", "");
                if (u == null || !phone.equals(u.get("phone").getAsString())) return fail(4103, "手机号与账号绑定手机号不一致");
                if (path.endsWith("offsiteSendMessage")) {
                    // the slider check's result, when the slider is on (common/getNetEaseCodeStatus)
                    if (seed.get("sliderCaptcha").getAsInt() == 1 && p.getOrDefault("validate", "").isEmpty()) return fail(4110, "请先完成验证");
                    textCode(phone);
                    JsonObject sent = ok(JsonNull.INSTANCE);
                    sent.addProperty("message", "验证码已发送");
                    return sent;
                }
                if (!codeMatches(phone, p.get("mobileCode"))) return fail(4102, "验证码错误");
                JsonElement before = JsonParser.parseString(p.getOrDefault("loginBefore", "{}"));
                if (u.has("teensDevices") && before.isJsonObject() && before.getAsJsonObject().has("device")) u.getAsJsonArray("teensDevices").add(before.getAsJsonObject().get("device"));
                JsonObject done = ok(JsonNull.INSTANCE);
                done.addProperty("message", "验证成功");
                return done;
            }
            // stealth (privacy) settings of the signed-in user, seeded with the defaults
            case "/ucenter/userSetting/getStealthSetting":
            case "/ucenter/userSetting/setStealthSetting": {
                if (me == null) return fail(4100, "请先登录");
                if (!me.has("stealth")) me.add("stealth", seed.getAsJsonObject("stealthDefaults").deepCopy());
                JsonObject stealth = me.getAsJsonObject("stealth");
                if (path.endsWith("setStealthSetting")) {
                    for (String key : new ArrayList<>(stealth.keySet())) {
                        String v = p.get(key);
                        if (v == null) continue;
                        if (key.equals("remind_sendgift_money")) { // 消费提醒: the index of the amount picked from getSendGiftRemindOption's list, kept as that amount
                            JsonArray amounts = seed.getAsJsonArray("sendGiftRemindOptions");
                            if (!v.matches("\\d+") || Integer.parseInt(v) >= amounts.size()) return fail(4001, "参数错误");
                            stealth.add(key, amounts.get(Integer.parseInt(v)));
                        } else if (v.matches("-?\\d+")) stealth.addProperty(key, Integer.parseInt(v)); else stealth.addProperty(key, v);
                    }
                }
                return ok(stealth);
            }
            case "/user/getSendGiftRemindOption": { // 消费提醒's amounts (seed sendGiftRemindOptions), as the picker offers them
                JsonObject data = new JsonObject();
                data.add("list", seed.get("sendGiftRemindOptions"));
                return ok(data);
            }
            // the stealth card held (stealthCardUntil) turned on (switchs 1) or off (0): the user's info says stealthState 1 on, 2 held and off
            case "/user/userstatus": {
                if (me == null) return fail(4100, "请先登录");
                if (!me.has("stealthCardUntil") || me.get("stealthCardUntil").getAsLong() <= System.currentTimeMillis() / 1000) return fail(4404, "您还没有隐身卡");
                if (!p.getOrDefault("switchs", "").matches("[01]")) return fail(4001, "参数错误");
                me.addProperty("stealthState", "1".equals(p.get("switchs")) ? 1 : 2);
                return ok(JsonNull.INSTANCE);
            }
            // notifications: quiet hours (type 0 on, 1 off; the user's info carries user_quiet_mode) and the message
            // notices (1 on, 2 off; all on at first), kept on the user and read back
            case "/user/setQuietModes": {
                if (me == null) return fail(4100, "请先登录");
                if (!p.getOrDefault("type", "").matches("[01]")) return fail(4001, "参数错误");
                me.addProperty("user_quiet_mode", Integer.parseInt(p.get("type")));
                return ok(new com.google.gson.JsonPrimitive(1));
            }
            case "/user/setMessageNotice":
            case "/user/getMessageNotice": {
                if (me == null) return fail(4100, "请先登录");
                String[] keys = {"comment_status", "attention_status", "private_status", "follow_status", "call_status"};
                if (!me.has("messageNotice")) {
                    JsonObject all = new JsonObject();
                    for (String k : keys) all.addProperty(k, 1);
                    me.add("messageNotice", all);
                }
                JsonObject notice = me.getAsJsonObject("messageNotice");
                if (path.endsWith("setMessageNotice")) {
                    for (String k : keys) if (p.containsKey(k) && !p.get(k).matches("[12]")) return fail(4001, "参数错误");
                    for (String k : keys) if (p.containsKey(k)) notice.addProperty(k, Integer.parseInt(p.get(k)));
                }
                return ok(notice.deepCopy());
            }
            case "/common/legal/itemlist": return ok(seed.get("legalItems"));
            // 客服中心: its contacts (service QQ, hotlines, 公会招募), whether it takes feedback, and the answers to its help pages
            case "/common/getRecruitQQ": return ok(seed.get("serviceContacts"));
            case "/api/help/getFeedbackStatus": return ok(seed.get("serviceFeedback"));
            case "/api/help/setValid": return helpVote(p, me);
            // feedback from the settings: kept with who sent it and when
            case "/api/statlog/appLog": {
                if (p.getOrDefault("problemType", "").isEmpty() && p.getOrDefault("problemDescribe", "").trim().isEmpty()) return fail(4001, "请描述您遇到的问题");
                JsonObject f = new JsonObject();
                for (String k : new String[]{"rid", "contactway", "problemType", "problemDescribe", "userDetails"}) f.addProperty(k, p.getOrDefault(k, ""));
                f.addProperty("uid", me == null ? 0 : me.get("uid").getAsLong());
                f.addProperty("at", System.currentTimeMillis() / 1000);
                feedback.add(f);
                return ok(JsonNull.INSTANCE);
            }
            // short videos: the recommended list (also the teens-mode list) and playing one counts a view
            case "/dynamic/videoshort/recommendList": {
                List<JsonObject> all = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("shortVideos")) {
                    JsonObject v = e.getAsJsonObject().deepCopy();
                    JsonObject owner = user(v.get("uid").getAsLong());
                    v.addProperty("nickname", owner.get("nickname").getAsString());
                    v.addProperty("headimage", owner.get("headimage").getAsString());
                    all.add(v);
                }
                return ok(page(all, intParam(p, "page", 1) - 1, 20));
            }
            case "/dynamic/videoshort/playVideo": {
                for (JsonElement e : seed.getAsJsonArray("shortVideos")) {
                    JsonObject v = e.getAsJsonObject();
                    if (v.get("videoid").getAsString().equals(p.get("videoid"))) {
                        v.addProperty("viewnum", v.get("viewnum").getAsInt() + 1);
                        JsonObject shown = v.deepCopy();
                        JsonObject owner = user(v.get("uid").getAsLong());
                        shown.addProperty("nickname", owner.get("nickname").getAsString());
                        shown.addProperty("headimage", owner.get("headimage").getAsString());
                        return ok(shown);
                    }
                }
                return fail(4404, "视频不存在");
            }
            // the author deletes their short video: it leaves the short videos every list reads
            case "/dynamic/videoshort/deleteVideo": {
                if (me == null) return fail(4100, "请先登录");
                JsonObject v = shortVideo(Long.parseLong(p.getOrDefault("videoid", "0")));
                if (v == null) return fail(4404, "视频不存在");
                if (v.get("uid").getAsLong() != me.get("uid").getAsLong()) return fail(4403, "只能删除自己的视频");
                seed.getAsJsonArray("shortVideos").remove(v);
                return ok(JsonNull.INSTANCE);
            }
            // registering a phone with the code texted to it: a new user, signed in at once
            case "/oAuth/regLogin/register": {
                String mobile = p.getOrDefault("accountname", "");
                if (!mobile.matches("1\\d{10}")) return fail(4101, "手机号格式不正确");
                if (users.values().stream().anyMatch(x -> x.get("phone").getAsString().equals(mobile) || x.get("accountname").getAsString().equals(mobile))) return fail(4104, "该手机号已被注册");
                if (!codeMatches(mobile, p.get("icode"))) return fail(4102, "验证码错误");
                JsonObject template = seed.getAsJsonArray("users").get(0).getAsJsonObject();
                JsonObject u = new JsonObject();
                u.addProperty("uid", users.keySet().stream().mapToLong(Long::longValue).max().orElse(20000000) + 1);
                u.addProperty("accountname", mobile);
                String pwd = p.containsKey("enpassword") ? password(p, "enpassword") : p.getOrDefault("password", "");
                if (pwd == null) return fail(4107, "密码格式不正确");
                u.addProperty("password", pwd);
                u.addProperty("nickname", "用户" + mobile.substring(7));
                u.addProperty("phone", mobile);
                for (String k : new String[]{"sex", "headimage", "province", "provinceId", "city"}) u.add(k, template.get(k));
                u.addProperty("money", 0);
                u.addProperty("tokencoin", 0);
                u.addProperty("wealthlevel", 0);
                users.put(u.get("uid").getAsLong(), u);
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, u.get("uid").getAsLong());
                JsonObject data = userJson(u);
                data.addProperty("token", token);
                return ok(data);
            }
            // a user's profile page: the stored user, whether it is the viewer's own and whether the viewer follows them
            case "/userPerson/index": {
                JsonObject u = user(Long.parseLong(p.getOrDefault("suid", "0")));
                if (u == null) return fail(4404, "用户不存在");
                JsonObject data = userJson(u);
                long uid = u.get("uid").getAsLong();
                data.addProperty("uid", String.valueOf(uid));
                data.addProperty("oneself", me != null && me.get("uid").getAsLong() == uid ? 1 : 0);
                if (!u.has("accountid")) data.addProperty("accountid", String.valueOf(uid)); // no beauty number: the uid, as the other answers give it
                if (me != null && me.get("uid").getAsLong() != uid && "1".equals(p.get("is_stat"))) visit(me, uid); // the profile page counts the visit (访客)
                data.add("ip_province", u.get("province")); // the IP's province: the stand-in locates no IP, so the user's own province
                data.addProperty("identity", roomOf(uid) == null ? "1" : "2"); // 2: an anchor
                data.addProperty("is_show_gift_catalog", roomOf(uid) == null ? 1 : 0); // viewers collect gift catalogues (礼物图鉴)
                data.addProperty("isfollow", me != null && follows.getOrDefault(me.get("uid").getAsLong(), Set.of()).contains(uid));
                data.addProperty("dynamicNum", (int) dynamics.stream().filter(d -> d.get("uid").getAsLong() == uid).count());
                data.addProperty("userlevel", u.get("wealthlevel").getAsInt());
                JsonObject wealth = new JsonObject();
                wealth.addProperty("wealthlevel", u.get("wealthlevel").getAsInt());
                wealth.addProperty("nextWealthlevel", u.get("wealthlevel").getAsInt() + 1);
                wealth.addProperty("wealthLevelPic", "");
                data.add("wealth", wealth);
                return ok(data);
            }
            // 访客: who opened the user's profile; the locked page's profile items and visitors
            case "/userPerson/getLookedMeList":
            case "/userPerson/getPerfectLooked": return visitors(path, me);
            // editing one's profile: a new nickname must be free; the fields sent are stored on the user (read back by userPerson/index)
            case "/userPerson/checkNick": {
                if (me == null) return fail(4100, "请先登录");
                String nick = p.getOrDefault("nickname", "").trim();
                if (nick.isEmpty()) return fail(4001, "昵称不能为空");
                if (users.values().stream().anyMatch(u -> u != me && u.get("nickname").getAsString().equals(nick))) return fail(4109, "该昵称已被使用");
                return ok(JsonNull.INSTANCE);
            }
            case "/userPerson/updateLabel": // the profile's labels and interests alone
            case "/userPerson/edit": {
                if (me == null) return fail(4100, "请先登录");
                String nick = p.getOrDefault("nickname", "").trim();
                if (p.containsKey("nickname") && (nick.isEmpty() || users.values().stream().anyMatch(u -> u != me && u.get("nickname").getAsString().equals(nick)))) return fail(4109, "该昵称已被使用");
                if (p.containsKey("sex") && !p.get("sex").matches("[012]")) return fail(4001, "性别不正确");
                if (p.containsKey("nickname")) me.addProperty("nickname", nick);
                for (String k : new String[]{"province", "city", "birthday", "sex", "signature"}) {
                    if (p.containsKey(k)) me.addProperty(k, p.get(k));
                }
                if (p.containsKey("trade")) me.add("trade", personOption(p.get("trade")));
                for (String k : new String[]{"label", "interest"}) {
                    if (!p.containsKey(k)) continue;
                    JsonArray picked = new JsonArray();
                    for (String id : p.get(k).split(",")) if (!id.trim().isEmpty()) picked.add(personOption(id.trim()));
                    me.add(k, picked);
                }
                if (p.containsKey("image")) {
                    // the profile's photos, the first one the avatar
                    JsonArray photos = new JsonArray();
                    for (String url : p.get("image").split(",")) if (!url.trim().isEmpty()) photos.add(url.trim());
                    me.add("backimg", photos);
                    if (photos.size() > 0) me.add("headimage", photos.get(0));
                }
                JsonObject done = ok(JsonNull.INSTANCE);
                done.addProperty("message", "资料修改成功");
                return done;
            }
            // anchor rankings from the gift ledger (charm: gifts received) and the finished PKs (wins), by day, week, month and all time
            case "/rank/getCharmRank":
            case "/rank/getPkRank": {
                JsonObject data = new JsonObject();
                String[] names = {"dayRank", "weekRank", "monthRank", "superRank"};
                long[] spans = {86400L, 7 * 86400L, 30 * 86400L, Long.MAX_VALUE / 2};
                for (int i = 0; i < names.length; i++) data.add(names[i], periodRank(path.endsWith("PkRank"), spans[i], me));
                return ok(data);
            }
            // the sizes an anchor's open-screen picture is cut to (seed openScreenSizes)
            case "/room/anchorRecommendApply/photosSizes": return ok(seed.get("openScreenSizes"));
            // the anchor tools' buttons (the Me tab's entries by id; 999 the recommendation card): open to anchors only
            case "/room/anchorRecommendApply/checkButton":
                if (me == null) return fail(4100, "请先登录");
                return roomOf(me.get("uid").getAsLong()) == null ? fail(4403, "该功能仅对主播开放") : ok(JsonNull.INSTANCE);
            // an anchor submits open-screen pictures ("photo": each upload's url and key, its size: one of openScreenSizes, cut to
            // that ratio, or the picture's own "W*H"):
            // they wait for review (apply_status 1), one submission at a time
            case "/room/anchorRecommendApply/anchorUpOpenPhotos": {
                if (me == null) return fail(4100, "请先登录");
                if (roomOf(me.get("uid").getAsLong()) == null) return fail(4403, "只有主播可以设置开屏图片");
                JsonArray mine = openPhotos(me);
                for (JsonElement r : mine) if ("1".equals(r.getAsJsonObject().get("apply_status").getAsString())) return fail(4001, "已经有开屏图片在审核中啦~");
                JsonArray photos = new JsonArray();
                JsonElement sent;
                try {
                    sent = JsonParser.parseString(p.getOrDefault("photo", ""));
                } catch (RuntimeException e) {
                    sent = JsonNull.INSTANCE;
                }
                for (JsonElement e : sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
                    JsonObject u = uploadByUrl(me, e.getAsJsonObject().has("url") ? e.getAsJsonObject().get("url").getAsString() : "", "photo");
                    if (u == null) return fail(4404, "图片不存在");
                    String size = e.getAsJsonObject().has("key") ? e.getAsJsonObject().get("key").getAsString() : "";
                    if (size.isEmpty()) return fail(4001, "图片尺寸不符合开屏要求");
                    for (JsonElement s : seed.getAsJsonArray("openScreenSizes")) {
                        JsonObject z = s.getAsJsonObject();
                        double want = z.get("width").getAsDouble() / z.get("height").getAsDouble(), got = u.get("w").getAsDouble() / Math.max(1, u.get("h").getAsInt());
                        if (z.get("desc").getAsString().equals(size) && Math.abs(got - want) > 0.01) return fail(4001, "图片尺寸不符合开屏要求");
                    }
                    JsonObject photo = new JsonObject();
                    photo.add("photo_url", u.get("url"));
                    photo.addProperty("sizeDesc", size);
                    photos.add(photo);
                }
                if (photos.size() == 0) return fail(4001, "请选择开屏图片");
                JsonObject apply = new JsonObject();
                apply.addProperty("apply_status", "1");
                apply.add("photos", photos);
                apply.addProperty("reason_desc", "");
                mine.add(apply);
                JsonObject done = ok(JsonNull.INSTANCE);
                done.addProperty("message", "上传成功，请等待审核");
                return done;
            }
            // going on the recommendation page: booked (atype 1, data: dates' stmp with the half-hour slots chosen, sort n
            // the slot starting n*30 minutes into the day, free for this anchor: slotTaken below) or at once for addt hours; each slot or started
            // hour takes a recommendation card from the backpack
            case "/room/anchorRecommendApply/putAnchorRecommend": {
                if (me == null) return fail(4100, "请先登录");
                if (roomOf(me.get("uid").getAsLong()) == null) return fail(4403, "该功能仅对主播开放");
                if (!me.has("recommendApplies")) me.add("recommendApplies", new JsonArray());
                long now = System.currentTimeMillis() / 1000;
                List<JsonObject> added = new ArrayList<>();
                if ("1".equals(p.get("atype"))) {
                    JsonElement sent;
                    try {
                        sent = JsonParser.parseString(p.getOrDefault("data", ""));
                    } catch (RuntimeException e) {
                        sent = JsonNull.INSTANCE;
                    }
                    for (JsonElement e : sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
                        JsonArray times = new JsonArray();
                        long day = e.getAsJsonObject().get("stmp").getAsLong();
                        for (JsonElement h : e.getAsJsonObject().getAsJsonArray("hours")) {
                            String taken = slotTaken(me, day, h.getAsInt());
                            if (taken != null) return fail(4001, taken);
                            times.add(slotTime(h.getAsInt()));
                        }
                        if (times.size() == 0) continue;
                        JsonObject a = new JsonObject();
                        a.addProperty("recommend_type", 1);
                        a.addProperty("recommend_date", e.getAsJsonObject().get("stmp").getAsLong());
                        a.add("recommend_times", times);
                        a.addProperty("recommend_hours", "");
                        a.addProperty("consume_num", String.valueOf(times.size()));
                        a.addProperty("recommend_status", 1);
                        added.add(a);
                    }
                } else {
                    double hours;
                    try {
                        hours = Double.parseDouble(p.getOrDefault("addt", ""));
                    } catch (NumberFormatException e) {
                        hours = 0;
                    }
                    if (hours > 0) {
                        JsonObject a = new JsonObject();
                        a.addProperty("recommend_type", 2);
                        a.addProperty("recommend_date", now);
                        a.add("recommend_times", new JsonArray());
                        a.addProperty("recommend_hours", (hours == Math.floor(hours) ? String.valueOf((long) hours) : String.valueOf(hours)) + "小时");
                        a.addProperty("consume_num", String.valueOf((long) Math.ceil(hours)));
                        a.addProperty("recommend_status", 2);
                        added.add(a);
                    }
                }
                if (added.isEmpty()) return fail(4001, "请选择推荐时段");
                int cost = 0, cards = backpack(me).has(RECOMMEND_CARD) ? backpack(me).get(RECOMMEND_CARD).getAsInt() : 0;
                for (JsonObject a : added) cost += a.get("consume_num").getAsInt();
                if (cost > cards) return fail(4203, "推荐卡不足");
                backpack(me).addProperty(RECOMMEND_CARD, cards - cost);
                for (JsonObject a : added) {
                    a.addProperty("use_time", now);
                    me.getAsJsonArray("recommendApplies").add(a);
                }
                JsonObject done = ok(JsonNull.INSTANCE);
                done.addProperty("message", "设置成功");
                return done;
            }
            // the anchor's recommendations, newest first, a page of 20 (page from 1)
            case "/room/anchorRecommendApply/getApplyList": {
                if (me == null) return fail(4100, "请先登录");
                List<JsonObject> mine = new ArrayList<>();
                if (me.has("recommendApplies")) for (JsonElement a : me.getAsJsonArray("recommendApplies")) mine.add(0, a.getAsJsonObject());
                return ok(page(mine, intParam(p, "page", 1) - 1, PAGE));
            }
            // the dates the recommendation card books (type 0: today and the next six days, at midnight in seconds) or today alone
            // (type 1: at once); a card pays for cardUse per unit minutes on the page, a booked half-hour slot for one card
            case "/room/anchorRecommendApply/getTimeSlot": {
                if (me == null) return fail(4100, "请先登录");
                if (roomOf(me.get("uid").getAsLong()) == null) return fail(4403, "该功能仅对主播开放");
                JsonArray dates = new JsonArray();
                java.time.LocalDate today = java.time.LocalDate.now();
                for (int i = 0; i < (intParam(p, "type", 0) == 0 ? 7 : 1); i++) {
                    java.time.LocalDate d = today.plusDays(i);
                    JsonObject date = new JsonObject();
                    date.addProperty("stmp", d.atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond());
                    date.addProperty("status", 1);
                    date.addProperty("content", d.getMonthValue() + "月" + d.getDayOfMonth() + "日");
                    dates.add(date);
                }
                JsonObject data = new JsonObject();
                data.add("timeList", dates);
                data.addProperty("cardUse", 1);
                data.addProperty("unit", 60);
                return ok(data);
            }
            // a date's (dataStmp) 48 half-hour slots (sort n from midnight): userNum how many anchors booked it (up to 3, the bar),
            // status 0 with tipDesc where this anchor cannot book it; num the cards left
            case "/room/anchorRecommendApply/reservationTimeList": {
                if (me == null) return fail(4100, "请先登录");
                if (roomOf(me.get("uid").getAsLong()) == null) return fail(4403, "该功能仅对主播开放");
                long day;
                try {
                    day = Long.parseLong(p.getOrDefault("dataStmp", ""));
                } catch (NumberFormatException e) {
                    day = 0;
                }
                if (day <= 0) return fail(4001, "请选择推荐日期");
                JsonArray slots = new JsonArray();
                for (int n = 0; n < 48; n++) {
                    String taken = slotTaken(me, day, n);
                    JsonObject slot = new JsonObject();
                    slot.addProperty("add", 0.5);
                    slot.addProperty("desc", slotTime(n));
                    slot.addProperty("tipDesc", taken == null ? "" : taken);
                    slot.addProperty("status", taken == null ? 1 : 0);
                    slot.addProperty("sort", n);
                    slot.addProperty("flag", 0);
                    slot.addProperty("userNum", Math.min(slotBookings(day, n).size(), 3));
                    slot.addProperty("isSelect", false);
                    slots.add(slot);
                }
                return ok(recommendTimes(me, slots));
            }
            // going on the recommendation page at once: for 1 to 4 hours (add), each started hour a card; userNum the audience of the
            // rooms on air now, whom the page reaches; num the cards left
            case "/room/anchorRecommendApply/getImmediatelyTime": {
                if (me == null) return fail(4100, "请先登录");
                if (roomOf(me.get("uid").getAsLong()) == null) return fail(4403, "该功能仅对主播开放");
                int audience = 0, cards = backpack(me).has(RECOMMEND_CARD) ? backpack(me).get(RECOMMEND_CARD).getAsInt() : 0;
                for (JsonObject r : rooms.values()) if (LIVE.test(r)) audience += r.get("usercount").getAsInt();
                JsonArray hours = new JsonArray();
                for (int h = 1; h <= 4; h++) {
                    JsonObject o = new JsonObject();
                    o.addProperty("add", (double) h);
                    o.addProperty("desc", h + "小时");
                    o.addProperty("tipDesc", h > cards ? "推荐卡不足" : "");
                    o.addProperty("status", h > cards ? 0 : 1);
                    o.addProperty("sort", h);
                    o.addProperty("flag", 0);
                    o.addProperty("userNum", audience);
                    o.addProperty("isSelect", false);
                    hours.add(o);
                }
                return ok(recommendTimes(me, hours));
            }
            // whether the room's anchor is on air now (data 1), for an open-screen picture (id) of it
            case "/room/anchorRecommendApply/checkAnchorInLive": {
                JsonObject room = rooms.get(p.getOrDefault("rid", ""));
                if (room == null) return fail(4404, "直播间不存在");
                if (LIVE.test(room)) return ok(new com.google.gson.JsonPrimitive(1));
                JsonObject off = ok(new com.google.gson.JsonPrimitive(0));
                off.addProperty("message", "主播当前未开播");
                return off;
            }
            // upload tokens for the cloud storage (the uploads come to /qiniu/upload): one per file, for one key, to the signed-in user
            case "/dynamic/photo/getUploadToken":
            case "/userPerson/getPersonToken":
            case "/ucenter/my/getUploadToken":
            case "/dynamic/dynamic/getUploadToken":
            case "/tcmsg/tim/getUploadToken":
            case "/homepage/getLogFileUploadToken":
            case "/tcmsg/imFace/getImFaceToken":
            case "/dynamic/videoshort/getUploadToken": {
                if (me == null) return fail(4100, "请先登录");
                String kind = path.startsWith("/dynamic/videoshort") ? "video" : path.startsWith("/homepage") ? "log" : path.startsWith("/tcmsg/imFace") ? "face" : path.startsWith("/ucenter") ? "avatar"
                        : path.startsWith("/dynamic/photo") || path.startsWith("/userPerson") ? "photo" : "voice";
                String[] names = ("log".equals(kind) ? p.getOrDefault("keys", "") : p.getOrDefault("suffix", "")).split(",");
                JsonArray tokens = new JsonArray();
                for (String name : names) {
                    if (name.trim().isEmpty()) continue;
                    String key = "log".equals(kind) ? name.trim() : kind + "/" + me.get("uid").getAsString() + "/" + UUID.randomUUID().toString().replace("-", "") + "." + name.trim();
                    JsonObject t = new JsonObject();
                    t.addProperty("key", key);
                    t.addProperty("token", "up-" + UUID.randomUUID().toString().replace("-", ""));
                    JsonObject grant = t.deepCopy();
                    grant.add("uid", me.get("uid"));
                    grant.addProperty("kind", kind);
                    uploadTokens.put(t.get("token").getAsString(), grant);
                    tokens.add(t);
                }
                if (tokens.size() == 0) return fail(4001, "缺少文件类型");
                return ok("face".equals(kind) ? tokens.get(0) : tokens);
            }
            // accounts bound together for switching: a group of uids; each account signs in with the token it holds
            case "/userbindamount/addUserBindS": {
                Long from = sessions.get(p.getOrDefault("fromToken", "")), to = sessions.get(p.getOrDefault("toToken", ""));
                if (from == null || to == null || !String.valueOf(from).equals(p.get("fromUid")) || !String.valueOf(to).equals(p.get("toUid"))) return fail(5050, "登录已失效");
                Set<Long> group = bindGroups.computeIfAbsent(from, k -> new LinkedHashSet<>(List.of(from)));
                Set<Long> other = bindGroups.get(to);
                if (other != null && other != group && other.size() > 1) return fail(4221, "当前账号已与其他账号关联");
                if (!group.contains(to) && group.size() >= BIND_MAX) return fail(4222, "最多关联" + BIND_MAX + "个账号");
                group.add(to);
                bindGroups.put(to, group);
                return ok(JsonNull.INSTANCE);
            }
            case "/userbindamount/getUserBindLists": {
                if (me == null) return fail(400, "登录已失效");
                long uid = me.get("uid").getAsLong();
                JsonArray list = new JsonArray();
                for (long id : bindGroups.getOrDefault(uid, Set.of(uid))) {
                    JsonObject u = users.get(id), o = new JsonObject();
                    o.addProperty("uid", id);
                    o.addProperty("name", u.get("nickname").getAsString());
                    o.addProperty("headUrl", u.get("headimage").getAsString());
                    o.addProperty("isChecked", id == uid ? 1 : 0);
                    o.addProperty("token", id == uid ? p.get("token") : sessions.entrySet().stream().filter(e -> e.getValue() == id).map(Map.Entry::getKey).findFirst().orElse(null));
                    o.addProperty("showText", "最多可关联" + BIND_MAX + "个账号");
                    o.addProperty("maxAddCount", BIND_MAX);
                    list.add(o);
                }
                return ok(list);
            }
            case "/userbindamount/delUserBinds": {
                if (me == null) return fail(400, "登录已失效");
                long uid = me.get("uid").getAsLong(), to = Long.parseLong(p.getOrDefault("toUid", "0"));
                Set<Long> group = bindGroups.get(uid);
                if (group == null || to == uid || !group.remove(to)) return fail(4404, "账号未关联");
                bindGroups.remove(to);
                return ok(JsonNull.INSTANCE);
            }
            case "/userbindamount/switchUser": {
                if (me == null) return fail(400, "登录已失效");
                long to = Long.parseLong(p.getOrDefault("toUid", "0"));
                if (!bindGroups.getOrDefault(me.get("uid").getAsLong(), Set.of()).contains(to)) return fail(4404, "账号未关联");
                Long holder = sessions.get(p.getOrDefault("toToken", ""));
                if (holder == null || holder != to) return fail(5050, "登录已失效，请重新登录");
                return ok(userJson(users.get(to)));
            }
            // a friend's remark name, which the friend's profile then carries (remark_name)
            case "/tcmsg/tim/setFriendRemarkName": {
                if (me == null) return fail(4100, "请先登录");
                remarks.computeIfAbsent(me.get("uid").getAsLong(), k -> new HashMap<>()).put(Long.parseLong(p.getOrDefault("dstuid", "0")), p.getOrDefault("remark_name", "").trim());
                JsonObject done = ok(JsonNull.INSTANCE);
                done.addProperty("message", "设置成功");
                return done;
            }
            // deleting a friend: the follows between the two end, so neither lists the other as a friend
            case "/tcmsg/tim/delFriendLink": {
                if (me == null) return fail(4100, "请先登录");
                long uid = me.get("uid").getAsLong(), dst = Long.parseLong(p.getOrDefault("dstuid", "0"));
                follows.getOrDefault(uid, new LinkedHashSet<>()).remove(dst);
                follows.getOrDefault(dst, new LinkedHashSet<>()).remove(uid);
                JsonObject done = ok(JsonNull.INSTANCE);
                done.addProperty("message", "删除成功");
                return done;
            }
            // friend requests and the privacy options that go with them (friendRequest below)
            case "/tcmsg/tim/sendFriendRequest":
            case "/tcmsg/tim/getFriendRequestList":
            case "/tcmsg/tim/assentFriendRequest":
            case "/tcmsg/tim/getUserInfo":
            case "/tcmsg/tim/getRequestFriendLimit":
            case "/tcmsg/tim/getUserConfig":
            case "/tcmsg/tim/setFriendRequestConfig": return friendRequest(path, p, me);
            // friends to share with: followed anchors, and followed users who follow back
            case "/tcmsg/tim/getfriendlist": {
                if (me == null) return fail(4100, "请先登录");
                long uid = me.get("uid").getAsLong();
                JsonArray anchorsOut = new JsonArray(), usersOut = new JsonArray();
                for (long f : follows.getOrDefault(uid, Set.of())) {
                    JsonObject u = user(f), room = roomOf(f);
                    if (u == null || (room == null && !follows.getOrDefault(f, Set.of()).contains(uid))) continue;
                    JsonObject friend = new JsonObject();
                    friend.addProperty("uid", String.valueOf(f));
                    friend.addProperty("nickname", u.get("nickname").getAsString());
                    friend.addProperty("portrait", u.get("headimage").getAsString());
                    friend.addProperty("is_live", room == null ? 0 : room.get("isplay").getAsInt());
                    friend.addProperty("remark_name", remarks.getOrDefault(uid, Map.of()).getOrDefault(f, ""));
                    (room == null ? usersOut : anchorsOut).add(friend);
                }
                JsonObject group = new JsonObject();
                group.addProperty("first_case", "#");
                group.add("useres", usersOut);
                JsonArray groups = new JsonArray();
                if (usersOut.size() > 0) groups.add(group);
                JsonObject data = new JsonObject();
                data.add("anthorList", anchorsOut);
                data.add("userList", groups);
                data.addProperty("pendingCount", friendRequests().stream().filter(r -> r.get("to").getAsLong() == uid && r.get("status").getAsInt() == 0).count());
                return ok(data);
            }
            // the same friends in one list (the new-year page asks them for cards and sends them cards)
            case "/im/getfriendlist": {
                if (me == null) return fail(4100, "请先登录");
                long uid = me.get("uid").getAsLong();
                JsonArray list = new JsonArray();
                for (long f : follows.getOrDefault(uid, Set.of())) {
                    JsonObject u = user(f), room = roomOf(f);
                    if (u == null || (room == null && !follows.getOrDefault(f, Set.of()).contains(uid))) continue;
                    JsonObject friend = new JsonObject();
                    friend.addProperty("uid", String.valueOf(f));
                    friend.addProperty("nickname", u.get("nickname").getAsString());
                    friend.addProperty("portrait", u.get("headimage").getAsString());
                    friend.addProperty("is_anchor", room == null ? 0 : 1);
                    if (room != null) friend.addProperty("rid", room.get("rid").getAsString());
                    list.add(friend);
                }
                JsonObject data = new JsonObject();
                data.addProperty("total", list.size());
                data.add("list", list);
                return ok(data);
            }
            // returning users: the anchors on air to meet
            case "/activity/activity_olduserRecallV3/meetAnchor": {
                JsonArray out = new JsonArray();
                for (JsonObject room : rooms.values()) {
                    JsonObject u = user(room.get("uid").getAsLong());
                    if (room.get("isplay").getAsInt() != 1 || u == null) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("uid", room.get("uid").getAsString());
                    item.addProperty("rid", room.get("rid").getAsString());
                    item.addProperty("nickname", u.get("nickname").getAsString());
                    item.addProperty("phonehallposter", room.get("phonehallposter").getAsString());
                    item.add("city", u.get("city"));
                    item.add("sex", u.get("sex"));
                    out.add(item);
                }
                return ok(out);
            }
            // the gift panel: the catalogue by tab, the user's free flowers, limited gifts' time left, the room footer's gift
            case "/rooms/gift/getGiftList": {
                JsonObject data = new JsonObject();
                JsonArray tabs = new JsonArray();
                JsonArray lists = new JsonArray();
                for (JsonElement t : seed.getAsJsonObject("giftCatalogue").getAsJsonArray("tabs")) {
                    tabs.add(t.getAsString());
                    lists.add(new JsonArray());
                }
                for (JsonElement g : seed.getAsJsonObject("giftCatalogue").getAsJsonArray("gifts")) {
                    // a free gift (the flower) is not on its tab: the app puts the user's own free gift first there (getGiftConfig)
                    if (g.getAsJsonObject().get("price").getAsInt() != 0) lists.get(g.getAsJsonObject().get("tab").getAsInt()).getAsJsonArray().add(g);
                }
                data.add("tabNameList", tabs);
                data.add("giftList", lists);
                return ok(data);
            }
            case "/rooms/gift/getGiftConfig":
            case "/common/getFreeList": {
                JsonArray out = new JsonArray();
                if (me == null) return ok(out);
                for (JsonElement g : seed.getAsJsonObject("giftCatalogue").getAsJsonArray("gifts")) {
                    if (g.getAsJsonObject().get("price").getAsInt() != 0) continue;
                    JsonObject free = g.getAsJsonObject().deepCopy();
                    free.addProperty("have", backpack(me).has(free.get("gid").getAsString()) ? backpack(me).get(free.get("gid").getAsString()).getAsInt() : 0);
                    out.add(free);
                }
                return ok(out);
            }
            case "/rooms/gift/getGiftCountDown": {
                JsonObject left = new JsonObject();
                long now = System.currentTimeMillis() / 1000;
                for (JsonElement g : seed.getAsJsonObject("giftCatalogue").getAsJsonArray("gifts")) {
                    JsonObject o = g.getAsJsonObject();
                    if (o.has("onSaleFor")) left.addProperty(o.get("gid").getAsString(), Math.max(0, startedAt + o.get("onSaleFor").getAsLong() - now));
                }
                return ok(left);
            }
            // the gifts whose animation is followed by a gift danmaku: the animated ones (restype 2) of the catalogue
            case "/common/getGiftDanmuIds": {
                JsonArray ids = new JsonArray();
                for (JsonElement g : seed.getAsJsonObject("giftCatalogue").getAsJsonArray("gifts")) {
                    if (g.getAsJsonObject().get("restype").getAsInt() == 2) ids.add(g.getAsJsonObject().get("gid"));
                }
                return ok(ids);
            }
            // the backpack: the gifts the user holds, with how many (num)
            case "/rooms/gift/getStockGiftList": {
                JsonArray out = new JsonArray();
                if (me == null) return ok(out);
                for (JsonElement g : seed.getAsJsonObject("giftCatalogue").getAsJsonArray("gifts")) {
                    String gid = g.getAsJsonObject().get("gid").getAsString();
                    if (!backpack(me).has(gid) || backpack(me).get(gid).getAsInt() <= 0) continue;
                    JsonObject held = g.getAsJsonObject().deepCopy();
                    held.addProperty("num", backpack(me).get(gid).getAsInt());
                    if (g.getAsJsonObject().get("price").getAsInt() == 0) held.addProperty("have", backpack(me).get(gid).getAsInt()); // a free gift's count is read as have
                    out.add(held);
                }
                return ok(out);
            }
            // a held gift's info (the bag's info icon): its name, price and how many the user holds; one not held is refused
            case "/rooms/gift/getGiftExpireInfo": {
                if (me == null) return fail(400, "登录已失效");
                String gid = p.getOrDefault("gid", "");
                int held = backpack(me).has(gid) ? backpack(me).get(gid).getAsInt() : 0;
                for (JsonElement g : seed.getAsJsonObject("giftCatalogue").getAsJsonArray("gifts")) {
                    if (held <= 0 || !g.getAsJsonObject().get("gid").getAsString().equals(gid)) continue;
                    JsonObject info = new JsonObject();
                    info.addProperty("gid", gid);
                    info.add("giftName", g.getAsJsonObject().get("name"));
                    info.addProperty("price", g.getAsJsonObject().get("price").getAsString());
                    info.addProperty("price_type", "九币");
                    info.addProperty("count", held);
                    info.add("expireInfo", new JsonArray()); // the backpack's gifts do not expire
                    return ok(info);
                }
                return fail(4404, "该礼物已全部过期");
            }
            case "/room/getRoomBottomGiftInfo": {
                JsonObject data = new JsonObject();
                for (JsonElement g : seed.getAsJsonObject("giftCatalogue").getAsJsonArray("gifts")) {
                    if (g.getAsJsonObject().has("footer")) data.add("giftInfo", g);
                }
                data.addProperty("isRead", me != null && me.has("footerGiftRead") ? 1 : 0);
                data.addProperty("addNum", 0);
                return ok(data);
            }
            case "/room/setRoomBottomGiftState":
                if (me != null) me.addProperty("footerGiftRead", p.get("gid"));
                return ok(new JsonObject());
            // sending a gift: the price times the count comes off the sender's money (free gifts off the backpack), goes into the gift ledger, and the room hears it (msgid 8)
            // a voice room's gift goes to the mic user it names (dstuid), one request for each
            case "/rooms/gift/sendGift":
            case "/rooms/gift/sendMoreVoiceGift":
            case "/send/sendComboGift": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject room = rooms.get(p.get("rid"));
                JsonObject gift = null;
                for (JsonElement g : seed.getAsJsonObject("giftCatalogue").getAsJsonArray("gifts")) {
                    if (g.getAsJsonObject().get("gid").getAsString().equals(p.get("gid"))) gift = g.getAsJsonObject();
                }
                if (room == null || gift == null) return fail(400, "礼物或房间不存在");
                int count = Integer.parseInt(p.getOrDefault("count", "1"));
                long cost = (long) count * gift.get("price").getAsLong();
                String gid = gift.get("gid").getAsString();
                boolean fromPack = "1".equals(p.get("isstock")) || cost == 0;
                int have = backpack(me).has(gid) ? backpack(me).get(gid).getAsInt() : 0;
                if (fromPack ? have < count : me.get("money").getAsLong() < cost) return fromPack ? fail(4203, "库存道具不足") : fail(4202, "余额不足"); // 4203: too few in the backpack
                if (fromPack) backpack(me).addProperty(gid, have - count);
                else me.addProperty("money", me.get("money").getAsLong() - cost);
                String dst = p.getOrDefault("dstuid", "");
                long to = path.endsWith("sendMoreVoiceGift") && dst.matches("\\d+") && users.containsKey(Long.parseLong(dst)) ? Long.parseLong(dst) : room.get("uid").getAsLong();
                JsonObject entry = new JsonObject();
                entry.addProperty("from", me.get("uid").getAsLong());
                entry.addProperty("to", to);
                entry.addProperty("amount", cost);
                entry.addProperty("gid", gift.get("gid").getAsInt());
                entry.addProperty("count", count);
                entry.addProperty("at", System.currentTimeMillis() / 1000);
                gifts.add(entry);
                JsonObject head = new JsonObject();
                head.addProperty("msgid", 8);
                head.addProperty("rid", room.get("rid").getAsString());
                head.addProperty("uid", me.get("uid").getAsLong());
                JsonObject body = new JsonObject();
                body.addProperty("srcuid", me.get("uid").getAsLong());
                body.addProperty("srcnickname", me.get("nickname").getAsString());
                body.addProperty("srcheadimage", me.get("headimage").getAsString());
                body.addProperty("dstuid", to);
                body.addProperty("dstnickname", user(to).get("nickname").getAsString());
                body.addProperty("gid", gift.get("gid").getAsInt());
                body.addProperty("giftname", gift.get("name").getAsString());
                body.addProperty("giftcount", count);
                body.addProperty("giftprice", gift.get("price").getAsInt());
                body.add("restype", gift.get("restype")); // 1 a picture, 2 an animation (played full-screen from 20000)
                body.addProperty("hotprice", gifts.stream().filter(g -> g.get("to").getAsLong() == to).mapToLong(g -> g.get("amount").getAsLong()).sum());
                // the sender as the room's gift line reads it (msgbody.src.user: manager level, account id, badges, activity badges)
                JsonObject srcUser = new JsonObject();
                srcUser.addProperty("managerlevel", 0);
                srcUser.addProperty("accountid", me.get("uid").getAsString());
                srcUser.add("badge", new JsonArray());
                srcUser.add("activityBadge", new JsonArray());
                JsonObject src = new JsonObject();
                src.add("user", srcUser);
                body.add("src", src);
                JsonObject msg = new JsonObject();
                msg.add("msghead", head);
                msg.add("msgbody", body);
                tellRoom(room.get("rid").getAsString(), null, msg);
                JsonObject hot = new JsonObject();
                hot.addProperty("hot", heat(room));
                tellRoom(room.get("rid").getAsString(), null, roomMessage(231, room.get("rid").getAsString(), hot)); // the room's heat, which the head shows
                // a gift to the room's anchor moves its top contributors (406: each viewer fetches them again) and, when she wishes for it, her wish bar (223, wish type 10)
                if (to == room.get("uid").getAsLong()) {
                    String rid = room.get("rid").getAsString();
                    tellRoom(rid, null, roomMessage(406, rid, route("/room/getContributionTopUser", Map.of("rid", rid)).getAsJsonObject("data")));
                    JsonObject wished = roomWish(Map.of("rid", rid)).getAsJsonObject("data");
                    boolean wishedFor = false;
                    for (JsonElement w : wished.has("wishList") ? wished.getAsJsonArray("wishList") : new JsonArray()) wishedFor |= w.getAsJsonObject().get("gid").getAsString().equals(gid);
                    if (wishedFor) {
                        JsonObject wishType = new JsonObject();
                        wishType.addProperty("type", 10);
                        tellRoom(rid, null, roomMessage(223, rid, wishType));
                    }
                }
                // a gift to a user seated in a voice room adds its coins to the seat's heat (micScores), which the room hears (212, type 10)
                if (room.has("mics") && room.getAsJsonObject("mics").entrySet().stream().anyMatch(e -> e.getValue().getAsLong() == to)) {
                    if (!room.has("micScores")) room.add("micScores", new JsonObject());
                    room.getAsJsonObject("micScores").addProperty(String.valueOf(to), micScore(room, to) + cost);
                    tellRoom(room.get("rid").getAsString(), null, roomMessage(212, room.get("rid").getAsString(), micMoney(room, to)));
                }
                // a gift to a room in PK adds its coins to that room's side, and both rooms hear the new scores (280, sockType 601)
                JsonObject pk = pkOf(room.get("rid").getAsString());
                if (pk != null) {
                    for (JsonElement side : pk.getAsJsonArray("rooms")) {
                        JsonObject s = side.getAsJsonObject();
                        if (s.get("rid").getAsString().equals(room.get("rid").getAsString())) s.addProperty("score", s.get("score").getAsLong() + cost);
                    }
                    for (JsonElement side : pk.getAsJsonArray("rooms")) {
                        String rid = side.getAsJsonObject().get("rid").getAsString();
                        JsonObject update = new JsonObject();
                        update.addProperty("sockType", 601);
                        update.addProperty("pkData", route("/live/normalPk/getPkingData", Map.of("rid", rid)).get("data").toString());
                        tellRoom(rid, null, roomMessage(280, rid, update));
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("gid", gift.get("gid").getAsInt());
                data.addProperty("have", backpack(me).has(gid) ? backpack(me).get(gid).getAsInt() : 0);
                if (cost == 0) data.addProperty("remain", data.get("have").getAsInt()); // a free gift's sends left today, as the app reads them (0: 今日已达上限); no daily grant here, so what the backpack holds
                data.addProperty("srcmoney", me.get("money").getAsLong());
                data.addProperty("srctokencoin", me.get("tokencoin").getAsLong());
                data.addProperty("srcwealthlevel", me.get("wealthlevel").getAsInt());
                return ok(data);
            }
            // 活动中心: the activity kinds (seed activityTypes), the one whose act_type is activity_id selected
            case "/activity/center/getActTypeList": return activityTypes(p);
            // the hall's interstitial ads of a tab (by the tab's position), shown one after another
            case "/channel/main/getAdvertByPosition": {
                JsonArray ads = new JsonArray();
                for (JsonElement ad : seed.getAsJsonArray("insertAds")) {
                    if (ad.getAsJsonObject().get("position").getAsString().equals(p.get("position"))) ads.add(ad);
                }
                return ok(ads);
            }
            // the year game: each player's role and how far along the bosses they are (yearGame.players);
            // the next opponent is the first boss not beaten yet
            case "/activity/yearGame/getRoleInfo": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject player = yearPlayer(me, p.get("role"));
                JsonObject boss = yearBoss(player);
                JsonObject data = new JsonObject();
                data.add("role", player.get("role"));
                data.add("stage", player.get("stage"));
                data.add("wins", player.get("wins"));
                data.add("losses", player.get("losses"));
                if (boss != null) {
                    JsonObject monster = new JsonObject();
                    monster.addProperty("ranking", 0);
                    monster.addProperty("rankUid", "");
                    monster.add("name", boss.get("name"));
                    monster.add("frame_img", boss.get("frame_img"));
                    data.add("monster", monster);
                }
                return ok(data);
            }
            // a fight with the player's boss (yearFight below); a won fight moves the player on to the next boss
            case "/activity/yearGame/bossPkResult": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject player = yearPlayer(me, null);
                JsonObject boss = yearBoss(player);
                if (boss == null) return fail(4001, "年兽已全部被击败");
                JsonObject hero = seed.getAsJsonObject("yearGame").getAsJsonObject("roles").getAsJsonObject(player.get("role").getAsString());
                JsonArray rounds = yearFight(player, new int[]{hero.get("xueliang").getAsInt(), boss.get("xueliang").getAsInt()},
                        new int[]{hero.get("attack").getAsInt(), boss.get("attack").getAsInt()},
                        boss.get("frame_img"), boss.get("name"), boss.get("attack").getAsLong() + boss.get("xueliang").getAsLong());
                boolean won = rounds.get(rounds.size() - 1).getAsJsonObject().get("pkResult").getAsInt() == 1;
                player.addProperty(won ? "wins" : "losses", player.get(won ? "wins" : "losses").getAsInt() + 1);
                if (won) player.addProperty("stage", player.get("stage").getAsInt() + 1);
                JsonObject data = new JsonObject();
                data.add("rounds", rounds);
                return ok(data);
            }
            // a fight with a player of the arena (rank_uid): each side has its role's blood and its role's attack
            // with that of each boss it beat (yearAttack); the boss tasks do not count it
            case "/activity/yearGame/userPkResult": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject player = yearPlayer(me, null);
                String rankUid = p.getOrDefault("rank_uid", "");
                JsonObject players = seed.getAsJsonObject("yearGame").getAsJsonObject("players");
                JsonObject rival = rankUid.matches("\\d+") ? user(Long.parseLong(rankUid)) : null;
                if (rival == null || !players.has(rankUid)) return fail(4004, "对手不在排行榜上");
                if (rankUid.equals(me.get("uid").getAsString())) return fail(4001, "不能挑战自己");
                JsonObject other = players.getAsJsonObject(rankUid);
                JsonObject roles = seed.getAsJsonObject("yearGame").getAsJsonObject("roles");
                JsonArray rounds = yearFight(player, new int[]{roles.getAsJsonObject(player.get("role").getAsString()).get("xueliang").getAsInt(),
                                roles.getAsJsonObject(other.get("role").getAsString()).get("xueliang").getAsInt()},
                        new int[]{yearAttack(player), yearAttack(other)}, rival.get("headimage"), rival.get("nickname"), yearPower(other));
                JsonObject data = new JsonObject();
                data.add("rounds", rounds);
                return ok(data);
            }
            // the year game's upgrade tasks (yearGame.tasks): fights with the bosses, wins over them, coins given in gifts;
            // status 1 once reached, else 0
            case "/activity/yearGame/getTaskList": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject player = yearPlayer(me, null);
                long uid = me.get("uid").getAsLong();
                JsonArray list = new JsonArray();
                for (JsonElement e : seed.getAsJsonObject("yearGame").getAsJsonArray("tasks")) {
                    JsonObject t = e.getAsJsonObject();
                    String kind = t.get("kind").getAsString();
                    long done = "gifts".equals(kind) ? gifts.stream().filter(g -> g.get("from").getAsLong() == uid).mapToLong(g -> g.get("amount").getAsLong()).sum()
                            : "wins".equals(kind) ? player.get("wins").getAsLong() : player.get("wins").getAsLong() + player.get("losses").getAsLong();
                    JsonObject o = new JsonObject();
                    o.add("desc", t.get("desc"));
                    o.addProperty("setcount", Math.min(done, t.get("count").getAsLong()));
                    o.add("cancount", t.get("count"));
                    o.addProperty("status", done >= t.get("count").getAsLong() ? 1 : 0);
                    list.add(o);
                }
                return ok(list);
            }
            // the arena: every player by combat power (yearPower), and the asker's own fights, newest first
            case "/activity/yearGame/getCombatRank": {
                if (me == null) return fail(400, "登录已失效");
                yearPlayer(me, null);
                List<JsonObject> rank = new ArrayList<>();
                for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("yearGame").getAsJsonObject("players").entrySet()) {
                    JsonObject u = user(Long.parseLong(e.getKey()));
                    if (u == null) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("uid", e.getKey());
                    o.add("headimage", u.get("headimage"));
                    o.add("nickname", u.get("nickname"));
                    o.addProperty("zhanli", yearPower(e.getValue().getAsJsonObject()));
                    rank.add(o);
                }
                rank.sort(Comparator.comparingLong((JsonObject o) -> o.get("zhanli").getAsLong()).reversed());
                JsonArray list = new JsonArray();
                for (JsonObject o : rank) {
                    o.addProperty("rank", list.size() + 1);
                    list.add(o);
                }
                return ok(list);
            }
            case "/activity/yearGame/getPkRecord": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject player = yearPlayer(me, null);
                JsonArray list = new JsonArray();
                if (player.has("records")) for (JsonElement r : player.getAsJsonArray("records")) list.add(r);
                return ok(list);
            }
            // the new-year fortune cards: each user's cards by kind (1 is the 五福 made of one of each of 2..6)
            case "/activity/activity_year2018_fu/getMyFuInfo": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject fu = fuOf(me);
                JsonObject year = seed.getAsJsonObject("newYearFu");
                JsonArray cards = new JsonArray();
                for (int kind = 1; kind <= 6; kind++) {
                    JsonObject card = new JsonObject();
                    card.addProperty("name", kind);
                    card.addProperty("num", fu.getAsJsonObject("cards").has(String.valueOf(kind)) ? fu.getAsJsonObject("cards").get(String.valueOf(kind)).getAsInt() : 0);
                    cards.add(card);
                }
                long now = System.currentTimeMillis() / 1000;
                JsonObject data = new JsonObject();
                data.add("fuInfo", cards);
                data.addProperty("fudaoCount", fudaoCount());
                data.addProperty("actState", now < startedAt + year.get("endsIn").getAsLong() ? 1 : 2);
                JsonObject prize = new JsonObject();
                prize.addProperty("isPrize", fu.get("composed").getAsInt() > 0 ? 1 : 0);
                prize.add("rewardNum", year.get("reward"));
                prize.add("isSend", fu.get("rewarded"));
                data.add("prizeInfo", prize);
                JsonObject anchor = users.get(year.get("recommendAnchor").getAsLong());
                JsonObject recommend = new JsonObject();
                recommend.addProperty("uid", anchor.get("uid").getAsString());
                recommend.add("headimage", anchor.get("headimage"));
                recommend.addProperty("hellosrc", "");
                recommend.addProperty("isfollow", follows.getOrDefault(me.get("uid").getAsLong(), Set.of()).contains(anchor.get("uid").getAsLong()) ? 1 : 0);
                data.add("recommendAnchor", recommend);
                return ok(data);
            }
            // a friend on the new-year page: given one card of the kind fu (it leaves the giver), or asked for one
            case "/activity/activity_year2018_fu/sendFu":
            case "/activity/activity_year2018_fu/askFu": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject to = user(Long.parseLong(p.getOrDefault("dstuid", "0")));
                String kind = p.getOrDefault("fu", "0");
                if (to == null) return fail(4403, "用户不存在");
                if (path.endsWith("askFu")) {
                    if (!fuOf(to).has("asks")) fuOf(to).add("asks", new JsonArray());
                    JsonObject ask = new JsonObject();
                    ask.add("uid", me.get("uid"));
                    ask.addProperty("fu", kind);
                    fuOf(to).getAsJsonArray("asks").add(ask);
                    return ok(JsonNull.INSTANCE);
                }
                JsonObject mine = fuOf(me).getAsJsonObject("cards"), theirs = fuOf(to).getAsJsonObject("cards");
                if (!mine.has(kind) || mine.get(kind).getAsInt() <= 0) return fail(4001, "福卡不足，无法赠送");
                mine.addProperty(kind, mine.get(kind).getAsInt() - 1);
                theirs.addProperty(kind, (theirs.has(kind) ? theirs.get(kind).getAsInt() : 0) + 1);
                return ok(JsonNull.INSTANCE);
            }
            // making a 五福: one card of each kind 2..6 goes, a 五福 card comes
            case "/activity/activity_year2018_fu/setComposeFuDao": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject cards = fuOf(me).getAsJsonObject("cards");
                for (int kind = 2; kind <= 6; kind++) {
                    if (!cards.has(String.valueOf(kind)) || cards.get(String.valueOf(kind)).getAsInt() <= 0) return fail(4001, "福卡不足，无法合成五福");
                }
                for (int kind = 2; kind <= 6; kind++) cards.addProperty(String.valueOf(kind), cards.get(String.valueOf(kind)).getAsInt() - 1);
                cards.addProperty("1", (cards.has("1") ? cards.get("1").getAsInt() : 0) + 1);
                fuOf(me).addProperty("composed", fuOf(me).get("composed").getAsInt() + 1);
                return ok(JsonNull.INSTANCE);
            }
            // the 2021 cat event: the people a cat can go to (classify 0 the anchor's friends, 1 the anchor's fans,
            // 2 the anchors whose rooms the user chatted in, 3 the anchors the user follows)
            case "/activity/activity_2021JiMiao/getClassifyUser": {
                if (me == null) return fail(400, "登录已失效");
                long uid = me.get("uid").getAsLong();
                Set<Long> mine = follows.getOrDefault(uid, Set.of());
                Set<Long> people = new LinkedHashSet<>();
                int classify = intParam(p, "classify", 0);
                for (Map.Entry<Long, Set<Long>> f : follows.entrySet()) {
                    if ((classify == 0 && f.getValue().contains(uid) && mine.contains(f.getKey())) || (classify == 1 && f.getValue().contains(uid))) people.add(f.getKey());
                }
                if (classify == 3) people.addAll(mine);
                if (classify == 2) {
                    for (Map.Entry<String, List<JsonObject>> log : chatLogs.entrySet()) {
                        if (log.getValue().stream().anyMatch(b -> b.has("srcuid") && b.get("srcuid").getAsLong() == uid)) people.add(rooms.get(log.getKey()).get("uid").getAsLong());
                    }
                }
                JsonArray out = new JsonArray();
                for (long who : people) {
                    JsonObject u = users.get(who), room = roomOf(who);
                    if (u == null || (classify >= 2 && room == null)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("uid", u.get("uid").getAsString());
                    o.addProperty("accountid", u.get("uid").getAsString());
                    o.add("portrait", u.get("headimage"));
                    o.add("nickname", u.get("nickname"));
                    o.addProperty("fid", u.get("uid").getAsString());
                    o.add("remark_name", JsonNull.INSTANCE);
                    o.addProperty("rid", room == null ? "" : room.get("rid").getAsString());
                    o.addProperty("is_anchor", room == null ? 0 : 1);
                    out.add(o);
                }
                return ok(out);
            }
            // giving a cat: one of the sender's cats of that kind goes to the receiver (cats.stock, by uid and kind)
            case "/activity/activity_2021JiMiao/sendFriendMiao": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject mine = catsOf(me.get("uid").getAsLong());
                String kind = p.getOrDefault("miao_id", "");
                int have = mine.has(kind) ? mine.get(kind).getAsInt() : 0;
                if (have <= 0) return fail(4001, "你没有这只喵了");
                if (users.get(Long.parseLong(p.getOrDefault("dstuid", "0"))) == null) return fail(4004, "用户不存在");
                JsonObject theirs = catsOf(Long.parseLong(p.get("dstuid")));
                mine.addProperty(kind, have - 1);
                theirs.addProperty(kind, (theirs.has(kind) ? theirs.get(kind).getAsInt() : 0) + 1);
                return ok(JsonNull.INSTANCE);
            }
            // asking a friend for a cat of a kind: the ask is kept under a key the chat message carries
            case "/activity/activity_2021JiMiao/askMiao": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject kind = seed.getAsJsonObject("cats").getAsJsonObject("kinds").getAsJsonObject(p.getOrDefault("miao_id", ""));
                if (kind == null) return fail(4004, "没有这只喵");
                String to = p.getOrDefault("dstuid", "");
                if (!to.matches("\\d+") || users.get(Long.parseLong(to)) == null) return fail(4004, "用户不存在");
                if (Long.parseLong(to) == me.get("uid").getAsLong()) return fail(4001, "不能向自己要喵");
                JsonObject ask = new JsonObject();
                ask.addProperty("uni_key", "ask-" + UUID.randomUUID().toString().replace("-", ""));
                ask.add("from", me.get("uid"));
                ask.addProperty("to", Long.parseLong(to));
                ask.addProperty("miao_id", p.get("miao_id"));
                if (!seed.getAsJsonObject("cats").has("asks")) seed.getAsJsonObject("cats").add("asks", new JsonArray());
                seed.getAsJsonObject("cats").getAsJsonArray("asks").add(ask);
                JsonObject data = new JsonObject();
                data.add("uni_key", ask.get("uni_key"));
                data.add("cover_url", kind.get("cover_url"));
                data.add("miao_name", kind.get("name"));
                return ok(data);
            }
            // returning users' welfare: the eggs they earned and the gifts waiting for them and their returning friends
            case "/activity/activity_olduserRecallV3/getWelfare": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject recall = seed.getAsJsonObject("oldUserRecall");
                JsonObject mine = recall.getAsJsonObject("players").getAsJsonObject(me.get("uid").getAsString());
                if (mine == null) return fail(4003, "你不是回归用户");
                JsonObject data = new JsonObject();
                data.add("egg", mine.get("egg"));
                data.add("gifts", recall.get("gifts"));
                data.add("together", recall.get("together"));
                return ok(data);
            }
            // returning users' recharge rewards: a reward a tier of money recharged since the return (paid orders) opens;
            // status 0 not reached, 1 to take, 2 taken; over_time the ms left of the event (code 499 once it is over)
            case "/activity/activity_olduserRecallV3/rechargeList": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject recall = seed.getAsJsonObject("oldUserRecall");
                JsonObject mine = recall.getAsJsonObject("players").getAsJsonObject(me.get("uid").getAsString());
                if (mine == null) return fail(4003, "你不是回归用户");
                long left = (startedAt + recall.get("endsIn").getAsLong()) * 1000 - System.currentTimeMillis();
                if (left <= 0) return fail(499, "活动已结束");
                long paid = recalledRecharge(me);
                JsonArray list = new JsonArray();
                for (JsonElement t : recall.getAsJsonArray("rechargePrizes")) {
                    JsonObject item = t.getAsJsonObject().deepCopy();
                    boolean taken = mine.getAsJsonArray("taken").contains(item.get("id"));
                    item.addProperty("status", taken ? 2 : paid >= item.get("money").getAsLong() ? 1 : 0);
                    list.add(item);
                }
                JsonObject data = new JsonObject();
                data.addProperty("over_time", left);
                data.add("list", list);
                data.addProperty("money", paid);
                return ok(data);
            }
            case "/activity/activity_olduserRecallV3/getRechargePrize": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject recall = seed.getAsJsonObject("oldUserRecall");
                JsonObject mine = recall.getAsJsonObject("players").getAsJsonObject(me.get("uid").getAsString());
                if (mine == null) return fail(4003, "你不是回归用户");
                JsonObject prize = null;
                for (JsonElement t : recall.getAsJsonArray("rechargePrizes")) {
                    if (t.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) prize = t.getAsJsonObject();
                }
                if (prize == null) return fail(4004, "奖励不存在");
                if (mine.getAsJsonArray("taken").contains(prize.get("id"))) return fail(4009, "奖励已领取");
                if (recalledRecharge(me) < prize.get("money").getAsLong()) return fail(4002, "充值金额不足");
                mine.getAsJsonArray("taken").add(prize.get("id"));
                String gid = prize.get("gid").getAsString();
                backpack(me).addProperty(gid, (backpack(me).has(gid) ? backpack(me).get(gid).getAsInt() : 0) + prize.get("count").getAsInt());
                return ok(JsonNull.INSTANCE);
            }
            // the voice signature's introduction (AudioSignPromptActivity)
            case "/liaoliao/config/introduce": return ok(seed.get("voiceSignIntroduce"));
            // the Me tab: the dress-up shop, the daily sign-in, the voice signature, the anchor's emoji (meTab below)
            case "/shop/getGoodsType":
            case "/user/getDressUpType":
            case "/shop/getGoodsResultList":
            case "/user/getMyDressUpList":
            case "/usercenter/dressUp/buyHeadframe":
            case "/shop/buyCar":
            case "/usercenter/dressUp/buyBadge":
            case "/shop/buyChat":
            case "/shop/buyNameplate":
            case "/shop/buyVoiceCircle":
            case "/shop/buySpecial":
            case "/user/setcar":
            case "/user/setChat":
            case "/user/setNameplate":
            case "/user/setVoiceCircle":
            case "/user/setSpecial":
            case "/user/setSiteSpecial":
            case "/usercenter/dressUp/setFrameShowInfo":
            case "/usercenter/dressUp/setBadgeShowInfo":
            case "/user/badgeLinkShowStatus":
            case "/v2/sign/getSignInfo":
            case "/v2/sign/signIn":
            case "/v2/sign/repSignin":
            case "/v2/sign/openBox":
            case "/v2/sign/changeSignNotice":
            case "/liaoliao/config/getRandVoice":
            case "/liaoliao/voicesignature/addVoiceSignature":
            case "/liaoliao/voicesignature/deleteVoiceSignature":
            case "/tcmsg/imFace/getUserFaceInfo":
            case "/tcmsg/imFace/uploadImImageFace":
            case "/tcmsg/imFace/delImImageFace":
                return meTab(path, p, me);
            // the chat screens: the peer's profile, the sender's chat limits, voice messages, greetings' emoji, the recommended anchor (imProfile below)
            case "/tcmsg/tim/getUserAllInfo":
            case "/userRegistChat/getUserChatInfo":
            case "/tcmsg/imVoice/isSendUserVoiceMessage":
            case "/tcmsg/tim/getImRecommend":
            case "/im/getImTab":
            case "/rooms/emoji/getEmojiSearch":
            case "/rooms/emoji/getEmojiAllList":
            case "/rooms/emoji/getEmojiTabs":
            case "/userPerson/getPersonConfig":
                return imProfile(path, p, me);
            // an anchor's greeting (招呼推送): whether it is on and its words, and the users it greeted (sayHi below)
            case "/userRegistChat/getSayHiInit":
            case "/userRegistChat/setSayHiConfig":
            case "/userRegistChat/setSayHiContent":
            case "/userRegistChat/getAnchorChatList":
                return sayHi(path, p, me);
            // a user's gift catalogues (礼物图鉴): lit by sending each of their gifts (giftCatalog below)
            case "/userGiftCatalog/getList":
            case "/userGiftCatalog/getUserCollectList":
            case "/userGiftCatalog/getDetail":
            case "/userGiftCatalog/getNewLightCatalogList":
            case "/userGiftCatalog/getUserGiftCatalogEnterInfo":
            case "/userGiftCatalog/getOneClickSendGiftData":
                return giftCatalog(path, p, me);
            // an anchor's gift wall: which catalogue gifts they have received ("lit") and from whom (giftWall below)
            case "/giftWall/giftWall/myIndex":
            case "/giftWall/giftWall/cardInfoIndex":
            case "/giftWall/giftWall/giftLightIndex":
            case "/giftWall/giftWall/giftNotLightIndex":
            case "/giftWall/giftWall/giftPartLightIndex":
            case "/giftWall/giftWall/getAnchorRankIndex":
            case "/giftWall/giftWall/anchorIndex":
            case "/giftWall/giftWall/monthList":
            case "/giftWall/giftWall/getSweetRankIndex":
                return giftWall(path, p);
            // a profile's 礼物展馆: the catalogue's gifts with their pictures, the ones the user has lit (received, as on the
            // gift wall) first, with how many are lit of all, and the page that shows them
            case "/room/giftExhibition/getAnchorExhibitionInfo": {
                String uid = p.getOrDefault("anchorUid", "");
                if (!uid.matches("\\d+") || user(Long.parseLong(uid)) == null) return fail(4404, "用户不存在");
                Map<String, Long> lit = lighters(Long.parseLong(uid));
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonObject("giftCatalogue").getAsJsonArray("gifts")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("gPic", seed.getAsJsonObject("domains").get("resourceUrl").getAsString() + "/resource/mobile/image/chat/mgift" + e.getAsJsonObject().get("gid").getAsString() + ".png");
                    o.add("gName", e.getAsJsonObject().get("name"));
                    o.addProperty("lightStatus", lit.containsKey(e.getAsJsonObject().get("gid").getAsString()) ? 1 : 0);
                    list.add(o);
                }
                list.sort(Comparator.comparingInt((JsonObject o) -> o.get("lightStatus").getAsInt()).reversed());
                JsonObject data = new JsonObject();
                data.add("gift_list", page(list, 0, list.size()));
                data.addProperty("light_min", list.stream().filter(o -> o.get("lightStatus").getAsInt() == 1).count());
                data.addProperty("light_max", list.size());
                data.addProperty("h5_url", seed.getAsJsonObject("domains").get("h5Url").getAsString() + "/giftExhibition?uid=" + uid);
                return ok(data);
            }
            // one gift of an anchor's wall, as GiftInfo1Bean: lit or not and by whom, its price, the anchor's room to send it in;
            // a free gift is sent from the backpack only (is_pack 2), is_pack_gift says whether the asker holds one
            case "/giftWall/giftWall/giftInfo": {
                JsonObject anchor = user(Long.parseLong(p.getOrDefault("anchor_id", "0")));
                JsonObject gift = null;
                for (JsonElement g : seed.getAsJsonObject("giftCatalogue").getAsJsonArray("gifts")) {
                    if (g.getAsJsonObject().get("gid").getAsString().equals(p.get("gid"))) gift = g.getAsJsonObject();
                }
                if (anchor == null || gift == null) return fail(400, "礼物或主播不存在");
                String gid = gift.get("gid").getAsString();
                Long lighter = lighters(anchor.get("uid").getAsLong()).get(gid);
                JsonObject room = roomOf(anchor.get("uid").getAsLong());
                JsonObject data = new JsonObject();
                data.addProperty("gid", gid);
                data.add("giftname", gift.get("name"));
                data.addProperty("price", gift.get("price").getAsString());
                data.addProperty("rid", room == null ? "" : room.get("rid").getAsString());
                data.addProperty("is_light", lighter == null ? 0 : 1);
                data.addProperty("nickname", lighter == null ? "" : user(lighter).get("nickname").getAsString());
                data.addProperty("headimage", lighter == null ? "" : user(lighter).get("headimage").getAsString());
                data.addProperty("is_pack", gift.get("price").getAsLong() == 0 ? 2 : 0);
                data.addProperty("is_pack_gift", me != null && backpack(me).has(gid) && backpack(me).get(gid).getAsInt() > 0 ? 1 : 0);
                data.addProperty("is_show", 1);
                data.addProperty("is_discount", 0);
                data.addProperty("money", me == null ? "0" : me.get("money").getAsString());
                return ok(data);
            }
            // a voice room's mic seats: mic0 (the host's) to mic8, each the user sitting there (with the seat's heat, getMoney) or an empty seat, and the asker's own state
            case "/live/audoconnectV2/getConnectData": {
                JsonObject r = rooms.get(p.getOrDefault("rid", ""));
                if (r == null || !r.has("mics")) return fail(4004, "不是语音房");
                JsonObject mics = r.getAsJsonObject("mics");
                JsonObject data = new JsonObject();
                int mine = -1;
                for (int n = 0; n <= 8; n++) {
                    JsonObject seat = new JsonObject();
                    seat.addProperty("micNum", n);
                    seat.addProperty("isQuiet", "0");
                    JsonObject u = mics.has(String.valueOf(n)) ? users.get(mics.get(String.valueOf(n)).getAsLong()) : null;
                    if (u != null) {
                        seat.addProperty("uid", u.get("uid").getAsString());
                        seat.add("nickname", u.get("nickname"));
                        seat.add("headimage", u.get("headimage"));
                        seat.addProperty("connectStatus", 1);
                        seat.addProperty("getMoney", micScore(r, u.get("uid").getAsLong()));
                        if (me != null && u.get("uid").getAsLong() == me.get("uid").getAsLong()) mine = n;
                    }
                    data.add("mic" + n, seat);
                }
                data.addProperty("isManageHost", me != null && me.get("uid").getAsLong() == r.get("uid").getAsLong() ? 1 : 0);
                data.addProperty("myRequsetStatus", mine >= 0 ? 2 : 0);
                data.addProperty("myQuietStatus", 0);
                data.addProperty("requestNum", 0);
                data.addProperty("isRepeatConnect", 0);
                if (r.has("game")) {
                    data.add("gameId", r.getAsJsonObject("game").get("gameId"));
                    data.add("gameInfo", voiceGame(r));
                }
                return ok(data);
            }
            // a voice room's guest (VIP) seat: who holds it (the room's vip, none when absent), its price, and what the asker spent in the room this session (vipSpent)
            case "/live/audoconnectV2/getVipSeat": {
                JsonObject r = rooms.get(p.getOrDefault("rid", ""));
                if (r == null) return fail(4004, "房间不存在");
                JsonObject vip = r.has("vip") ? users.get(r.get("vip").getAsLong()) : null;
                JsonObject data = new JsonObject();
                data.addProperty("vipUid", vip == null ? 0 : vip.get("uid").getAsLong());
                data.addProperty("nickname", vip == null ? "" : vip.get("nickname").getAsString());
                data.addProperty("headimage", vip == null ? "" : vip.get("headimage").getAsString());
                data.addProperty("vipMoney", VIP_MONEY);
                data.addProperty("myMoney", vipSpent(me, r));
                return ok(data);
            }
            // taking the guest seat (from whoever holds it): the asker must have spent VIP_MONEY in the room this session; the room hears it (212, type 12) and reads the seat again
            case "/live/audoconnectV2/setVipSeat": {
                JsonObject r = rooms.get(p.getOrDefault("rid", ""));
                if (me == null) return fail(4100, "请先登录");
                if (r == null || !r.has("mics")) return fail(4004, "不是语音房");
                if (vipSpent(me, r) < VIP_MONEY) return fail(4009, "您本场送出的礼物价值还没有达到" + VIP_MONEY + "九币哦");
                r.addProperty("vip", me.get("uid").getAsLong());
                JsonObject body = new JsonObject();
                body.addProperty("type", 12);
                body.addProperty("vipUid", me.get("uid").getAsLong());
                body.addProperty("rid", r.get("rid").getAsLong());
                tellRoom(r.get("rid").getAsString(), null, roomMessage(212, r.get("rid").getAsString(), body));
                return ok(JsonNull.INSTANCE);
            }
            // the applications waiting for the host: the stand-in's voice rooms seat a user on a free seat at once, so none wait
            case "/live/audoconnectV2/getRequestList": {
                JsonObject data = new JsonObject();
                data.addProperty("reqNum", 0);
                return ok(data);
            }
            // asking for mic seat micNum: a free seat takes the signed-in user (off any seat held before), who is told to go up (212, type 19), and the room hears it (212, type 1, actRes 6)
            case "/live/audoconnectV2/sendRequest": {
                JsonObject r = rooms.get(p.getOrDefault("rid", ""));
                if (me == null) return fail(4100, "请先登录");
                if (r == null || !r.has("mics")) return fail(4004, "不是语音房");
                int n = intParam(p, "micNum", -1);
                JsonObject mics = r.getAsJsonObject("mics");
                if (n < 1 || n > 8) return fail(4006, "没有这个麦位");
                if (mics.has(String.valueOf(n))) return fail(4007, "该麦位已有人");
                String uid = me.get("uid").getAsString();
                mics.entrySet().removeIf(e -> e.getValue().getAsString().equals(uid));
                mics.addProperty(String.valueOf(n), me.get("uid").getAsLong());
                // the user is told to go up on seat n (type 19), then the room hears they are seated
                JsonObject up = new JsonObject();
                up.addProperty("type", 19);
                up.addProperty("uid", me.get("uid").getAsLong());
                up.addProperty("micNum", n);
                up.addProperty("rid", r.get("rid").getAsLong());
                tellRoom(r.get("rid").getAsString(), null, roomMessage(212, r.get("rid").getAsString(), up));
                JsonObject body = new JsonObject();
                body.addProperty("type", 1);
                body.addProperty("actRes", 6);
                body.addProperty("srcuid", me.get("uid").getAsLong());
                body.addProperty("srcMicNum", n);
                body.add("srcNickname", me.get("nickname"));
                tellRoom(r.get("rid").getAsString(), null, roomMessage(212, r.get("rid").getAsString(), body));
                return ok(JsonNull.INSTANCE);
            }
            // the seated user's report that their voice is up (actRes 6) or not: accepted while the stand-in has them on a seat of the room
            // (setHostLiveReport: on the host seat)
            case "/live/audoconnectV2/setHostLiveReport":
            case "/live/audoconnectV2/acceptRequestReport": {
                JsonObject r = rooms.get(p.getOrDefault("rid", ""));
                if (me == null) return fail(4100, "请先登录");
                if (r == null || !r.has("mics")) return fail(4004, "不是语音房");
                if (r.getAsJsonObject("mics").entrySet().stream().noneMatch(e -> e.getValue().getAsLong() == me.get("uid").getAsLong()
                        && (path.endsWith("acceptRequestReport") || e.getKey().equals("0")))) return fail(402, "连麦申请非通过状态");
                return ok(JsonNull.INSTANCE);
            }
            // leaving a mic seat: the signed-in user's own (exitConnectReport, downMic) or, by the room's host on seat 0, micUid's (exitConnectAction), which clears the seat's heat; the room hears it (212, type 21)
            case "/live/audoconnectV2/exitConnectReport":
            case "/live/audoconnectV2/downMic":
            case "/live/audoconnectV2/exitConnectAction": {
                JsonObject r = rooms.get(p.getOrDefault("rid", ""));
                if (me == null) return fail(4100, "请先登录");
                if (r == null || !r.has("mics")) return fail(4004, "不是语音房");
                JsonObject mics = r.getAsJsonObject("mics");
                boolean byHost = path.endsWith("Action");
                if (byHost && !(mics.has("0") && mics.get("0").getAsLong() == me.get("uid").getAsLong())) return fail(4003, "只有主持可以抱用户下麦");
                long uid = byHost ? Long.parseLong(p.getOrDefault("micUid", "0")) : me.get("uid").getAsLong();
                String seat = mics.entrySet().stream().filter(e -> e.getValue().getAsLong() == uid).map(Map.Entry::getKey).findFirst().orElse(null);
                if (seat == null) return fail(4008, "用户连麦数据不存在");
                mics.remove(seat);
                if (r.has("micScores")) r.getAsJsonObject("micScores").remove(String.valueOf(uid));
                JsonObject body = new JsonObject();
                body.addProperty("type", 21);
                body.addProperty("srcuid", uid);
                body.addProperty("dstuid", me.get("uid").getAsLong());
                tellRoom(r.get("rid").getAsString(), null, roomMessage(212, r.get("rid").getAsString(), body));
                return ok(JsonNull.INSTANCE);
            }
            // the room's own anchor takes the free host seat (mic0): off any other seat, and the room hears it (212, type 1, actRes 6, seat 0)
            case "/live/audoconnectV2/setHostLiveAction": {
                JsonObject r = rooms.get(p.getOrDefault("rid", ""));
                if (me == null) return fail(4100, "请先登录");
                if (r == null || !r.has("mics")) return fail(4004, "不是语音房");
                if (r.get("uid").getAsLong() != me.get("uid").getAsLong()) return fail(4003, "只有房主或者主持人才能上主持位");
                JsonObject mics = r.getAsJsonObject("mics");
                if (mics.has("0") && mics.get("0").getAsLong() != me.get("uid").getAsLong()) return fail(4007, "主持位已有人");
                String uid = me.get("uid").getAsString();
                mics.entrySet().removeIf(e -> e.getValue().getAsString().equals(uid));
                mics.addProperty("0", me.get("uid").getAsLong());
                JsonObject body = new JsonObject();
                body.addProperty("type", 1);
                body.addProperty("actRes", 6);
                body.addProperty("srcuid", me.get("uid").getAsLong());
                body.addProperty("srcMicNum", 0);
                body.add("srcNickname", me.get("nickname"));
                tellRoom(r.get("rid").getAsString(), null, roomMessage(212, r.get("rid").getAsString(), body));
                return ok(JsonNull.INSTANCE);
            }
            // the host's heartbeat: the room's time of the last one (hostBeatAt), while the asker holds the host seat
            case "/live/audoconnectV2/setHeartLive": {
                JsonObject r = rooms.get(p.getOrDefault("rid", ""));
                if (me == null) return fail(4100, "请先登录");
                if (r == null || !r.has("mics")) return fail(4004, "不是语音房");
                JsonObject mics = r.getAsJsonObject("mics");
                if (!mics.has("0") || mics.get("0").getAsLong() != me.get("uid").getAsLong()) return fail(4008, "您不在主持位上");
                r.addProperty("hostBeatAt", System.currentTimeMillis() / 1000);
                return ok(JsonNull.INSTANCE);
            }
            // the host (on seat 0) clears the seats' heat (清空心动值, and as 心动 or 团战 starts or ends): the room hears each seat at 0 (212, type 10)
            case "/live/audoconnectV2/cleanUserMicScore": {
                JsonObject r = rooms.get(p.getOrDefault("rid", ""));
                if (me == null) return fail(4100, "请先登录");
                if (r == null || !r.has("mics")) return fail(4004, "不是语音房");
                JsonObject mics = r.getAsJsonObject("mics");
                if (!mics.has("0") || mics.get("0").getAsLong() != me.get("uid").getAsLong()) return fail(4003, "只有主持可以清空心动值");
                r.remove("micScores");
                for (Map.Entry<String, JsonElement> e : mics.entrySet()) tellRoom(r.get("rid").getAsString(), null, roomMessage(212, r.get("rid").getAsString(), micMoney(r, e.getValue().getAsLong())));
                return ok(JsonNull.INSTANCE);
            }
            // 心动嘉宾: the guests on seats 1 to 8 by their seat's heat (totalprice), a page (from 1) of count
            case "/live/audiogame/getGameUserRankList": {
                JsonObject r = rooms.get(p.getOrDefault("rid", ""));
                if (r == null || !r.has("mics")) return fail(4004, "不是语音房");
                List<JsonObject> guests = new ArrayList<>();
                for (Map.Entry<String, JsonElement> e : r.getAsJsonObject("mics").entrySet()) {
                    if (e.getKey().equals("0")) continue;
                    JsonObject u = userJson(users.get(e.getValue().getAsLong()));
                    u.addProperty("totalprice", micScore(r, e.getValue().getAsLong()));
                    guests.add(u);
                }
                guests.sort(Comparator.comparingLong((JsonObject u) -> u.get("totalprice").getAsLong()).reversed());
                JsonObject data = new JsonObject();
                data.add("list", page(guests, intParam(p, "page", 1) - 1, intParam(p, "count", 15)));
                return ok(data);
            }
            // the topics of a voice room game (seed voiceGameTopics by gameId)
            case "/live/audiogame/getGameConfig": {
                JsonObject topics = seed.getAsJsonObject("voiceGameTopics");
                JsonObject data = new JsonObject();
                data.add("topicList", topics.has(p.getOrDefault("gameId", "")) ? topics.get(p.get("gameId")) : new JsonArray());
                return ok(data);
            }
            // a voice room's game, set by the host on seat 0: gameId 1 心动 (status 1 choosing, 2 picking, 3 the result) or
            // 2 团战 (1 running for gameLen minutes on a topic, 2 its last gameLen minutes); status 0 ends it. One game at a time;
            // the same status again answers 409. The room hears it (212, type 31 for 心动, 41 for 团战) and getConnectData serves it
            case "/live/audiogame/setGameStatus": {
                JsonObject r = rooms.get(p.getOrDefault("rid", ""));
                if (me == null) return fail(4100, "请先登录");
                if (r == null || !r.has("mics")) return fail(4004, "不是语音房");
                JsonObject mics = r.getAsJsonObject("mics");
                if (!mics.has("0") || mics.get("0").getAsLong() != me.get("uid").getAsLong()) return fail(4003, "只有主持可以开启或关闭游戏");
                int gameId = intParam(p, "gameId", 0);
                int status = intParam(p, "status", -1);
                if (gameId != 1 && gameId != 2) return fail(4001, "没有这个游戏");
                if (status < 0 || status > (gameId == 1 ? 3 : 2)) return fail(4001, "游戏状态不正确");
                JsonObject game = r.has("game") ? r.getAsJsonObject("game") : null;
                boolean same = game != null && game.get("gameId").getAsInt() == gameId;
                if (status > 0 && game != null && !same) return fail(4009, "请先关闭正在进行的游戏");
                if ((same ? game.get("gameStatus").getAsInt() : 0) == status) return fail(409, "游戏已是该状态");
                long now = System.currentTimeMillis() / 1000;
                if (status == 0) {
                    r.remove("game");
                } else {
                    if (!same) game = new JsonObject();
                    game.addProperty("gameId", gameId);
                    game.addProperty("gameStatus", status);
                    if (p.containsKey("topic")) game.addProperty("topic", p.get("topic"));
                    if (p.containsKey("gameLen")) game.addProperty("overTime", now + 60L * intParam(p, "gameLen", 0));
                    r.add("game", game);
                }
                JsonObject body = status == 0 ? new JsonObject() : voiceGame(r);
                body.addProperty("type", gameId == 1 ? 31 : 41);
                body.addProperty("gameStatus", status);
                body.addProperty("currentTime", now);
                body.addProperty("rid", r.get("rid").getAsLong());
                tellRoom(r.get("rid").getAsString(), null, roomMessage(212, r.get("rid").getAsString(), body));
                return ok(JsonNull.INSTANCE);
            }
            // the anchor's wishes on the room's head (seed roomWishes): each wished gift and how many the anchor has received since the wish began (roomWish below)
            case "/room/wishV2/getRoomWishIconInfo": return roomWish(p);
            // short videos: one user's videos (page from 0) and the featured ones, most liked first (page from 1), with whether the viewer likes each
            case "/dynamic/videoshort/userIndex": {
                long uid = Long.parseLong(p.getOrDefault("uid", "0"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("shortVideos")) {
                    if (e.getAsJsonObject().get("uid").getAsLong() == uid) list.add(videoJson(e.getAsJsonObject(), me));
                }
                return ok(page(list, intParam(p, "page", 0), PAGE));
            }
            // the anchor video page (comments on /anchor/videoList with a subid), 视频封面 (/anchor/videoList without) (anchorVideo below)
            case "/anchor/videoList":
            case "/dynamic/video/getPlayVideoInfo":
            case "/dynamic/comment/getBarrage":
            case "/dynamic/video/deleteVideoInfo":
                return anchorVideo(path, p, me);
            // the anchor video page's 热度排行: who gave the video most in gifts (videoHotRank below)
            case "/dynamic/video/getHotRank": return videoHotRank(p);
            // a gift on the anchor video page (赠送): the price times the count comes off the sender's money, and the video's 热度排行 counts it
            case "/dynamic/video/sendGift": {
                if (me == null) return fail(4100, "请先登录");
                JsonObject gift = null;
                for (JsonElement g : seed.getAsJsonObject("giftCatalogue").getAsJsonArray("gifts")) {
                    if (g.getAsJsonObject().get("gid").getAsString().equals(p.get("gid"))) gift = g.getAsJsonObject();
                }
                JsonObject v = shortVideo(Long.parseLong(p.getOrDefault("videoId", "0")));
                if (v == null || gift == null) return fail(4404, "礼物或视频不存在");
                int count = Integer.parseInt(p.getOrDefault("count", "1"));
                long cost = (long) count * gift.get("price").getAsLong();
                if (me.get("money").getAsLong() < cost) return fail(4202, "余额不足");
                me.addProperty("money", me.get("money").getAsLong() - cost);
                JsonObject entry = new JsonObject();
                entry.addProperty("videoid", p.get("videoId"));
                entry.addProperty("uid", me.get("uid").getAsLong());
                entry.add("gid", gift.get("gid"));
                entry.addProperty("count", count);
                seed.getAsJsonArray("videoGifts").add(entry);
                return ok(JsonNull.INSTANCE);
            }
            case "/dynamic/videoshort/brillVideoList": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("shortVideos")) list.add(videoJson(e.getAsJsonObject(), me));
                list.sort(Comparator.comparingInt((JsonObject v) -> v.get("likenum").getAsInt()).reversed());
                return ok(page(list, Math.max(intParam(p, "page", 1), 1) - 1, PAGE));
            }
            // the short-video plugin's publishing (its stand-in screens): a stored video becomes a short video, or an anchor's cover video
            case "/dynamic/videoshort/publishVideo": return publishVideo(p, me);
            case "/anchor/uploadVideo": return uploadCoverVideo(p, me);
            // taking back a like (of a short video or a dynamic, by its dynamicid); liking a short video is addPraise with type 3 (videoPraise below)
            case "/dynamic/praise/cancelPraise": return videoPraise(path, p, me);
            // a PK invite answered: the invited anchor refuses it, or the inviter withdraws it; the other side's room hears it (pkAnswer below)
            case "/live/normalPk/refuseFriendInvite":
            case "/live/normalPk/cancelFriendMatch": return pkAnswer(path, p, me);
            // the open-screen pictures an anchor submitted for the recommendation page (newest first), and whether one waits for review (apply_status 1; 2 approved, 3 refused)
            case "/room/anchorRecommendApply/anchorOpenPhotosList": {
                if (me == null) return fail(4100, "请先登录");
                if (roomOf(me.get("uid").getAsLong()) == null) return fail(4403, "只有主播可以设置开屏图片");
                JsonArray mine = openPhotos(me);
                boolean waiting = false;
                for (JsonElement r : mine) waiting |= "1".equals(r.getAsJsonObject().get("apply_status").getAsString());
                JsonObject data = new JsonObject();
                data.addProperty("hasWait", waiting ? 1 : 0);
                data.addProperty("tips", "开屏图片审核通过后将在推荐页展示");
                JsonArray newestFirst = new JsonArray();
                for (int i = mine.size() - 1; i >= 0; i--) newestFirst.add(mine.get(i).deepCopy());
                data.add("recommendList", newestFirst);
                return ok(data);
            }
            // the app reports a tapped ad (type, position): counted
            case "/api/adClick":
                AD_CLICKS.merge(intParam(p, "type", 0) + ":" + intParam(p, "position", 0), 1, Integer::sum);
                return ok(JsonNull.INSTANCE);
            // the store: buying a beauty number with the app's coins, for oneself or another user (buyAccountId below)
            case "/shop/buyAccoutid": return buyAccountId(p, me);
            // guards: the tiers for sale with their privileges and month options; a guard bought on an anchor
            // with the coins (buyGuard below); the guards one holds (我的守护) and the users who guard an anchor (守护我的)
            case "/shop/getGuardListV2": {
                JsonArray tiers = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("guardList")) {
                    JsonObject t = e.getAsJsonObject(), o = new JsonObject();
                    for (String k : new String[]{"gid", "name", "icon_list", "year_icon_list", "buy_time_list"}) o.add(k, t.get(k));
                    tiers.add(o);
                }
                return ok(tiers);
            }
            case "/shop/buyGuard": return buyGuard(p, me);
            case "/rooms/guard/getMyGuardList": {
                if (me == null) return fail(400, "登录已失效");
                long now = System.currentTimeMillis() / 1000;
                JsonArray list = new JsonArray();
                for (JsonObject g : guards.values()) {
                    if (g.get("uid").getAsLong() != me.get("uid").getAsLong()) continue;
                    JsonObject anchor = users.get(g.get("anchor").getAsLong()), room = roomOf(anchor.get("uid").getAsLong()), tier = guardTier(g.get("gid").getAsString()), o = new JsonObject();
                    o.addProperty("id", g.get("uid").getAsString() + ":" + anchor.get("uid").getAsString());
                    o.addProperty("gid", g.get("gid").getAsString());
                    o.addProperty("uid", anchor.get("uid").getAsString());
                    o.addProperty("rid", room.get("rid").getAsString());
                    o.addProperty("room_type", room.has("roomType") ? room.get("roomType").getAsString() : "0");
                    o.addProperty("anchor_isplay", room.get("isplay").getAsString());
                    o.addProperty("anchor_nickname", anchor.get("nickname").getAsString());
                    o.addProperty("headimage", anchor.get("headimage").getAsString());
                    o.addProperty("creditlevel", 1);
                    o.addProperty("starttime", time(g.get("since").getAsLong()));
                    o.addProperty("endtime", g.get("until").getAsLong());
                    o.addProperty("is_expire", g.get("until").getAsLong() <= now ? 1 : 0);
                    o.addProperty("guard_icon", "");
                    o.addProperty("userExp", "0");
                    o.addProperty("userExpLevel", 1);
                    o.addProperty("day_exp", 0);
                    o.addProperty("limit_exp", tier.get("limit_exp").getAsString());
                    o.addProperty("guard_status", g.has("car") ? g.get("car").getAsString() : "1");
                    list.add(o);
                }
                return ok(list);
            }
            // 守护座驾: the entry effect of one's guard on the room's anchor turned on (status 1, as a guard starts) or off (2)
            case "/user/guardCar": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject room = rooms.get(p.getOrDefault("rid", ""));
                JsonObject g = room == null ? null : guards.get(me.get("uid").getAsString() + ":" + room.get("uid").getAsString());
                if (g == null || g.get("until").getAsLong() <= System.currentTimeMillis() / 1000) return fail(4404, "您不是该主播的守护");
                String status = p.getOrDefault("status", "");
                if (!status.equals("1") && !status.equals("2")) return fail(4001, "参数错误");
                g.addProperty("car", status);
                JsonObject answer = ok(JsonNull.INSTANCE);
                answer.addProperty("message", status.equals("1") ? "专属进场特效已启用" : "专属进场特效已关闭");
                return answer;
            }
            case "/ucenter/my/myGuardUser": {
                if (me == null) return fail(400, "登录已失效");
                long now = System.currentTimeMillis() / 1000;
                JsonArray list = new JsonArray();
                for (JsonObject g : guards.values()) {
                    if (g.get("anchor").getAsLong() != me.get("uid").getAsLong() || g.get("until").getAsLong() <= now) continue;
                    JsonObject u = users.get(g.get("uid").getAsLong()), o = new JsonObject();
                    for (String k : new String[]{"nickname", "headimage", "wealthlevel"}) o.add(k, u.get(k));
                    o.addProperty("gid", g.get("gid").getAsString());
                    o.addProperty("level", 1);
                    o.addProperty("guard_icon", "");
                    list.add(o);
                }
                return ok(list);
            }
            // 房间管理: an anchor's room managers, a page of 20 from page 1; removing one; a user card's 设为管理 (type 1) / 取消管理 (type 2)
            case "/ucenter/usermanager/myManager":
            case "/ucenter/usermanager/delManager":
            case "/userright/setRoomManager": return roomManagers(path, p, me);
            // 真爱团 (a signed anchor's fan group, RealLoveFansFragment; trueLove below): the panel for the asker, the privileges,
            // the asker's daily tasks, the members' ranking, joining or renewing with the coins (401 when short: the app's pay
            // dialog); and the anchors whose 真爱团 the user joined (我的真爱), with the user's push switch for them
            case "/api/truelove/getTrueLoveInfo":
            case "/api/truelove/privilegeList":
            case "/api/truelove/taskList":
            case "/api/truelove/fansRankList":
            case "/api/truelove/buyTrueLove":
            case "/ucenter/lovefans/getTrueLoves": return trueLove(path, p, me);
            // the families (家族): the hall, a family's page, members and rankings, joining and leaving, the managers' pages
            case "/family/family/getFamilyList":
            case "/family/family/getFamilyInfo":
            case "/family/family/getFamilyMember":
            case "/family/family/searchFamilyMember":
            case "/family/family/getFamilyAnchors":
            case "/family/family/getFamilyRank":
            case "/family/family/richRankInfo":
            case "/family/family/familyHonor":
            case "/familySearch":
            case "/family/family/appyfamily":
            case "/family/family/leavefamily":
            case "/family/family/removeappyfamily":
            case "/family/familyManage/applyLists":
            case "/family/familyManage/appysucces":
            case "/family/familyManage/applyRefuse":
            case "/family/familyManage/kickoutFamily":
            case "/family/familyManage/setMembersHonor":
            case "/family/familyManage/setNotice":
            case "/family/familyManage/setFdesc":
            case "/family/familyManage/setFbackground":
            case "/family/familyManage/honorList":
            case "/family/familyManage/setFamilyHonor":
            case "/family/familyManage/addFamilyHonor":
            case "/family/familyManage/signoutFamily":
                return family(path, p, me);
            default: return fail(404, "no such endpoint in the stand-in: " + path);
        }
    }

    // ---------------------------------------------------------------- chat socket

    private static final class ChatMember {
        final DataOutputStream out;
        long uid;
        String rid;

        ChatMember(DataOutputStream out) {
            this.out = out;
        }
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    /** One chat connection: reads its messages until it closes, then takes it out of its room. */
    private void serveChat(Socket s) {
        ChatMember m = null;
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            m = new ChatMember(new DataOutputStream(socket.getOutputStream()));
            while (true) {
                byte[] frame = new byte[in.readUnsignedShort()];
                in.readFully(frame);
                DataInputStream field = new DataInputStream(new ByteArrayInputStream(frame));
                byte[] text = new byte[field.readUnsignedShort()];
                field.readFully(text);
                JsonObject msg = JsonParser.parseString(new String(text, StandardCharsets.UTF_8).trim()).getAsJsonObject();
                synchronized (this) {
                    if (!chat(m, msg)) return;
                }
            }
        } catch (IOException | RuntimeException e) {
            // the connection closed or spoke out of turn: it is dropped
        } finally {
            synchronized (this) {
                if (m != null && m.rid != null) leaveChat(m);
            }
        }
    }

    /**
     * msgid 1 logs the connection into the head's room (by the session token, guests as uid 0),
     * counts it in the room's audience and tells the room (msgid 2 with roomcount; a signed-in member's entry 1001 too);
     * msgid 3, a signed-in member's public chat (refused with 3001 while banned from speaking), is kept in the room's log and passed to the room's members,
     * the sender too (the room's chat list shows one's own message from here); 2001 leaves.
     * Answers false to close.
     */
    private boolean chat(ChatMember m, JsonObject msg) {
        JsonObject head = msg.getAsJsonObject("msghead");
        JsonObject body = msg.has("msgbody") && msg.get("msgbody").isJsonObject() ? msg.getAsJsonObject("msgbody") : new JsonObject();
        int id = head.get("msgid").getAsInt();
        if (id == 1 && m.rid == null) {
            JsonObject r = rooms.get(head.get("rid").getAsString());
            if (r == null) return false;
            Long uid = sessions.get(body.has("token") ? body.get("token").getAsString() : "");
            m.uid = uid == null ? 0 : uid;
            m.rid = r.get("rid").getAsString();
            chatMembers.computeIfAbsent(m.rid, k -> new ArrayList<>()).add(m);
            r.addProperty("usercount", r.get("usercount").getAsInt() + 1);
            tellRoom(m.rid, null, roomCount(r, m, body.has("nickname") ? body.get("nickname").getAsString() : ""));
            if (m.uid != 0) tellRoom(m.rid, null, roomMessage(1001, m.rid, entry(r, users.get(m.uid))));
        } else if (id == 3 && m.uid != 0 && barred(speakBans, m.rid, m.uid)) {
            // a member banned from speaking (banspeak) is told so (3001, result 8), and the room hears nothing
            JsonObject refused = new JsonObject();
            refused.addProperty("result", 8);
            return tell(m, roomMessage(3001, m.rid, refused));
        } else if (id == 3 && m.rid != null && m.uid != 0 && m.uid == body.get("srcuid").getAsLong()) {
            chatLogs.computeIfAbsent(m.rid, k -> new ArrayList<>()).add(body);
            tellRoom(m.rid, null, msg);
        } else if (id == 2001) {
            return false;
        }
        return true;
    }

    private void leaveChat(ChatMember m) {
        List<ChatMember> members = chatMembers.getOrDefault(m.rid, new ArrayList<>());
        if (!members.remove(m)) return;
        JsonObject r = rooms.get(m.rid);
        r.addProperty("usercount", Math.max(0, r.get("usercount").getAsInt() - 1));
        tellRoom(m.rid, null, roomCount(r, m, ""));
        // a voice room's seat of a user who left the room (on no other connection) is free again; the room hears it (212, type 21)
        if (!r.has("mics") || m.uid == 0 || members.stream().anyMatch(o -> o.uid == m.uid)) return;
        if (!r.getAsJsonObject("mics").entrySet().removeIf(e -> e.getValue().getAsLong() == m.uid)) return;
        JsonObject body = new JsonObject();
        body.addProperty("type", 21);
        body.addProperty("srcuid", m.uid);
        body.addProperty("dstuid", m.uid);
        tellRoom(m.rid, null, roomMessage(212, m.rid, body));
    }

    /** 开播提醒: the IM's live-notice account 400000 tells each follower of the room's anchor who has the reminder on, as a custom message, that the room went live at the given time. */
    private void liveReminder(JsonObject room, long at) {
        JsonObject anchor = users.get(room.get("uid").getAsLong());
        JsonObject extra = new JsonObject();
        extra.addProperty("uid", anchor.get("uid").getAsString());
        extra.add("nickname", anchor.get("nickname"));
        extra.add("headimage", anchor.get("headimage"));
        extra.add("rid", room.get("rid"));
        extra.add("phonehallposter", room.get("phonehallposter"));
        extra.add("usercount", room.get("usercount"));
        extra.add("status", room.get("isplay"));
        extra.addProperty("time", at);
        extra.addProperty("room_type", room.has("roomType") ? room.get("roomType").getAsInt() : 0);
        JsonObject notice = new JsonObject();
        notice.addProperty("title", "开播提醒");
        notice.addProperty("content", "你关注的" + anchor.get("nickname").getAsString() + "开播了");
        notice.add("extra", extra);
        for (Map.Entry<Long, Set<Long>> f : follows.entrySet()) {
            if (!f.getValue().contains(anchor.get("uid").getAsLong())) continue;
            if (remindAllOff.contains(f.getKey()) || remindOff.getOrDefault(f.getKey(), Set.of()).contains(anchor.get("uid").getAsLong())) continue;
            JsonObject c = new JsonObject();
            c.addProperty("id", chats.size() + 1);
            c.addProperty("from", 400000);
            c.addProperty("to", f.getKey());
            c.addProperty("type", 2);
            c.addProperty("data", Base64.getEncoder().encodeToString(notice.toString().getBytes(StandardCharsets.UTF_8)));
            c.addProperty("desc", notice.toString());
            c.addProperty("ext", "");
            c.addProperty("at", at);
            chats.add(c);
        }
    }

    /**
     * 互动消息: the IM's interaction account 500000 tells the owner of a dynamic or short video (not the actor themself),
     * as a custom message, that the actor liked it (acttype 2) or commented on it (1; a reply to repliedTo's comment 4):
     * the notice (DynamicNoticeInfo) as data, its kind (msgType IRM with action_type) as desc.
     */
    private void dynamicNotice(int acttype, JsonObject actor, JsonObject d, boolean video, String text, JsonObject repliedTo) {
        long owner = d.get("uid").getAsLong(), from = actor.get("uid").getAsLong();
        if (owner == from) return;
        long at = System.currentTimeMillis() / 1000;
        JsonObject extra = new JsonObject();
        extra.addProperty("type", video ? 3 : 1);
        extra.add("subid", d.get("dynamicid"));
        JsonArray photos = d.has("photo") ? d.getAsJsonArray("photo") : new JsonArray();
        extra.addProperty("image", video ? d.get("imageurl").getAsString() : photos.size() > 0 ? photos.get(0).getAsJsonObject().get("photothumburl").getAsString() : "");
        extra.addProperty("photo_num", photos.size());
        extra.addProperty("dynamicContent", video ? d.get("desc").getAsString() : d.get("content").getAsString());
        extra.addProperty("msgContent", text);
        extra.addProperty("videourl", video ? d.get("videourl").getAsString() : "");
        extra.addProperty("uid", repliedTo == null ? "" : repliedTo.get("uid").getAsString());
        extra.addProperty("name", repliedTo == null ? "" : repliedTo.get("nickname").getAsString());
        extra.addProperty("fromuid", from);
        extra.add("fromname", actor.get("nickname"));
        extra.add("fromheadimage", actor.get("headimage"));
        extra.addProperty("isAnchor", roomOf(from) == null ? 0 : 1);
        extra.addProperty("from_type", 0);
        extra.addProperty("rid", "");
        JsonObject notice = new JsonObject();
        notice.addProperty("acttype", acttype);
        notice.addProperty("content", acttype == 2 ? (video ? "赞了你的视频" : "赞了你的动态") : acttype == 4 ? "回复了评论" : (video ? "评论了你的视频" : "评论了你的动态"));
        notice.addProperty("push_source", "");
        notice.addProperty("send_time", at);
        notice.add("extra", extra);
        JsonObject kind = new JsonObject(), kindExtra = new JsonObject();
        kind.addProperty("msgType", "IRM");
        kindExtra.addProperty("action_type", acttype);
        kindExtra.add("type", extra.get("type"));
        kindExtra.add("fromname", actor.get("nickname"));
        kind.add("extra", kindExtra);
        JsonObject c = new JsonObject();
        c.addProperty("id", chats.size() + 1);
        c.addProperty("from", 500000);
        c.addProperty("to", owner);
        c.addProperty("type", 2);
        c.addProperty("data", Base64.getEncoder().encodeToString(notice.toString().getBytes(StandardCharsets.UTF_8)));
        c.addProperty("desc", kind.toString());
        c.addProperty("ext", "");
        c.addProperty("at", at);
        chats.add(c);
    }

    private static JsonObject roomCount(JsonObject room, ChatMember who, String nickname) {
        JsonObject head = new JsonObject();
        head.addProperty("msgid", 2);
        head.addProperty("rid", room.get("rid").getAsString());
        head.addProperty("uid", who.uid);
        JsonObject body = new JsonObject();
        body.addProperty("roomcount", room.get("usercount").getAsInt());
        body.addProperty("uid", who.uid);
        body.addProperty("nickname", nickname);
        JsonObject msg = new JsonObject();
        msg.add("msghead", head);
        msg.add("msgbody", body);
        return msg;
    }

    // a voice room's game (setGameStatus)
    /** The room's game as the app reads it (GrapHatInfoBean): its status, topic and end time, with the time now (seconds). */
    private static JsonObject voiceGame(JsonObject room) {
        JsonObject game = room.getAsJsonObject("game");
        JsonObject info = new JsonObject();
        info.add("gameStatus", game.get("gameStatus"));
        if (game.has("topic")) info.add("topic", game.get("topic"));
        if (game.has("overTime")) info.add("overTime", game.get("overTime"));
        info.addProperty("currentTime", System.currentTimeMillis() / 1000);
        return info;
    }

    /** A voice room's guest seat price, in coins spent in the room this session. */
    private static final long VIP_MONEY = 20000;

    /** The heat of a voice room's seated user: the coins given to them on a seat since the host last cleared it. */
    private static long micScore(JsonObject room, long uid) {
        return room.has("micScores") && room.getAsJsonObject("micScores").has(String.valueOf(uid)) ? room.getAsJsonObject("micScores").get(String.valueOf(uid)).getAsLong() : 0;
    }

    /** A voice seat's new heat as the room hears it (212, type 10: dstuid, dstMoney). */
    private static JsonObject micMoney(JsonObject room, long uid) {
        JsonObject body = new JsonObject();
        body.addProperty("type", 10);
        body.addProperty("dstuid", uid);
        body.addProperty("dstMoney", micScore(room, uid));
        body.addProperty("rid", room.get("rid").getAsLong());
        return body;
    }

    /** The coins each user gave the anchor in gifts (the gift ledger) from since on (seconds), in the ledger's order. */
    private Map<Long, Long> givenTo(long anchorUid, long since) {
        Map<Long, Long> given = new LinkedHashMap<>();
        for (JsonObject g : gifts) if (g.get("to").getAsLong() == anchorUid && g.get("at").getAsLong() >= since) given.merge(g.get("from").getAsLong(), g.get("amount").getAsLong(), Long::sum);
        return given;
    }

    /** The coins the user gave the room's anchor in gifts (the gift ledger) since the room went live. */
    private long vipSpent(JsonObject me, JsonObject room) {
        if (me == null) return 0;
        long since = startedAt - (room.has("liveAgo") ? room.get("liveAgo").getAsLong() : 0);
        return gifts.stream().filter(g -> g.get("from").getAsLong() == me.get("uid").getAsLong() && g.get("to").getAsLong() == room.get("uid").getAsLong() && g.get("at").getAsLong() >= since).mapToLong(g -> g.get("amount").getAsLong()).sum();
    }

    /** A room message as the chat socket carries it: msghead (msgid, rid) and msgbody. */
    private static JsonObject roomMessage(int msgid, String rid, JsonObject body) {
        JsonObject head = new JsonObject();
        head.addProperty("msgid", msgid);
        head.addProperty("rid", rid);
        JsonObject msg = new JsonObject();
        msg.add("msghead", head);
        msg.add("msgbody", body);
        return msg;
    }

    /** Sends the message to the room's members but one (null: all). */
    private void tellRoom(String rid, ChatMember except, JsonObject msg) {
        for (ChatMember to : chatMembers.getOrDefault(rid, List.of())) {
            // a member whose connection is closing is skipped; its own reader takes it out
            if (to != except) tell(to, msg);
        }
    }

    /** Sends the message to one member; false when their connection is closing. */
    private static boolean tell(ChatMember to, JsonObject msg) {
        byte[] text = msg.toString().getBytes(StandardCharsets.UTF_8);
        try {
            to.out.writeShort(text.length + 4);
            to.out.writeShort(text.length);
            to.out.write(text);
            to.out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- state views

    /** Seconds left of the user's first-recharge offer: it opens when they first ask, and is gone once they paid an order. */
    private long firstRechargeLeft(JsonObject u) {
        if (orders.values().stream().anyMatch(o -> o.get("uid").getAsLong() == u.get("uid").getAsLong() && o.get("is_pay").getAsBoolean())) return 0;
        long now = System.currentTimeMillis() / 1000;
        if (!u.has("firstRechargeEnds")) u.addProperty("firstRechargeEnds", now + seed.getAsJsonObject("firstRecharge").get("hours").getAsLong() * 3600);
        return Math.max(0, u.get("firstRechargeEnds").getAsLong() - now);
    }

    /** A texted code is good for one successful use. */
    /** Texts a fresh six-digit code to the phone: kept for the check, and in the inbox smsTo reads. */
    private void textCode(String mobile) {
        String code = String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1000000));
        smsCodes.put(mobile, code);
        SMS_INBOX.put(mobile, code);
    }

    /** An 18-character resident ID number whose last character is the check of the other 17 (GB 11643). */
    private static boolean idCardValid(String card) {
        if (!card.matches("\\d{17}[\\dX]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (card.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == card.charAt(17);
    }

    private boolean codeMatches(String mobile, String code) {
        boolean ok = code != null && code.equals(smsCodes.get(mobile));
        if (ok) smsCodes.remove(mobile);
        return ok;
    }

    // friend requests, a user card's menu and the ban times (the seed's friendRequest and banTimes)
    private JsonObject friendRequest(String path, Map<String, String> p, JsonObject me) {
        long uid = me == null ? 0 : me.get("uid").getAsLong();
        switch (path) {
            case "/live/normalPk/anchorInfo":
            case "/live/regimentPk/anchorInfo": {
                JsonObject dst = user(Long.parseLong(p.getOrDefault("dstUid", "0")));
                if (dst == null) return fail(4404, "用户不存在");
                long dstUid = dst.get("uid").getAsLong();
                JsonObject mine = roomOf(uid), theirs = roomOf(dstUid);
                JsonObject pk = mine == null || theirs == null ? null : pkOf(mine.get("rid").getAsString());
                boolean pkPeer = uid != dstUid && pk != null && pk == pkOf(theirs.get("rid").getAsString());
                JsonObject sent = friendRequestOf(uid, dstUid);
                boolean pending = sent != null && sent.get("status").getAsInt() == 0;
                boolean addable = me != null && uid != dstUid && !isFriend(uid, dstUid) && !pending;
                JsonArray menu = new JsonArray();
                menu.add(menuItem(1, "静音", pkPeer, 0));
                menu.add(menuItem(2, "视频放大", pkPeer, 0));
                menu.add(menuItem(3, "加好友", addable, pending ? 1 : 0));
                JsonObject data = new JsonObject();
                data.add("headimage", dst.get("headimage"));
                data.add("nickname", dst.get("nickname"));
                data.addProperty("rid", theirs == null ? 0 : theirs.get("rid").getAsInt());
                data.addProperty("uid", dstUid);
                data.add("menu", menu);
                // HttpCallBack reads the whole answer as MenuData: the card's fields stand beside code and message
                data.addProperty("code", 200);
                data.addProperty("message", "");
                return data;
            }
            case "/tcmsg/tim/getUserInfo": {
                String word = p.getOrDefault("keywords", "").trim();
                if (word.isEmpty()) return fail(4001, "请输入搜索内容");
                JsonArray found = new JsonArray();
                for (JsonObject u : users.values()) {
                    JsonObject room = roomOf(u.get("uid").getAsLong());
                    int label = u.get("uid").getAsString().equals(word) ? 1
                            : u.has("accountid") && u.get("accountid").getAsString().equals(word) ? 2
                            : room != null && room.get("rid").getAsString().equals(word) ? 3
                            : u.get("nickname").getAsString().contains(word) ? 4 : 0;
                    if (label == 0) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("uid", u.get("uid").getAsString());
                    o.add("nickname", u.get("nickname"));
                    o.add("portrait", u.get("headimage"));
                    o.addProperty("label", label);
                    found.add(o);
                }
                return ok(found);
            }
            default: break;
        }
        if (me == null) return fail(4100, "请先登录");
        JsonObject conf = seed.getAsJsonObject("friendRequest");
        long now = System.currentTimeMillis() / 1000, today = now - now % 86400;
        switch (path) {
            case "/userright/getBanTimeConfig": {
                JsonObject room = rooms.get(p.getOrDefault("rid", ""));
                if (room == null || !mayManage(room, uid)) return fail(4003, "没有禁言权限");
                return ok(seed.get("banTimes"));
            }
            case "/tcmsg/tim/getRequestFriendLimit": {
                JsonObject data = new JsonObject();
                data.addProperty("showLimit", 1);
                data.addProperty("limitNum", String.valueOf(friendRequests().stream().filter(r -> r.get("from").getAsLong() == uid && r.get("at").getAsLong() >= today).count()));
                data.addProperty("upperNum", conf.get("dayLimit").getAsString());
                return ok(data);
            }
            case "/tcmsg/tim/sendFriendRequest": {
                JsonObject dst = user(Long.parseLong(p.getOrDefault("dstuid", "0")));
                if (dst == null) return fail(4404, "用户不存在");
                long dstUid = dst.get("uid").getAsLong();
                if (dstUid == uid) return fail(4001, "不能添加自己为好友");
                if (isFriend(uid, dstUid)) return fail(4002, "你们已经是好友了");
                if (!takesRequest(dstUid, uid)) return fail(4006, "对方设置了好友申请权限，暂时无法添加");
                JsonObject request = friendRequestOf(uid, dstUid);
                boolean sentToday = request != null && request.get("at").getAsLong() >= today;
                if (!sentToday && friendRequests().stream().filter(r -> r.get("from").getAsLong() == uid && r.get("at").getAsLong() >= today).count() >= conf.get("dayLimit").getAsInt()) {
                    return fail(4005, "今日好友申请次数已用完");
                }
                if (request == null) {
                    request = new JsonObject();
                    request.addProperty("from", uid);
                    request.addProperty("to", dstUid);
                    request.add("words", new JsonArray());
                    friendRequests().add(request);
                }
                request.getAsJsonArray("words").add(p.getOrDefault("content", ""));
                request.addProperty("remark", p.getOrDefault("remark_name", "").trim()); // the requester's remark for the new friend, kept once accepted
                request.addProperty("at", now);
                request.addProperty("status", 0);
                JsonObject done = ok(JsonNull.INSTANCE);
                done.addProperty("message", "好友申请已发送");
                return done;
            }
            case "/tcmsg/tim/getFriendRequestList": {
                JsonArray within = new JsonArray(), ago = new JsonArray();
                for (int i = friendRequests().size() - 1; i >= 0; i--) {
                    JsonObject r = friendRequests().get(i);
                    JsonObject src = user(r.get("from").getAsLong());
                    if (r.get("to").getAsLong() != uid || src == null) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("srcuid", src.get("uid").getAsString());
                    item.add("nickname", src.get("nickname"));
                    item.add("portrait", src.get("headimage"));
                    item.add("addwords", r.get("words"));
                    item.addProperty("daylimit", 0);
                    item.add("status", r.get("status"));
                    (now - r.get("at").getAsLong() < 3 * 86400 ? within : ago).add(item);
                }
                JsonObject data = new JsonObject();
                data.add("within3days", within);
                data.add("ago3days", ago);
                return ok(data);
            }
            // accepting: each follows the other, which makes them friends (getfriendlist)
            case "/tcmsg/tim/assentFriendRequest": {
                long src = Long.parseLong(p.getOrDefault("srcuid", "0"));
                JsonObject request = friendRequestOf(src, uid);
                if (request == null || request.get("status").getAsInt() != 0) return fail(4404, "好友申请不存在或已处理");
                request.addProperty("status", 1);
                follow(uid, src, true);
                follow(src, uid, true);
                if (request.has("remark") && !request.get("remark").getAsString().isEmpty()) remarks.computeIfAbsent(src, k -> new HashMap<>()).put(uid, request.get("remark").getAsString());
                JsonObject done = ok(JsonNull.INSTANCE);
                done.addProperty("message", "已添加为好友");
                return done;
            }
            case "/tcmsg/tim/getUserConfig": return ok(friendConfig(uid));
            // one option of a group turned on or off (type its index): 1 and 6 stand alone, turning one on turns the rest of
            // the friend group off and a change of 2 to 5 turns 1 and 6 off; the greeting group (7 to 9) has one option on
            case "/tcmsg/tim/setFriendRequestConfig": {
                int index = Integer.parseInt(p.getOrDefault("type", "0")), onoff = Integer.parseInt(p.getOrDefault("onoff", "0"));
                if (onoff != 1 && onoff != 2) return fail(4001, "参数错误");
                JsonObject option = null;
                for (JsonElement g : friendConfig(uid)) {
                    for (JsonElement o : g.getAsJsonObject().getAsJsonArray("data")) {
                        if (o.getAsJsonObject().get("index").getAsInt() == index) option = o.getAsJsonObject();
                    }
                }
                if (option == null) return fail(4001, "参数错误");
                for (JsonElement g : friendConfig(uid)) {
                    for (JsonElement e : g.getAsJsonObject().getAsJsonArray("data")) {
                        JsonObject o = e.getAsJsonObject();
                        int i = o.get("index").getAsInt();
                        if (index > 6 && i > 6 && onoff == 1 || index <= 6 && i <= 6 && onoff == 1 && (index == 1 || index == 6)
                                || index > 1 && index < 6 && (i == 1 || i == 6)) o.addProperty("value", 2);
                    }
                }
                option.addProperty("value", onoff);
                JsonObject done = ok(JsonNull.INSTANCE);
                done.addProperty("message", "设置成功");
                return done;
            }
            default: return fail(404, "no such endpoint in the stand-in: " + path);
        }
    }

    private List<JsonObject> friendRequests() {
        if (friendRequests == null) {
            friendRequests = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonObject("friendRequest").getAsJsonArray("requests")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                r.addProperty("at", startedAt - r.remove("ago").getAsLong());
                r.addProperty("status", 0);
                friendRequests.add(r);
            }
        }
        return friendRequests;
    }

    private JsonObject friendRequestOf(long from, long to) {
        return friendRequests().stream().filter(r -> r.get("from").getAsLong() == from && r.get("to").getAsLong() == to).findFirst().orElse(null);
    }

    /** Whether b is in a's friends as getfriendlist lists them: a follows b, an anchor or a user who follows a back. */
    private boolean isFriend(long a, long b) {
        return follows.getOrDefault(a, Set.of()).contains(b) && (roomOf(b) != null || follows.getOrDefault(b, Set.of()).contains(a));
    }

    /**
     * Whether user to takes a friend request from user from, by the options of to's 好友申请设置 that are on (value 1): 所有人; 我关注的人,
     * 关注我的人, 财富等级10级以上的人 or 在我直播间发过言的人 where from is one; 不允许任何人, which stands alone, none.
     */
    private boolean takesRequest(long to, long from) {
        JsonObject room = roomOf(to);
        for (JsonElement g : friendConfig(to)) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("data")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("index").getAsInt() > 6 || o.get("value").getAsInt() != 1) continue;
                switch (o.get("option").getAsString()) {
                    case "all": return true;
                    case "follow": if (follows.getOrDefault(to, Set.of()).contains(from)) return true; break;
                    case "fans": if (follows.getOrDefault(from, Set.of()).contains(to)) return true; break;
                    case "wealth": if (users.get(from).get("wealthlevel").getAsInt() >= 10) return true; break;
                    case "room":
                        if (room != null && chatLogs.getOrDefault(room.get("rid").getAsString(), List.of()).stream()
                                .anyMatch(b -> b.has("srcuid") && b.get("srcuid").getAsLong() == from)) return true;
                        break;
                    default: break;
                }
            }
        }
        return false;
    }

    private JsonArray friendConfig(long uid) {
        return friendConfigs.computeIfAbsent(uid, k -> seed.getAsJsonObject("friendRequest").getAsJsonArray("config").deepCopy());
    }

    private static JsonObject menuItem(int id, String title, boolean show, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        o.addProperty("show", show ? 1 : 0);
        o.addProperty("status", status);
        return o;
    }

    /** The user's backpack: gift counts by gid, seeded from the user's "backpack" and kept on the user. */
    private static JsonObject backpack(JsonObject u) {
        if (!u.has("backpack")) u.add("backpack", new JsonObject());
        return u.getAsJsonObject("backpack");
    }

    private JsonObject user(Long uid) {
        return uid == null ? null : users.get(uid);
    }

    /** The room's stream key under the push host: its rid and a key derived from it. */
    private static String streamKey(JsonObject room) {
        return room.get("rid").getAsString() + "?key=" + UUID.nameUUIDFromBytes(("push-" + room.get("rid").getAsString()).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    private JsonObject roomOf(long uid) {
        return rooms.values().stream().filter(r -> r.get("uid").getAsLong() == uid).findFirst().orElse(null);
    }

    /** The room's red packet while shares of it are left, or null. */
    private JsonObject redPackOf(String rid) {
        for (JsonElement e : seed.getAsJsonArray("redPacks")) {
            JsonObject pack = e.getAsJsonObject();
            if (pack.get("rid").getAsString().equals(rid)
                    && redPackGrabs.getOrDefault(pack.get("key").getAsString(), Map.of()).size() < pack.getAsJsonArray("shares").size()) return pack;
        }
        return null;
    }

    /** Seconds until the red packet can be grabbed. */
    private long redPackLeft(JsonObject pack) {
        return Math.max(0, pack.get("downtime").getAsLong() - (System.currentTimeMillis() / 1000 - (startedAt - pack.get("sentAgo").getAsLong())));
    }

    private JsonObject redPackJson(JsonObject pack) {
        JsonObject o = new JsonObject();
        o.add("redbag_key", pack.get("key"));
        o.addProperty("redbag_count", pack.getAsJsonArray("shares").size() - redPackGrabs.getOrDefault(pack.get("key").getAsString(), Map.of()).size());
        o.addProperty("redbag_downtime", redPackLeft(pack));
        o.addProperty("redbag_status", 1);
        return o;
    }

    /** The PK the room takes part in, or null. */
    private JsonObject pkOf(String rid) {
        for (JsonElement e : seed.getAsJsonArray("pks")) {
            for (JsonElement side : e.getAsJsonObject().getAsJsonArray("rooms")) {
                if (side.getAsJsonObject().get("rid").getAsString().equals(rid)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void follow(long uid, long anchor, boolean on) {
        Set<Long> set = follows.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        if (on) set.add(anchor); else set.remove(anchor);
    }

    private int fans(long uid) {
        return (int) follows.values().stream().filter(s -> s.contains(uid)).count();
    }

    /** A user as the app's UserBase reads it: the stored fields without the password, plus counts. */
    private JsonObject userJson(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        long uid = u.get("uid").getAsLong();
        JsonObject room = roomOf(uid);
        o.addProperty("rid", room == null ? "" : room.get("rid").getAsString());
        o.addProperty("is_anchor", room == null ? 0 : 1);
        o.addProperty("headimage120", u.get("headimage").getAsString());
        o.addProperty("fansNum", fans(uid));
        o.addProperty("followNum", follows.getOrDefault(uid, Set.of()).size());
        if (!o.has("isEditedPwd")) o.addProperty("isEditedPwd", true); // whether the user has a password of their own (the seed's users have)
        if (!o.has("packBagType")) o.addProperty("packBagType", "pack_6_rechage"); // the pack the 天降好礼 box offers the user (seed packRecharge)
        o.add("person_task_url", seed.get("personTaskUrl")); // 任务中心's page (the app appends its own query)
        return o;
    }

    /** A room's heat (newhotprice): the coins its anchor has been given. */
    private long heat(JsonObject room) {
        return gifts.stream().filter(g -> g.get("to").getAsLong() == room.get("uid").getAsLong()).mapToLong(g -> g.get("amount").getAsLong()).sum();
    }

    /** The rooms matching the filter as AnchorInfo entries: live ones first, by audience, one page of 20. */
    private JsonArray anchors(JsonObject viewer, Predicate<JsonObject> filter, int page) {
        Set<Long> followed = viewer == null ? Set.of() : follows.getOrDefault(viewer.get("uid").getAsLong(), Set.of());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rooms.values()) {
            if (!filter.test(r)) continue;
            JsonObject anchor = users.get(r.get("uid").getAsLong());
            JsonObject a = new JsonObject();
            for (String k : new String[]{"rid", "isplay", "usercount", "mobilelivetitle", "phonehallposter", "opentime", "recommend"}) {
                if (r.has(k)) a.add(k, r.get(k));
            }
            a.addProperty("status", r.get("isplay").getAsInt());
            a.addProperty("image", r.get("phonehallposter").getAsString());
            a.addProperty("mobileliveimg", r.get("phonehallposter").getAsString());
            for (String k : new String[]{"uid", "nickname", "headimage", "province", "city", "wealthlevel"}) a.add(k, anchor.get(k));
            a.addProperty("ownernickname", anchor.get("nickname").getAsString());
            a.addProperty("headimage120", anchor.get("headimage").getAsString());
            a.addProperty("isfollow", followed.contains(anchor.get("uid").getAsLong()) ? 1 : 0);
            a.addProperty("fanscount", fans(anchor.get("uid").getAsLong()));
            a.addProperty("newhotprice", heat(r));
            a.addProperty("roomType", r.has("roomType") ? r.get("roomType").getAsInt() : 0);
            list.add(a);
        }
        list.sort(Comparator.comparingInt((JsonObject a) -> a.get("isplay").getAsInt()).thenComparingInt(a -> a.get("usercount").getAsInt()).reversed());
        return page(list, page, PAGE);
    }

    private JsonArray dynamicsJson(JsonObject viewer, Predicate<JsonObject> filter, int page) {
        return dynamicsJson(viewer, filter, page, false);
    }

    /** The dynamics matching the filter as the feed shows them, newest first (pinned ones before them, where asked), one page of 20. */
    private JsonArray dynamicsJson(JsonObject viewer, Predicate<JsonObject> filter, int page, boolean pinnedFirst) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : dynamics) {
            if (!filter.test(d)) continue;
            long uid = d.get("uid").getAsLong();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"dynamicid", "content", "upnum", "replynum"}) o.add(k, d.get(k));
            if (d.has("address")) o.add("address", d.get("address"));
            o.addProperty("addtime", d.get("at").getAsLong());
            o.addProperty("status", d.has("status") ? d.get("status").getAsString() : "1");
            o.addProperty("type", d.has("photo") && d.getAsJsonArray("photo").size() > 0 ? 1 : 0); // 1 a picture dynamic, 0 a text one
            o.addProperty("ispraise", viewer != null && praises.getOrDefault(d.get("dynamicid").getAsLong(), Set.of()).contains(viewer.get("uid").getAsLong()) ? 1 : 0);
            o.add("photo", d.has("photo") ? d.get("photo").deepCopy() : new JsonArray());
            o.addProperty("user_top", d.has("user_top") ? d.get("user_top").getAsInt() : 0);
            JsonArray owner = anchors(viewer, r -> r.get("uid").getAsLong() == uid, 0);
            JsonObject info = owner.size() > 0 ? owner.get(0).getAsJsonObject() : userJson(users.get(uid));
            o.add("info", info);
            o.addProperty("isfollow", info.has("isfollow") ? info.get("isfollow").getAsInt() : 0);
            o.addProperty("fanscount", fans(uid));
            o.addProperty("sex", users.get(uid).get("sex").getAsString());
            o.addProperty("age", users.get(uid).has("age") ? users.get(uid).get("age").getAsString() : "0");
            list.add(o);
        }
        Comparator<JsonObject> newest = Comparator.comparingLong((JsonObject o) -> o.get("addtime").getAsLong()).reversed();
        list.sort(pinnedFirst ? Comparator.comparingInt((JsonObject o) -> -o.get("user_top").getAsInt()).thenComparing(newest) : newest);
        return page(list, page, PAGE);
    }

    private JsonObject dynamic(long id) {
        return dynamics.stream().filter(x -> x.get("dynamicid").getAsLong() == id).findFirst().orElse(null);
    }

    /** A user posted under the topics (titles joined by commas): each becomes their latest history row. */
    private void topicUsed(long uid, String titles, long at) {
        for (String title : titles.split(",")) {
            topicHistory.removeIf(h -> h.get("uid").getAsLong() == uid && h.get("title").getAsString().equals(title));
            JsonObject h = new JsonObject();
            h.addProperty("id", topicHistory.stream().mapToLong(x -> x.get("id").getAsLong()).max().orElse(0) + 1);
            h.addProperty("uid", uid);
            h.addProperty("title", title);
            h.addProperty("at", at);
            topicHistory.add(h);
        }
    }

    /**
     * A user as a 友聊 row (LiaoLiaoBean): the profile (signature, voice signature, labels), the
     * room (isplay on air, at_room the room whose chat they are in), signed in (online_status), and
     * the pictures of their dynamics, newest first, three at most.
     */
    private JsonObject liaoLiaoRow(JsonObject u) {
        long id = u.get("uid").getAsLong();
        JsonObject room = roomOf(id);
        JsonObject o = new JsonObject();
        o.addProperty("uid", String.valueOf(id));
        for (String k : new String[]{"nickname", "headimage", "sex", "province", "city", "signature", "voice_signature_url", "voice_duration", "label", "accountid"}) {
            if (u.has(k)) o.add(k, u.get(k));
        }
        o.addProperty("age", u.has("age") ? u.get("age").getAsInt() : 0);
        o.addProperty("rid", room == null ? "" : room.get("rid").getAsString());
        o.addProperty("isplay", room != null && LIVE.test(room) ? 1 : 0);
        o.addProperty("isAnchor", room == null ? 0 : 1);
        o.addProperty("room_type", room != null && room.has("roomType") ? room.get("roomType").getAsString() : "0");
        o.addProperty("online_status", sessions.containsValue(id) ? 1 : 0);
        o.addProperty("isOnline", sessions.containsValue(id) ? 1 : 0);
        o.addProperty("at_room", Integer.parseInt(chatMembers.entrySet().stream().filter(e -> e.getValue().stream().anyMatch(m -> m.uid == id)).map(Map.Entry::getKey).findFirst().orElse("0")));
        o.addProperty("level", u.get("wealthlevel").getAsInt());
        o.addProperty("viplevel", 0);
        JsonArray pics = new JsonArray();
        dynamics.stream().filter(d -> d.get("uid").getAsLong() == id && d.has("photo")).sorted(Comparator.comparingLong((JsonObject d) -> d.get("at").getAsLong()).reversed())
                .flatMap(d -> java.util.stream.StreamSupport.stream(d.getAsJsonArray("photo").spliterator(), false)).limit(3).forEach(ph -> {
                    JsonObject pic = new JsonObject();
                    pic.add("imageurl", ph.getAsJsonObject().get("photothumburl"));
                    pic.add("picturelargeurl", ph.getAsJsonObject().get("picturelargeurl"));
                    pic.addProperty("isvideo", 0);
                    pics.add(pic);
                });
        o.add("dynamicImg", pics);
        return o;
    }

    // ---------------------------------------------------------------- the short-video plugin's publishing

    /** The video the signed-in user stored under the key asked for (p's key), with a video upload token; else null. */
    private JsonObject videoUpload(Map<String, String> p, JsonObject me) {
        for (JsonObject u : uploads.values()) {
            if (u.get("key").getAsString().equals(p.get("key")) && "video".equals(u.get("kind").getAsString()) && u.get("uid").equals(me.get("uid"))) return u;
        }
        return null;
    }

    /**
     * 拍视频's 发布: the stored video becomes the signed-in user's newest short video (its ids after the last one's),
     * with the description typed, the topic or activity it was shot for (topic_id, actid) when given, and nothing viewed
     * or liked yet; the feeds and the user's list (userIndex) read it from there.
     */
    private JsonObject publishVideo(Map<String, String> p, JsonObject me) {
        if (me == null) return fail(4100, "请先登录");
        JsonObject u = videoUpload(p, me);
        if (u == null) return fail(4404, "视频未上传");
        long id = 0;
        for (JsonElement e : seed.getAsJsonArray("shortVideos")) id = Math.max(id, e.getAsJsonObject().get("videoid").getAsLong());
        JsonObject v = new JsonObject();
        v.addProperty("videoid", id + 1);
        v.addProperty("dynamicid", id + 1);
        v.addProperty("status", 1);
        v.add("uid", me.get("uid"));
        v.addProperty("desc", p.getOrDefault("desc", ""));
        v.add("videourl", u.get("url"));
        v.add("imageurl", u.get("url"));
        v.add("w", u.get("w"));
        v.add("h", u.get("h"));
        for (String k : new String[]{"viewnum", "likenum", "replynum"}) v.addProperty(k, 0);
        v.addProperty("type", "1");
        for (String k : new String[]{"topic_id", "actid"}) if (p.containsKey(k)) v.addProperty(k, p.get(k));
        seed.getAsJsonArray("shortVideos").add(v);
        JsonObject answer = ok(videoJson(v, me));
        answer.addProperty("message", "发布成功");
        return answer;
    }

    /** 视频封面's 上传: the stored video becomes one of the signed-in anchor's cover videos (its length as the editor found it), under the audit (status 0). */
    private JsonObject uploadCoverVideo(Map<String, String> p, JsonObject me) {
        if (me == null) return fail(4100, "请先登录");
        JsonObject u = videoUpload(p, me);
        if (u == null) return fail(4404, "视频未上传");
        long now = System.currentTimeMillis() / 1000;
        JsonObject c = new JsonObject();
        c.addProperty("id", coverVideos.size() + 1);
        c.add("uid", me.get("uid"));
        c.add("video_url", u.get("url"));
        c.addProperty("status", 0);
        c.addProperty("times", p.getOrDefault("times", "00:00"));
        c.addProperty("at", now);
        coverVideos.add(c);
        JsonObject answer = ok(c);
        answer.addProperty("message", "上传成功，等待审核");
        return answer;
    }

    /** The short video of the given videoid, or null. */
    private JsonObject shortVideo(long id) {
        for (JsonElement e : seed.getAsJsonArray("shortVideos")) {
            if (e.getAsJsonObject().get("videoid").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** A comment as the app's CommentData reads it; a reply carries the comment it answers (status 2 once that one is deleted). */
    private JsonObject commentJson(JsonObject c, JsonObject d) {
        JsonObject u = users.get(c.get("uid").getAsLong());
        JsonObject o = new JsonObject();
        o.add("commentid", c.get("commentid"));
        o.add("uid", c.get("uid"));
        o.add("nickname", u.get("nickname"));
        o.add("headimage", u.get("headimage"));
        o.add("content", c.get("content"));
        o.addProperty("addtime", time(c.get("at").getAsLong()));
        o.addProperty("curtime", System.currentTimeMillis() / 1000);
        o.addProperty("isowner", c.get("uid").getAsLong() == d.get("uid").getAsLong() ? 1 : 0);
        o.addProperty("status", 1);
        o.add("touid", c.get("touid"));
        long to = c.has("to_commentid") ? c.get("to_commentid").getAsLong() : 0;
        if (to != 0) {
            JsonObject answered = comments.stream().filter(x -> x.get("commentid").getAsLong() == to).findFirst().orElse(null);
            JsonObject reply = new JsonObject();
            reply.addProperty("commetid", String.valueOf(to));
            reply.addProperty("status", answered == null ? 2 : 1);
            if (answered != null) {
                reply.add("content", answered.get("content"));
                reply.add("nickname", users.get(answered.get("uid").getAsLong()).get("nickname"));
                reply.addProperty("isowner", answered.get("uid").getAsLong() == d.get("uid").getAsLong() ? 1 : 0);
                o.add("tonickname", reply.get("nickname"));
            }
            o.add("replyInfo", reply);
        }
        return o;
    }

    /** A system notice as the notice list reads it: send_time in seconds, content the notice's card as JSON text (SystemMessageContentBean). */
    private JsonObject messageJson(JsonObject m, long uid) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"tm_id", "msgtype", "title"}) o.add(k, m.get(k));
        JsonObject card = new JsonObject();
        for (String k : new String[]{"big_img_url", "extra", "height", "imageUrl", "img_url", "title_show", "url", "url_content", "width"}) card.addProperty(k, m.has(k) ? m.get(k).getAsString() : "");
        card.add("content", m.get("content"));
        card.add("title", m.get("title"));
        card.addProperty("send_time", String.valueOf(m.get("at").getAsLong()));
        o.addProperty("content", card.toString());
        o.addProperty("send_time", m.get("at").getAsLong());
        o.addProperty("isread", readMessages.getOrDefault(uid, Set.of()).contains(m.get("tm_id").getAsLong()) ? 1 : 0);
        return o;
    }

    /** Rankings from the gift ledger: type 1/2 anchors by gifts received, 3/4 users by gifts sent, over a day or 30 days. */
    private JsonObject rank(int type, JsonObject viewer) {
        long since = System.currentTimeMillis() / 1000 - (type == 1 || type == 3 ? 86400L : 30 * 86400L);
        String key = type <= 2 ? "to" : "from";
        Map<Long, Long> score = new HashMap<>();
        for (JsonObject g : gifts) {
            if (g.get("at").getAsLong() >= since) score.merge(g.get(key).getAsLong(), g.get("amount").getAsLong(), Long::sum);
        }
        Set<Long> followed = viewer == null ? Set.of() : follows.getOrDefault(viewer.get("uid").getAsLong(), Set.of());
        List<Map.Entry<Long, Long>> ordered = new ArrayList<>(score.entrySet());
        ordered.sort(Map.Entry.<Long, Long>comparingByValue().reversed());
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Long> e : ordered) {
            JsonObject u = users.get(e.getKey());
            JsonObject room = roomOf(e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("uid", String.valueOf(e.getKey()));
            o.addProperty("rid", room == null ? "" : room.get("rid").getAsString());
            o.addProperty("nickname", u.get("nickname").getAsString());
            o.addProperty("headimage120", u.get("headimage").getAsString());
            o.addProperty("status", room == null ? 0 : room.get("isplay").getAsInt());
            o.addProperty("score", String.valueOf(e.getValue()));
            o.addProperty("follow", followed.contains(e.getKey()) ? 1 : 0);
            o.addProperty("roomType", 0);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** Anchors ordered by gifts received (charm) or by PK wins within the last span seconds, as AnchorBean entries. */
    private JsonArray periodRank(boolean pk, long span, JsonObject viewer) {
        long since = System.currentTimeMillis() / 1000 - span;
        Map<Long, Long> score = new HashMap<>();
        if (pk) {
            for (JsonElement e : seed.getAsJsonArray("pkResults")) {
                JsonObject r = e.getAsJsonObject();
                if (startedAt - r.get("ago").getAsLong() >= since) score.merge(r.get("winner").getAsLong(), 1L, Long::sum);
            }
        } else {
            for (JsonObject g : gifts) {
                if (g.get("at").getAsLong() >= since) score.merge(g.get("to").getAsLong(), g.get("amount").getAsLong(), Long::sum);
            }
        }
        Set<Long> followed = viewer == null ? Set.of() : follows.getOrDefault(viewer.get("uid").getAsLong(), Set.of());
        List<Map.Entry<Long, Long>> ordered = new ArrayList<>(score.entrySet());
        ordered.sort(Map.Entry.<Long, Long>comparingByValue().reversed());
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Long> e : ordered) {
            JsonObject u = users.get(e.getKey());
            JsonObject room = roomOf(e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("uid", String.valueOf(e.getKey()));
            o.addProperty("rid", room == null ? "" : room.get("rid").getAsString());
            o.addProperty("nickname", u.get("nickname").getAsString());
            o.addProperty("headimage", u.get("headimage").getAsString());
            o.addProperty("headimage120", u.get("headimage").getAsString());
            o.addProperty("status", room == null ? "0" : room.get("isplay").getAsString());
            o.addProperty("value", String.valueOf(e.getValue()));
            o.addProperty("isfollow", followed.contains(e.getKey()));
            list.add(o);
        }
        return list;
    }

    // ---------------------------------------------------------------- the Me tab

    /** Dress-up kinds by the buy endpoint's path: 1 head frame, 2 car, 3 badge, 4 chat bubble, 5 nameplate, 6 mic ring, 7 enter effect. */
    private static final Map<String, Integer> DRESS_BUY = Map.of("/usercenter/dressUp/buyHeadframe", 1, "/shop/buyCar", 2, "/usercenter/dressUp/buyBadge", 3,
            "/shop/buyChat", 4, "/shop/buyNameplate", 5, "/shop/buyVoiceCircle", 6, "/shop/buySpecial", 7);
    /** ... and by the wear endpoint's path. */
    private static final Map<String, Integer> DRESS_WEAR = Map.of("/user/setcar", 2, "/user/setChat", 4, "/user/setNameplate", 5,
            "/user/setVoiceCircle", 6, "/user/setSpecial", 7, "/user/setSiteSpecial", 8);

    /**
     * The dress-up shop (seed "dressUp": kinds and goods with their prices per length): goods are
     * bought with the user's money for a length (price type "times"), owned until then (kept on the
     * user as "dressUp": kind:id to the end time) and worn one per kind. The weekly sign-in (seed
     * "sign"): one sign a day, kept on the user as "signs" (dates), each day's gift into the backpack,
     * missed days of the week signed later for repSignMoney, boxes at 3, 5 and 7 days opened once a
     * week. The voice signature: a voice the user uploaded, stored on the user (served back with the
     * user's profile) until deleted. The emoji a user uploaded (type 1 collected, 2 the anchor's own),
     * kept on the user as "faces".
     */
    // ---------------------------------------------------------------- families (家族)

    /** The family pages' endpoints, from the families, memberships and applications. */
    private JsonObject family(String path, Map<String, String> p, JsonObject me) {
        String fid = p.getOrDefault("fid", "");
        JsonObject fam = families.get(fid);
        long myUid = me == null ? 0 : me.get("uid").getAsLong();
        JsonObject mine = familyMembers.get(myUid);
        switch (path) {
            case "/family/family/getFamilyList":
            case "/familySearch": {
                if (path.equals("/familySearch") && p.containsKey("fid")) break; // a family's member search
                String text = p.getOrDefault("search_txt", "");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject f : families.values()) {
                    if (f.get("fname").getAsString().contains(text) || f.get("fbadge").getAsString().contains(text) || f.get("fid").getAsString().equals(text)) list.add(familyRow(f));
                }
                JsonObject data = new JsonObject();
                data.add("userFamily", mine == null ? JsonNull.INSTANCE : familyRow(families.get(mine.get("fid").getAsString())));
                if (path.equals("/familySearch")) {
                    int from = Math.max(intParam(p, "per_page", 0), 0);
                    data.add("familyList", page(list.subList(Math.min(from, list.size()), list.size()), 0, 10));
                } else {
                    data.add("familyList", page(list, intParam(p, "page", 0), PAGE));
                }
                return ok(data);
            }
            case "/family/family/getFamilyRank": {
                int type = intParam(p, "type", 0);
                if (type != 0) return ok(familyRank(type == 1 ? "to" : "from", Long.MAX_VALUE));
                JsonObject data = new JsonObject();
                data.add("day", familyRank("from", 86400L));
                data.add("week", familyRank("from", 7 * 86400L));
                data.add("month", familyRank("from", 30 * 86400L));
                data.add("all", familyRank("from", Long.MAX_VALUE));
                return ok(data);
            }
            default: break;
        }
        if (fam == null) return fail(5502, "获取家族信息失败");
        List<Long> members = new ArrayList<>();
        for (Map.Entry<Long, JsonObject> e : familyMembers.entrySet()) if (e.getValue().get("fid").getAsString().equals(fid)) members.add(e.getKey());
        members.sort(Comparator.comparingInt((Long uid) -> familyMembers.get(uid).get("mtype").getAsInt()).reversed());
        switch (path) {
            case "/family/family/getFamilyInfo": {
                JsonObject data = new JsonObject(), info = new JsonObject(), leader = new JsonObject(), mineHere = new JsonObject();
                info.add("id", fam.get("fid"));
                for (String k : new String[]{"fname", "fnotic", "fdesc", "fbackground"}) info.add(k, fam.get(k));
                JsonObject head = users.get(members.get(0));
                leader.add("nickname", head.get("nickname"));
                leader.add("headimage", head.get("headimage"));
                boolean member = mine != null && mine.get("fid").getAsString().equals(fid);
                mineHere.addProperty("fid", member ? fid : "");
                mineHere.addProperty("mtype", member ? mine.get("mtype").getAsString() : "");
                JsonArray anchorHeads = new JsonArray(), memberHeads = new JsonArray();
                for (long uid : members) (roomOf(uid) != null ? anchorHeads : memberHeads).add(users.get(uid).get("headimage"));
                data.add("familyInfo", info);
                data.add("leaderInfo", leader);
                data.add("userFamilyinfo", mineHere);
                data.addProperty("isApply", familyApplies.stream().anyMatch(a -> a.get("fid").getAsString().equals(fid) && a.get("uid").getAsLong() == myUid) ? 1 : 0);
                data.add("anchorList", anchorHeads);
                data.add("memberList", memberHeads);
                return ok(data);
            }
            case "/family/family/getFamilyMember":
            case "/family/family/searchFamilyMember":
            case "/familySearch": {
                String text = p.getOrDefault("content", "");
                List<JsonObject> list = new ArrayList<>();
                for (long uid : members) {
                    JsonObject u = users.get(uid), o = new JsonObject();
                    if (!u.get("nickname").getAsString().contains(text) && !String.valueOf(uid).equals(text)) continue;
                    o.addProperty("uid", String.valueOf(uid));
                    o.add("nickname", u.get("nickname"));
                    o.add("headimage", u.get("headimage"));
                    o.addProperty("wealth", u.get("wealthlevel").getAsString());
                    o.addProperty("mtype", familyMembers.get(uid).get("mtype").getAsString());
                    list.add(o);
                }
                JsonObject data = new JsonObject();
                data.add("honor", fam.has("honors") && "8".equals(fam.get("honorSet").getAsString()) ? fam.get("honors") : seed.get("familyHonors"));
                data.add("member", page(list, intParam(p, "page", 0), PAGE));
                return ok(data);
            }
            case "/family/family/getFamilyAnchors": {
                JsonArray all = anchors(me, r -> members.contains(r.get("uid").getAsLong()), 0), out = new JsonArray();
                for (int i = Math.max(intParam(p, "page", 0), 0); i < all.size() && out.size() < 14; i++) out.add(all.get(i));
                return ok(out);
            }
            case "/family/family/richRankInfo": {
                JsonObject data = new JsonObject();
                String[] names = {"richDay", "richWeek", "richMonth", "richAll"};
                long[] spans = {86400L, 7 * 86400L, 30 * 86400L, Long.MAX_VALUE};
                for (int i = 0; i < names.length; i++) {
                    Map<Long, Long> spent = giftsBy("from", spans[i]);
                    List<Long> ordered = new ArrayList<>(members);
                    ordered.sort(Comparator.comparingLong((Long uid) -> spent.getOrDefault(uid, 0L)).reversed());
                    JsonArray list = new JsonArray();
                    for (long uid : ordered) {
                        JsonObject u = users.get(uid), o = new JsonObject(), level = new JsonObject();
                        level.add("level", u.get("wealthlevel"));
                        o.addProperty("uid", String.valueOf(uid));
                        o.add("nickname", u.get("nickname"));
                        o.add("headimage", u.get("headimage"));
                        o.add("wlevel", level);
                        o.addProperty("identity", roomOf(uid) != null ? "2" : "1");
                        list.add(o);
                    }
                    data.add(names[i], list);
                }
                return ok(data);
            }
            case "/family/family/familyHonor": {
                Map<Long, Long> spent = giftsBy("from", Long.MAX_VALUE);
                long consume = 0, anchorNums = 0;
                for (long uid : members) {
                    consume += spent.getOrDefault(uid, 0L);
                    if (roomOf(uid) != null) anchorNums++;
                }
                JsonObject data = new JsonObject();
                data.addProperty("consume", String.valueOf(consume));
                data.addProperty("richNums", String.valueOf(members.size() - anchorNums));
                data.addProperty("anchorNums", String.valueOf(anchorNums));
                return ok(data);
            }
            default: break;
        }
        if (me == null) return fail(400, "登录已失效");
        switch (path) {
            case "/family/family/appyfamily": {
                if (mine != null) return fail(5503, "你已经是家族成员,不能申请家族");
                if (roomOf(myUid) != null) return fail(5508, "主播加入家族，请去web操作");
                if (familyApplies.stream().anyMatch(a -> a.get("fid").getAsString().equals(fid) && a.get("uid").getAsLong() == myUid)) return fail(5505, "已经申请过该家族");
                if (familyApplies.stream().filter(a -> a.get("uid").getAsLong() == myUid).count() >= 5) return fail(5504, "正在申请的家族超过五个");
                JsonObject apply = new JsonObject();
                apply.addProperty("fid", fid);
                apply.addProperty("uid", myUid);
                apply.addProperty("at", System.currentTimeMillis() / 1000);
                familyApplies.add(apply);
                return ok(JsonNull.INSTANCE);
            }
            case "/family/family/removeappyfamily":
                familyApplies.removeIf(a -> a.get("fid").getAsString().equals(fid) && a.get("uid").getAsLong() == myUid);
                return ok(JsonNull.INSTANCE);
            case "/family/family/leavefamily": {
                if (mine == null || !mine.get("fid").getAsString().equals(fid)) return fail(5502, "你不是该家族的成员");
                if (roomOf(myUid) != null) return fail(5508, "主播退出家族，请去web操作");
                if (mine.get("mtype").getAsInt() == 6) return fail(5506, "族长不能退出家族");
                familyMembers.remove(myUid);
                return ok(JsonNull.INSTANCE);
            }
            default: break;
        }
        // the managers' pages: the user is a manager (grade 4..6) of this family
        if (mine == null || !mine.get("fid").getAsString().equals(fid) || mine.get("mtype").getAsInt() < 4) return fail(411, "亲,您没有设置权限！");
        long uid = p.getOrDefault("uid", "").matches("\\d+") ? Long.parseLong(p.get("uid")) : 0;
        JsonObject target = familyMembers.get(uid);
        switch (path) {
            case "/family/familyManage/applyLists": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject a : familyApplies) {
                    if (!a.get("fid").getAsString().equals(fid)) continue;
                    JsonObject u = users.get(a.get("uid").getAsLong()), o = new JsonObject();
                    o.addProperty("uid", a.get("uid").getAsString());
                    o.add("nickname", u.get("nickname"));
                    o.add("headimage", u.get("headimage"));
                    o.add("fname", fam.get("fname"));
                    o.addProperty("applytime_formate", time(a.get("at").getAsLong()));
                    o.addProperty("identity", "1");
                    o.addProperty("level", u.get("wealthlevel").getAsString());
                    list.add(o);
                }
                return ok(page(list, intParam(p, "per_page", 0), PAGE));
            }
            case "/family/familyManage/appysucces":
            case "/family/familyManage/applyRefuse": {
                if (!familyApplies.removeIf(a -> a.get("fid").getAsString().equals(fid) && a.get("uid").getAsLong() == uid)) return fail(5502, "没有该申请");
                if (path.endsWith("applyRefuse")) return ok(JsonNull.INSTANCE);
                if (target != null) return fail(5503, "该用户已是家族成员");
                familyApplies.removeIf(a -> a.get("uid").getAsLong() == uid);
                JsonObject member = new JsonObject();
                member.addProperty("fid", fid);
                member.addProperty("mtype", Math.min(intParam(p, "type", 1), mine.get("mtype").getAsInt() - 1));
                familyMembers.put(uid, member);
                return ok(JsonNull.INSTANCE);
            }
            case "/family/familyManage/kickoutFamily":
            case "/family/familyManage/setMembersHonor": {
                if (target == null || !target.get("fid").getAsString().equals(fid) || target.get("mtype").getAsInt() >= mine.get("mtype").getAsInt()) return fail(411, "亲,您没有设置权限！");
                if (path.endsWith("kickoutFamily")) {
                    familyMembers.remove(uid);
                    return ok(JsonNull.INSTANCE);
                }
                int type = intParam(p, "type", 1);
                if (type > mine.get("mtype").getAsInt()) return fail(411, "亲,您没有设置权限！");
                if (type == mine.get("mtype").getAsInt()) mine.addProperty("mtype", type - 1); // the head hands over the family
                target.addProperty("mtype", type);
                return ok(JsonNull.INSTANCE);
            }
            case "/family/familyManage/honorList": { // the titles' set in use (1..7 the preset ones, 8 the family's own) and the family's own titles
                JsonObject data = new JsonObject(), own = new JsonObject();
                data.addProperty("now", fam.has("honorSet") ? fam.get("honorSet").getAsString() : "1");
                data.addProperty("isModify", fam.has("honors"));
                if (fam.has("honors")) {
                    own.add("family_id", fam.get("fid"));
                    for (int i = 0; i < 6; i++) own.add("l" + (i + 1), fam.getAsJsonArray("honors").get(i));
                }
                data.add("familyHonor", own);
                return ok(data);
            }
            case "/family/familyManage/setFamilyHonor":
                if (intParam(p, "honor", 0) < 1 || intParam(p, "honor", 0) > (fam.has("honors") ? 8 : 7)) return fail(5506, "头衔不存在");
                fam.addProperty("honorSet", p.get("honor"));
                return ok(JsonNull.INSTANCE);
            case "/family/familyManage/addFamilyHonor": { // content: the six titles from grade 6 down to grade 1
                String[] names = p.getOrDefault("content", "").split(",");
                if (names.length != 6) return fail(5506, "头衔不能为空！");
                JsonArray honors = new JsonArray();
                for (int i = 5; i >= 0; i--) honors.add(names[i]);
                fam.add("honors", honors);
                fam.addProperty("honorSet", "8");
                return ok(JsonNull.INSTANCE);
            }
            case "/family/familyManage/signoutFamily": // the head asks to dissolve the family, which waits for approval
                if (mine.get("mtype").getAsInt() != 6) return fail(411, "亲,您没有设置权限！");
                if (fam.has("dissolving")) return fail(6016, "已提交过申请，请等待审批!");
                fam.addProperty("dissolving", System.currentTimeMillis() / 1000);
                return ok(JsonNull.INSTANCE);
            default: { // setNotice, setFdesc, setFbackground
                String field = path.endsWith("setNotice") ? "fnotic" : path.endsWith("setFdesc") ? "fdesc" : "fbackground";
                fam.addProperty(field, p.getOrDefault(field, ""));
                return ok(JsonNull.INSTANCE);
            }
        }
    }

    /** A family as the hall, the search and the rankings list it: its head's nickname, its live anchors and its members. */
    private JsonObject familyRow(JsonObject f) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"fid", "fname", "fbadge", "fnotic", "fbackground"}) o.add(k, f.get(k));
        int anchors = 0, count = 0;
        for (Map.Entry<Long, JsonObject> e : familyMembers.entrySet()) {
            if (!e.getValue().get("fid").getAsString().equals(f.get("fid").getAsString())) continue;
            count++;
            JsonObject room = roomOf(e.getKey());
            if (room != null && LIVE.test(room)) anchors++;
            if (e.getValue().get("mtype").getAsInt() == 6) o.add("nickname", users.get(e.getKey()).get("nickname"));
        }
        o.addProperty("anchornum", anchors);
        o.addProperty("membernum", String.valueOf(count));
        return o;
    }

    /** The families ordered by their members' gifts sent ("from") or received ("to") within the last span seconds. */
    private JsonArray familyRank(String key, long span) {
        Map<Long, Long> amounts = giftsBy(key, span);
        Map<String, Long> score = new HashMap<>();
        for (Map.Entry<Long, JsonObject> e : familyMembers.entrySet()) score.merge(e.getValue().get("fid").getAsString(), amounts.getOrDefault(e.getKey(), 0L), Long::sum);
        List<String> ordered = new ArrayList<>(families.keySet());
        ordered.sort(Comparator.comparingLong((String fid) -> score.getOrDefault(fid, 0L)).reversed());
        JsonArray list = new JsonArray();
        for (String fid : ordered) list.add(familyRow(families.get(fid)));
        return list;
    }

    /** Each user's gifts sent ("from") or received ("to") within the last span seconds, in coins. */
    private Map<Long, Long> giftsBy(String key, long span) {
        long now = System.currentTimeMillis() / 1000;
        Map<Long, Long> score = new HashMap<>();
        for (JsonObject g : gifts) if (now - g.get("at").getAsLong() <= span) score.merge(g.get(key).getAsLong(), g.get("amount").getAsLong(), Long::sum);
        return score;
    }

    private JsonObject meTab(String path, Map<String, String> p, JsonObject me) {
        JsonObject dress = seed.getAsJsonObject("dressUp");
        if (path.equals("/shop/getGoodsType") || path.equals("/user/getDressUpType")) return ok(dress.get("types"));
        if (path.equals("/liaoliao/config/getRandVoice")) {
            List<JsonObject> prompts = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("voicePrompts")) prompts.add(e.getAsJsonObject());
            java.util.Collections.shuffle(prompts);
            return ok(page(prompts, 0, prompts.size()));
        }
        if (me == null) return fail(4302, "请先登录");
        long now = System.currentTimeMillis() / 1000;
        JsonObject owned = userMap(me, "dressUp");
        if (path.equals("/shop/getGoodsResultList") || path.equals("/user/getMyDressUpList")) {
            boolean mine = path.startsWith("/user");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : dress.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("type").getAsInt() != intParam(p, "type_id", 0)) continue;
                String key = g.get("type").getAsString() + ":" + g.get("id").getAsString();
                long until = owned.has(key) ? owned.getAsJsonObject(key).get("until").getAsLong() : 0;
                if (mine && until <= now) continue;
                JsonObject o = g.deepCopy();
                o.addProperty("gid", g.get("id").getAsString());
                if (g.get("type").getAsInt() == 1) o.addProperty("frame_id", g.get("id").getAsString());
                if (g.get("type").getAsInt() == 3) o.addProperty("badge_id", g.get("id").getAsString());
                o.addProperty("price", g.getAsJsonArray("priceInfo").get(0).getAsJsonObject().get("money").getAsString());
                o.addProperty("state", mine ? 1 : until > now ? 5 : 4);
                o.addProperty("isactive", until > now && owned.getAsJsonObject(key).get("active").getAsInt() == 1 ? 1 : 0);
                if (until > now) o.addProperty("deadLine", time(until));
                list.add(o);
            }
            return ok(page(list, 0, list.size()));
        }
        if (path.equals("/user/badgeLinkShowStatus")) { // 我的装扮's badge rule: shown to a user who holds a badge now, on the app's own rule page (no link)
            JsonObject status = new JsonObject();
            status.addProperty("showStatus", owned.keySet().stream().anyMatch(k -> k.startsWith("3:") && owned.getAsJsonObject(k).get("until").getAsLong() > now) ? 1 : 0);
            return ok(status);
        }
        if (DRESS_BUY.containsKey(path)) {
            int kind = DRESS_BUY.get(path);
            String id = p.getOrDefault(kind == 1 ? "frame_id" : kind == 3 ? "badge_id" : "gid", "");
            JsonObject goods = null;
            for (JsonElement e : dress.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("type").getAsInt() == kind && g.get("id").getAsString().equals(id)) goods = g;
            }
            if (goods == null) return fail(4404, "商品不存在");
            JsonObject price = null;
            for (JsonElement e : goods.getAsJsonArray("priceInfo")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(p.get("times"))) price = e.getAsJsonObject();
            }
            if (price == null) return fail(4001, "请先选择购买价格！");
            JsonObject to = p.getOrDefault("touser", "").isEmpty() ? me : user(Long.parseLong(p.get("touser")));
            if (to == null) return fail(4404, "用户不存在");
            long cost = price.has("pre_price") && price.get("pre_price").getAsLong() > 0 ? price.get("pre_price").getAsLong() : price.get("money").getAsLong();
            if (me.get("money").getAsLong() < cost) return coinsShort(me, cost);
            me.addProperty("money", me.get("money").getAsLong() - cost);
            JsonObject theirs = userMap(to, "dressUp");
            String key = kind + ":" + id;
            JsonObject own = theirs.has(key) ? theirs.getAsJsonObject(key) : new JsonObject();
            long from = own.has("until") ? Math.max(now, own.get("until").getAsLong()) : now;
            own.addProperty("until", from + price.get("days").getAsLong() * 86400);
            if (!own.has("active")) own.addProperty("active", 0);
            theirs.add(key, own);
            JsonObject result = new JsonObject();
            result.addProperty("uid", me.get("uid").getAsString());
            result.addProperty("money", me.get("money").getAsLong());
            result.addProperty("tokencoin", me.get("tokencoin").getAsLong());
            result.addProperty("credit", "0");
            result.addProperty("wealth", me.get("wealthlevel").getAsString());
            JsonArray data = new JsonArray();
            data.add(result);
            return ok(data);
        }
        if (DRESS_WEAR.containsKey(path)) {
            String key = DRESS_WEAR.get(path) + ":" + p.getOrDefault("id", "");
            if (!owned.has(key) || owned.getAsJsonObject(key).get("until").getAsLong() <= now) return fail(4404, "未拥有该装扮");
            boolean on = "1".equals(p.get("type"));
            for (String k : owned.keySet()) {
                if (on && k.startsWith(DRESS_WEAR.get(path) + ":")) owned.getAsJsonObject(k).addProperty("active", 0);
            }
            owned.getAsJsonObject(key).addProperty("active", on ? 1 : 0);
            return ok(JsonNull.INSTANCE);
        }
        if (path.startsWith("/usercenter/dressUp/set")) {
            // head frames (one) and badges (several) are worn by the list of ids given as "sort"; the others of the kind come off
            String kind = path.endsWith("setFrameShowInfo") ? "1:" : "3:";
            List<String> worn = new ArrayList<>();
            for (String id : p.getOrDefault("sort", "").split(",")) {
                if (id.trim().isEmpty()) continue;
                if (!owned.has(kind + id.trim()) || owned.getAsJsonObject(kind + id.trim()).get("until").getAsLong() <= now) return fail(4404, "未拥有该装扮");
                worn.add(kind + id.trim());
            }
            for (String k : owned.keySet()) {
                if (k.startsWith(kind)) owned.getAsJsonObject(k).addProperty("active", worn.contains(k) ? 1 : 0);
            }
            return ok(JsonNull.INSTANCE);
        }
        JsonObject sign = seed.getAsJsonObject("sign");
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate monday = today.with(java.time.DayOfWeek.MONDAY);
        int todayIndex = today.getDayOfWeek().getValue();
        JsonObject signs = userMap(me, "signs");
        switch (path) {
            case "/v2/sign/getSignInfo": return ok(signInfo(me));
            case "/v2/sign/signIn":
            case "/v2/sign/repSignin": {
                boolean late = path.endsWith("repSignin");
                int day = late ? intParam(p, "week", 0) : todayIndex;
                if (day < 1 || day > todayIndex || (late && day == todayIndex)) return fail(4001, "不能补签这一天");
                String date = monday.plusDays(day - 1).toString();
                if (signs.has(date)) return fail(4001, late ? "这一天已经签到过了" : "今天已经签到过了");
                if (late) {
                    long cost = sign.get("repSignMoney").getAsLong();
                    if (me.get("money").getAsLong() < cost) return fail(4202, "余额不足，完成任务可获得九钻哦~");
                    me.addProperty("money", me.get("money").getAsLong() - cost);
                }
                signs.addProperty(date, 1);
                JsonObject gift = sign.getAsJsonArray("days").get(day - 1).getAsJsonObject().deepCopy();
                grant(me, gift);
                int total = signInfo(me).get("totalSignDays").getAsInt();
                gift.addProperty("day", day);
                gift.addProperty("totalSignDays", total);
                gift.addProperty("signNotice", me.has("signNotice") ? me.get("signNotice").getAsInt() : 0);
                gift.addProperty("desc", "本周已签到" + total + "天");
                return ok(gift);
            }
            case "/v2/sign/openBox": {
                int level = intParam(p, "level", 0);
                if (level < 1 || level > 3) return fail(4001, "宝箱不存在");
                JsonObject boxes = userMap(me, "signBoxes");
                String box = monday + ":" + level;
                if (boxes.has(box)) return fail(4001, "宝箱已经领取过了");
                if (signInfo(me).get("totalSignDays").getAsInt() < 2 * level + 1) return fail(406, "签到天数不足");
                boxes.addProperty(box, 1);
                JsonArray got = new JsonArray();
                for (JsonElement g : sign.getAsJsonArray("boxes").get(level - 1).getAsJsonArray()) {
                    grant(me, g.getAsJsonObject());
                    got.add(g.deepCopy());
                }
                return ok(got);
            }
            case "/v2/sign/changeSignNotice":
                me.addProperty("signNotice", intParam(p, "type", 0));
                JsonObject noticed = ok(JsonNull.INSTANCE);
                noticed.addProperty("message", intParam(p, "type", 0) == 1 ? "已开启签到提醒" : "已关闭签到提醒");
                return noticed;
            default: break;
        }
        if (path.startsWith("/liaoliao/voicesignature/")) {
            if (path.endsWith("deleteVoiceSignature")) {
                if (!me.has("voice_signature_url")) return fail(4404, "没有语音签名");
                me.remove("voice_signature_url");
                me.remove("voice_duration");
                return ok(JsonNull.INSTANCE);
            }
            JsonObject u = uploadByUrl(me, p.get("voice_url"), "voice");
            if (u == null) return fail(4404, "语音不存在");
            if (intParam(p, "voice_duration", 0) <= 0) return fail(4001, "语音时长不正确");
            me.add("voice_signature_url", u.get("url"));
            me.addProperty("voice_duration", intParam(p, "voice_duration", 0));
            return ok(JsonNull.INSTANCE);
        }
        String type = p.getOrDefault("type", "1");
        JsonObject faceText = seed.getAsJsonObject("imFace").getAsJsonObject(type);
        if (faceText == null) return fail(4001, "表情类型不正确");
        JsonObject faces = userMap(me, "faces");
        if (!faces.has(type)) faces.add(type, new JsonArray());
        JsonArray mine = faces.getAsJsonArray(type);
        switch (path) {
            case "/tcmsg/imFace/getUserFaceInfo": {
                JsonObject data = faceText.deepCopy();
                data.add("list", mine.deepCopy());
                return ok(data);
            }
            case "/tcmsg/imFace/uploadImImageFace": {
                JsonObject u = uploadByUrl(me, p.get("url"), "face");
                if (u == null) return fail(4404, "图片不存在");
                if (mine.size() >= faceText.get("limit").getAsInt()) return fail(4001, "上传已达上限，请注意管理删除无效表情");
                JsonObject face = new JsonObject();
                face.addProperty("tm", now);
                face.add("url", u.get("url"));
                face.add("url_s", u.get("url"));
                face.addProperty("status", 1);
                face.addProperty("isSelect", false);
                mine.add(face);
                return ok(JsonNull.INSTANCE);
            }
            default: {
                String urls = p.getOrDefault("url", "");
                if (urls.contains("%")) urls = URLDecoder.decode(urls, StandardCharsets.UTF_8);
                List<String> gone = java.util.Arrays.asList(urls.split(","));
                JsonArray kept = new JsonArray();
                for (JsonElement f : mine) {
                    if (!gone.contains(f.getAsJsonObject().get("url").getAsString())) kept.add(f);
                }
                if (kept.size() == mine.size()) return fail(4404, "表情不存在");
                faces.add(type, kept);
                return ok(JsonNull.INSTANCE);
            }
        }
    }

    /** The user's week of signs as SignInfoData reads it: 1 signed, 0 missed (can be signed later), 2 today still open. */
    private JsonObject signInfo(JsonObject me) {
        JsonObject sign = seed.getAsJsonObject("sign");
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate monday = today.with(java.time.DayOfWeek.MONDAY);
        java.time.format.DateTimeFormatter shown = java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd");
        JsonObject signs = userMap(me, "signs");
        JsonObject boxes = userMap(me, "signBoxes");
        JsonObject list = new JsonObject();
        int total = 0;
        for (int d = 1; d <= today.getDayOfWeek().getValue(); d++) {
            boolean signed = signs.has(monday.plusDays(d - 1).toString());
            if (signed) total++;
            list.addProperty(String.valueOf(d), signed ? 1 : d == today.getDayOfWeek().getValue() ? 2 : 0);
        }
        JsonArray days = new JsonArray();
        for (int d = 1; d <= sign.getAsJsonArray("days").size(); d++) {
            JsonObject g = sign.getAsJsonArray("days").get(d - 1).getAsJsonObject().deepCopy();
            g.addProperty("day", d);
            days.add(g);
        }
        JsonArray totals = new JsonArray();
        for (int level = 1; level <= 3; level++) {
            JsonObject t = new JsonObject();
            int status = boxes.has(monday + ":" + level) ? 1 : total >= 2 * level + 1 ? 2 : 0;
            t.addProperty("level", level);
            t.addProperty("status", status);
            t.addProperty("receiveStatus", status);
            totals.add(t);
        }
        JsonObject room = rooms.values().stream().filter(LIVE).max(Comparator.comparingInt(r -> r.get("usercount").getAsInt())).orElse(null);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("startDate", monday.format(shown));
        data.addProperty("endDate", monday.plusDays(6).format(shown));
        data.addProperty("signStatus", signs.has(today.toString()) ? 1 : 0);
        data.add("repSignMoney", sign.get("repSignMoney"));
        data.add("signGiftInfo", days);
        data.add("totalGiftInfo", sign.get("boxes").deepCopy());
        data.addProperty("signNotice", me.has("signNotice") ? me.get("signNotice").getAsInt() : 0);
        data.addProperty("totalSignDays", total);
        data.add("totalSignInfo", totals);
        data.addProperty("randRid", room == null ? "" : room.get("rid").getAsString());
        return data;
    }

    /** Gives a reward: a gift into the backpack, money onto the balance. */
    private static void grant(JsonObject u, JsonObject reward) {
        long num = reward.get("num").getAsLong();
        if ("gift".equals(reward.get("type").getAsString())) {
            String gid = reward.get("gid").getAsString();
            backpack(u).addProperty(gid, (backpack(u).has(gid) ? backpack(u).get(gid).getAsLong() : 0) + num);
        } else {
            u.addProperty("money", u.get("money").getAsLong() + num);
        }
    }

    /** A map kept on the user under the name, made empty on first use. */
    private static JsonObject userMap(JsonObject u, String name) {
        if (!u.has(name)) u.add(name, new JsonObject());
        return u.getAsJsonObject(name);
    }

    /** The dress-up goods of that kind (DRESS_BUY's numbers) that the user wears now, or null. */
    private JsonObject worn(JsonObject u, int kind) {
        JsonObject owned = userMap(u, "dressUp");
        for (JsonElement e : seed.getAsJsonObject("dressUp").getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject(), own = owned.getAsJsonObject(kind + ":" + g.get("id").getAsString());
            if (g.get("type").getAsInt() == kind && own != null && own.get("active").getAsInt() == 1 && own.get("until").getAsLong() > System.currentTimeMillis() / 1000) return g;
        }
        return null;
    }

    /** An option of the profile's lists (userPerson/getPersonConfig) by id, as a LabelBean. */
    private JsonObject personOption(String id) {
        for (JsonElement group : seed.getAsJsonArray("personConfig")) {
            for (JsonElement o : group.getAsJsonObject().getAsJsonArray("list")) {
                if (o.getAsJsonObject().get("id").getAsString().equals(id)) return o.getAsJsonObject().deepCopy();
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    /** The user's own upload of that kind stored under the URL, or null. */
    private JsonObject uploadByUrl(JsonObject me, String url, String kind) {
        for (JsonObject u : uploads.values()) {
            if (u.get("url").getAsString().equals(url) && u.get("uid").getAsLong() == me.get("uid").getAsLong() && kind.equals(u.get("kind").getAsString())) return u;
        }
        return null;
    }

    /** The recommendation card's gid in the backpack. */
    private static final String RECOMMEND_CARD = "2002122";

    /** The half-hour slot n of a day as the recommendations list it ("HH:mm-HH:mm"). */
    private static String slotTime(int n) {
        int m = n * 30;
        return String.format("%02d:%02d-%02d:%02d", m / 60, m % 60, (m + 30) / 60 % 24, (m + 30) % 60);
    }

    /** The anchors who booked slot n of the day (midnight, in seconds). */
    private List<JsonObject> slotBookings(long day, int n) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (!u.has("recommendApplies")) continue;
            for (JsonElement e : u.getAsJsonArray("recommendApplies")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("recommend_type").getAsInt() == 1 && a.get("recommend_date").getAsLong() == day && a.getAsJsonArray("recommend_times").contains(new com.google.gson.JsonPrimitive(slotTime(n)))) {
                    out.add(u);
                    break;
                }
            }
        }
        return out;
    }

    /** Why the anchor cannot book slot n of the day (over, booked by them, booked by three), or null. */
    private String slotTaken(JsonObject me, long day, int n) {
        if (n < 0 || n >= 48) return "请选择推荐时段";
        if (day + (n + 1) * 1800L <= System.currentTimeMillis() / 1000) return "该时段已结束";
        List<JsonObject> booked = slotBookings(day, n);
        if (booked.contains(me)) return "该时段已预约";
        return booked.size() >= 3 ? "该时段已约满" : null;
    }

    /** A recommendation's choices with the date they are for and the cards the anchor holds. */
    private static JsonObject recommendTimes(JsonObject me, JsonArray times) {
        JsonObject data = new JsonObject();
        data.addProperty("nowDate", Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date())));
        data.addProperty("num", backpack(me).has(RECOMMEND_CARD) ? backpack(me).get(RECOMMEND_CARD).getAsInt() : 0);
        data.add("timeList", times);
        return data;
    }

    /** The anchor's open-screen submissions (the seed's openPhotos at first), kept on the user. */
    private JsonArray openPhotos(JsonObject u) {
        if (!u.has("openPhotos")) {
            JsonElement seeded = seed.getAsJsonObject("openPhotos").get(u.get("uid").getAsString());
            u.add("openPhotos", seeded == null ? new JsonArray() : seeded.deepCopy());
        }
        return u.getAsJsonArray("openPhotos");
    }

    // ---------------------------------------------------------------- the chat screens

    /**
     * The peer of a chat as the chat screens read it (is_follow: the viewer follows them, is_friend:
     * in the viewer's friends as getfriendlist lists them, online_status: signed in, at_room: the room whose chat they are in);
     * the viewer's chat limit (users of wealth level 0 may only chat once they levelled up: state 0);
     * voice messages only to a friend or to one who follows the sender; the live anchor the viewer
     * does not follow yet with the largest audience; the greeting tabs, the emoji search and the
     * profile's option lists from the seed.
     */
    private JsonObject imProfile(String path, Map<String, String> p, JsonObject me) {
        switch (path) {
            case "/im/getImTab": return ok(seed.get("imTabs"));
            case "/userPerson/getPersonConfig": return ok(seed.get("personConfig"));
            case "/rooms/emoji/getEmojiSearch": {
                String word = p.getOrDefault("keyword", "").trim();
                JsonArray found = new JsonArray();
                for (JsonElement e : seed.getAsJsonObject("emojis").getAsJsonArray("list")) {
                    if (word.isEmpty() || e.getAsJsonObject().get("keywords").getAsString().contains(word)) found.add(e);
                }
                JsonObject data = new JsonObject();
                data.add("identifier", seed.getAsJsonObject("emojis").get("identifier"));
                data.add("list", found);
                return ok(data);
            }
            // a whole emoji set by its id (2 the faces of the chat's emoji panel, 6 the VIP set), as the seed holds it
            case "/rooms/emoji/getEmojiAllList": {
                JsonObject set = seed.getAsJsonObject("emojiSets").getAsJsonObject(p.getOrDefault("id", ""));
                return set == null ? fail(4404, "表情不存在") : ok(set);
            }
            // the emoji panel's tabs (EmojiView), in the seed's order; a VIP-only tab is locked (1) for a user who holds no VIP
            case "/rooms/emoji/getEmojiTabs": {
                JsonObject data = seed.getAsJsonObject("emojiTabs").deepCopy();
                boolean vip = me != null && heldVip(me, System.currentTimeMillis() / 1000) != null;
                for (JsonElement e : data.getAsJsonArray("list")) {
                    JsonObject tab = e.getAsJsonObject();
                    tab.addProperty("lock", tab.remove("vipOnly").getAsBoolean() && !vip ? 1 : 0);
                }
                return ok(data);
            }
            default: break;
        }
        if (me == null) return fail(4100, "请先登录");
        long uid = me.get("uid").getAsLong();
        switch (path) {
            case "/userRegistChat/getUserChatInfo": {
                JsonObject room = rooms.values().stream().filter(LIVE).max(Comparator.comparingInt(r -> r.get("usercount").getAsInt())).orElse(null);
                JsonObject data = new JsonObject();
                data.addProperty("gradeTaskState", me.get("wealthlevel").getAsInt() > 0 ? 1 : 0);
                data.addProperty("rid", room == null ? "" : room.get("rid").getAsString());
                data.addProperty("roomType", 0);
                data.addProperty("signUrl", seed.getAsJsonObject("domains").get("h5Url").getAsString() + "/task/chatLevel");
                return ok(data);
            }
            case "/tcmsg/tim/getImRecommend": {
                Set<Long> mine = follows.getOrDefault(uid, Set.of());
                JsonObject room = rooms.values().stream().filter(LIVE.and(r -> !mine.contains(r.get("uid").getAsLong()) && r.get("uid").getAsLong() != uid))
                        .max(Comparator.comparingInt(r -> r.get("usercount").getAsInt())).orElse(null);
                if (room == null) return ok(JsonNull.INSTANCE);
                JsonObject anchor = users.get(room.get("uid").getAsLong());
                JsonObject data = new JsonObject();
                data.addProperty("uid", anchor.get("uid").getAsInt());
                data.addProperty("rid", room.get("rid").getAsString());
                data.add("nickname", anchor.get("nickname"));
                data.add("headimage", anchor.get("headimage"));
                data.addProperty("hot", room.get("usercount").getAsString());
                data.addProperty("status", 1);
                data.add("text", room.get("mobilelivetitle"));
                data.addProperty("time", room.has("opentime") ? room.get("opentime").getAsString() : "");
                JsonArray img = new JsonArray();
                img.add(room.get("phonehallposter"));
                data.add("img", img);
                return ok(data);
            }
            default: break;
        }
        JsonObject peer = user(Long.parseLong(p.getOrDefault("uid", "0").isEmpty() ? "0" : p.getOrDefault("uid", "0")));
        if (peer == null) return fail(4404, "用户不存在");
        long peerUid = peer.get("uid").getAsLong();
        boolean iFollow = follows.getOrDefault(uid, Set.of()).contains(peerUid);
        boolean followsMe = follows.getOrDefault(peerUid, Set.of()).contains(uid);
        boolean voice = followsMe;
        if (path.equals("/tcmsg/imVoice/isSendUserVoiceMessage")) return voice ? ok(JsonNull.INSTANCE) : fail(4003, "对方关注你后才能发送语音消息哦~");
        JsonObject room = roomOf(peerUid);
        JsonObject data = new JsonObject();
        data.addProperty("uid", String.valueOf(peerUid));
        data.add("nickname", peer.get("nickname"));
        data.add("portrait", peer.get("headimage"));
        data.add("sex", peer.get("sex"));
        data.add("wealthlevel", peer.get("wealthlevel"));
        data.addProperty("wealth", peer.get("wealthlevel").getAsString());
        data.addProperty("accountid", peer.has("accountid") ? peer.get("accountid").getAsString() : String.valueOf(peerUid)); // the beauty number held, else the uid, as /userPerson/index gives it
        data.addProperty("area", peer.get("province").getAsString() + peer.get("city").getAsString());
        data.addProperty("rid", room == null ? 0 : room.get("rid").getAsInt());
        data.addProperty("room_type", 0);
        data.addProperty("isplay", room == null ? 0 : room.get("isplay").getAsInt());
        if (room != null) data.add("phonehallposter", room.get("phonehallposter"));
        data.addProperty("is_anchor", room == null ? 0 : 1);
        data.addProperty("anchor", room == null ? 0 : 1);
        if (room != null && LIVE.test(room)) {
            data.addProperty("video_domain", seed.getAsJsonObject("domains").get("pullUrl").getAsString());
            data.addProperty("video_flow", room.get("rid").getAsString() + ".flv");
        }
        data.addProperty("fansNum", fans(peerUid));
        data.addProperty("followNum", follows.getOrDefault(peerUid, Set.of()).size());
        data.addProperty("is_follow", iFollow ? 1 : 0);
        data.addProperty("is_friend", isFriend(uid, peerUid) ? 1 : 0);
        data.addProperty("is_black", blacks.getOrDefault(uid, Set.of()).contains(peerUid) ? 1 : 0);
        data.addProperty("online_status", sessions.containsValue(peerUid) ? 1 : 0);
        String inRoom = chatMembers.entrySet().stream().filter(e -> e.getValue().stream().anyMatch(m -> m.uid == peerUid)).map(Map.Entry::getKey).findFirst().orElse("0");
        data.addProperty("at_room", Long.parseLong(inRoom));
        data.addProperty("isSendVoiceMessage", voice ? 1 : 2);
        data.addProperty("is_open_live", remindOff.getOrDefault(uid, Set.of()).contains(peerUid) ? 1 : 0);
        data.addProperty("remark_name", remarks.getOrDefault(uid, Map.of()).getOrDefault(peerUid, ""));
        data.addProperty("self_remark_name", "");
        return ok(data);
    }

    /**
     * An anchor's greeting (招呼推送), kept on the anchor: status "1" on, and the seed's sayHiSlots greetings, each
     * empty (say_type 0), a text (2) or a voice clip (1: its address and speech_tm seconds); setSayHiContent sets the
     * slot numbered type (from 1) with operation 1, which takes words, or empties it with 2. The greeted (已打的招呼):
     * the users the anchor wrote to first, newest first, with her opening words.
     */
    private JsonObject sayHi(String path, Map<String, String> p, JsonObject me) {
        if (me == null) return fail(4100, "请先登录");
        long uid = me.get("uid").getAsLong();
        JsonObject hi = sayHi.computeIfAbsent(uid, k -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", "0");
            JsonArray content = new JsonArray();
            for (int i = 0; i < seed.get("sayHiSlots").getAsInt(); i++) {
                JsonObject slot = new JsonObject();
                slot.addProperty("say_content", "");
                slot.addProperty("say_type", 0);
                slot.addProperty("speech_tm", 0);
                content.add(slot);
            }
            o.add("content", content);
            return o;
        });
        switch (path) {
            case "/userRegistChat/getSayHiInit": return ok(hi);
            case "/userRegistChat/setSayHiConfig":
                hi.addProperty("status", "1".equals(p.get("status")) ? "1" : "0");
                return ok(JsonNull.INSTANCE);
            case "/userRegistChat/setSayHiContent": {
                int at = Integer.parseInt(p.getOrDefault("type", "0"));
                if (at < 1 || at > hi.getAsJsonArray("content").size()) return fail(4004, "招呼不存在");
                boolean set = "1".equals(p.get("operation"));
                String words = p.getOrDefault("content", "");
                if (set && words.isEmpty()) return fail(4001, "招呼内容不能为空");
                int seconds = Integer.parseInt(p.getOrDefault("speech_tm", "0"));
                JsonObject slot = hi.getAsJsonArray("content").get(at - 1).getAsJsonObject();
                slot.addProperty("say_content", set ? words : "");
                slot.addProperty("say_type", !set ? 0 : seconds > 0 ? 1 : 2);
                slot.addProperty("speech_tm", set ? seconds : 0);
                return ok(JsonNull.INSTANCE);
            }
            default: break;
        }
        Set<Long> talked = new LinkedHashSet<>();
        List<JsonObject> greeted = new ArrayList<>();
        for (JsonObject c : chats) {
            long peer = c.get("from").getAsLong() == uid ? c.get("to").getAsLong() : c.get("to").getAsLong() == uid ? c.get("from").getAsLong() : 0;
            JsonObject u = users.get(peer);
            if (u == null || !talked.add(peer) || peer != c.get("to").getAsLong()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("deviceId", String.valueOf(peer));
            o.add("headImg", u.get("headimage"));
            o.add("nickname", u.get("nickname"));
            o.add("content", c.get("text"));
            o.add("addTime", c.get("at"));
            o.addProperty("isSound", "0");
            o.addProperty("duration", 0);
            greeted.add(0, o);
        }
        JsonObject data = new JsonObject();
        data.add("messageList", GSON.toJsonTree(greeted));
        return ok(data);
    }

    // ---------------------------------------------------------------- the gift wall

    /**
     * An anchor's gift wall from the gift ledger: a catalogue gift is lit once the anchor received it;
     * its lighter is whoever sent the most of it. The card counts the lit gifts, ranks the anchor
     * among all anchors by lit gifts, and shows the three biggest senders of the wall's gifts; the
     * anchors' rank lists them all by lit gifts. The rank pages name the months (this one first, then
     * each earlier month the anchor received gifts in, as yyyy-MM) and count a month's gifts only when
     * one is asked for: the anchors by what was lit that month, and the anchor's intimates (亲密榜),
     * who sent her wall gifts, by the gifts they lit (naming_num) then by what they sent.
     */
    private JsonObject giftWall(String path, Map<String, String> p) {
        JsonObject anchor = user(Long.parseLong(p.getOrDefault("anchor_id", "0").isEmpty() ? "0" : p.getOrDefault("anchor_id", "0")));
        if (anchor == null) return fail(4404, "主播不存在");
        long uid = anchor.get("uid").getAsLong();
        JsonArray catalogue = seed.getAsJsonObject("giftCatalogue").getAsJsonArray("gifts");
        String month = p.getOrDefault("month", "");
        Map<String, Long> lighter = lighters(uid);
        if (path.endsWith("monthList")) {
            SimpleDateFormat ym = new SimpleDateFormat("yyyy-MM");
            Set<String> months = new java.util.TreeSet<>(Comparator.reverseOrder());
            months.add(ym.format(new Date()));
            for (JsonObject g : gifts) if (g.get("to").getAsLong() == uid) months.add(ym.format(new Date(g.get("at").getAsLong() * 1000)));
            JsonArray list = new JsonArray();
            for (String m : months) {
                JsonObject o = new JsonObject();
                o.addProperty("title", Integer.parseInt(m.substring(5)) + "月");
                o.addProperty("time", m);
                list.add(o);
            }
            return ok(list);
        }
        if (path.endsWith("getSweetRankIndex")) {
            Map<String, Long> named = lighters(uid, month);
            Map<Long, Long> sent = new HashMap<>();
            for (JsonObject g : gifts) {
                if (g.has("gid") && g.get("to").getAsLong() == uid && inMonth(g, month)) sent.merge(g.get("from").getAsLong(), g.get("amount").getAsLong(), Long::sum);
            }
            List<JsonObject> rank = new ArrayList<>();
            for (Map.Entry<Long, Long> e : sent.entrySet()) {
                JsonObject u = users.get(e.getKey());
                JsonObject r = roomOf(e.getKey());
                JsonObject o = new JsonObject();
                o.add("nickname", u.get("nickname"));
                o.add("headimage", u.get("headimage"));
                o.addProperty("anchor_id", e.getKey());
                o.addProperty("rid", r == null ? 0 : r.get("rid").getAsInt());
                o.addProperty("status", r == null ? 0 : r.get("isplay").getAsInt());
                o.addProperty("roomType", String.valueOf(r != null && r.has("roomType") ? r.get("roomType").getAsInt() : 1));
                o.addProperty("naming_num", named.values().stream().filter(e.getKey()::equals).count());
                o.addProperty("total_price", String.valueOf(e.getValue()));
                rank.add(o);
            }
            rank.sort(Comparator.comparingLong((JsonObject o) -> o.get("naming_num").getAsLong()).thenComparingLong(o -> Long.parseLong(o.get("total_price").getAsString())).reversed());
            return ok(page(rank, Math.max(intParam(p, "page", 1), 1) - 1, PAGE));
        }
        if (path.endsWith("getAnchorRankIndex")) {
            // all anchors by lit gifts (then gifts received), as GiftWallRankBean: num the lit gifts, a page of 20
            List<JsonObject> rank = new ArrayList<>();
            for (JsonObject r : rooms.values()) {
                long a = r.get("uid").getAsLong();
                JsonObject o = new JsonObject();
                o.add("nickname", users.get(a).get("nickname"));
                o.add("headimage", users.get(a).get("headimage"));
                o.addProperty("anchor_id", a);
                o.addProperty("rid", r.get("rid").getAsInt());
                o.addProperty("status", r.get("isplay").getAsInt());
                o.addProperty("roomType", String.valueOf(r.has("roomType") ? r.get("roomType").getAsInt() : 1));
                o.addProperty("num", lighters(a, month).size());
                o.addProperty("total_price", String.valueOf(gifts.stream().filter(g -> g.get("to").getAsLong() == a && inMonth(g, month)).mapToLong(g -> g.get("amount").getAsLong()).sum()));
                rank.add(o);
            }
            rank.sort(Comparator.comparingInt((JsonObject o) -> o.get("num").getAsInt()).thenComparingLong(o -> Long.parseLong(o.get("total_price").getAsString())).reversed());
            return ok(page(rank, Math.max(intParam(p, "page", 1), 1) - 1, PAGE));
        }
        if (path.endsWith("cardInfoIndex")) {
            Map<Long, Long> senders = new HashMap<>();
            for (JsonObject g : gifts) {
                if (g.has("gid") && g.get("to").getAsLong() == uid) senders.merge(g.get("from").getAsLong(), g.get("amount").getAsLong(), Long::sum);
            }
            JsonArray userrank = new JsonArray();
            senders.entrySet().stream().sorted(Map.Entry.<Long, Long>comparingByValue().reversed()).limit(3).forEach(e -> {
                JsonObject o = new JsonObject();
                o.add("headimage", users.get(e.getKey()).get("headimage"));
                userrank.add(o);
            });
            long better = rooms.values().stream().map(r -> r.get("uid").getAsLong()).filter(a -> a != uid && lighters(a).size() > lighter.size()).count();
            JsonObject data = new JsonObject();
            data.addProperty("total", String.valueOf(catalogue.size()));
            data.add("userrank", userrank);
            data.add("nickname", anchor.get("nickname"));
            data.add("headimage", anchor.get("headimage"));
            data.addProperty("anchorrank", better + 1);
            data.addProperty("lightTotalNum", lighter.size());
            return ok(data);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : catalogue) {
            JsonObject g = e.getAsJsonObject();
            String gid = g.get("gid").getAsString();
            boolean lit = lighter.containsKey(gid);
            if ((path.endsWith("giftLightIndex") && !lit) || (path.endsWith("giftNotLightIndex") && lit)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("gid", g.get("gid").getAsInt());
            o.add("giftname", g.get("name"));
            o.addProperty("is_light", lit ? 1 : 0);
            if (!path.endsWith("myIndex")) {
                o.addProperty("uid", lit ? String.valueOf(lighter.get(gid)) : "");
                o.addProperty("headimage", lit ? users.get(lighter.get(gid)).get("headimage").getAsString() : "");
            }
            list.add(o);
        }
        if (path.endsWith("anchorIndex")) return ok(page(list, 0, list.size())); // the user card's row: every gift, lit or not
        JsonObject data = new JsonObject();
        if (path.endsWith("myIndex")) {
            data.addProperty("gift_count", lighter.size());
            data.add("gift_rank", page(list, 0, list.size()));
        } else {
            data.add("list", page(list, intParam(p, "page", 1) - 1, PAGE));
            data.addProperty("total", catalogue.size());
        }
        return ok(data);
    }

    /** The gifts the anchor received, by gid, each to the uid who sent the most of it. */
    private Map<String, Long> lighters(long anchor) {
        return lighters(anchor, "");
    }

    /** The gifts the anchor received in the month (yyyy-MM; all time when empty), by gid, each to the uid who sent the most of it then. */
    private Map<String, Long> lighters(long anchor, String month) {
        Map<String, Map<Long, Long>> sent = new HashMap<>();
        for (JsonObject g : gifts) {
            if (g.has("gid") && g.get("to").getAsLong() == anchor && inMonth(g, month)) sent.computeIfAbsent(g.get("gid").getAsString(), k -> new HashMap<>()).merge(g.get("from").getAsLong(), g.has("count") ? g.get("count").getAsLong() : 1, Long::sum);
        }
        Map<String, Long> out = new HashMap<>();
        sent.forEach((gid, by) -> out.put(gid, by.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey()));
        return out;
    }

    /** Whether the gift was sent in the month (yyyy-MM), or any month is asked for (empty). */
    private static boolean inMonth(JsonObject gift, String month) {
        return month.isEmpty() || new SimpleDateFormat("yyyy-MM").format(new Date(gift.get("at").getAsLong() * 1000)).equals(month);
    }

    // ---------------------------------------------------------------- the anchor's videos, 视频封面 and 礼物图鉴

    /**
     * The anchor video page and 视频封面. /anchor/videoList with a subid (the page's comment list, type 3, page from 0): the
     * comments and barrages on that video, newest first, with whether the viewer owns it; without one: the signed-in
     * anchor's cover videos, newest first, with the uploads a month allows (seed coverUpload) and how many are left this
     * month. getPlayVideoInfo: the video (its id the videoid), its anchor, the gifts to send, its heat, whether the viewer
     * follows the anchor and has liked it. getBarrage: the video's comments and barrages by their second of the video.
     * deleteVideoInfo: the signed-in anchor deletes one of their cover videos.
     */
    private JsonObject anchorVideo(String path, Map<String, String> p, JsonObject me) {
        if (path.equals("/dynamic/video/deleteVideoInfo")) {
            if (me == null) return fail(4100, "请先登录");
            JsonObject v = coverVideos.stream().filter(x -> x.get("id").getAsString().equals(p.get("id")) && !x.has("deleted")
                    && x.get("uid").getAsLong() == me.get("uid").getAsLong()).findFirst().orElse(null);
            if (v == null) return fail(4404, "视频不存在");
            v.addProperty("deleted", true);
            return ok(JsonNull.INSTANCE);
        }
        if (path.equals("/anchor/videoList") && !p.containsKey("subid")) {
            if (me == null) return fail(4100, "请先登录");
            SimpleDateFormat ym = new SimpleDateFormat("yyyy-MM");
            String month = ym.format(new Date());
            JsonArray list = new JsonArray();
            int uploaded = 0;
            for (int i = coverVideos.size() - 1; i >= 0; i--) {
                JsonObject v = coverVideos.get(i);
                if (v.get("uid").getAsLong() != me.get("uid").getAsLong()) continue;
                if (ym.format(new Date(v.get("at").getAsLong() * 1000)).equals(month)) uploaded++;
                if (v.has("deleted")) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "status", "video_url", "times"}) o.add(k, v.get(k));
                list.add(o);
            }
            JsonObject limits = seed.getAsJsonObject("coverUpload");
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.add("uploadCount", limits.get("perMonth"));
            data.addProperty("iscanUpload", Math.max(0, limits.get("perMonth").getAsInt() - uploaded));
            data.add("uploadFileSize", limits.get("fileSizeMB"));
            return ok(data);
        }
        JsonObject v = shortVideo(Long.parseLong(p.getOrDefault(path.endsWith("getPlayVideoInfo") ? "id" : "subid", "0")));
        if (v == null) return fail(4404, "视频不存在");
        List<JsonObject> said = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) if (comments.get(i).get("subid").getAsLong() == v.get("dynamicid").getAsLong()) said.add(comments.get(i));
        long viewer = me == null ? 0 : me.get("uid").getAsLong();
        JsonObject data = new JsonObject();
        if (path.endsWith("getBarrage")) {
            for (JsonObject c : said) {
                if (!c.has("times")) continue;
                String second = c.get("times").getAsString();
                if (!data.has(second)) data.add(second, new JsonArray());
                data.getAsJsonArray(second).add(c.get("content"));
            }
            return ok(data);
        }
        JsonObject anchor = users.get(v.get("uid").getAsLong());
        if (path.endsWith("getPlayVideoInfo")) {
            JsonObject video = videoJson(v, me);
            video.add("video_title", v.get("desc"));
            video.add("upnum", v.get("likenum"));
            JsonArray room = anchors(me, r -> r.get("uid").getAsLong() == anchor.get("uid").getAsLong(), 0);
            JsonObject info = room.size() > 0 ? room.get(0).getAsJsonObject() : userJson(anchor);
            data.add("video", video);
            data.add("anchorinfo", info);
            data.add("giftlist", seed.getAsJsonObject("giftCatalogue").get("gifts"));
            data.add("videoHot", v.get("videoHot"));
            data.addProperty("isfans", follows.getOrDefault(viewer, Set.of()).contains(anchor.get("uid").getAsLong()));
            data.addProperty("praised", videoPraises.getOrDefault(v.get("dynamicid").getAsLong(), Set.of()).contains(viewer) ? 1 : 0);
            return ok(data);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : said) {
            JsonObject u = users.get(c.get("uid").getAsLong());
            JsonObject to = user(c.has("touid") ? c.get("touid").getAsLong() : 0);
            JsonObject o = new JsonObject();
            o.add("id", c.get("commentid"));
            o.add("uid", c.get("uid"));
            o.add("nickname", u.get("nickname"));
            o.add("headimage", u.get("headimage"));
            o.add("content", c.get("content"));
            o.addProperty("times", time(c.get("at").getAsLong()));
            if (to != null) o.add("tonickname", to.get("nickname"));
            list.add(o);
        }
        data.addProperty("isowner", viewer == anchor.get("uid").getAsLong() ? 1 : 0);
        data.add("commentList", page(list, intParam(p, "page", 0), PAGE));
        return ok(data);
    }

    // ---------------------------------------------------------------- the anchor video page's 热度排行

    /**
     * getHotRank (videoid): the users who sent gifts on that video (seed videoGifts), each with the coins they gave (the
     * catalogue price times the count, summed), most first.
     */
    private JsonObject videoHotRank(Map<String, String> p) {
        String id = p.getOrDefault("videoid", "");
        Map<Long, Long> given = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("videoGifts")) {
            JsonObject g = e.getAsJsonObject();
            if (!g.get("videoid").getAsString().equals(id)) continue;
            for (JsonElement c : seed.getAsJsonObject("giftCatalogue").getAsJsonArray("gifts")) {
                if (c.getAsJsonObject().get("gid").getAsLong() == g.get("gid").getAsLong()) {
                    given.merge(g.get("uid").getAsLong(), c.getAsJsonObject().get("price").getAsLong() * g.get("count").getAsLong(), Long::sum);
                }
            }
        }
        List<Long> order = new ArrayList<>(given.keySet());
        order.sort(Comparator.comparing(given::get).reversed());
        JsonArray ranklist = new JsonArray();
        for (long uid : order) {
            JsonObject u = users.get(uid), o = new JsonObject();
            o.addProperty("uid", uid);
            for (String k : new String[]{"nickname", "headimage", "wealthlevel"}) o.add(k, u.get(k));
            o.addProperty("score", given.get(uid));
            ranklist.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("ranklist", ranklist);
        return ok(data);
    }

    /**
     * 礼物图鉴: the catalogues of the seed (giftCatalogs), each a set of catalogue gifts with how many of each to send. A
     * user (see_uid, else the signed-in one) lights a gift of it by sending that many of it, and the catalogue once every
     * gift of it is lit. getList: the catalogues not lit yet, with how many of their gifts are; getUserCollectList: the
     * lit ones; getDetail: one catalogue with each gift's count; getNewLightCatalogList: one's own catalogues lit since
     * one last asked; getUserGiftCatalogEnterInfo: the lit ones that the user card and profile show.
     */
    private JsonObject giftCatalog(String path, Map<String, String> p, JsonObject me) {
        JsonObject user = p.containsKey("see_uid") && p.get("see_uid").matches("\\d+") ? user(Long.parseLong(p.get("see_uid"))) : me;
        if (user == null) return fail(4100, "请先登录");
        long uid = user.get("uid").getAsLong();
        Map<Long, Long> sent = new HashMap<>();
        for (JsonObject g : gifts) if (g.has("gid") && g.get("from").getAsLong() == uid) sent.merge(g.get("gid").getAsLong(), g.get("count").getAsLong(), Long::sum);
        Map<Long, JsonObject> giftsById = new HashMap<>();
        for (JsonElement g : seed.getAsJsonObject("giftCatalogue").getAsJsonArray("gifts")) giftsById.put(g.getAsJsonObject().get("gid").getAsLong(), g.getAsJsonObject());
        List<JsonObject> lit = new ArrayList<>(), unlit = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("giftCatalogs")) {
            JsonObject c = e.getAsJsonObject();
            JsonArray list = new JsonArray();
            int litGifts = 0, price = 0;
            for (JsonElement ge : c.getAsJsonArray("gifts")) {
                JsonObject need = ge.getAsJsonObject(), gift = giftsById.get(need.get("gid").getAsLong());
                long count = sent.getOrDefault(need.get("gid").getAsLong(), 0L);
                boolean on = count >= need.get("need").getAsLong();
                if (on) litGifts++;
                price += gift.get("price").getAsInt() * need.get("need").getAsInt();
                JsonObject o = new JsonObject();
                o.addProperty("count", Math.min(count, need.get("need").getAsLong()));
                o.add("gid", gift.get("gid"));
                o.addProperty("gift_status", on ? 1 : 0);
                o.addProperty("is_light", on ? 1 : 0);
                o.add("name", gift.get("name"));
                o.addProperty("need_count", need.get("need").getAsString());
                o.add("price", gift.get("price"));
                list.add(o);
            }
            int total = list.size();
            boolean full = litGifts == total;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"catalog_id", "name", "cover_img", "desc"}) o.add(k, c.get(k));
            o.addProperty("tips", full ? "已集齐" + total + "个礼物" : "还差" + (total - litGifts) + "个礼物点亮"); // the number the book colours
            o.addProperty("sort", String.valueOf(lit.size() + unlit.size() + 1));
            o.addProperty("time_limited", "");
            o.addProperty("total_gift_num", total);
            o.addProperty("user_gift_num", litGifts);
            o.addProperty("light_gift_num", litGifts);
            o.addProperty("total_price", price);
            o.addProperty("score", litGifts);
            o.addProperty("next_score", total);
            o.addProperty("current_level_score", litGifts);
            o.addProperty("diff_score", total - litGifts);
            o.addProperty("level", "");
            o.addProperty("is_full", full ? 1 : 0);
            o.addProperty("is_light", full ? 1 : 0);
            o.addProperty("is_valid", 1);
            o.addProperty("is_upgrade", "0");
            o.add("gift_list", list);
            (full ? lit : unlit).add(o);
        }
        if (path.endsWith("getOneClickSendGiftData")) {
            // what 再送一个 (gid) or 一键送礼 (gid 0: each gift of the catalogue) sends, one of each, to the room's anchor
            JsonObject room = rooms.get(p.get("rid"));
            if (room == null) return fail(400, "请在直播间内送礼");
            JsonArray out = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("giftCatalogs")) {
                if (!e.getAsJsonObject().get("catalog_id").getAsString().equals(p.get("catalog_id"))) continue;
                for (JsonElement ge : e.getAsJsonObject().getAsJsonArray("gifts")) {
                    String gid = ge.getAsJsonObject().get("gid").getAsString();
                    if (!"0".equals(p.getOrDefault("gid", "0")) && !gid.equals(p.get("gid"))) continue;
                    JsonObject gift = giftsById.get(Long.parseLong(gid)), o = new JsonObject();
                    boolean stock = backpack(user).has(gid) && backpack(user).get(gid).getAsInt() > 0;
                    o.addProperty("count", 1);
                    o.addProperty("dstuid", room.get("uid").getAsString());
                    o.add("gid", gift.get("gid"));
                    o.add("gname", gift.get("name"));
                    o.addProperty("is_stock", stock ? 1 : 2);
                    o.addProperty("srcuid", uid);
                    o.add("price", gift.get("price"));
                    o.addProperty("send_gift_from", "gift_catalog");
                    o.add("send_gift_from_desc", e.getAsJsonObject().get("name"));
                    out.add(o);
                }
            }
            return out.size() == 0 ? fail(4404, "图鉴不存在") : ok(out);
        }
        if (path.endsWith("getList") || path.endsWith("getUserCollectList")) {
            JsonArray out = new JsonArray();
            for (JsonObject o : path.endsWith("getList") ? unlit : lit) {
                JsonObject row = o.deepCopy();
                row.remove("gift_list");
                out.add(row);
            }
            return ok(out);
        }
        if (path.endsWith("getDetail")) {
            List<JsonObject> all = new ArrayList<>(lit);
            all.addAll(unlit);
            JsonObject o = all.stream().filter(x -> x.get("catalog_id").getAsString().equals(p.get("catalog_id"))).findFirst().orElse(null);
            if (o == null) return fail(4404, "图鉴不存在");
            o.addProperty("is_custom", 0);
            o.addProperty("is_self", me != null && me.get("uid").getAsLong() == uid ? 1 : 0);
            o.addProperty("countdown", 0);
            o.addProperty("next_level", "");
            o.addProperty("user_level", "");
            o.addProperty("upgrade_light", "0"); // no levels here; a newly lit catalogue is told by getNewLightCatalogList
            o.addProperty("see_uid", uid);
            o.addProperty("uid", uid);
            return ok(o);
        }
        JsonArray list = new JsonArray();
        Set<String> shown = catalogsShown.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        boolean own = path.endsWith("getNewLightCatalogList");
        if (own && user != me) lit.clear(); // another user's catalogues are not news to the viewer
        for (JsonObject c : lit) {
            if (own && !shown.add(c.get("catalog_id").getAsString())) continue;
            JsonObject o = new JsonObject();
            o.add(own ? "catalog_id" : "id", c.get("catalog_id"));
            o.add("name", c.get("name"));
            o.add("cover_img", c.get("cover_img"));
            if (!own) o.add("level", c.get("level"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        if (own) {
            data.addProperty("count", list.size());
        } else {
            data.addProperty("is_in_room", p.getOrDefault("rid", "").isEmpty() ? 0 : 1);
            data.addProperty("msg", "已收集" + list.size() + "个图鉴");
        }
        return ok(data);
    }

    // ---------------------------------------------------------------- helpers

    /** The user's year game state (yearGame.players by uid), made on first sight with the role they chose (1 when none). */
    private JsonObject yearPlayer(JsonObject u, String role) {
        JsonObject players = seed.getAsJsonObject("yearGame").getAsJsonObject("players");
        String uid = u.get("uid").getAsString();
        if (!players.has(uid)) {
            JsonObject player = new JsonObject();
            player.addProperty("role", role != null && seed.getAsJsonObject("yearGame").getAsJsonObject("roles").has(role) ? role : "1");
            player.addProperty("stage", 0);
            players.add(uid, player);
        }
        JsonObject player = players.getAsJsonObject(uid);
        for (String k : new String[]{"wins", "losses"}) if (!player.has(k)) player.addProperty(k, 0);
        return player;
    }

    /** The first boss the player has not beaten yet, or null when all are beaten. */
    private JsonObject yearBoss(JsonObject player) {
        JsonArray bosses = seed.getAsJsonObject("yearGame").getAsJsonArray("bosses");
        int stage = player.get("stage").getAsInt();
        return stage < bosses.size() ? bosses.get(stage).getAsJsonObject() : null;
    }

    // the year game's fights: round by round, and each in the player's arena record
    /** A fight round by round: the player (side 0) strikes first, each side takes the other's attack off its blood until one has none; a last round (isOver -1) tells the outcome, which goes into the player's record, newest first. */
    private JsonArray yearFight(JsonObject player, int[] blood, int[] attack, JsonElement headimage, JsonElement nickname, long zhanli) {
        int[] full = blood.clone();
        JsonArray rounds = new JsonArray();
        for (int side = 0; blood[0] > 0 && blood[1] > 0; side = 1 - side) {
            int hit = 1 - side;
            int lost = Math.min(attack[side], blood[hit]);
            blood[hit] -= lost;
            JsonObject round = new JsonObject();
            round.addProperty("doSite", side);
            round.addProperty("diaoxue", lost);
            round.addProperty("shengyu", blood[hit]);
            round.addProperty("xueliang", full[hit]);
            round.addProperty("isOver", blood[hit] == 0 ? 1 : 0);
            round.addProperty("pkResult", 0);
            rounds.add(round);
        }
        boolean won = blood[1] == 0;
        JsonObject end = new JsonObject();
        end.addProperty("doSite", 0);
        end.addProperty("isOver", -1);
        end.addProperty("pkResult", won ? 1 : 0);
        rounds.add(end);
        JsonObject record = new JsonObject();
        record.add("headimage", headimage);
        record.add("nickname", nickname);
        record.addProperty("zhanli", zhanli);
        record.addProperty("succ", won ? 1 : 0);
        JsonArray records = new JsonArray();
        records.add(record);
        if (player.has("records")) records.addAll(player.getAsJsonArray("records"));
        player.add("records", records);
        return rounds;
    }

    /** A player's attack in a fight with another player: the role's, and that of each boss beaten. */
    private int yearAttack(JsonObject player) {
        JsonObject game = seed.getAsJsonObject("yearGame");
        int attack = game.getAsJsonObject("roles").getAsJsonObject(player.get("role").getAsString()).get("attack").getAsInt();
        JsonArray bosses = game.getAsJsonArray("bosses");
        for (int i = 0; i < Math.min(player.get("stage").getAsInt(), bosses.size()); i++) attack += bosses.get(i).getAsJsonObject().get("attack").getAsInt();
        return attack;
    }

    /** A player's combat power: the role's attack and blood, and the attack of each boss beaten. */
    private long yearPower(JsonObject player) {
        JsonObject game = seed.getAsJsonObject("yearGame");
        JsonObject hero = game.getAsJsonObject("roles").getAsJsonObject(player.get("role").getAsString());
        long power = hero.get("attack").getAsLong() + hero.get("xueliang").getAsLong();
        JsonArray bosses = game.getAsJsonArray("bosses");
        for (int i = 0; i < Math.min(player.get("stage").getAsInt(), bosses.size()); i++) power += bosses.get(i).getAsJsonObject().get("attack").getAsLong();
        return power;
    }

    /** The user's fortune cards (newYearFu.players by uid): cards by kind, 五福 made, reward paid. */
    private JsonObject fuOf(JsonObject u) {
        JsonObject players = seed.getAsJsonObject("newYearFu").getAsJsonObject("players");
        String uid = u.get("uid").getAsString();
        if (!players.has(uid)) players.add(uid, new JsonObject());
        JsonObject fu = players.getAsJsonObject(uid);
        if (!fu.has("cards")) fu.add("cards", new JsonObject());
        for (String k : new String[]{"composed", "rewarded"}) if (!fu.has(k)) fu.addProperty(k, 0);
        return fu;
    }

    /** How many 五福 all users have made. */
    private int fudaoCount() {
        int n = 0;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("newYearFu").getAsJsonObject("players").entrySet()) {
            if (e.getValue().getAsJsonObject().has("composed")) n += e.getValue().getAsJsonObject().get("composed").getAsInt();
        }
        return n;
    }

    /** The user's cats of the 2021 cat event by kind (cats.stock by uid). */
    private JsonObject catsOf(long uid) {
        JsonObject stock = seed.getAsJsonObject("cats").getAsJsonObject("stock");
        if (!stock.has(String.valueOf(uid))) stock.add(String.valueOf(uid), new JsonObject());
        return stock.getAsJsonObject(String.valueOf(uid));
    }

    /** Yuan the returning user paid in recharge orders since the event's start. */
    private long recalledRecharge(JsonObject u) {
        return orders.values().stream().filter(o -> o.get("uid").getAsLong() == u.get("uid").getAsLong() && o.get("is_pay").getAsBoolean()).mapToLong(o -> o.get("amount").getAsLong()).sum();
    }


    // ---------------------------------------------------------------- wishes, short-video likes, PK answers, beauty numbers

    /** How many clicks of ads of the type at the position the app has reported. */
    public static int adClicks(int type, int position) {
        return AD_CLICKS.getOrDefault(type + ":" + position, 0);
    }

    /**
     * The room's wishes as the wish banner reads them (seed roomWishes: rid, startAgo, think, wishes of gid and count):
     * each wished gift with the count wished (maxProgress) and received since the wish began (minProgress, from the
     * gift ledger), who sent them, the top sender, and whether every wish is met. A room with no wish answers no wishList.
     */
    private JsonObject roomWish(Map<String, String> p) {
        JsonObject r = rooms.get(p.getOrDefault("rid", ""));
        if (r == null) return fail(4004, "房间不存在");
        JsonObject wish = null;
        for (JsonElement e : seed.has("roomWishes") ? seed.getAsJsonArray("roomWishes") : new JsonArray()) {
            if (e.getAsJsonObject().get("rid").getAsString().equals(r.get("rid").getAsString())) wish = e.getAsJsonObject();
        }
        JsonObject data = new JsonObject();
        if (wish == null) return ok(data);
        long anchor = r.get("uid").getAsLong(), since = startedAt - wish.get("startAgo").getAsLong();
        Map<Long, Long> senders = new LinkedHashMap<>();
        JsonArray list = new JsonArray();
        boolean met = true;
        long total = 0;
        for (JsonElement e : wish.getAsJsonArray("wishes")) {
            String gid = e.getAsJsonObject().get("gid").getAsString();
            long got = 0;
            for (JsonObject g : gifts) {
                if (!g.has("gid") || g.get("to").getAsLong() != anchor || !g.get("gid").getAsString().equals(gid) || g.get("at").getAsLong() < since) continue;
                long n = g.has("count") ? g.get("count").getAsLong() : 1;
                got += n;
                senders.merge(g.get("from").getAsLong(), n, Long::sum);
            }
            JsonObject item = new JsonObject();
            item.addProperty("fansWishType", 0);
            for (JsonElement c : seed.getAsJsonObject("giftCatalogue").getAsJsonArray("gifts")) {
                if (c.getAsJsonObject().get("gid").getAsString().equals(gid)) item.add("gName", c.getAsJsonObject().get("name"));
            }
            item.addProperty("gid", gid);
            item.addProperty("gPic", "");
            item.add("maxProgress", e.getAsJsonObject().get("count"));
            item.addProperty("minProgress", got);
            item.addProperty("wishDesc", "");
            list.add(item);
            met &= got >= e.getAsJsonObject().get("count").getAsLong();
            total += got;
        }
        data.addProperty("isComplete", met ? 1 : 0);
        data.addProperty("type", 1);
        JsonArray who = new JsonArray();
        for (long uid : senders.keySet()) {
            JsonObject u = new JsonObject();
            u.addProperty("uid", uid);
            u.add("nickname", users.get(uid).get("nickname"));
            who.add(u);
        }
        senders.entrySet().stream().max(Map.Entry.comparingByValue()).ifPresent(top -> {
            data.add("topOneHeadImage", users.get(top.getKey()).get("headimage"));
            data.add("topOneNickname", users.get(top.getKey()).get("nickname"));
        });
        data.add("user_info", who);
        data.addProperty("user_num", senders.size());
        data.addProperty("arr_count", String.valueOf(total));
        data.add("wish_desc", wish.get("think"));
        data.add("anchorName", users.get(anchor).get("nickname"));
        String page = seed.getAsJsonObject("domains").get("h5Url").getAsString() + "/wish?rid=" + r.get("rid").getAsString();
        data.addProperty("anchorH5Url", page + "&anchor=1");
        data.addProperty("userH5Url", page);
        data.add("wishList", list);
        return ok(data);
    }

    /**
     * A short video as the feeds read it: the stored video (its type: 1 a short video, 0 a live clip) with its uploader's
     * name and head, the uploader's room (rid, 0 for none; live 1 on air, its audience) that the feed's live card opens,
     * and whether the viewer likes it and follows the uploader.
     */
    private JsonObject videoJson(JsonObject v, JsonObject viewer) {
        JsonObject o = v.deepCopy();
        JsonObject owner = user(v.get("uid").getAsLong());
        o.addProperty("nickname", owner.get("nickname").getAsString());
        o.addProperty("headimage", owner.get("headimage").getAsString());
        JsonObject room = roomOf(v.get("uid").getAsLong());
        o.addProperty("rid", room == null ? 0 : room.get("rid").getAsInt());
        o.addProperty("live", room != null && LIVE.test(room) ? 1 : 0);
        o.addProperty("room_usercount", room == null ? 0 : room.get("usercount").getAsInt());
        o.add("upnum", v.get("likenum")); // the anchor video page's praise count
        long me = viewer == null ? 0 : viewer.get("uid").getAsLong();
        o.addProperty("islike", videoPraises.getOrDefault(v.get("dynamicid").getAsLong(), Set.of()).contains(me) ? 1 : 0);
        o.addProperty("isfollow", follows.getOrDefault(me, Set.of()).contains(v.get("uid").getAsLong()) ? 1 : 0);
        return o;
    }

    /**
     * Liking (addPraise, subid) or no longer liking (cancelPraise, dynamicid) a short video, or a dynamic played as a
     * video: the signed-in user joins or leaves its likers and its like count (likenum, a dynamic's upnum) moves by one;
     * the answer carries the new count (num and likenum).
     */
    private JsonObject videoPraise(String path, Map<String, String> p, JsonObject me) {
        if (me == null) return fail(4100, "请先登录");
        boolean on = path.endsWith("addPraise");
        String idText = p.getOrDefault(on ? "subid" : "dynamicid", "");
        long id = idText.matches("\\d+") ? Long.parseLong(idText) : -1;
        JsonObject video = null;
        for (JsonElement e : seed.getAsJsonArray("shortVideos")) {
            if (e.getAsJsonObject().has("dynamicid") && e.getAsJsonObject().get("dynamicid").getAsLong() == id) video = e.getAsJsonObject();
        }
        JsonObject liked = video != null ? video : dynamic(id);
        if (liked == null) return fail(4404, "视频不存在");
        Set<Long> likers = (video != null ? videoPraises : praises).computeIfAbsent(id, k -> new LinkedHashSet<>());
        if (on ? !likers.add(me.get("uid").getAsLong()) : !likers.remove(me.get("uid").getAsLong())) return fail(4409, on ? "您已经喜欢过了" : "您还没有喜欢过");
        String count = video != null ? "likenum" : "upnum";
        liked.addProperty(count, liked.get(count).getAsInt() + (on ? 1 : -1));
        JsonObject data = new JsonObject();
        data.add("likenum", liked.get(count));
        data.add("num", liked.get(count));
        return ok(data);
    }

    /**
     * A PK invite answered before it is taken: the invited anchor refuses it (refuseFriendInvite, dstUid the inviter;
     * show_black 1 puts the inviter on the refuser's PK blacklist, so their further invites are turned away) and the
     * inviter's room hears it (280, sockType 305, with a message to show); or the inviter withdraws it
     * (cancelFriendMatch, dstUid the invited anchor) and the invited anchor's room hears it (280, sockType 309).
     */
    private JsonObject pkAnswer(String path, Map<String, String> p, JsonObject me) {
        if (me == null) return fail(4100, "请先登录");
        boolean refuse = path.endsWith("refuseFriendInvite");
        long other = p.getOrDefault("dstUid", "").matches("\\d+") ? Long.parseLong(p.get("dstUid")) : 0;
        long invited = refuse ? me.get("uid").getAsLong() : other, inviter = refuse ? other : me.get("uid").getAsLong();
        JsonObject invite = pkInvites.get(invited);
        if (invite == null || invite.get("srcUid").getAsLong() != inviter) return fail(4007, "邀请已失效");
        pkInvites.remove(invited);
        if (refuse && "1".equals(p.get("show_black"))) pkRefusals.computeIfAbsent(invited, k -> new LinkedHashSet<>()).add(inviter);
        JsonObject body = new JsonObject();
        body.addProperty("sockType", refuse ? 305 : 309);
        body.add("type", invite.get("type"));
        body.addProperty("srcUid", String.valueOf(inviter));
        body.addProperty("dstUid", String.valueOf(invited));
        body.addProperty("message", me.get("nickname").getAsString() + (refuse ? "拒绝了你的PK邀请" : "取消了PK邀请"));
        JsonObject told = roomOf(refuse ? inviter : invited);
        if (told != null) tellRoom(told.get("rid").getAsString(), null, roomMessage(280, told.get("rid").getAsString(), body));
        return ok(JsonNull.INSTANCE);
    }

    /**
     * Buying a beauty number (seed beautyNumbers) for the months asked (month) with the buyer's money,
     * for oneself or for the user profituid names: the price comes off the buyer's money (4301 with the shortfall as
     * diffMoney when it doesn't cover it, as the dress-up shop answers), and the number is the holder's accountid until
     * the months are over, one more term when the holder buys it again; a number someone else holds is taken (409).
     */
    private JsonObject buyAccountId(Map<String, String> p, JsonObject me) {
        if (me == null) return fail(4302, "请先登录");
        JsonObject number = null;
        for (JsonElement e : seed.getAsJsonArray("beautyNumbers")) {
            if (e.getAsJsonObject().get("accountid").getAsString().equals(p.get("accountid"))) number = e.getAsJsonObject();
        }
        if (number == null) return fail(4404, "靓号不存在");
        // month: the months bought, as a price's type (the store) or as a count of months at the monthly price (renewing from the props list)
        JsonObject price = null, monthly = null;
        for (JsonElement e : number.getAsJsonArray("priceInfo")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(p.get("month"))) price = e.getAsJsonObject();
            if (e.getAsJsonObject().get("type").getAsInt() == 1) monthly = e.getAsJsonObject();
        }
        long months = intParam(p, "month", 0);
        if (months <= 0 || (price == null && monthly == null)) return fail(4001, "请先选择购买时长！");
        String toText = p.getOrDefault("profituid", "");
        JsonObject to = toText.isEmpty() ? me : toText.matches("\\d+") ? user(Long.parseLong(toText)) : null;
        if (to == null) return fail(4404, "用户不存在");
        long now = System.currentTimeMillis() / 1000;
        JsonObject holder = number.has("holder") && number.get("until").getAsLong() > now ? user(number.get("holder").getAsLong()) : null;
        if (holder != null && holder != to) return fail(409, "该靓号已被占用");
        JsonObject priced = price != null ? price : monthly;
        long cost = (priced.has("pre_price") && priced.get("pre_price").getAsLong() > 0 ? priced.get("pre_price").getAsLong() : priced.get("money").getAsLong()) * (price != null ? 1 : months);
        if (me.get("money").getAsLong() < cost) return coinsShort(me, cost);
        me.addProperty("money", me.get("money").getAsLong() - cost);
        JsonObject former = number.has("holder") ? user(number.get("holder").getAsLong()) : null;
        if (former != null && former != to && former.has("accountid") && former.get("accountid").getAsString().equals(number.get("accountid").getAsString())) former.remove("accountid");
        number.add("holder", to.get("uid"));
        number.addProperty("until", (holder == to ? number.get("until").getAsLong() : now) + months * 30 * 86400);
        to.add("accountid", number.get("accountid"));
        JsonObject result = new JsonObject();
        result.addProperty("uid", me.get("uid").getAsString());
        result.addProperty("money", me.get("money").getAsLong());
        result.addProperty("tokencoin", me.get("tokencoin").getAsLong());
        result.addProperty("credit", "0");
        result.addProperty("wealth", me.get("wealthlevel").getAsString());
        return ok(result);
    }

    /** The user's VIP while it runs (vip: gid, until; the seed's vipHolders at first), else null. */
    private JsonObject heldVip(JsonObject u, long now) {
        if (!u.has("vip") && seed.getAsJsonObject("vipHolders").has(u.get("uid").getAsString())) {
            JsonObject held = seed.getAsJsonObject("vipHolders").getAsJsonObject(u.get("uid").getAsString());
            JsonObject v = new JsonObject();
            v.add("gid", held.get("gid"));
            v.addProperty("until", startedAt + held.get("days").getAsLong() * 86400);
            u.add("vip", v);
        }
        return u.has("vip") && u.getAsJsonObject("vip").get("until").getAsLong() > now ? u.getAsJsonObject("vip") : null;
    }

    /** 4301 余额不足 with diffMoney, what the coins lack of cost, as the shops answer a buyer who is short. */
    private static JsonObject coinsShort(JsonObject me, long cost) {
        JsonObject short_ = fail(4301, "余额不足");
        JsonObject diff = new JsonObject();
        diff.addProperty("diffMoney", cost - me.get("money").getAsLong());
        short_.add("data", diff);
        return short_;
    }

    /**
     * 真爱团 (see route), after the seed's trueLove. A member's 真爱值 is lovePoints; the weekly rank is among the
     * anchor's senders of the last 7 days (99: not among them); the group's badge is the anchor's name, its first 3
     * characters. Joining costs the price (a member renews: the days run on from the end) and makes no one a member of
     * their own group or of more than maxJoin groups at once.
     */
    private JsonObject trueLove(String path, Map<String, String> p, JsonObject me) {
        JsonObject conf = seed.getAsJsonObject("trueLove"), data = new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        long joined = me == null ? 0 : trueLoves.values().stream().filter(m -> m.get("uid").getAsLong() == me.get("uid").getAsLong() && m.get("until").getAsLong() > now).count();
        if (path.endsWith("getTrueLoves")) {
            if (me == null) return fail(400, "登录已失效");
            JsonArray list = new JsonArray();
            for (JsonObject m : trueLoves.values()) {
                if (m.get("uid").getAsLong() != me.get("uid").getAsLong()) continue;
                JsonObject anchor = users.get(m.get("anchor").getAsLong()), room = roomOf(anchor.get("uid").getAsLong()), o = loveStanding(m, room);
                for (String k : new String[]{"uid", "nickname", "headimage"}) o.add(k, anchor.get(k));
                o.add("rid", room.get("rid"));
                o.add("status", room.get("isplay"));
                o.add("expire", m.get("until"));
                o.addProperty("is_expire", m.get("until").getAsLong() <= now ? 1 : 0);
                o.addProperty("is_fast_expiration", m.get("until").getAsLong() - now < 3 * 86400 ? 1 : 0);
                o.addProperty("expireStr", m.get("until").getAsLong() <= now ? "已过期" : time(m.get("until").getAsLong()).substring(0, 10) + "到期");
                o.addProperty("badgeTitle", loveBadge(anchor));
                list.add(o);
            }
            data.addProperty("openstatus", "1");
            data.add("list", list);
            return ok(data);
        }
        JsonObject room = rooms.get(p.getOrDefault("rid", ""));
        if (room == null) return fail(4004, "房间不存在");
        JsonObject anchor = users.get(room.get("uid").getAsLong());
        if (path.endsWith("privilegeList") || path.endsWith("taskList")) {
            data.add("list", path.endsWith("taskList") ? loveTasks(me, room) : conf.getAsJsonArray("privileges"));
            return ok(data);
        }
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject m : trueLoves.values()) if (m.get("anchor").getAsLong() == anchor.get("uid").getAsLong() && m.get("until").getAsLong() > now) members.add(m);
        if (path.endsWith("fansRankList")) {
            String type = p.getOrDefault("type", "");
            long since = "week".equals(type) ? now - 7 * 86400 : "month".equals(type) ? now - 30 * 86400 : 0;
            List<JsonObject> rank = new ArrayList<>();
            for (JsonObject m : members) {
                JsonObject u = users.get(m.get("uid").getAsLong()), o = loveStanding(m, room);
                for (String k : new String[]{"nickname", "headimage"}) o.add(k, u.get(k));
                o.addProperty("points", lovePoints(m, room, since));
                o.addProperty("badgeTitle", loveBadge(anchor));
                rank.add(o);
            }
            rank.sort(Comparator.comparingLong((JsonObject o) -> o.get("points").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            rank.forEach(list::add);
            data.add("rankList", list);
            return ok(data);
        }
        if (me == null) return fail(4100, "请先登录");
        String key = me.get("uid").getAsString() + ":" + anchor.get("uid").getAsString();
        JsonObject held = trueLoves.get(key);
        if (path.endsWith("buyTrueLove")) {
            if (!room.has("signed") || room.get("signed").getAsInt() != 1) return fail(4404, "该主播未开通真爱团");
            if (anchor.get("uid").getAsLong() == me.get("uid").getAsLong()) return fail(4403, "不能加入自己的真爱团");
            boolean runsOn = held != null && held.get("until").getAsLong() > now;
            if (!runsOn && joined >= conf.get("maxJoin").getAsLong()) return fail(4003, "最多可以加入" + conf.get("maxJoin").getAsLong() + "个真爱团");
            long cost = conf.get("price").getAsLong();
            if (me.get("money").getAsLong() < cost) return fail(401, "余额不足，请先充值");
            me.addProperty("money", me.get("money").getAsLong() - cost);
            JsonObject m = new JsonObject();
            m.add("uid", me.get("uid"));
            m.add("anchor", anchor.get("uid"));
            m.addProperty("since", runsOn ? held.get("since").getAsLong() : now);
            m.addProperty("until", (runsOn ? held.get("until").getAsLong() : now) + conf.get("days").getAsLong() * 86400);
            trueLoves.put(key, m);
            return ok(JsonNull.INSTANCE);
        }
        Map<Long, Long> week = givenTo(anchor.get("uid").getAsLong(), now - 7 * 86400);
        List<Long> senders = new ArrayList<>(week.keySet());
        senders.sort(Comparator.comparing(week::get).reversed());
        JsonObject user = held == null ? new JsonObject() : loveStanding(held, room);
        for (String k : new String[]{"nickname", "headimage"}) user.add(k, me.get(k));
        user.addProperty("opencount", joined);
        if (held != null) {
            user.add("expire", held.get("until"));
            user.addProperty("expirestatus", held.get("until").getAsLong() <= now ? 1 : 0);
            user.addProperty("accompanydays", String.valueOf((now - held.get("since").getAsLong()) / 86400 + 1));
            user.addProperty("weekrank", senders.contains(me.get("uid").getAsLong()) ? senders.indexOf(me.get("uid").getAsLong()) + 1 : 99);
        }
        data.add("userData", user);
        data.addProperty("isTrueLove", held != null);
        data.addProperty("badge", loveBadge(anchor));
        data.add("anchorNickname", anchor.get("nickname"));
        data.add("anchorHeadimage", anchor.get("headimage"));
        data.addProperty("points", String.valueOf(givenTo(anchor.get("uid").getAsLong(), now - 30 * 86400).values().stream().mapToLong(Long::longValue).sum()));
        data.addProperty("fans", members.size());
        data.add("payByCoin", conf.get("payByCoin"));
        return ok(data);
    }

    private static String loveBadge(JsonObject anchor) {
        String name = anchor.get("nickname").getAsString();
        return name.substring(0, Math.min(3, name.length()));
    }

    /**
     * The user's daily 真爱 tasks in the room, after the seed's: id, total, completed (6 打卡: entered the room today;
     * 7 陪伴: the minutes since that entry; 8 互动: a line of theirs in the room's chat; 9 赠送: a gift to its anchor
     * today), status (1 done) and earned (the task's points once done).
     */
    private JsonArray loveTasks(JsonObject u, JsonObject room) {
        long uid = u == null ? 0 : u.get("uid").getAsLong(), now = System.currentTimeMillis() / 1000;
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        String rid = room.get("rid").getAsString();
        Long entered = watched.getOrDefault(uid, new LinkedHashMap<>()).get(rid);
        boolean in = entered != null && entered >= today;
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonObject("trueLove").getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject(), o = new JsonObject();
            int id = t.get("id").getAsInt();
            long total = t.get("total").getAsLong();
            long done = id == 6 ? (in ? 1 : 0) : id == 7 ? (in ? Math.min(total, (now - entered) / 60) : 0)
                    : id == 8 ? (chatLogs.getOrDefault(rid, List.of()).stream().anyMatch(l -> l.get("srcuid").getAsLong() == uid) ? 1 : 0)
                    : (gifts.stream().anyMatch(g -> g.get("from").getAsLong() == uid && g.get("to").getAsLong() == room.get("uid").getAsLong() && g.get("at").getAsLong() >= today) ? 1 : 0);
            o.add("id", t.get("id"));
            o.add("total", t.get("total"));
            o.addProperty("completed", done);
            o.addProperty("status", done >= total ? 1 : 0);
            o.addProperty("earned", done >= total && t.has("points") ? t.get("points").getAsLong() : 0);
            list.add(o);
        }
        return list;
    }

    /** A member's 真爱值 from since on: the coins given the anchor in that time as a member, and the points of today's tasks done. */
    private long lovePoints(JsonObject m, JsonObject room, long since) {
        long from = Math.max(since, m.get("since").getAsLong());
        long points = gifts.stream().filter(g -> g.get("from").getAsLong() == m.get("uid").getAsLong() && g.get("to").getAsLong() == m.get("anchor").getAsLong() && g.get("at").getAsLong() >= from).mapToLong(g -> g.get("amount").getAsLong()).sum();
        for (JsonElement t : loveTasks(users.get(m.get("uid").getAsLong()), room)) points += t.getAsJsonObject().get("earned").getAsLong();
        return points;
    }

    /** A member's standing: points (真爱值), loveLevel (by the seed's levels), levelpoints and nextlevelpoints (where it and the next level start), day_points (today's tasks) of max_points (all of them). */
    private JsonObject loveStanding(JsonObject m, JsonObject room) {
        JsonArray levels = seed.getAsJsonObject("trueLove").getAsJsonArray("levels");
        long points = lovePoints(m, room, 0), day = 0, most = 0;
        for (JsonElement e : loveTasks(users.get(m.get("uid").getAsLong()), room)) day += e.getAsJsonObject().get("earned").getAsLong();
        for (JsonElement e : seed.getAsJsonObject("trueLove").getAsJsonArray("tasks")) most += e.getAsJsonObject().has("points") ? e.getAsJsonObject().get("points").getAsLong() : 0;
        int level = 0;
        while (level < levels.size() && levels.get(level).getAsLong() <= points) level++;
        JsonObject o = new JsonObject();
        o.addProperty("points", points);
        o.addProperty("loveLevel", level);
        o.add("levelpoints", levels.get(level - 1));
        o.add("nextlevelpoints", levels.get(Math.min(level, levels.size() - 1)));
        o.addProperty("day_points", day);
        o.addProperty("max_points", most);
        return o;
    }

    private JsonObject guardTier(String gid) {
        for (JsonElement e : seed.getAsJsonArray("guardList")) if (e.getAsJsonObject().get("gid").getAsString().equals(gid)) return e.getAsJsonObject();
        return null;
    }

    /**
     * A guard on an anchor (anchor_uid) bought with the coins: the tier by gid, the option by month (its
     * type), its days from the option's timeLimit; the same tier held on that anchor runs on, another one
     * is replaced. 4301 with diffMoney when the coins are short.
     */
    private JsonObject buyGuard(Map<String, String> p, JsonObject me) {
        if (me == null) return fail(4302, "请先登录");
        String anchorText = p.getOrDefault("anchor_uid", "");
        JsonObject anchor = anchorText.matches("\\d+") ? user(Long.parseLong(anchorText)) : null;
        if (anchor == null || roomOf(anchor.get("uid").getAsLong()) == null) return fail(4404, "主播不存在");
        JsonObject tier = guardTier(p.getOrDefault("gid", ""));
        if (tier == null) return fail(4404, "商品不存在");
        JsonObject price = null;
        for (JsonElement e : tier.getAsJsonArray("buy_time_list")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(p.get("month"))) price = e.getAsJsonObject();
        }
        if (price == null) return fail(4001, "请选择购买时长！");
        long cost = price.get("money").getAsLong();
        if (me.get("money").getAsLong() < cost) return coinsShort(me, cost);
        me.addProperty("money", me.get("money").getAsLong() - cost);
        long now = System.currentTimeMillis() / 1000;
        long days = Long.parseLong(price.get("timeLimit").getAsString().replaceAll("\\D", ""));
        String key = me.get("uid").getAsString() + ":" + anchor.get("uid").getAsString();
        JsonObject held = guards.get(key);
        boolean runsOn = held != null && held.get("gid").equals(tier.get("gid")) && held.get("until").getAsLong() > now;
        JsonObject g = new JsonObject();
        g.add("uid", me.get("uid"));
        g.add("anchor", anchor.get("uid"));
        g.add("gid", tier.get("gid"));
        g.addProperty("since", runsOn ? held.get("since").getAsLong() : now);
        g.addProperty("until", (runsOn ? held.get("until").getAsLong() : now) + days * 86400);
        guards.put(key, g);
        JsonObject result = new JsonObject();
        result.addProperty("uid", me.get("uid").getAsString());
        result.addProperty("money", me.get("money").getAsLong());
        result.addProperty("tokencoin", me.get("tokencoin").getAsLong());
        result.addProperty("guardId", tier.get("gid").getAsInt());
        result.addProperty("guardLevel", 1);
        result.addProperty("guard_icon", "");
        JsonArray list = new JsonArray();
        list.add(result);
        return ok(list);
    }

    /**
     * The store's VIP and stealth card (see route): the receiver is the buyer or the user named by
     * id; the price is the goods' price of that type (month / times), its days from its timeLimit;
     * the coins come off the buyer (4301 with diffMoney when short), and the receiver's VIP (vip: gid,
     * until; the seed's vipHolders at first) or stealth card (stealthCardUntil) runs that many days
     * longer (a VIP of another kind starts over; a card bought turns stealth on).
     */
    private JsonObject storeBuy(String path, Map<String, String> p, JsonObject me) {
        if (me == null) return fail(4302, "请先登录");
        boolean vip = !path.endsWith("buyStealthCard");
        String toText = p.getOrDefault(vip ? "profit_uid" : "profituid", "");
        JsonObject to = toText.isEmpty() ? me : toText.matches("\\d+") ? user(Long.parseLong(toText)) : null;
        if (to == null) return fail(4404, "用户不存在");
        long now = System.currentTimeMillis() / 1000;
        JsonObject goods = null;
        for (JsonElement e : seed.getAsJsonArray(vip ? "vipList" : "stealthCards")) {
            if (!vip || e.getAsJsonObject().get("gid").getAsString().equals(p.get("gid"))) goods = e.getAsJsonObject();
        }
        if (goods == null) return fail(4404, "商品不存在");
        JsonObject held = heldVip(to, now);
        if (path.endsWith("checkVipByUid")) {
            if (held == null || held.get("gid").getAsString().equals(goods.get("gid").getAsString())) return ok(JsonNull.INSTANCE);
            String heldName = "";
            for (JsonElement e : seed.getAsJsonArray("vipList")) if (e.getAsJsonObject().get("gid").equals(held.get("gid"))) heldName = e.getAsJsonObject().get("name").getAsString();
            return fail(4304, (to == me ? "你" : "对方") + "当前是" + heldName + "，剩余" + ((held.get("until").getAsLong() - now + 86399) / 86400) + "天，开通"
                    + goods.get("name").getAsString() + "后将替换为" + goods.get("name").getAsString() + "，确定继续吗？");
        }
        JsonObject price = null;
        for (JsonElement e : goods.getAsJsonArray(vip ? "price_info" : "priceInfo")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(p.get(vip ? "month" : "times"))) price = e.getAsJsonObject();
        }
        if (price == null) return fail(4001, "请选择购买时长！");
        long cost = price.get("money").getAsLong();
        if (me.get("money").getAsLong() < cost) return coinsShort(me, cost);
        me.addProperty("money", me.get("money").getAsLong() - cost);
        long days = Long.parseLong(price.get("timeLimit").getAsString().replaceAll("\\D", ""));
        if (vip) {
            JsonObject v = new JsonObject();
            v.add("gid", goods.get("gid"));
            v.addProperty("until", (held != null && held.get("gid").equals(goods.get("gid")) ? held.get("until").getAsLong() : now) + days * 86400);
            to.add("vip", v);
        } else {
            to.addProperty("stealthCardUntil", Math.max(now, to.has("stealthCardUntil") ? to.get("stealthCardUntil").getAsLong() : 0) + days * 86400);
            to.addProperty("stealthState", 1); // a bought card is on at once (the user's info: 1 on, 2 held and off)
        }
        JsonObject result = new JsonObject();
        result.addProperty("uid", me.get("uid").getAsString());
        result.addProperty("money", me.get("money").getAsLong());
        result.addProperty("tokencoin", me.get("tokencoin").getAsLong());
        result.addProperty("credit", "0");
        result.addProperty("wealth", me.get("wealthlevel").getAsString());
        if (!vip) return ok(result);
        JsonArray list = new JsonArray();
        list.add(result);
        return ok(list);
    }

    /**
     * 我的道具 (PropsListBean): the store's tabs (VIP, 道具, 靓号), each with what of it the user holds now: the VIP
     * (stocktype 4, on: status 1), the stealth card (11, on: isactive 1 while stealthState is 1) and each beauty number
     * (12, on: isactive 1 while it is the user's accountid), with the time it runs out and its prices to renew.
     */
    private JsonObject myProps(JsonObject me) {
        long now = System.currentTimeMillis() / 1000;
        JsonArray vips = new JsonArray(), cards = new JsonArray(), numbers = new JsonArray();
        JsonObject vip = heldVip(me, now);
        for (JsonElement e : seed.getAsJsonArray("vipList")) {
            JsonObject g = e.getAsJsonObject();
            if (vip == null || !g.get("gid").equals(vip.get("gid"))) continue;
            vips.add(prop(4, g.get("gid").getAsString(), g.get("name").getAsString(), vip.get("until").getAsLong(), g.get("price_info"), 0, 1));
        }
        if (me.has("stealthCardUntil") && me.get("stealthCardUntil").getAsLong() > now) {
            JsonObject card = seed.getAsJsonArray("stealthCards").get(0).getAsJsonObject();
            JsonObject o = prop(11, card.get("gid").getAsString(), card.get("name").getAsString(), me.get("stealthCardUntil").getAsLong(), card.get("priceInfo"), me.has("stealthState") && me.get("stealthState").getAsInt() == 1 ? 1 : 0, 0);
            o.add("tips", card.get("tips"));
            cards.add(o);
        }
        for (JsonElement e : seed.getAsJsonArray("beautyNumbers")) {
            JsonObject n = e.getAsJsonObject();
            if (!n.has("holder") || !n.get("holder").equals(me.get("uid")) || n.get("until").getAsLong() <= now) continue;
            String number = n.get("accountid").getAsString();
            numbers.add(prop(12, number, "靓号" + number, n.get("until").getAsLong(), n.get("priceInfo"), me.has("accountid") && me.get("accountid").getAsString().equals(number) ? 1 : 0, 0));
        }
        JsonArray tabs = new JsonArray();
        String[] titles = {"VIP", "道具", "靓号"};
        JsonArray[] lists = {vips, cards, numbers};
        for (int i = 0; i < titles.length; i++) {
            JsonObject tab = new JsonObject();
            tab.addProperty("title", titles[i]);
            tab.add("list", lists[i]);
            tabs.add(tab);
        }
        JsonObject data = new JsonObject();
        data.add("data", tabs);
        return data;
    }

    /** One held prop of 我的道具 (Props). */
    private static JsonObject prop(int stocktype, String gid, String name, long until, JsonElement priceInfo, int isactive, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("stocktype", stocktype);
        o.addProperty("gid", gid);
        o.addProperty("name", name);
        o.addProperty("deadLine", time(until));
        o.add("priceInfo", priceInfo);
        o.addProperty("isactive", isactive);
        o.addProperty("status", status);
        return o;
    }

    // ---------------------------------------------------------------- the Me tab's entries: 我的足迹, 房间管理, 客服中心, 访客, 活动中心

    /** Entering a room puts it first in the user's history (我的足迹). */
    private void watch(JsonObject me, JsonObject room) {
        LinkedHashMap<String, Long> mine = watched.computeIfAbsent(me.get("uid").getAsLong(), k -> new LinkedHashMap<>());
        mine.remove(room.get("rid").getAsString());
        mine.put(room.get("rid").getAsString(), System.currentTimeMillis() / 1000);
    }

    /** The history as ReadAnchorInfo rows, last entered first (seeDate yyyy-MM-dd, seeTime HH:mm; opentime empty when the room is not live); or deleting from it. */
    private JsonObject watchHistory(String path, Map<String, String> p, JsonObject me) {
        if (me == null) return fail(400, "登录已失效");
        long uid = me.get("uid").getAsLong();
        LinkedHashMap<String, Long> mine = watched.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        if (path.endsWith("deleteHistoryList")) {
            if (p.containsKey("rid")) mine.remove(p.get("rid")); else mine.clear();
            return ok(JsonNull.INSTANCE);
        }
        List<String> rids = new ArrayList<>(mine.keySet());
        java.util.Collections.reverse(rids);
        JsonArray list = new JsonArray();
        for (String rid : rids) {
            JsonObject r = rooms.get(rid), anchor = users.get(r.get("uid").getAsLong()), o = new JsonObject();
            Date at = new Date(mine.get(rid) * 1000);
            o.add("rid", r.get("rid"));
            o.add("artistuid", anchor.get("uid"));
            o.add("nickname", anchor.get("nickname"));
            o.add("headimage", anchor.get("headimage"));
            o.addProperty("creditlevel", 1);
            o.addProperty("opentime", LIVE.test(r) ? r.get("opentime").getAsString() : "");
            o.addProperty("usercount", r.get("usercount").getAsString());
            o.add("publicnotice", r.get("mobilelivetitle"));
            o.addProperty("roomType", String.valueOf(r.has("roomType") ? r.get("roomType").getAsInt() : 0));
            o.addProperty("issubscribe", follows.getOrDefault(uid, Set.of()).contains(anchor.get("uid").getAsLong()));
            o.addProperty("seeDate", new SimpleDateFormat("yyyy-MM-dd").format(at));
            o.addProperty("seeTime", new SimpleDateFormat("HH:mm").format(at));
            list.add(o);
        }
        return ok(list);
    }

    /** A user as a room's card shows them: the user, with managerLevel 1 when the room's anchor made them a manager. */
    private JsonObject userInRoom(Map<String, String> p, JsonObject me) {
        JsonObject u = user(Long.parseLong(p.getOrDefault("dstuid", "0")));
        if (u == null) return fail(4404, "用户不存在");
        JsonObject r = rooms.get(p.getOrDefault("rid", ""));
        JsonObject data = userJson(u);
        data.addProperty("managerLevel", r != null && isManager(r, u.get("uid").getAsLong()) ? 1 : 0);
        data.addProperty("isBanSpeak", r != null && barred(speakBans, r.get("rid").getAsString(), u.get("uid").getAsLong()) ? 1 : 0);
        return ok(data);
    }

    /** An anchor's managers (MyManagerInfo: data.list, 20 a page from page 1), removing one (dstuid), and setting or unsetting one from a card in the anchor's own room (rid, dstuid, type 1 / 2), her room told of each change. */
    private JsonObject roomManagers(String path, Map<String, String> p, JsonObject me) {
        if (me == null) return fail(400, "登录已失效");
        long uid = me.get("uid").getAsLong();
        Set<Long> mine = roomManagers.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        if (path.endsWith("myManager")) {
            List<JsonObject> list = new ArrayList<>();
            for (long m : mine) {
                JsonObject u = users.get(m), o = new JsonObject();
                o.addProperty("uid", String.valueOf(m));
                o.add("nickname", u.get("nickname"));
                o.add("headimage120", u.get("headimage"));
                o.addProperty("headframe", "");
                o.add("wealthlevel", u.get("wealthlevel"));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("list", page(list, Math.max(intParam(p, "page", 1), 1) - 1, PAGE));
            return ok(data);
        }
        long dst = Long.parseLong(p.getOrDefault("dstuid", "0"));
        if (path.endsWith("delManager")) {
            if (!mine.remove(dst)) return fail(4001, "该用户不是您的管理员");
            tellManager(me, dst, 15);
            return ok(JsonNull.INSTANCE);
        }
        JsonObject r = rooms.get(p.getOrDefault("rid", ""));
        if (r == null) return fail(4004, "房间不存在");
        if (r.get("uid").getAsLong() != uid) return fail(4003, "只有主播才能设置管理");
        if (users.get(dst) == null || dst == uid) return fail(4404, "用户不存在");
        if ("1".equals(p.get("type"))) mine.add(dst);
        else if ("2".equals(p.get("type"))) mine.remove(dst);
        else return fail(4001, "参数错误");
        tellManager(me, dst, "1".equals(p.get("type")) ? 14 : 15);
        return ok(JsonNull.INSTANCE);
    }

    /** The anchor's room told that she made the user a manager (msgid 14) or no longer one (15): srcuid, srcnickname, dstuid, dstnickname. */
    private void tellManager(JsonObject me, long dst, int msgid) {
        JsonObject room = roomOf(me.get("uid").getAsLong()), body = new JsonObject();
        if (room == null) return;
        body.add("srcuid", me.get("uid"));
        body.add("srcnickname", me.get("nickname"));
        body.addProperty("dstuid", dst);
        body.add("dstnickname", users.get(dst).get("nickname"));
        tellRoom(room.get("rid").getAsString(), null, roomMessage(msgid, room.get("rid").getAsString(), body));
    }

    // a member's entry into a room, and a room's bans from speaking and kicks
    /**
     * A member's entry as the room hears it (1001): the user, managerlevel 1 when the room's anchor made them a manager, what
     * they wear (the entry effect's picture as specialPath, the car as carId and carName), and the room's count.
     */
    private JsonObject entry(JsonObject room, JsonObject u) {
        JsonObject user = new JsonObject(), info = new JsonObject(), body = new JsonObject();
        for (String k : new String[]{"uid", "nickname", "headimage", "wealthlevel"}) user.add(k, u.get(k));
        user.add("headimage120", u.get("headimage"));
        user.addProperty("managerlevel", isManager(room, u.get("uid").getAsLong()) ? 1 : 0);
        user.add("badgeNew", new JsonArray());
        JsonObject effect = worn(u, 7), car = worn(u, 2);
        if (effect != null) user.add("specialPath", effect.get("url"));
        if (car != null) {
            user.addProperty("carId", car.get("id").getAsInt());
            user.add("carName", car.get("name"));
        }
        info.add("user", user);
        info.add("roomcount", room.get("usercount"));
        body.add("userinfo", info);
        return body;
    }

    /** Whether the room's anchor made the user a manager of her room. */
    private boolean isManager(JsonObject room, long uid) {
        return roomManagers.getOrDefault(room.get("uid").getAsLong(), Set.of()).contains(uid);
    }

    /** Whether the user may ban and kick in the room: its anchor, or a manager she set. */
    private boolean mayManage(JsonObject room, long uid) {
        return uid == room.get("uid").getAsLong() || isManager(room, uid);
    }

    /** Whether the user is barred (banned from speaking, kicked out) in the room now. */
    private static boolean barred(Map<String, Map<Long, Long>> bars, String rid, long uid) {
        Long until = bars.getOrDefault(rid, Map.of()).get(uid);
        return until != null && until > System.currentTimeMillis() / 1000;
    }

    /**
     * The kick times (getKickTimeConfig), and the anchor's or her manager's 禁言 (banspeak type 1, for the chosen
     * banTimes' timeType), 恢复发言 (type 2) and 踢出 (kickuser, for the chosen kickTimes' timeType) of a user of her room
     * (rid, dstuid): kept until the time ends, the room told (msgid 16, 17, 18 with srcuid, dstuid, dstnickname, banTimeDesc).
     */
    private JsonObject roomRights(String path, Map<String, String> p, JsonObject me) {
        if (me == null) return fail(400, "登录已失效");
        long uid = me.get("uid").getAsLong();
        JsonObject r = rooms.get(p.getOrDefault("rid", ""));
        if (r == null) return fail(4004, "房间不存在");
        boolean kick = !path.endsWith("banspeak");
        if (!mayManage(r, uid)) return fail(4003, kick ? "没有踢人权限" : "没有禁言权限");
        if (path.endsWith("getKickTimeConfig")) return ok(seed.get("kickTimes"));
        JsonObject dst = user(Long.parseLong(p.getOrDefault("dstuid", "0")));
        if (dst == null) return fail(4220, "用户信息不存在，非法用户");
        long dstUid = dst.get("uid").getAsLong();
        if (dstUid == uid) return fail(4215, "操作人和被操作人为同一个人");
        String rid = r.get("rid").getAsString(), type = kick ? "0" : p.getOrDefault("type", "");
        Map<String, Map<Long, Long>> bars = kick ? kicks : speakBans;
        JsonObject body = new JsonObject();
        body.addProperty("srcuid", uid);
        body.add("srcnickname", me.get("nickname"));
        body.addProperty("dstuid", dstUid);
        body.add("dstnickname", dst.get("nickname"));
        if ("2".equals(type)) {
            if (!barred(speakBans, rid, dstUid)) return fail(4218, "用户没有被禁言");
            speakBans.get(rid).remove(dstUid);
            tellRoom(rid, null, roomMessage(17, rid, body));
            return ok(JsonNull.INSTANCE);
        }
        if (!"0".equals(type) && !"1".equals(type)) return fail(4001, "参数错误");
        if (barred(bars, rid, dstUid)) return fail(kick ? 4216 : 4217, kick ? "用户已经被踢了" : "用户已经被禁言");
        JsonObject time = null;
        for (JsonElement t : seed.getAsJsonArray(kick ? "kickTimes" : "banTimes")) {
            if (t.getAsJsonObject().get("timeType").getAsString().equals(p.getOrDefault("timeType", ""))) time = t.getAsJsonObject();
        }
        if (time == null) return fail(4001, "参数错误");
        bars.computeIfAbsent(rid, k -> new HashMap<>()).put(dstUid, System.currentTimeMillis() / 1000 + time.get("seconds").getAsLong());
        body.add("banTimeDesc", time.get("timeDesc"));
        tellRoom(rid, null, roomMessage(kick ? 18 : 16, rid, body));
        return ok(JsonNull.INSTANCE);
    }

    /** A help page's answer: it helped (type 1) or the user turned to the service (type 2). */
    private JsonObject helpVote(Map<String, String> p, JsonObject me) {
        if (!"1".equals(p.get("type")) && !"2".equals(p.get("type"))) return fail(4001, "参数错误");
        JsonObject v = new JsonObject();
        v.addProperty("id", p.getOrDefault("id", ""));
        v.addProperty("type", Integer.parseInt(p.get("type")));
        v.addProperty("uid", me == null ? 0 : me.get("uid").getAsLong());
        v.addProperty("at", System.currentTimeMillis() / 1000);
        helpVotes.add(v);
        return ok(JsonNull.INSTANCE);
    }

    /** One more visit of the visitor to the user's profile, now. */
    private void visit(JsonObject visitor, long uid) {
        LinkedHashMap<Long, long[]> mine = visits.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        long[] seen = mine.remove(visitor.get("uid").getAsLong());
        mine.put(visitor.get("uid").getAsLong(), new long[]{seen == null ? 1 : seen[0] + 1, System.currentTimeMillis() / 1000});
    }

    /**
     * The user's visitors, last visit first (SeeMeData: visit_time in seconds, visit_count, desc the visitor's place); or
     * the locked page (AccountLockData): which profile items the user has filled in (lock 1), the visitors' avatars and counts.
     */
    private JsonObject visitors(String path, JsonObject me) {
        if (me == null) return fail(400, "登录已失效");
        List<Map.Entry<Long, long[]>> seen = new ArrayList<>(visits.getOrDefault(me.get("uid").getAsLong(), new LinkedHashMap<>()).entrySet());
        java.util.Collections.reverse(seen);
        if (path.endsWith("getLookedMeList")) {
            JsonArray list = new JsonArray();
            for (Map.Entry<Long, long[]> e : seen) {
                JsonObject u = users.get(e.getKey()), o = new JsonObject();
                o.addProperty("uid", String.valueOf(e.getKey()));
                o.add("nickname", u.get("nickname"));
                o.add("headimage", u.get("headimage"));
                o.addProperty("visit_time", e.getValue()[1]);
                o.addProperty("visit_count", e.getValue()[0]);
                o.addProperty("desc", u.get("province").getAsString() + " " + u.get("city").getAsString());
                list.add(o);
            }
            return ok(list);
        }
        JsonArray info = new JsonArray(), heads = new JsonArray();
        String[][] items = {{"头像", "headimage"}, {"昵称", "nickname"}, {"性别", "sex"}, {"生日", "birthday"}, {"所在地", "city"}, {"个性签名", "signature"}};
        for (String[] item : items) {
            JsonObject o = new JsonObject();
            o.addProperty("name", item[0]);
            o.addProperty("lock", me.has(item[1]) && !me.get(item[1]).getAsString().isEmpty() ? 1 : 0);
            info.add(o);
        }
        for (Map.Entry<Long, long[]> e : seen) heads.add(users.get(e.getKey()).get("headimage"));
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("imgArr", heads);
        data.addProperty("lookedCount", seen.stream().mapToLong(e -> e.getValue()[0]).sum());
        data.addProperty("lookedUserCount", seen.size());
        data.addProperty("desc", "最近有" + seen.size() + "人看过你");
        return ok(data);
    }

    /** 活动中心's kinds as the seed lists them, the one whose act_type is the activity_id asked for selected. */
    private JsonObject activityTypes(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("activityTypes")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("is_selected", a.get("act_type").getAsString().equals(p.get("activity_id")) ? 1 : 0);
            list.add(a);
        }
        return ok(list);
    }

    private static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(page, 0) * size; i < all.size() && i < (Math.max(page, 0) + 1) * size; i++) out.add(all.get(i));
        return out;
    }

    private static int intParam(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }
}
