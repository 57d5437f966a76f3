// Stand-in for the app's backend: the HTTP APIs it calls under its many https://….example hosts.
// The app reaches it when the JVM runs with -Dbackend.url=http://127.0.0.1:PORT (read by
// app.net2.HttpClient.BACKEND_HOSTS, the interceptor of every app client). It routes by path and
// ignores the host, keeps its state in memory (users, sessions, rooms and their live state,
// follows, messages, balances, dynamics, gifts), seeded from the file named by -Dbackend.seed
// (default stubs/backend/seed.json), and answers in the app's envelope {code, message, data}.
// Start: BackendServer.start(port) (0 = a free port; returns the port) or main [port].
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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

    private final long startedAt = System.currentTimeMillis() / 1000;
    private final JsonObject seed;
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<Long, Set<Long>> follows = new HashMap<>();
    private final Map<Long, Set<Long>> readMessages = new HashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> dynamics = new ArrayList<>();
    private final List<JsonObject> gifts = new ArrayList<>();
    private final Map<Long, Set<Long>> praises = new HashMap<>();
    private final Set<String> activatedDevices = new LinkedHashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** The text messages the stand-in has "sent", by phone number: what the user reads on the phone. */
    private static final Map<String, String> SMS_INBOX = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<Long, Set<Long>> blacks = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();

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
    }

    /** Starts the server on the loopback interface (port 0 picks a free one) and returns its port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) return server.getAddress().getPort();
        String seedPath = System.getProperty("backend.seed", "stubs/backend/seed.json");
        BackendServer state = new BackendServer(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", state::serve);
        server.createContext("/files/", state::serveFile);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    /** The last verification code texted to the phone number, or null. */
    public static String smsTo(String mobile) {
        return SMS_INBOX.get(mobile);
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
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

    /** A stored file (videos, images, packages) under /files/..., as bytes; 404 when none is stored there. */
    private void serveFile(HttpExchange ex) throws IOException {
        JsonElement stored = seed.getAsJsonObject("files").get(ex.getRequestURI().getPath());
        byte[] out = stored == null ? new byte[0] : Base64.getDecoder().decode(stored.getAsString());
        ex.sendResponseHeaders(stored == null ? 404 : 200, stored == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                into.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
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
            case "/channel/main/ad": {
                JsonArray ads = new JsonArray();
                for (JsonElement ad : seed.getAsJsonArray("ads")) {
                    if (!p.containsKey("position") || ad.getAsJsonObject().get("focus_position").getAsString().equals(p.get("position"))) ads.add(ad);
                }
                return ok(ads);
            }
            // user and session
            case "/oAuth/regLogin/login": {
                JsonObject u = users.values().stream().filter(x -> x.get("accountname").getAsString().equals(p.get("accountname"))).findFirst().orElse(null);
                String given = p.containsKey("password") ? p.get("password") : p.get("enpassword");
                if (u == null || !u.get("password").getAsString().equals(given)) return fail(4100, "账号或密码错误");
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, u.get("uid").getAsLong());
                JsonObject data = userJson(u);
                data.addProperty("token", token);
                return ok(data);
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
                mine.sort(Comparator.comparingLong((JsonObject m) -> m.get("addtime").getAsLong()).reversed());
                JsonObject data = new JsonObject();
                data.addProperty("total", mine.size());
                data.add("list", page(mine, intParam(p, "page", 1) - 1, intParam(p, "limit", PAGE)));
                return ok(data);
            }
            case "/tcmsg/tim/readPushMessage":
                if (me == null) return fail(400, "登录已失效");
                readMessages.computeIfAbsent(me.get("uid").getAsLong(), k -> new LinkedHashSet<>()).add(Long.parseLong(p.getOrDefault("tm_id", "0")));
                return ok(JsonNull.INSTANCE);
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
                String code = String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1000000));
                smsCodes.put(mobile, code);
                SMS_INBOX.put(mobile, code);
                return ok(JsonNull.INSTANCE);
            }
            case "/oAuth/regLogin/quickMobileLogin": {
                String mobile = p.getOrDefault("mobile", "");
                if (!codeMatches(mobile, p.get("icode"))) return fail(4102, "验证码错误");
                JsonObject u = users.values().stream().filter(x -> x.get("phone").getAsString().equals(mobile)).findFirst().orElse(null);
                if (u == null) {
                    JsonObject template = seed.getAsJsonArray("users").get(0).getAsJsonObject();
                    u = new JsonObject();
                    u.addProperty("uid", users.keySet().stream().mapToLong(Long::longValue).max().orElse(10000) + 1);
                    u.addProperty("accountname", mobile);
                    u.addProperty("password", UUID.randomUUID().toString());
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
            case "/user/setUserConfigOnOff": {
                if (me == null) return fail(4100, "请先登录");
                JsonObject config = me.has("config") ? me.getAsJsonObject("config") : new JsonObject();
                config.addProperty(p.getOrDefault("module", ""), intParam(p, "status", 0));
                me.add("config", config);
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
            case "/dynamic/videoshort/followList": {
                Set<Long> mine = me == null ? Set.of() : follows.getOrDefault(me.get("uid").getAsLong(), Set.of());
                return ok(anchors(me, r -> mine.contains(r.get("uid").getAsLong()), intParam(p, "page", 0)));
            }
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
            case "/dynamic/praise/addPraise": {
                if (me == null) return fail(4100, "请先登录");
                long id = Long.parseLong(p.getOrDefault("subid", "0"));
                JsonObject d = dynamics.stream().filter(x -> x.get("dynamicid").getAsLong() == id).findFirst().orElse(null);
                if (d == null) return fail(4404, "动态不存在");
                if (!praises.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(me.get("uid").getAsLong())) return fail(4409, "您已经喜欢过了");
                d.addProperty("upnum", d.get("upnum").getAsInt() + 1);
                JsonObject data = new JsonObject();
                data.addProperty("upnum", d.get("upnum").getAsInt());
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
            // recharge: orders are created unpaid; no payment is taken here, so they stay unpaid
            case "/mobile/pay/getTips": {
                if (me == null) return fail(400, "登录已失效");
                JsonObject data = seed.getAsJsonObject("recharge").deepCopy();
                JsonObject info = new JsonObject();
                info.addProperty("uid", me.get("uid").getAsString());
                info.addProperty("money", me.get("money").getAsString());
                info.addProperty("tokencoin", me.get("tokencoin").getAsString());
                data.add("user_info", info);
                return ok(data);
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
            // entering a live room: the room, its anchor and whether the viewer follows them
            case "/v2/room_live/enterRoomV2": {
                JsonObject r = rooms.get(p.getOrDefault("rid", ""));
                if (r == null) return fail(4004, "房间不存在");
                JsonObject anchor = users.get(r.get("uid").getAsLong());
                JsonObject data = new JsonObject();
                for (String k : new String[]{"rid", "isplay", "usercount", "mobilelivetitle"}) data.add(k, r.get(k));
                data.addProperty("mobileliveimg", r.get("phonehallposter").getAsString());
                data.addProperty("artistuid", anchor.get("uid").getAsLong());
                data.addProperty("nickname", anchor.get("nickname").getAsString());
                data.addProperty("headimage", anchor.get("headimage").getAsString());
                data.addProperty("isfollow", me != null && follows.getOrDefault(me.get("uid").getAsLong(), Set.of()).contains(anchor.get("uid").getAsLong()));
                data.addProperty("roomType", 0);
                data.addProperty("pkTag", pkOf(r.get("rid").getAsString()) == null ? 0 : 4);
                return ok(data);
            }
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
                for (JsonElement e : pk.getAsJsonArray("rooms")) {
                    JsonObject side = e.getAsJsonObject();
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
            default: return fail(404, "no such endpoint in the stand-in: " + path);
        }
    }

    // ---------------------------------------------------------------- state views

    /** A texted code is good for one successful use. */
    private boolean codeMatches(String mobile, String code) {
        boolean ok = code != null && code.equals(smsCodes.get(mobile));
        if (ok) smsCodes.remove(mobile);
        return ok;
    }

    private JsonObject user(Long uid) {
        return uid == null ? null : users.get(uid);
    }

    private JsonObject roomOf(long uid) {
        return rooms.values().stream().filter(r -> r.get("uid").getAsLong() == uid).findFirst().orElse(null);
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
        return o;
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
            a.addProperty("roomType", 0);
            list.add(a);
        }
        list.sort(Comparator.comparingInt((JsonObject a) -> a.get("isplay").getAsInt()).thenComparingInt(a -> a.get("usercount").getAsInt()).reversed());
        return page(list, page, PAGE);
    }

    private JsonArray dynamicsJson(JsonObject viewer, Predicate<JsonObject> filter, int page) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : dynamics) {
            if (!filter.test(d)) continue;
            long uid = d.get("uid").getAsLong();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"dynamicid", "content", "upnum", "replynum"}) o.add(k, d.get(k));
            o.addProperty("addtime", d.get("at").getAsLong());
            o.addProperty("type", 1);
            o.addProperty("ispraise", viewer != null && praises.getOrDefault(d.get("dynamicid").getAsLong(), Set.of()).contains(viewer.get("uid").getAsLong()) ? 1 : 0);
            o.add("photo", new JsonArray());
            JsonArray owner = anchors(viewer, r -> r.get("uid").getAsLong() == uid, 0);
            JsonObject info = owner.size() > 0 ? owner.get(0).getAsJsonObject() : userJson(users.get(uid));
            o.add("info", info);
            o.addProperty("isfollow", info.has("isfollow") ? info.get("isfollow").getAsInt() : 0);
            o.addProperty("fanscount", fans(uid));
            o.addProperty("sex", users.get(uid).get("sex").getAsString());
            o.addProperty("age", users.get(uid).has("age") ? users.get(uid).get("age").getAsString() : "0");
            list.add(o);
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("addtime").getAsLong()).reversed());
        return page(list, page, PAGE);
    }

    private JsonObject messageJson(JsonObject m, long uid) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"tm_id", "msgtype", "title", "content"}) o.add(k, m.get(k));
        o.addProperty("addtime", m.get("at").getAsLong());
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

    // ---------------------------------------------------------------- helpers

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
