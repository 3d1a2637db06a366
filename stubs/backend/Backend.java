// Stand-in for the app's REST backend (SanatanApi and DownloadApi): a small real HTTP server on this machine, state in memory.
// Run: java -cp <gson.jar> stubs/backend/Backend.java [--port 8089] [--host 127.0.0.1] [--data stubs/backend/seed] [--key <passphrase>]

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

public class Backend {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Gson GSON_NULLS = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String COOKIE = "sid";
    static final String[] PARTS = {"core", "normal", "feed", "status"};
    static final Set<String> STOP = Set.of("and", "the", "for", "with", "have", "has", "are", "was", "not", "you", "your", "from", "this", "that", "but", "all");

    // ---- the JSON shapes the app reads (field names as its Kotlin data classes declare them) ----

    static class User {
        long _id; String name = ""; String phone; String email; String user_name = ""; String dfile_id; String pin = "";
        String gender = ""; long premium_time; long elite_time; Long cheap_elite_time = 0L; Long ruby_time = 0L;
        long punya_points; String lang = "hi"; boolean en_ver; int special_role; List<Address> address = new ArrayList<>();
        BusinessDetail bdetail; String referral; String upi; int ref_cnt;
    }
    static class Address { String pin = ""; String address = ""; String city = ""; String state = ""; }
    static class BusinessDetail { String name; String phone; String desc; }
    static class Token { String _id; String name; String user_name; boolean user_exist; }
    static class Post {
        String _id; String content_type = ""; String data = ""; int downloadState; int mtype; double score; String extra = "";
        String extra_en; String lang = "hi"; List<String> topics = new ArrayList<>(); boolean premium_access; boolean elite_access;
        int price; double created_at; double updated_at; String cls;
    }
    static class PostSnapshot { String _id, feed, status, core, normal, score; }
    static class PostScore { String _id; String lang; long views, seen, likes, shares, extras; double score; }
    static class Follower { long user_id; String god_id; String ftype; double score; double updated_at; double created_at; }
    static class FollowCount { String _id; int count; FollowCount(String id, int c) { _id = id; count = c; } }
    static class SupportMessage { String name = ""; String mtype = "text"; String message = ""; long t; long user_id; }
    static class SupportTicket {
        String _id; String message = ""; long user_id; String contact_info = ""; double created_at; double updated_at;
        List<SupportMessage> messages = new ArrayList<>(); String status = "OPEN";
    }
    static class MandateIntent { String sid; String intent; }
    static class PaymentType { String name; int price; int mrp; }
    static class PaymentResponse { String id; String data; String checksum; }
    static class SanatanAutoPay { String _id; double created_at; double updated_at; String pay_type; int amount; }
    static class SanatanPaymentRequest {
        String id; double updated_at; long user_id; int amount; String pay_type; String pay_method; String url; String reference; String status;
    }
    static class NetworkAttachment { String id; String url; String public_url; }
    static class LabelWeight { String label; double weight; LabelWeight(String l, double w) { label = l; weight = w; } }
    static class MantraWeight { String problem; String suggestion; List<LabelWeight> tags; }

    // ---- server-side records ----

    static class Plan { String name; int price; int mrp; String tier = "premium"; int days = 30; int credits; }
    static class Account { String sub; String email; String name; String loginToken; Long userId; }
    static class Session { String sid; String sub; Long userId; String appId; double created; }
    static class Payment {
        String id; String kind; long userId; String payType; String pkg; boolean penny; int amount; String status = "PENDING";
        String token; double created; double updated;
    }
    static class FileRec { byte[] bytes; String type; FileRec(byte[] b, String t) { bytes = b; type = t; } }
    static class Pending { String id; String sig; long userId; String type; }
    static class Template { JsonObject src; String part; String lang; Template(JsonObject s, String p, String l) { src = s; part = p; lang = l; } }
    static class Counter { long views, seen, likes, shares, clicks, extras, groupViews; double seenTime, totalTime; }

    static class HttpError extends RuntimeException {
        final int code; final String error;
        HttpError(int code, String error, String msg) { super(msg); this.code = code; this.error = error; }
    }

    // ---- settings ----
    final int port; final String host; final Path dataDir; final byte[] contentKey;
    final SecureRandom random = new SecureRandom();

    // ---- state (guarded by this) ----
    JsonObject config; JsonObject languages; List<Plan> plans; JsonObject rashifal; JsonArray books;
    final Map<String, Template> content = new LinkedHashMap<>();   // lang-neutral or lang-bound content posts, by id
    final Map<String, Double> contentTime = new HashMap<>();
    double seedTime;
    final Map<String, FileRec> files = new HashMap<>();
    final Map<String, Pending> pendingUploads = new HashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Account> accounts = new HashMap<>();          // by google subject
    final Map<String, Account> accountsByToken = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Follower> follows = new LinkedHashMap<>();    // user_id + "/" + god_id
    final Map<String, Counter> counters = new LinkedHashMap<>();    // post id
    final List<JsonObject> events = new ArrayList<>();
    final List<JsonObject> logs = new ArrayList<>();
    final List<JsonObject> calls = new ArrayList<>();
    final List<JsonObject> fcm = new ArrayList<>();
    final List<JsonObject> aiRequests = new ArrayList<>();
    final Map<String, SupportTicket> tickets = new LinkedHashMap<>();
    final Map<String, Post> userPosts = new LinkedHashMap<>();      // made by users (/post/create/user)
    final Map<String, Long> userPostOwner = new HashMap<>();
    final Map<String, Post> aiPosts = new LinkedHashMap<>();        // made by /post/create/aistatus
    final Map<String, Payment> payments = new LinkedHashMap<>();    // intents (sid) and orders (id)
    final Map<String, SanatanAutoPay> autopays = new LinkedHashMap<>();
    final Map<String, Long> autopayOwner = new HashMap<>();
    final Map<String, byte[]> gzCache = new HashMap<>();
    long nextUserId = 1001, nextSeq = 1;
    double lastTime;

    Backend(int port, String host, Path dataDir, String key) throws Exception {
        this.port = port; this.host = host; this.dataDir = dataDir;
        // The chapter key is the SHA-256 of the passphrase's UTF-8 bytes (an AES-256 key).
        this.contentKey = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        reset();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = 8089; String host = "127.0.0.1"; String data = "stubs/backend/seed";
        String key = System.getenv().getOrDefault("CONTENT_KEY", "BOOK_KEY_PASSPHRASE");
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port" -> port = Integer.parseInt(args[i + 1]);
                case "--host" -> host = args[i + 1];
                case "--data" -> data = args[i + 1];
                case "--key" -> key = args[i + 1];
                default -> throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        Backend b = new Backend(port, host, Path.of(data), key);
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 64);
        server.createContext("/", b::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("backend stand-in listening on http://" + host + ":" + port + "/ (data " + data + ")");
    }

    // ================= seed and reset =================

    synchronized void reset() throws Exception {
        for (Map<?, ?> m : List.of(content, contentTime, files, pendingUploads, users, accounts, accountsByToken, sessions, follows,
                counters, tickets, userPosts, userPostOwner, aiPosts, payments, autopays, autopayOwner, gzCache)) m.clear();
        for (List<?> l : List.of(events, logs, calls, fcm, aiRequests)) l.clear();
        nextUserId = 1001; nextSeq = 1;
        seedTime = now();
        JsonObject cfg = readJson("config.json").getAsJsonObject();
        config = cfg.getAsJsonObject("android_config");
        languages = cfg.getAsJsonObject("languages");
        plans = new ArrayList<>();
        for (JsonElement e : cfg.getAsJsonArray("plans")) plans.add(GSON.fromJson(e, Plan.class));
        for (String f : new String[]{"pages.json", "content.json"}) {
            for (JsonElement e : readJson(f).getAsJsonArray()) {
                JsonObject page = e.getAsJsonObject();
                // The app looks a page post up by its content_type (the page name) and lang.
                if (f.equals("pages.json") && !page.has("content_type")) page.addProperty("content_type", str(page, "_id", ""));
                addTemplate(page, null);
            }
        }
        books = readJson("books.json").getAsJsonArray();
        addBooks();
        rashifal = readJson("rashifal.json").getAsJsonObject();
    }

    JsonElement readJson(String name) throws IOException {
        return JsonParser.parseString(Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8));
    }

    void addTemplate(JsonObject src, Double time) {
        String id = str(src, "_id", null);
        if (id == null || id.isBlank()) throw new HttpError(400, "BAD_POST", "a post needs an _id");
        String part = str(src, "part", null);
        if (part == null) part = partOf(id, src.has("mtype") ? src.get("mtype").getAsInt() : 0);
        if (!List.of(PARTS).contains(part)) throw new HttpError(400, "BAD_PART", "part must be one of core, normal, feed, status");
        String lang = src.has("lang") && !src.get("lang").isJsonNull() ? src.get("lang").getAsString() : null;
        content.put(id, new Template(src, part, lang));
        contentTime.put(id, time == null ? num(src, "updated_at", seedTime) : time);
    }

    /** Page posts go to core, statuses to status, feed media to feed, the rest to normal. */
    static String partOf(String id, int mtype) {
        if (id.endsWith("_page") || id.equals("ringtone")) return "core";
        if (mtype == 4002) return "status";
        if (mtype == 14001 || mtype == 4101 || mtype == 4102 || mtype == 13004) return "feed";
        return "normal";
    }

    /** Books: a book post (1001) lists its volumes, a volume post (1002) its chapters, a chapter post (1004) holds its text enciphered. */
    void addBooks() throws Exception {
        for (JsonElement be : books) {
            JsonObject b = be.getAsJsonObject();
            JsonObject volumes = new JsonObject();
            for (JsonElement ve : b.getAsJsonArray("volumes")) {
                JsonObject v = ve.getAsJsonObject();
                JsonObject chapters = new JsonObject();
                for (JsonElement ce : v.getAsJsonArray("chapters")) {
                    JsonObject c = ce.getAsJsonObject();
                    chapters.addProperty(c.get("_id").getAsString(), c.get("name").getAsString());
                    JsonObject text = new JsonObject();
                    text.addProperty("text", encipher(c.get("_id").getAsString(), c.get("text").getAsString()));
                    JsonObject cp = new JsonObject();
                    cp.addProperty("_id", c.get("_id").getAsString());
                    cp.addProperty("mtype", 1004);
                    cp.addProperty("name", c.get("name").getAsString());
                    cp.add("extra", text);
                    addTemplate(cp, null);
                }
                volumes.addProperty(v.get("_id").getAsString(), v.get("name").getAsString());
                JsonObject vp = new JsonObject();
                vp.addProperty("_id", v.get("_id").getAsString());
                vp.addProperty("mtype", 1002);
                vp.addProperty("name", v.get("name").getAsString());
                vp.add("extra", chapters);
                addTemplate(vp, null);
            }
            JsonObject bp = b.deepCopy();
            bp.remove("volumes");
            bp.addProperty("mtype", 1001);
            bp.add("extra", volumes);
            addTemplate(bp, null);
        }
    }

    /** Base64 of IV followed by AES/CBC/PKCS5Padding ciphertext; the IV is taken from the id so the text is stable across starts. */
    String encipher(String id, String plain) throws Exception {
        byte[] iv = java.util.Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(id.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(contentKey, "AES"), new IvParameterSpec(iv));
        byte[] ct = c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] all = new byte[16 + ct.length];
        System.arraycopy(iv, 0, all, 0, 16);
        System.arraycopy(ct, 0, all, 16, ct.length);
        return Base64.getEncoder().encodeToString(all);
    }

    // ================= building posts for a language =================

    Set<String> langIds() {
        Set<String> s = new LinkedHashSet<>();
        for (JsonElement e : languages.getAsJsonArray("languages")) s.add(e.getAsJsonObject().get("_id").getAsString());
        return s;
    }

    /** A content post as the app reads it, for one language; null when the post is bound to another language. */
    Post build(String id, String lang, String base) {
        Template t = content.get(id);
        if (t == null || (t.lang != null && !t.lang.equals(lang))) return null;
        JsonObject s = t.src;
        Post p = new Post();
        p._id = id;
        p.mtype = s.has("mtype") ? s.get("mtype").getAsInt() : 0;
        p.lang = lang;
        p.score = num(s, "score", 0);
        p.premium_access = s.has("premium_access") && s.get("premium_access").getAsBoolean();
        p.elite_access = s.has("elite_access") && s.get("elite_access").getAsBoolean();
        p.price = s.has("price") ? s.get("price").getAsInt() : 0;
        if (s.has("topics") && s.get("topics").isJsonArray()) {
            for (JsonElement e : s.getAsJsonArray("topics")) p.topics.add(e.getAsString());
        }
        p.created_at = num(s, "created_at", seedTime);
        p.updated_at = contentTime.getOrDefault(id, seedTime);
        p.extra = jsonText(s.get("extra"));
        p.extra_en = s.has("extra_en") ? jsonText(s.get("extra_en")) : null;
        if (s.has("data")) {
            // A post given in the app's own shape keeps its data and content type as they are.
            p.data = jsonText(s.get("data"));
            p.content_type = str(s, "content_type", "application/json");
        } else {
            media(s, p, base);
            if (s.has("content_type")) p.content_type = str(s, "content_type", p.content_type);
        }
        return p;
    }

    static String jsonText(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        return GSON.toJson(e);
    }

    /** Fills data (a SimpleDfile) and content_type from the seed's media description; media files are placeholders on this server. */
    void media(JsonObject s, Post p, String base) {
        JsonObject d = new JsonObject();
        d.addProperty("name", str(s, "name", p._id));
        if (s.has("dname")) d.addProperty("dname", s.get("dname").getAsString());
        if (s.has("ename")) d.addProperty("ename", s.get("ename").getAsString());
        if (s.has("text")) d.addProperty("text", s.get("text").getAsString());
        String kind = str(s, "media", "none");
        String color = str(s, "color", "e8710a");
        int w = s.has("w") ? s.get("w").getAsInt() : 48, h = s.has("h") ? s.get("h").getAsInt() : 48;
        JsonObject meta = new JsonObject();
        switch (kind) {
            case "image" -> {
                String f = "ph_img_" + w + "x" + h + "_" + color + ".png";
                byte[] b = placeholder(f);
                d.addProperty("extension", "png");
                d.addProperty("url", base + "/files/" + f);
                d.addProperty("thumbnail", base + "/files/" + f);
                meta.addProperty("w", w); meta.addProperty("h", h); meta.addProperty("s", b.length); meta.addProperty("a", (double) w / h);
                p.content_type = "image/png";
            }
            case "audio" -> {
                int hz = s.has("hz") ? s.get("hz").getAsInt() : 440;
                String f = "ph_tone_" + hz + ".wav";
                byte[] b = placeholder(f);
                String th = "ph_img_48x48_" + color + ".png";
                placeholder(th);
                d.addProperty("extension", "wav");
                d.addProperty("url", base + "/files/" + f);
                d.addProperty("thumbnail", base + "/files/" + th);
                meta.addProperty("s", b.length); meta.addProperty("d", 500); meta.addProperty("a", 1.0);
                p.content_type = "audio/wav";
            }
            case "video" -> {
                String f = "ph_vid_" + w + "x" + h + "_" + color + ".mp4";
                byte[] b = placeholder(f);
                String th = "ph_img_" + w + "x" + h + "_" + color + ".png";
                placeholder(th);
                d.addProperty("extension", "mp4");
                d.addProperty("url", base + "/files/" + f);
                d.addProperty("thumbnail", base + "/files/" + th);
                meta.addProperty("w", w); meta.addProperty("h", h); meta.addProperty("s", b.length);
                meta.addProperty("a", (double) w / h); meta.addProperty("d", 1000);
                p.content_type = "video/mp4";
            }
            default -> p.content_type = "application/json";
        }
        if (meta.size() > 0) d.add("meta", meta);
        p.data = GSON.toJson(d);
    }

    /** Placeholder media made on first use: ph_img_WxH_RRGGBB.png, ph_tone_HZ.wav, ph_vid_WxH_RRGGBB.mp4. */
    byte[] placeholder(String name) {
        FileRec r = files.get(name);
        if (r != null) return r.bytes;
        try {
            String[] a = name.substring(3, name.lastIndexOf('.')).split("_");
            byte[] b; String type;
            if (a[0].equals("tone")) { b = Media.wav(Integer.parseInt(a[1])); type = "audio/wav"; }
            else {
                String[] wh = a[1].split("x");
                int w = Integer.parseInt(wh[0]), h = Integer.parseInt(wh[1]), rgb = Integer.parseInt(a[2], 16);
                if (a[0].equals("img")) { b = Media.png(w, h, rgb); type = "image/png"; }
                else { b = Media.mp4(w, h, rgb); type = "video/mp4"; }
            }
            files.put(name, new FileRec(b, type));
            return b;
        } catch (Exception e) {
            throw new HttpError(404, "NOT_FOUND", "no such placeholder " + name);
        }
    }

    List<Post> postsOf(String lang, String part, String base) {
        List<Post> out = new ArrayList<>();
        for (Map.Entry<String, Template> e : content.entrySet()) {
            if (!e.getValue().part.equals(part)) continue;
            Post p = build(e.getKey(), lang, base);
            if (p != null) out.add(p);
        }
        return out;
    }

    List<PostScore> scoresOf(String lang) {
        List<PostScore> out = new ArrayList<>();
        for (Map.Entry<String, Counter> e : counters.entrySet()) {
            Template t = content.get(e.getKey());
            if (t == null || (t.lang != null && !t.lang.equals(lang))) continue;
            Counter c = e.getValue();
            PostScore s = new PostScore();
            s._id = e.getKey(); s.lang = lang; s.views = c.views; s.seen = c.seen; s.likes = Math.max(0, c.likes);
            s.shares = c.shares; s.extras = c.extras;
            s.score = 0.00001 * num(t.src, "score", 0) + 0.01 * (c.views + 3 * s.likes + 5 * c.shares + 2 * c.extras + c.clicks);
            out.add(s);
        }
        return out;
    }

    /** The gzip'd JSON list of one snapshot part; the URL carries a hash of the content, so it changes only when the list does. */
    String snapshotUrl(String base, String lang, String part) {
        Object list = part.equals("score") ? scoresOf(lang) : postsOf(lang, part, base);
        byte[] json = GSON.toJson(list).getBytes(StandardCharsets.UTF_8);
        CRC32 crc = new CRC32();
        crc.update(json);
        String name = lang + "/" + part + "/" + Long.toHexString(crc.getValue()) + ".json.gz";
        gzCache.computeIfAbsent(name, k -> gzip(json));
        return base + "/snapshot/" + name;
    }

    // ================= HTTP =================

    void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) { files(ex, method, path.substring(7), q, body); return; }
            if (path.startsWith("/snapshot/")) { snapshotBody(ex, method, path.substring(10)); return; }
            Object data;
            synchronized (this) { data = route(ex, method, path, q, body); }
            ok(ex, data);
        } catch (HttpError e) {
            fail(ex, e.code, e.error, e.getMessage());
        } catch (com.google.gson.JsonParseException | IllegalStateException | NumberFormatException | ClassCastException | UnsupportedOperationException e) {
            fail(ex, 400, "BAD_REQUEST", String.valueOf(e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            fail(ex, 500, "SERVER_ERROR", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    Object route(HttpExchange ex, String m, String path, Map<String, String> q, byte[] body) throws Exception {
        String key = m + " " + path;
        switch (key) {
            case "GET /user/languages": return languages;
            case "GET /utils/config/android": return config;
            case "POST /user/google/login": return googleLogin(ex, json(body));
            case "POST /user/login": return login(ex, json(body));
            case "GET /user": { Session s = session(ex); return s == null || s.userId == null ? null : users.get(s.userId); }
            case "POST /user/update": return updateUser(ex, json(body));
            case "POST /user/update/bdetail": return updateBusiness(ex, json(body));
            case "POST /user/update/fcm": return updateFcm(ex, json(body));
            case "POST /user/update/referral": return updateReferral(ex, json(body));
            case "POST /user/change/lang": return changeLang(ex, json(body));
            case "POST /user/logout": return logout(ex);
            case "POST /utils/log": return log(ex, json(body));
            case "POST /support/create/ticket": return createTicket(ex, json(body));
            case "POST /support/message": return ticketMessage(ex, json(body));
            case "GET /support": return ticket(user(ex), need(q, "ticket_id"));
            case "GET /support/list": return ticketList(user(ex));
            case "GET /shop/autopays": return planTypes();
            case "GET /shop/premium/intent": return intent(ex, q);
            case "POST /shop/update/intent/status": return paymentStatus(user(ex), str(json(body), "sid", ""), "intent");
            case "POST /shop/premium": return order(ex, json(body));
            case "POST /shop/check/status": return paymentStatus(user(ex), str(json(body), "pid", ""), "order");
            case "GET /shop/subscriptions": return subscriptions(user(ex));
            case "POST /shop/cancel/subscription": return cancelSubscription(user(ex), json(body));
            case "GET /shop/pay/requests": return payRequests(user(ex), base(ex));
            case "POST /follow/create": return follow(user(ex), json(body), true);
            case "POST /follow/delete": return follow(user(ex), json(body), false);
            case "GET /follow/list": return followList(user(ex), dbl(q, "updated_at"));
            case "GET /follow/count": return followCount(need(q, "_id"));
            case "GET /post/snapshot": return snapshot(ex, need(q, "lang"));
            case "GET /post/online", "GET /post/user": return onePost(ex, need(q, "_id"));
            case "GET /post/userlist": return userList(user(ex), dbl(q, "updated_at"));
            case "GET /post/aistatuslist": return aiList(user(ex), dbl(q, "updated_at"));
            case "POST /post/create/user": return createUserPost(user(ex), json(body));
            case "POST /post/create/aistatus": return createAiStatus(ex, json(body));
            case "POST /post/event": return postEvent(ex, json(body));
            case "POST /dfile/create/attachment": return createAttachment(ex, json(body));
            case "POST /vip/call": return callRequest(user(ex), json(body));
            case "GET /ai/problem/weight": return problemWeight(q.getOrDefault("problem", ""));
            // test-only admin endpoints
            case "POST /_test/reset": reset(); return "SUCCESS";
            case "POST /_test/post": return testPost(json(body));
            case "POST /_test/pay": return testPay(json(body));
            case "POST /_test/config": config = json(body); return config;
            case "GET /_test/state": return state();
            default:
                throw new HttpError(404, "NOT_FOUND", "no endpoint " + m + " " + path);
        }
    }

    // ---- sessions and users ----

    Session session(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies == null) return null;
        for (String header : cookies) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].trim().equals(COOKIE)) {
                    Session s = sessions.get(kv[1].trim());
                    if (s != null) return s;
                }
            }
        }
        return null;
    }

    User user(HttpExchange ex) {
        Session s = session(ex);
        if (s == null || s.userId == null) throw new HttpError(401, "NOT_LOGGED_IN", "log in first");
        return users.get(s.userId);
    }

    Session newSession(HttpExchange ex, Account a) {
        Session s = session(ex);
        if (s == null) {
            s = new Session();
            s.sid = randomId(24);
            s.created = now();
            sessions.put(s.sid, s);
        }
        s.sub = a.sub;
        s.userId = a.userId;
        s.appId = ex.getRequestHeaders().getFirst("app_id");
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + s.sid + "; Path=/; HttpOnly");
        return s;
    }

    /** Takes a Google ID token: a JWT's payload names the person (sub, email, name); any other token string is its own subject. */
    Object googleLogin(HttpExchange ex, JsonObject req) {
        String token = str(req, "token", "").trim();
        if (token.isEmpty()) throw new HttpError(400, "BAD_TOKEN", "token is required");
        String sub = token, email = null, name = null;
        String[] jwt = token.split("\\.");
        if (jwt.length == 3) {
            try {
                JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8)).getAsJsonObject();
                sub = str(claims, "sub", token);
                email = str(claims, "email", null);
                name = str(claims, "name", null);
            } catch (RuntimeException e) {
                // Not a JWT (a plain token such as first.last@example.org): the token names the account.
            }
        }
        Account a = accounts.get(sub);
        if (a == null) {
            a = new Account();
            a.sub = sub;
            a.loginToken = "lt_" + randomId(18);
            accounts.put(sub, a);
            accountsByToken.put(a.loginToken, a);
        }
        if (email != null) a.email = email;
        if (name != null) a.name = name;
        newSession(ex, a);
        Token t = new Token();
        t._id = a.loginToken;
        User u = a.userId == null ? null : users.get(a.userId);
        t.name = u != null ? u.name : (a.name != null ? a.name : "");
        t.user_name = u != null ? u.user_name : null;
        t.user_exist = u != null;
        return t;
    }

    /** Creates the user on first login with the token from /user/google/login, and returns the stored user afterwards. */
    Object login(HttpExchange ex, JsonObject req) {
        String tokenId = str(req, "token_id", str(req, "token", ""));
        Account a = accountsByToken.get(tokenId);
        if (a == null) throw new HttpError(401, "INVALID_TOKEN", "log in with Google first");
        String lang = str(req, "lang", "hi");
        if (!langIds().contains(lang)) lang = "hi";
        User u = a.userId == null ? null : users.get(a.userId);
        if (u == null) {
            u = new User();
            u._id = nextUserId++;
            String reqName = str(req, "name", null);
            u.name = reqName != null && !reqName.isBlank() ? reqName : (a.name != null ? a.name : "Bhakt " + u._id);
            u.email = a.email;
            u.user_name = uniqueUserName(a.email != null ? a.email.replaceAll("@.*", "") : "user" + u._id);
            u.gender = str(req, "gender", "");
            u.lang = lang;
            u.en_ver = req.has("en_ver") && req.get("en_ver").getAsBoolean();
            users.put(u._id, u);
            a.userId = u._id;
            String ref = str(req, "referral", null);
            if (ref != null && !ref.isBlank()) applyReferral(u, ref);
        }
        Session s = newSession(ex, a);
        JsonObject device = GSON.toJsonTree(req).getAsJsonObject();
        device.addProperty("user_id", u._id);
        device.addProperty("session", s.sid);
        logs.add(tagged("login", device));
        return u;
    }

    String uniqueUserName(String base) {
        String b = base.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "");
        if (b.isEmpty()) b = "user";
        String n = b;
        for (int i = 2; userByName(n) != null; i++) n = b + i;
        return n;
    }

    User userByName(String n) {
        for (User u : users.values()) if (u.user_name.equalsIgnoreCase(n) || String.valueOf(u._id).equals(n)) return u;
        return null;
    }

    Object updateUser(HttpExchange ex, JsonObject req) {
        User u = user(ex);
        if (req.size() == 0) throw new HttpError(400, "NOTHING_TO_UPDATE", "send name, gender, phone or dfile_id");
        if (req.has("name")) {
            String n = req.get("name").getAsString().trim();
            if (n.isEmpty()) throw new HttpError(400, "BAD_NAME", "name must not be empty");
            u.name = n;
        }
        if (req.has("gender")) u.gender = req.get("gender").getAsString();
        if (req.has("phone")) u.phone = req.get("phone").getAsString();
        if (req.has("dfile_id")) u.dfile_id = req.get("dfile_id").getAsString();
        return "SUCCESS";
    }

    Object updateBusiness(HttpExchange ex, JsonObject req) {
        User u = user(ex);
        BusinessDetail d = GSON.fromJson(req, BusinessDetail.class);
        if (d.name == null || d.name.isBlank()) throw new HttpError(400, "BAD_NAME", "business name is required");
        if (d.phone == null) d.phone = "";
        if (d.desc == null) d.desc = "";
        u.bdetail = d;
        return "SUCCESS";
    }

    Object updateFcm(HttpExchange ex, JsonObject req) {
        String token = str(req, "fcm", "");
        if (token.isBlank()) throw new HttpError(400, "BAD_TOKEN", "fcm is required");
        Session s = session(ex);
        JsonObject o = new JsonObject();
        o.addProperty("fcm", token);
        if (s != null && s.userId != null) o.addProperty("user_id", s.userId);
        o.addProperty("app_id", ex.getRequestHeaders().getFirst("app_id"));
        fcm.removeIf(f -> f.get("fcm").getAsString().equals(token));
        fcm.add(tagged("fcm", o));
        return "SUCCESS";
    }

    Object updateReferral(HttpExchange ex, JsonObject req) {
        User u = user(ex);
        if (u.referral != null) throw new HttpError(400, "REFERRAL_SET", "a referral is already set");
        applyReferral(u, str(req, "ref", ""));
        return "SUCCESS";
    }

    void applyReferral(User u, String ref) {
        User by = userByName(ref.trim());
        if (by == null) throw new HttpError(400, "INVALID_REFERRAL", "no user has this referral code");
        if (by._id == u._id) throw new HttpError(400, "INVALID_REFERRAL", "a user cannot refer themselves");
        u.referral = by.user_name;
        by.ref_cnt++;
    }

    Object changeLang(HttpExchange ex, JsonObject req) {
        User u = user(ex);
        String lang = str(req, "lang", "");
        if (!langIds().contains(lang)) throw new HttpError(400, "UNKNOWN_LANG", "unknown language " + lang);
        u.lang = lang;
        if (req.has("en_ver")) u.en_ver = req.get("en_ver").getAsBoolean();
        return u;
    }

    Object logout(HttpExchange ex) {
        Session s = session(ex);
        if (s == null) throw new HttpError(401, "NOT_LOGGED_IN", "no session");
        sessions.remove(s.sid);
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
        return "SUCCESS";
    }

    Object log(HttpExchange ex, JsonObject req) {
        String name = str(req, "name", "");
        if (name.isBlank()) throw new HttpError(400, "BAD_EVENT", "name is required");
        Session s = session(ex);
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("params", str(req, "params", ""));
        if (s != null && s.userId != null) o.addProperty("user_id", s.userId);
        o.addProperty("app_id", ex.getRequestHeaders().getFirst("app_id"));
        logs.add(tagged("log", o));
        return "SUCCESS";
    }

    // ---- support ----

    Object createTicket(HttpExchange ex, JsonObject req) {
        User u = user(ex);
        String message = str(req, "message", "");
        if (message.isBlank()) throw new HttpError(400, "BAD_TICKET", "message is required");
        SupportTicket t = new SupportTicket();
        t._id = "tk_" + (nextSeq++);
        t.message = message;
        t.user_id = u._id;
        t.contact_info = str(req, "contact_info", "");
        t.created_at = t.updated_at = now();
        if (req.has("messages")) {
            for (JsonElement e : req.getAsJsonArray("messages")) t.messages.add(stamp(GSON.fromJson(e, SupportMessage.class), u));
        }
        tickets.put(t._id, t);
        return t._id;
    }

    SupportMessage stamp(SupportMessage m, User u) {
        if (m.name == null || m.name.isBlank()) m.name = u.name;
        if (m.mtype == null) m.mtype = "text";
        if (m.message == null) m.message = "";
        m.user_id = u._id;
        m.t = System.currentTimeMillis();
        return m;
    }

    Object ticketMessage(HttpExchange ex, JsonObject req) {
        User u = user(ex);
        SupportTicket t = ticket(u, str(req, "ticket_id", ""));
        if (!req.has("message") || !req.get("message").isJsonObject()) throw new HttpError(400, "BAD_MESSAGE", "message is required");
        SupportMessage m = stamp(GSON.fromJson(req.get("message"), SupportMessage.class), u);
        if (m.message.isBlank()) throw new HttpError(400, "BAD_MESSAGE", "message text is required");
        t.messages.add(m);
        t.updated_at = now();
        return t;
    }

    SupportTicket ticket(User u, String id) {
        SupportTicket t = tickets.get(id);
        if (t == null || t.user_id != u._id) throw new HttpError(404, "NOT_FOUND", "no ticket " + id);
        return t;
    }

    Object ticketList(User u) {
        List<SupportTicket> out = new ArrayList<>();
        for (SupportTicket t : tickets.values()) if (t.user_id == u._id) out.add(t);
        out.sort(Comparator.comparingDouble((SupportTicket t) -> t.updated_at).reversed());
        return out;
    }

    Object callRequest(User u, JsonObject req) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u._id);
        o.addProperty("name", str(req, "name", ""));
        o.addProperty("status", "REQUESTED");
        calls.add(tagged("call", o));
        return "SUCCESS";
    }

    // ---- payments: always unpaid until a test marks one paid through /_test/pay ----

    Plan plan(String name) {
        for (Plan p : plans) if (p.name.equals(name)) return p;
        throw new HttpError(400, "UNKNOWN_PLAN", "unknown plan " + name);
    }

    Object planTypes() {
        List<PaymentType> out = new ArrayList<>();
        for (Plan p : plans) {
            PaymentType t = new PaymentType();
            t.name = p.name; t.price = p.price; t.mrp = p.mrp;
            out.add(t);
        }
        return out;
    }

    Object intent(HttpExchange ex, Map<String, String> q) {
        User u = user(ex);
        Plan p = plan(need(q, "pay_type"));
        Payment pay = new Payment();
        pay.id = "sid_" + randomId(12);
        pay.kind = "intent";
        pay.userId = u._id;
        pay.payType = p.name;
        pay.pkg = q.getOrDefault("package", "");
        pay.penny = "true".equals(q.get("is_penny"));
        pay.amount = pay.penny ? 1 : p.price;
        pay.created = pay.updated = now();
        payments.put(pay.id, pay);
        MandateIntent m = new MandateIntent();
        m.sid = pay.id;
        m.intent = "upi://mandate?pa=standin@upi&pn=" + enc("Backend stand-in") + "&tr=" + pay.id + "&am=" + pay.amount
                + "&cu=INR&mn=" + enc(p.name) + "&recur=ASPRESENTED&rev=Y&purpose=14&validitystart=" + System.currentTimeMillis();
        return m;
    }

    Object order(HttpExchange ex, JsonObject req) throws Exception {
        User u = user(ex);
        Plan p = plan(str(req, "pay_type", ""));
        Payment pay = new Payment();
        pay.id = "ord_" + randomId(12);
        pay.kind = "order";
        pay.userId = u._id;
        pay.payType = p.name;
        pay.amount = p.price;
        pay.token = randomId(32);
        pay.created = pay.updated = now();
        payments.put(pay.id, pay);
        PaymentResponse r = new PaymentResponse();
        r.id = pay.id;
        r.data = pay.token;
        r.checksum = hex(MessageDigest.getInstance("SHA-256").digest((pay.id + "|" + pay.token + "|" + pay.amount).getBytes(StandardCharsets.UTF_8)));
        return r;
    }

    Object paymentStatus(User u, String id, String kind) {
        Payment p = payments.get(id);
        if (p == null || p.userId != u._id || !p.kind.equals(kind)) throw new HttpError(404, "NOT_FOUND", "no payment " + id);
        return p.status;
    }

    Object subscriptions(User u) {
        List<SanatanAutoPay> out = new ArrayList<>();
        for (SanatanAutoPay a : autopays.values()) if (autopayOwner.get(a._id) == u._id) out.add(a);
        return out;
    }

    /** Ends the mandate; the premium and elite times stay as the user has them. */
    Object cancelSubscription(User u, JsonObject req) {
        String id = str(req, "sid", "");
        SanatanAutoPay a = autopays.get(id);
        if (a == null || autopayOwner.get(id) != u._id) throw new HttpError(404, "NOT_FOUND", "no subscription " + id);
        autopays.remove(id);
        autopayOwner.remove(id);
        return "SUCCESS";
    }

    Object payRequests(User u, String base) {
        List<SanatanPaymentRequest> out = new ArrayList<>();
        for (Payment p : payments.values()) {
            if (p.userId != u._id) continue;
            SanatanPaymentRequest r = new SanatanPaymentRequest();
            r.id = p.id; r.updated_at = p.updated; r.user_id = p.userId; r.amount = p.amount; r.pay_type = p.payType;
            r.pay_method = p.kind.equals("intent") ? "UPI_MANDATE" : "GATEWAY";
            r.reference = p.id; r.status = p.status;
            if (p.status.equals("SUCCESS")) { // a paid request has its receipt, a PDF under /files/
                files.putIfAbsent("receipt_" + p.id + ".pdf", new FileRec(receiptPdf(p), "application/pdf"));
                r.url = base + "/files/receipt_" + p.id + ".pdf";
            }
            out.add(r);
        }
        out.sort(Comparator.comparingDouble((SanatanPaymentRequest r) -> r.updated_at).reversed());
        return out;
    }

    /** A one-page PDF receipt: the payment's id, plan, amount and status. */
    static byte[] receiptPdf(Payment p) {
        String text = String.format(Locale.ROOT, "Receipt %s: %s, %d.%02d INR, %s", p.id, p.payType, p.amount / 100, p.amount % 100, p.status)
                .replaceAll("[()\\\\]", "");
        String stream = "BT /F1 14 Tf 40 780 Td (" + text + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Test-only: marks an intent or order SUCCESS (or FAILURE) and, on success, gives the user what the plan buys. */
    Object testPay(JsonObject req) {
        String id = str(req, "id", "");
        String status = str(req, "status", "SUCCESS");
        if (!status.equals("SUCCESS") && !status.equals("FAILURE")) throw new HttpError(400, "BAD_STATUS", "status is SUCCESS or FAILURE");
        Payment p = payments.get(id);
        if (p == null) throw new HttpError(404, "NOT_FOUND", "no payment " + id);
        if (!p.status.equals("PENDING")) throw new HttpError(409, "NOT_PENDING", "payment is already " + p.status);
        p.status = status;
        p.updated = now();
        if (status.equals("SUCCESS")) {
            User u = users.get(p.userId);
            Plan plan = plan(p.payType);
            long nowMs = System.currentTimeMillis(), add = plan.days * 86_400_000L;
            switch (plan.tier) {
                case "elite" -> u.elite_time = Math.max(u.elite_time, nowMs) + add;
                case "ruby" -> u.ruby_time = Math.max(u.ruby_time == null ? 0 : u.ruby_time, nowMs) + add;
                default -> u.premium_time = Math.max(u.premium_time, nowMs) + add;
            }
            u.punya_points += plan.credits;
            if (p.kind.equals("intent")) {
                SanatanAutoPay a = new SanatanAutoPay();
                a._id = p.id; a.created_at = a.updated_at = p.updated; a.pay_type = p.payType; a.amount = plan.price;
                autopays.put(a._id, a);
                autopayOwner.put(a._id, u._id);
            }
            return u;
        }
        return p.status;
    }

    // ---- follows ----

    Object follow(User u, JsonObject req, boolean on) {
        String god = str(req, "god_id", "");
        if (god.isBlank()) throw new HttpError(400, "BAD_GOD", "god_id is required");
        String k = u._id + "/" + god;
        Follower f = follows.get(k);
        if (!on && (f == null || !f.ftype.equals("follow"))) throw new HttpError(404, "NOT_FOLLOWING", "not following " + god);
        if (f == null) {
            f = new Follower();
            f.user_id = u._id; f.god_id = god; f.created_at = now();
            follows.put(k, f);
        }
        f.ftype = on ? "follow" : "unfollow";
        f.score = on ? 1.0 : 0.0;
        f.updated_at = now();
        return "SUCCESS";
    }

    /** The user's follow records changed after updated_at (unfollows come back with ftype "unfollow"). */
    Object followList(User u, double since) {
        List<Follower> out = new ArrayList<>();
        for (Follower f : follows.values()) if (f.user_id == u._id && f.updated_at > since) out.add(f);
        out.sort(Comparator.comparingDouble(f -> f.updated_at));
        return out;
    }

    Object followCount(String god) {
        int n = 0;
        for (Follower f : follows.values()) if (f.god_id.equals(god) && f.ftype.equals("follow")) n++;
        return new FollowCount(god, n);
    }

    // ---- posts ----

    String base(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (h == null || h.isBlank() ? host + ":" + port : h);
    }

    Object snapshot(HttpExchange ex, String lang) {
        if (!langIds().contains(lang)) throw new HttpError(400, "UNKNOWN_LANG", "unknown language " + lang);
        String base = base(ex);
        PostSnapshot s = new PostSnapshot();
        s._id = "snap_" + lang;
        s.core = snapshotUrl(base, lang, "core");
        s.normal = snapshotUrl(base, lang, "normal");
        s.feed = snapshotUrl(base, lang, "feed");
        s.status = snapshotUrl(base, lang, "status");
        s.score = snapshotUrl(base, lang, "score");
        return s;
    }

    void snapshotBody(HttpExchange ex, String method, String name) throws IOException {
        byte[] b;
        synchronized (this) { b = gzCache.get(name); }
        if (b == null) throw new HttpError(404, "NOT_FOUND", "no snapshot " + name + " (ask post/snapshot again)");
        sendBytes(ex, method, b, "application/gzip");
    }

    Object onePost(HttpExchange ex, String id) {
        Post p = userPosts.get(id);
        if (p == null) p = aiPosts.get(id);
        if (p == null && id.startsWith("rashifal_")) p = rashifalPost(id);
        if (p == null) {
            Session s = session(ex);
            User u = s == null || s.userId == null ? null : users.get(s.userId);
            Template t = content.get(id);
            String lang = t != null && t.lang != null ? t.lang : (u != null ? u.lang : "hi");
            p = build(id, lang, base(ex));
        }
        if (p == null) throw new HttpError(404, "NOT_FOUND", "no post " + id);
        return p;
    }

    /** rashifal_{lang}_{rashi}: the day's entries for one sign, each with a Base64 WAV tone as its audio. */
    Post rashifalPost(String id) {
        String[] a = id.split("_");
        if (a.length != 3 || !langIds().contains(a[1]) || !rashifal.getAsJsonObject("signs").has(a[2])) return null;
        JsonObject texts = rashifal.getAsJsonObject("texts").has(a[1]) ? rashifal.getAsJsonObject("texts").getAsJsonObject(a[1])
                : rashifal.getAsJsonObject("texts").getAsJsonObject("en");
        String sign = rashifal.getAsJsonObject("signs").get(a[2]).getAsString();
        String audio = Base64.getEncoder().encodeToString(placeholder("ph_tone_" + (300 + 20 * List.copyOf(rashifal.getAsJsonObject("signs").keySet()).indexOf(a[2])) + ".wav"));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : texts.entrySet()) {
            JsonObject r = new JsonObject();
            r.addProperty("heading", e.getKey().replace("{sign}", sign));
            r.addProperty("text", e.getValue().getAsString().replace("{sign}", sign));
            r.addProperty("audio", audio);
            list.add(r);
        }
        Post p = new Post();
        p._id = id; p.mtype = 5001; p.lang = a[1]; p.content_type = "application/json"; p.data = GSON.toJson(list);
        p.created_at = p.updated_at = seedTime;
        return p;
    }

    Object userList(User u, double since) {
        List<Post> out = new ArrayList<>();
        for (Post p : userPosts.values()) if (userPostOwner.get(p._id) == u._id && p.updated_at > since) out.add(p);
        out.sort(Comparator.comparingDouble(p -> p.updated_at));
        return out;
    }

    Object aiList(User u, double since) {
        List<Post> out = new ArrayList<>();
        String uid = String.valueOf(u._id);
        for (Post p : aiPosts.values()) if (p.topics.contains(uid) && p.updated_at > since) out.add(p);
        out.sort(Comparator.comparingDouble(p -> p.updated_at));
        return out;
    }

    Object createUserPost(User u, JsonObject req) {
        Post p = GSON.fromJson(req, Post.class);
        if (p._id == null || p._id.isBlank()) throw new HttpError(400, "BAD_POST", "_id is required");
        if (content.containsKey(p._id) || aiPosts.containsKey(p._id)) throw new HttpError(409, "ID_TAKEN", "post id in use");
        Long owner = userPostOwner.get(p._id);
        if (owner != null && owner != u._id) throw new HttpError(403, "NOT_OWNER", "post belongs to another user");
        if (p.data == null || SimpleDfile.url(p.data) == null) throw new HttpError(400, "BAD_POST", "data must be a SimpleDfile with a url");
        if (p.topics == null || p.topics.isEmpty()) p.topics = new ArrayList<>(List.of(String.valueOf(u._id)));
        if (p.content_type == null) p.content_type = "";
        if (p.extra == null) p.extra = "";
        if (p.lang == null) p.lang = u.lang;
        p.cls = null;
        p.downloadState = 0;
        Post old = userPosts.get(p._id);
        p.created_at = old != null ? old.created_at : now();
        p.updated_at = now();
        userPosts.put(p._id, p);
        userPostOwner.put(p._id, u._id);
        return "SUCCESS";
    }

    /**
     * Makes an AI status for a Ruby user with at least 10 punya points (10 are spent): a status post (15001) made from the
     * uploaded photo. The request names the status template (_id, post_id or status_id) and the photo (photo/url/image as a
     * URL, or dfile_id as the id of the user's uploaded post); with no photo the user's profile picture is used.
     */
    Object createAiStatus(HttpExchange ex, JsonObject req) {
        User u = user(ex);
        String templateId = str(req, "_id", str(req, "post_id", str(req, "status_id", "")));
        if (templateId.isBlank()) throw new HttpError(400, "BAD_REQUEST", "the status template id is required");
        Post template = build(templateId, u.lang, base(ex));
        if (template == null) throw new HttpError(404, "NOT_FOUND", "no status template " + templateId);
        String photo = str(req, "photo", str(req, "url", str(req, "image", null)));
        String photoPost = str(req, "dfile_id", u.dfile_id);
        if (photo == null && photoPost != null) {
            Post pp = userPosts.get(photoPost);
            if (pp != null) photo = SimpleDfile.url(pp.data);
        }
        if (photo == null || photo.isBlank()) throw new HttpError(400, "NO_PHOTO", "upload a photo first");
        long ruby = u.ruby_time == null ? 0 : u.ruby_time;
        if (ruby <= System.currentTimeMillis() || u.punya_points < 10) throw new HttpError(402, "INSUFFICIENT_CREDIT", "needs Ruby and 10 punya points");
        u.punya_points -= 10;
        JsonObject stored = req.deepCopy();
        stored.addProperty("user_id", u._id);
        stored.addProperty("photo_url", photo);
        aiRequests.add(tagged("aistatus", stored));
        Post p = new Post();
        p._id = "ais_" + u._id + "_" + (nextSeq++);
        p.mtype = 15001;
        p.lang = u.lang;
        p.topics = new ArrayList<>(List.of(String.valueOf(u._id)));
        String ext = photo.replaceAll("[?#].*", "").replaceAll(".*\\.", "").toLowerCase(Locale.ROOT);
        if (ext.length() > 5 || ext.contains("/")) ext = "png";
        p.content_type = ext.equals("jpg") ? "image/jpeg" : "image/" + ext;
        JsonObject d = new JsonObject();
        d.addProperty("name", SimpleDfile.field(template.data, "name"));
        d.addProperty("extension", ext);
        d.addProperty("url", photo);
        d.addProperty("thumbnail", photo);
        p.data = GSON.toJson(d);
        JsonObject extra = new JsonObject();
        String audio = SimpleDfile.field(template.extra, "audio_id");
        extra.addProperty("audio_id", audio == null ? "" : audio);
        p.extra = GSON.toJson(extra);
        p.created_at = p.updated_at = now();
        aiPosts.put(p._id, p);
        return p._id;
    }

    Object postEvent(HttpExchange ex, JsonObject req) {
        Session s = session(ex);
        String id = str(req, "_id", "");
        if (id.isBlank()) throw new HttpError(400, "BAD_EVENT", "_id is required");
        Counter c = counters.computeIfAbsent(id, k -> new Counter());
        c.views += lng(req, "views"); c.likes += lng(req, "likes") - lng(req, "unlikes"); c.shares += lng(req, "shares");
        c.clicks += lng(req, "clicks"); c.extras += lng(req, "extras"); c.groupViews += lng(req, "group_views");
        if (req.has("seen_time") && !req.get("seen_time").isJsonNull()) { c.seen++; c.seenTime += req.get("seen_time").getAsDouble(); }
        if (req.has("total_time") && !req.get("total_time").isJsonNull()) c.totalTime += req.get("total_time").getAsDouble();
        JsonObject o = req.deepCopy();
        if (s != null && s.userId != null) o.addProperty("user_id", s.userId);
        events.add(tagged("event", o));
        return "SUCCESS";
    }

    // ---- attachments ----

    Object createAttachment(HttpExchange ex, JsonObject req) {
        User u = user(ex);
        String ext = str(req, "extension", "bin").replaceAll("[^A-Za-z0-9]", "").toLowerCase(Locale.ROOT);
        if (ext.isEmpty()) ext = "bin";
        String name = str(req, "_id", "").replaceAll("[^A-Za-z0-9_.-]", "");
        if (name.isEmpty() || name.startsWith("ph_")) name = "att_" + (nextSeq++);
        String id = name + "." + ext;
        Pending p = new Pending();
        p.id = id; p.sig = randomId(16); p.userId = u._id; p.type = Media.typeOf(ext);
        pendingUploads.put(id, p);
        NetworkAttachment a = new NetworkAttachment();
        a.id = id;
        a.public_url = base(ex) + "/files/" + id;
        a.url = a.public_url + "?sig=" + p.sig;
        return a;
    }

    void files(HttpExchange ex, String method, String id, Map<String, String> q, byte[] body) throws IOException {
        id = URLDecoder.decode(id, StandardCharsets.UTF_8);
        if (method.equals("PUT")) {
            synchronized (this) {
                Pending p = pendingUploads.get(id);
                if (p == null || !p.sig.equals(q.get("sig"))) throw new HttpError(403, "BAD_UPLOAD_URL", "make the attachment first");
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type == null || type.startsWith("application/octet-stream") || type.startsWith("multipart")) type = p.type;
                files.put(id, new FileRec(body, type));
            }
            ok(ex, "SUCCESS");
            return;
        }
        if (!method.equals("GET") && !method.equals("HEAD")) throw new HttpError(405, "METHOD", "GET, HEAD or PUT");
        FileRec r;
        synchronized (this) {
            r = files.get(id);
            if (r == null && id.startsWith("ph_")) { placeholder(id); r = files.get(id); }
        }
        if (r == null) throw new HttpError(404, "NOT_FOUND", "no file " + id);
        sendBytes(ex, method, r.bytes, r.type);
    }

    void sendBytes(HttpExchange ex, String method, byte[] b, String type) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", type);
        if (method.equals("HEAD")) {
            h.set("Content-Length", String.valueOf(b.length));
            ex.sendResponseHeaders(200, -1);
        } else {
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream o = ex.getResponseBody()) { o.write(b); }
        }
    }

    // ---- mantra suggestion ----

    /**
     * Weighs each tag of the stored mantras (231) for the words of a problem: every mantra whose text, meaning, names, topics
     * or tags hold problem words (whole words, or sharing a stem of 4+ letters) adds (matches x its tag weight) to each of its
     * tags; weights are scaled so the top one is 1.
     */
    Object problemWeight(String problem) {
        List<String> words = new ArrayList<>();
        for (String w : problem.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{M}\\p{N}]+")) if (w.length() > 2 && !STOP.contains(w)) words.add(w);
        Map<String, Double> weights = new LinkedHashMap<>();
        String best = null; double bestScore = 0;
        for (String id : content.keySet()) {
            Post p = build(id, content.get(id).lang != null ? content.get(id).lang : "hi", "");
            if (p == null || p.mtype != 231) continue;
            JsonObject extra = p.extra.isEmpty() ? new JsonObject() : JsonParser.parseString(p.extra).getAsJsonObject();
            Map<String, Double> tags = new LinkedHashMap<>();
            StringBuilder text = new StringBuilder(String.join(" ", p.topics));
            for (Map.Entry<String, JsonElement> e : extra.entrySet()) {
                if (e.getKey().equals("tags")) {
                    JsonElement t = e.getValue().isJsonPrimitive() ? JsonParser.parseString(e.getValue().getAsString()) : e.getValue();
                    if (t.isJsonObject()) for (Map.Entry<String, JsonElement> tw : t.getAsJsonObject().entrySet()) tags.put(tw.getKey(), tw.getValue().getAsDouble());
                } else if (e.getValue().isJsonPrimitive()) {
                    text.append(' ').append(e.getValue().getAsString());
                }
            }
            for (String k : new String[]{"name", "dname", "ename"}) text.append(' ').append(SimpleDfile.field(p.data, k));
            text.append(' ').append(String.join(" ", tags.keySet()));
            String hay = text.toString().toLowerCase(Locale.ROOT);
            int hits = 0;
            for (String token : hay.split("[^\\p{L}\\p{M}\\p{N}]+")) {
                for (String w : words) {
                    if (token.equals(w) || (w.length() >= 4 && token.length() >= 4 && (token.startsWith(w) || w.startsWith(token)))) hits++;
                }
            }
            if (hits == 0) continue;
            for (Map.Entry<String, Double> t : tags.entrySet()) weights.merge(t.getKey(), hits * t.getValue(), Double::sum);
            if (hits > bestScore) { bestScore = hits; best = SimpleDfile.field(p.data, "dname"); if (best == null) best = SimpleDfile.field(p.data, "name"); }
        }
        double max = weights.values().stream().mapToDouble(Double::doubleValue).max().orElse(1);
        MantraWeight m = new MantraWeight();
        m.problem = problem;
        m.suggestion = best == null ? "" : best;
        m.tags = new ArrayList<>();
        weights.entrySet().stream().sorted(Map.Entry.<String, Double>comparingByValue().reversed())
                .forEach(e -> m.tags.add(new LabelWeight(e.getKey(), Math.round(1000 * e.getValue() / max) / 1000.0)));
        return m;
    }

    // ---- test-only admin ----

    /** Upserts a content post (in the app's Post shape, or the seed's shape) with a newer updated_at; "part" picks its snapshot list. */
    Object testPost(JsonObject req) {
        String id = str(req, "_id", "");
        double t = Math.max(now(), num(req, "updated_at", 0));
        if (req.has("data") && req.get("data").isJsonPrimitive() && !req.has("content_type")) req.addProperty("content_type", "application/json");
        addTemplate(req, t);
        return id;
    }

    Object state() {
        JsonObject o = new JsonObject();
        o.add("users", GSON.toJsonTree(users.values()));
        o.addProperty("sessions", sessions.size());
        o.add("follows", GSON.toJsonTree(follows.values()));
        o.add("events", GSON.toJsonTree(events));
        o.add("post_counters", GSON.toJsonTree(counters));
        o.add("logs", GSON.toJsonTree(logs));
        o.add("calls", GSON.toJsonTree(calls));
        o.add("fcm", GSON.toJsonTree(fcm));
        o.add("tickets", GSON.toJsonTree(tickets.values()));
        o.add("payments", GSON.toJsonTree(payments.values()));
        o.add("subscriptions", GSON.toJsonTree(autopays.values()));
        o.add("user_posts", GSON.toJsonTree(userPosts.values()));
        o.add("ai_requests", GSON.toJsonTree(aiRequests));
        o.add("ai_posts", GSON.toJsonTree(aiPosts.values()));
        JsonArray up = new JsonArray();
        for (Map.Entry<String, FileRec> e : files.entrySet()) if (!e.getKey().startsWith("ph_")) up.add(e.getKey());
        o.add("uploads", up);
        return o;
    }

    // ================= helpers =================

    static void ok(HttpExchange ex, Object data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("ok", true);
        o.add("data", data == null ? JsonNull.INSTANCE : (data instanceof JsonElement je ? je : GSON.toJsonTree(data)));
        o.addProperty("msg", data == null ? "NO_DATA" : "SUCCESS");
        send(ex, 200, o);
    }

    static void fail(HttpExchange ex, int code, String error, String msg) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("ok", false);
        o.addProperty("error", error);
        o.addProperty("msg", msg);
        send(ex, code, o);
    }

    static void send(HttpExchange ex, int code, JsonObject o) throws IOException {
        byte[] b = GSON_NULLS.toJson(o).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) { ex.sendResponseHeaders(code, -1); return; }
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(b); }
    }

    static JsonObject json(byte[] body) {
        if (body.length == 0) return new JsonObject();
        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        if (!e.isJsonObject()) throw new HttpError(400, "BAD_JSON", "the body must be a JSON object");
        return e.getAsJsonObject();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            String[] a = kv.split("=", 2);
            q.put(URLDecoder.decode(a[0], StandardCharsets.UTF_8), a.length > 1 ? URLDecoder.decode(a[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    static String need(Map<String, String> q, String k) {
        String v = q.get(k);
        if (v == null || v.isEmpty()) throw new HttpError(400, "MISSING_" + k.toUpperCase(Locale.ROOT), k + " is required");
        return v;
    }

    /** Retrofit sends a Double through toString, so 1.7E9 and 1700000000.5 both arrive; a missing value means from the start. */
    static double dbl(Map<String, String> q, String k) {
        String v = q.get(k);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String str(JsonObject o, String k, String def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : (e.isJsonPrimitive() ? e.getAsString() : GSON.toJson(e));
    }

    static double num(JsonObject o, String k, double def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsDouble();
    }

    static long lng(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    JsonObject tagged(String kind, JsonObject o) {
        o.addProperty("kind", kind);
        o.addProperty("t", now());
        return o;
    }

    /** Epoch seconds (as the app's updated_at fields), strictly increasing so every change sorts after the one before. */
    synchronized double now() {
        double t = System.currentTimeMillis() / 1000.0;
        lastTime = t > lastTime ? t : lastTime + 0.001;
        return lastTime;
    }

    String randomId(int n) {
        String abc = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(abc.charAt(random.nextInt(abc.length())));
        return b.toString();
    }

    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20"); }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static byte[] gzip(byte[] b) {
        try {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            try (GZIPOutputStream g = new GZIPOutputStream(o)) { g.write(b); }
            return o.toByteArray();
        } catch (IOException e) { throw new RuntimeException(e); }
    }

    /** Reads fields of JSON text such as SimpleDfile data or an extra; null when absent or not an object. */
    static class SimpleDfile {
        static String field(String json, String k) {
            try {
                JsonElement e = JsonParser.parseString(json);
                return e.isJsonObject() ? str(e.getAsJsonObject(), k, null) : null;
            } catch (RuntimeException e) { return null; }
        }
        static String url(String json) {
            String u = field(json, "url");
            return u == null || u.isBlank() ? null : u;
        }
    }

    // ================= placeholder media =================

    static class Media {
        static String typeOf(String ext) {
            return switch (ext) {
                case "png" -> "image/png"; case "jpg", "jpeg" -> "image/jpeg"; case "webp" -> "image/webp"; case "gif" -> "image/gif";
                case "mp4" -> "video/mp4"; case "wav" -> "audio/wav"; case "mp3" -> "audio/mpeg"; case "pdf" -> "application/pdf";
                case "json" -> "application/json"; default -> "application/octet-stream";
            };
        }

        /** One solid colour, w x h. */
        static byte[] png(int w, int h, int rgb) throws IOException {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(img, "png", o);
            return o.toByteArray();
        }

        /** A 0.5 s sine tone, 8 kHz 16-bit mono PCM, faded in and out. */
        static byte[] wav(int hz) {
            int rate = 8000, n = rate / 2;
            java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + 2 * n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16).putShort((short) 1)
                    .putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes()).putInt(2 * n);
            for (int i = 0; i < n; i++) {
                double fade = Math.min(1.0, Math.min(i, n - i) / 400.0);
                b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000 * fade));
            }
            return b.array();
        }

        /** A 1 s H.264 (Baseline, I_PCM macroblocks) MP4 of one solid colour, two frames; w and h are multiples of 16. */
        static byte[] mp4(int w, int h, int rgb) throws IOException {
            int r = rgb >> 16 & 255, g = rgb >> 8 & 255, bl = rgb & 255;
            int y = clamp(16 + (65.481 * r + 128.553 * g + 24.966 * bl) / 255), cb = clamp(128 + (-37.797 * r - 74.203 * g + 112.0 * bl) / 255),
                    cr = clamp(128 + (112.0 * r - 93.786 * g - 18.214 * bl) / 255);
            int mbw = w / 16, mbh = h / 16;
            Bits sps = new Bits();
            sps.u(8, 66).u(8, 0xC0).u(8, 30).ue(0).ue(0).ue(2).ue(1).u(1, 0).ue(mbw - 1).ue(mbh - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0).trailing();
            Bits pps = new Bits();
            pps.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se(0).se(0).se(0).u(1, 0).u(1, 0).u(1, 0).trailing();
            byte[] spsNal = nal(0x67, sps.bytes()), ppsNal = nal(0x68, pps.bytes());
            List<byte[]> frames = new ArrayList<>();
            for (int f = 0; f < 2; f++) {
                Bits s = new Bits();
                s.ue(0).ue(7).ue(0).u(4, 0).ue(f).u(1, 0).u(1, 0).se(0);
                for (int mb = 0; mb < mbw * mbh; mb++) {
                    s.ue(25).align();
                    for (int i = 0; i < 256; i++) s.u(8, y);
                    for (int i = 0; i < 64; i++) s.u(8, cb);
                    for (int i = 0; i < 64; i++) s.u(8, cr);
                }
                frames.add(nal(0x65, s.trailing().bytes()));
            }
            Box avcc = new Box("avcC").u8(1).u8(66).u8(0xC0).u8(30).u8(0xFF).u8(0xE1).u16(spsNal.length).raw(spsNal).u8(1).u16(ppsNal.length).raw(ppsNal);
            Box avc1 = new Box("avc1").zeros(6).u16(1).zeros(16).u16(w).u16(h).u32(0x00480000).u32(0x00480000).u32(0).u16(1).zeros(32)
                    .u16(0x18).u16(0xFFFF).box(avcc);
            Box stsz = new Box("stsz").u32(0).u32(0).u32(frames.size());
            for (byte[] fr : frames) stsz.u32(4 + fr.length);
            int dur = 1000;
            java.util.function.IntFunction<Box> moov = off -> new Box("moov")
                    .box(new Box("mvhd").u32(0).u32(0).u32(0).u32(1000).u32(dur).u32(0x00010000).u16(0x0100).zeros(10).matrix().zeros(24).u32(2))
                    .box(new Box("trak")
                            .box(new Box("tkhd").u32(3).u32(0).u32(0).u32(1).u32(0).u32(dur).zeros(8).u16(0).u16(0).u16(0).u16(0).matrix()
                                    .u32(w << 16).u32(h << 16))
                            .box(new Box("mdia")
                                    .box(new Box("mdhd").u32(0).u32(0).u32(0).u32(1000).u32(dur).u16(0x55C4).u16(0))
                                    .box(new Box("hdlr").u32(0).u32(0).raw("vide".getBytes()).zeros(12).raw("VideoHandler\0".getBytes()))
                                    .box(new Box("minf")
                                            .box(new Box("vmhd").u32(1).zeros(8))
                                            .box(new Box("dinf").box(new Box("dref").u32(0).u32(1).box(new Box("url ").u32(1))))
                                            .box(new Box("stbl")
                                                    .box(new Box("stsd").u32(0).u32(1).box(avc1))
                                                    .box(new Box("stts").u32(0).u32(1).u32(frames.size()).u32(dur / frames.size()))
                                                    .box(new Box("stsc").u32(0).u32(1).u32(1).u32(frames.size()).u32(1))
                                                    .box(stsz)
                                                    .box(new Box("stco").u32(0).u32(1).u32(off))))));
            Box ftyp = new Box("ftyp").raw("isom".getBytes()).u32(512).raw("isomiso2avc1mp41".getBytes());
            int moovSize = moov.apply(0).bytes().length;
            byte[] head = ftyp.bytes();
            Box mdat = new Box("mdat");
            for (byte[] fr : frames) mdat.u32(fr.length).raw(fr);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            o.write(head);
            o.write(moov.apply(head.length + moovSize + 8).bytes());
            o.write(mdat.bytes());
            return o.toByteArray();
        }

        static int clamp(double v) { return (int) Math.max(1, Math.min(254, Math.round(v))); }

        /** A NAL unit: header byte, then the RBSP with emulation-prevention bytes. */
        static byte[] nal(int header, byte[] rbsp) {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            o.write(header);
            int zeros = 0;
            for (byte b : rbsp) {
                if (zeros >= 2 && (b & 0xFF) <= 3) { o.write(3); zeros = 0; }
                o.write(b);
                zeros = b == 0 ? zeros + 1 : 0;
            }
            return o.toByteArray();
        }

        static class Bits {
            final ByteArrayOutputStream o = new ByteArrayOutputStream();
            int cur, n;
            Bits u(int bits, int v) {
                for (int i = bits - 1; i >= 0; i--) {
                    cur = cur << 1 | (v >> i & 1);
                    if (++n == 8) { o.write(cur); cur = 0; n = 0; }
                }
                return this;
            }
            Bits ue(int v) {
                int x = v + 1, len = 32 - Integer.numberOfLeadingZeros(x);
                return u(len - 1, 0).u(len, x);
            }
            Bits se(int v) { return ue(v <= 0 ? -2 * v : 2 * v - 1); }
            Bits align() { while (n != 0) u(1, 0); return this; }
            Bits trailing() { return u(1, 1).align(); }
            byte[] bytes() { return o.toByteArray(); }
        }

        static class Box {
            final String type;
            final ByteArrayOutputStream o = new ByteArrayOutputStream();
            Box(String type) { this.type = type; }
            Box u8(int v) { o.write(v); return this; }
            Box u16(int v) { return u8(v >> 8 & 255).u8(v & 255); }
            Box u32(int v) { return u16(v >>> 16).u16(v & 0xFFFF); }
            Box zeros(int n) { for (int i = 0; i < n; i++) o.write(0); return this; }
            Box raw(byte[] b) { o.writeBytes(b); return this; }
            Box box(Box b) { return raw(b.bytes()); }
            Box matrix() { return u32(0x00010000).u32(0).u32(0).u32(0).u32(0x00010000).u32(0).u32(0).u32(0).u32(0x40000000); }
            byte[] bytes() {
                byte[] body = o.toByteArray();
                ByteArrayOutputStream r = new ByteArrayOutputStream();
                int size = body.length + 8;
                r.write(size >>> 24); r.write(size >> 16 & 255); r.write(size >> 8 & 255); r.write(size & 255);
                r.writeBytes(type.getBytes(StandardCharsets.ISO_8859_1));
                r.writeBytes(body);
                return r.toByteArray();
            }
        }
    }
}
