// Local replacement of the app's server (https://api.service.example/): in memory, on 127.0.0.1,
// answering in the envelope RxUtils reads ({code, message, data}).
package com.zw.petwise.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class PetServer {

    public interface Handler {
        /** Returns the envelope's data (null: none); throws Refuse for another code. */
        Object handle(Req r) throws Exception;
    }

    /** Answers with another code than 200: 110 for an unknown token, 400 for refused input. */
    public static class Refuse extends RuntimeException {
        final int code;

        public Refuse(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class User {
        public long id;
        public String password, accId, accToken;
        /** What getUserInfo answers (UserInfoBean fields). */
        public final JsonObject info = new JsonObject();
    }

    /** A multipart file part; once stored also its id, owner and the upload's format/type. */
    public static class Part {
        public String filename, contentType;
        public byte[] bytes;
        public long id, owner;
        public int format, type;
    }

    /** A stored pet, video or lost notice: its JSON, owner, likes, label goods and comments. */
    public static class Item {
        public long id, owner;
        public final JsonObject json = new JsonObject();
        public final Set<Long> likes = new LinkedHashSet<>();
        public final Map<Long, Set<Long>> goods = new LinkedHashMap<>();
        public final List<JsonObject> comments = new ArrayList<>();
    }

    public static class Req {
        public String method, token;
        /** The token's user, null when no token or an unknown one. */
        public User user;
        public final Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        public final List<Part> files = new ArrayList<>();

        /** A body (or query) value as text, null when absent. */
        public String str(String k) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull()) return e.getAsString();
            return query.get(k);
        }

        /** A number or null when absent. */
        public Double dbl(String k) {
            String s = str(k);
            return s == null || s.isEmpty() ? null : Double.valueOf(s);
        }

        public long num(String k, long def) {
            String s = str(k);
            return s == null || s.isEmpty() ? def : (long) Double.parseDouble(s);
        }

        /** The signed-in user, or a 110 answer. */
        public User user() {
            if (user == null) throw new Refuse(110, "登录已失效，请重新登录");
            return user;
        }
    }

    public static final Gson GSON = new Gson();

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    public final Map<String, String> codes = new HashMap<>();
    public final Map<Long, Part> files = new LinkedHashMap<>();
    public final Map<Long, Integer> uploadPercent = new ConcurrentHashMap<>();
    public final Map<Long, Item> pets = new LinkedHashMap<>(), videos = new LinkedHashMap<>(), losts = new LinkedHashMap<>();
    /** Who each user follows. */
    public final Map<Long, Set<Long>> follows = new LinkedHashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private long lastId = 1000;
    private final JsonObject appRelease = new JsonObject();
    private JsonObject version;
    private HttpServer http;

    private PetServer(String appVersion) {
        appRelease.addProperty("versionCode", appVersion);
        appRelease.addProperty("versionName", appVersion);
        version = appRelease;
        UserHandlers.register(this);
        OssHandlers.register(this);
        AnimalHandlers.register(this);
        VarietyHandlers.register(this);
        FollowHandlers.register(this);
        DynamicHandlers.register(this);
        InteractiveHandlers.register(this);
        LabelHandlers.register(this);
        LostHandlers.register(this);
        PhotoHandlers.register(this);
        AreaHandlers.register(this);
        handle("version", "find", r -> {
            JsonObject v = version;
            if (v.has("channelCode") && v.get("channelCode").getAsLong() != r.num("channelCode", 0)) return null;
            return v;
        });
    }

    /** Starts the server holding one release, the app's own version. */
    public static PetServer start(int port, String appVersion) throws IOException {
        PetServer s = new PetServer(appVersion);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "PetServer");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(pool);
        s.http.createContext("/", s::dispatch);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Serves POST/GET /domain/path (domain "" = /path, the global domain); returns the one it replaces. */
    public Handler handle(String domain, String path, Handler h) {
        return handlers.put((domain.isEmpty() ? "" : "/" + domain) + "/" + path, h);
    }

    /** The latest release version/find answers (VersionBean fields); null: the app's own again. */
    public synchronized void setVersion(JsonObject v) {
        version = v == null ? appRelease : v;
    }

    public synchronized long nextId() {
        return ++lastId;
    }

    /** A full URL for a path this server serves, e.g. "files/12"; absolute URLs stay. */
    public String url(String path) {
        return path == null || path.contains("://") ? path : baseUrl() + path;
    }

    public User newUser() {
        User u = new User();
        u.id = nextId();
        u.accId = "pw" + u.id;
        u.accToken = UUID.randomUUID().toString().replace("-", "");
        u.info.addProperty("userId", u.id);
        users.put(u.id, u);
        return u;
    }

    /** Stores a part for the user; it is then served at url("files/" + id). */
    public Part store(Part p, User owner, int format, int type) {
        p.id = nextId();
        p.owner = owner.id;
        p.format = format;
        p.type = type;
        files.put(p.id, p);
        return p;
    }

    /** One page of rows as PageResponseBean reads it: {rows, total}; pageNum counts from 1. */
    public static JsonObject page(List<? extends JsonElement> all, Req r) {
        int size = (int) r.num("pageSize", 10), from = (int) (r.num("pageNum", 1) - 1) * size;
        JsonArray rows = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) rows.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        o.addProperty("total", all.size());
        return o;
    }

    /** The stored files of "id,id,..." as AliImageBean ("": none); refuses an unknown id. */
    public JsonArray fileList(String keys) {
        JsonArray a = new JsonArray();
        if (keys != null && !keys.isEmpty()) for (String k : keys.split(",")) {
            Part p = k.trim().matches("\\d+") ? files.get(Long.valueOf(k.trim())) : null;
            if (p == null) throw new Refuse(400, "文件不存在");
            a.add(fileJson(p));
        }
        return a;
    }

    /** A stored file as AliImageBean/GalleryBean read it. */
    public JsonObject fileJson(Part p) {
        JsonObject f = new JsonObject();
        f.addProperty("id", p.id);
        f.addProperty("fileType", p.format);
        f.addProperty("imageUrl", url("files/" + p.id));
        f.addProperty("resUrl", url("files/" + p.id));
        f.addProperty("filePath", "files/" + p.id);
        f.addProperty("fileSize", p.bytes.length);
        try {
            BufferedImage im = ImageIO.read(new ByteArrayInputStream(p.bytes));
            if (im != null) {
                f.addProperty("fileWidth", im.getWidth());
                f.addProperty("fileHeight", im.getHeight());
            }
        } catch (IOException ignored) {
        }
        return f;
    }

    /** Adds distance and unit (m below 1 km, else km) from (lat, lng) to o's position; returns metres. */
    public static double distance(JsonObject o, Double lat, Double lng) {
        if (lat == null || lng == null || !o.has("lat") || !o.has("lng")) return Double.MAX_VALUE;
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(o.get("lat").getAsDouble());
        double dl = Math.toRadians(o.get("lng").getAsDouble() - lng);
        double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
        double m = 2 * 6371000 * Math.asin(Math.sqrt(a));
        o.addProperty("distance", m < 1000 ? String.valueOf(Math.round(m)) : String.format("%.1f", m / 1000));
        o.addProperty("unit", m < 1000 ? "m" : "km");
        return m;
    }

    /** A "yyyy-MM-dd" date as epoch millis. */
    public static long day(String d) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(d).getTime();
        } catch (ParseException e) {
            throw new Refuse(400, "日期格式错误");
        }
    }

    private void dispatch(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            Part p;
            synchronized (this) {
                String id = path.substring(7);
                p = id.matches("\\d+") ? files.get(Long.valueOf(id)) : null;
            }
            if (p == null) {
                send(x, 404, "application/octet-stream", new byte[0]);
            } else {
                String type = URLConnection.guessContentTypeFromName(p.filename);
                send(x, 200, type != null ? type : p.contentType, p.bytes);
            }
            return;
        }
        Req r = new Req();
        r.method = x.getRequestMethod();
        r.token = x.getRequestHeaders().getFirst("token");
        synchronized (this) {
            r.user = r.token == null ? null : tokens.get(r.token);
        }
        String ct = x.getRequestHeaders().getFirst("Content-Type");
        boolean multipart = ct != null && ct.startsWith("multipart/");
        byte[] body = readBody(x, multipart ? r.user : null);
        parseQuery(x.getRequestURI().getRawQuery(), r.query);
        JsonObject env = new JsonObject();
        int status = 200;
        Handler h = handlers.get(path);
        try {
            if (h == null) {
                status = 404;
                throw new Refuse(404, "no handler for " + path);
            }
            if (r.token != null && !r.token.isEmpty() && r.user == null) r.user();
            if (multipart) {
                parseMultipart(body, ct, r);
            } else if (body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.body = e.getAsJsonObject();
            }
            Object data;
            synchronized (this) {
                data = h.handle(r);
            }
            env.addProperty("code", 200);
            env.addProperty("message", "success");
            if (data != null) env.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        } catch (Refuse e) {
            env.addProperty("code", e.code);
            env.addProperty("message", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            env.addProperty("code", 500);
            env.addProperty("message", String.valueOf(e));
        }
        System.out.println("PetServer: " + r.method + " " + path + " -> " + env.get("code"));
        send(x, status, "application/json;charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
    }

    private byte[] readBody(HttpExchange x, User uploader) throws IOException {
        String len = x.getRequestHeaders().getFirst("Content-Length");
        long total = len == null ? -1 : Long.parseLong(len);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = x.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            if (uploader != null && total > 0) uploadPercent.put(uploader.id, (int) (out.size() * 99L / total));
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange x, int status, String type, byte[] bytes) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(bytes);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] b, String contentType, Req r) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!m.find()) throw new Refuse(400, "no multipart boundary");
        byte[] dash = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, dash, 0);
        while (i >= 0 && i + dash.length + 1 < b.length && b[i + dash.length] != '-') {
            int start = i + dash.length + 2, next = indexOf(b, dash, start), headEnd = indexOf(b, crlf2, start);
            if (next < 0 || headEnd < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.filename = group("filename=\"([^\"]*)\"", head);
            p.contentType = group("(?i)content-type:\\s*([^\\r\\n]+)", head);
            p.bytes = Arrays.copyOfRange(b, headEnd + 4, next - 2);
            if (p.filename != null) r.files.add(p);
            i = next;
        }
    }

    private static String group(String regex, String s) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] t, int from) {
        outer:
        for (int i = from; i <= b.length - t.length; i++) {
            for (int j = 0; j < t.length; j++) if (b[i + j] != t[j]) continue outer;
            return i;
        }
        return -1;
    }
}
