/*
 * Stands in for the app's REST backend: the servers that IntelligenceEduHostConstant.getHost(env)
 * names and that the Retrofit interfaces (com.priderex.common.http.IntelligenceEduApi/ApiV2/ApiV3,
 * com.priderex.intelligence_education.http.IntelligenceEduApi/ApiV2/SystemApis) call. It is an HTTP
 * server on loopback (the JDK's com.sun.net.httpserver; okhttp's MockWebServer 3.x would need JUnit
 * on the program's class path) that answers with the app's envelope
 * {"code":200,"msg":"...","data":...} and keeps its state in memory: users with passwords and
 * tokens, and what one call writes (follows, collections, suggestions, ...) for later calls to read.
 * Content that only an operator creates (banners, books, videos, schools, tasks) comes from a JSON
 * data file given at start; nothing of it is fixed here.
 *
 * Start: BackendServer.start(new File("src/test/resources/backend/content.json")). It sets the system
 * property "priderex.backend" (PROPERTY) to its URL; with that property set,
 * IntelligenceEduHostConstant.getHost points every environment at this server.
 *
 * Endpoints live in a handler table: on("GET", "v1/opus/appPage/queryAppPage", call -> ...).
 * A path may hold "{name}" segments (call.pathParam("name")). Each part adds its endpoints in its own
 * class with a register(BackendServer) method, listed in ENDPOINT_CLASSES.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** The setting: the base URL of the backend the app's hosts point at. */
    public static final String PROPERTY = "priderex.backend";

    /** Classes holding endpoints, each with a static register(BackendServer). Parts add theirs here. */
    private static final String[] ENDPOINT_CLASSES = {
            "backend.AccountEndpoints",
            "backend.ContentEndpoints",
            "backend.LiveEndpoints",
            "backend.ScreenEndpoints",
            "backend.ModulesEndpoints",
            "backend.AppViewsEndpoints",
            "backend.CreatorEndpoints",
            "backend.BooksEndpoints",
            "backend.AccountScreenEndpoints",
            "backend.GuessEndpoints",
            "backend.IdentityEndpoints",
    };

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static volatile BackendServer current;

    private HttpServer server;
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    /** Operator content from the data file. */
    public final JsonObject content;
    /** Users by phone number. */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Users by token. */
    public final Map<String, User> tokens = new ConcurrentHashMap<>();
    /** Verification codes sent, by phone number. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Other state that endpoints keep, by name (lists of JSON objects). */
    public final Map<String, JsonArray> tables = new ConcurrentHashMap<>();
    public final AtomicInteger ids = new AtomicInteger(1000);
    /** Pictures the app uploaded, by name ("1004.jpg"), served at /files/<name>. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** Starts the server with the content of a JSON data file. */
    public static BackendServer start(File dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            return start(reader);
        }
    }

    /** Starts the server with content read from a class-path resource (for tests). */
    public static BackendServer startFromResource(String resource) throws IOException {
        ClassLoader loader = BackendServer.class.getClassLoader();
        try (Reader reader = new InputStreamReader(loader.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return start(reader);
        }
    }

    private static int lastPort;

    public static synchronized BackendServer start(Reader data) throws IOException {
        if (current != null) current.shutdown();
        // the first start takes the port the host setting already names, if any
        String set = System.getProperty(PROPERTY);
        if (lastPort == 0 && set != null) lastPort = Integer.parseInt(set.substring(set.lastIndexOf(':') + 1));
        BackendServer backend = new BackendServer(JsonParser.parseReader(data).getAsJsonObject());
        // a restart keeps the port: the app's HTTP clients keep the host they were first built with
        try {
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 0);
        } catch (IOException taken) {
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        lastPort = backend.server.getAddress().getPort();
        backend.server.createContext("/", backend::exchange);
        backend.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        backend.server.start();
        String url = backend.url();
        System.setProperty(PROPERTY, url);
        // the data file names its works' videos by a path on this server ("/media/91.mp4"): the app gets the address
        for (JsonElement e : array(backend.content, "opus")) {
            String video = str(e.getAsJsonObject(), "videoUrl");
            if (video != null && video.startsWith("/")) e.getAsJsonObject().addProperty("videoUrl", url + video);
        }
        current = backend;
        return backend;
    }

    public static BackendServer current() {
        return current;
    }

    private BackendServer(JsonObject content) {
        this.content = content;
        for (JsonElement e : array(content, "users")) {
            JsonObject u = e.getAsJsonObject();
            User user = newUser(str(u, "phone"), str(u, "password"));
            if (u.has("nickName")) user.nickName = str(u, "nickName");
            if (u.has("headPortrait")) user.headPortrait = str(u, "headPortrait");
        }
        for (String name : ENDPOINT_CLASSES) {
            try {
                Class.forName(name).getMethod("register", BackendServer.class).invoke(null, this);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("endpoints " + name, ex);
            }
        }
    }

    /** http://127.0.0.1:port (no trailing slash, as getHost's own hosts). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void shutdown() throws IOException {
        if (current == this) {
            current = null;
            System.clearProperty(PROPERTY);
        }
        server.stop(0);
    }

    /** "GET v1/x" lines of the calls answered so far. */
    public List<String> calls() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    // ---- the handler table

    public interface Handler {
        /** Returns the envelope's data (a bean-shaped JSON element, a map, a string or null). */
        Object handle(Call call) throws ApiError;
    }

    /** Adds (or replaces) the endpoint: method GET/POST, path without the leading slash. */
    public BackendServer on(String method, String path, Handler handler) {
        handlers.put(method + " " + strip(path), handler);
        return this;
    }

    private static String strip(String path) {
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        while (path.startsWith("/")) path = path.substring(1);
        return path;
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        if (rawPath.startsWith("/media/")) {
            String name = rawPath.substring("/media/".length());
            media(exchange, "media/" + name, name.matches("[\\w-]+\\.\\w+") ? BackendServer.class.getClassLoader().getResourceAsStream("backend/media/" + name) : null);
            return;
        }
        if (rawPath.startsWith("/files/")) {
            byte[] kept = files.get(rawPath.substring("/files/".length()));
            media(exchange, rawPath.substring(1), kept == null ? null : new ByteArrayInputStream(kept));
            return;
        }
        try (InputStream in = exchange.getRequestBody()) {
            // a multipart body (an uploaded file) keeps its bytes, one char a byte; Call reads its file part back
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String body = new String(in.readAllBytes(), type != null && type.startsWith("multipart/") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
            String[] answer = dispatch(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders().getFirst("token"),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body);
            byte[] bytes = answer[1].getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(Integer.parseInt(answer[0]), bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** The data file's media (its works' videos: the files beside it on the class path, backend/media/<name>)
     *  and the pictures uploaded (files/<name>). */
    private void media(HttpExchange exchange, String name, InputStream file) throws IOException {
        log.add(exchange.getRequestMethod() + " " + name);
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes;
        try (InputStream in = file) {
            bytes = in.readAllBytes();
        }
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Answers one request: the HTTP status and the JSON body. */
    String[] dispatch(String method, String rawPath, String rawQuery, String token, String contentType, String body) {
        String path = strip(rawPath);
        log.add(method + " " + path);
        Map<String, String> pathParams = new LinkedHashMap<>();
        Handler handler = find(method, path, pathParams);
        if (handler == null) {
            return envelope(404, 404, "no such endpoint: " + method + " /" + path, null);
        }
        try {
            Call call = new Call(this, method, path, rawQuery, token, contentType, body, pathParams);
            return envelope(200, 200, "操作成功", handler.handle(call));
        } catch (ApiError e) {
            return envelope(200, e.code, e.getMessage(), e.data);
        } catch (RuntimeException e) {
            return envelope(500, 500, String.valueOf(e), null);
        }
    }

    private Handler find(String method, String path, Map<String, String> pathParams) {
        Handler exact = handlers.get(method + " " + path);
        if (exact != null) return exact;
        String[] segments = path.split("/");
        for (Map.Entry<String, Handler> entry : handlers.entrySet()) {
            String key = entry.getKey();
            if (!key.startsWith(method + " ") || !key.contains("{")) continue;
            String[] pattern = key.substring(method.length() + 1).split("/");
            if (pattern.length != segments.length) continue;
            Map<String, String> found = new LinkedHashMap<>();
            boolean match = true;
            for (int i = 0; i < pattern.length && match; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
                } else {
                    match = pattern[i].equals(segments[i]);
                }
            }
            if (match) {
                pathParams.putAll(found);
                return entry.getValue();
            }
        }
        return null;
    }

    private static String[] envelope(int status, int code, String msg, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return new String[]{String.valueOf(status), GSON.toJson(body)};
    }

    // ---- users

    public static final class User {
        public int userId;
        public String phone;
        public String password;
        public String nickName;
        public String headPortrait = "";
        public String selfSignature = "";
        public String token;
        public int errorPwdCount;
        public int userSex;
        public String userBirthday = "";
        public String userArea = "";
        public final java.util.Set<Integer> follows = ConcurrentHashMap.newKeySet();

        /** The UserBean shape. */
        public JsonObject toJson(BackendServer backend) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", userId);
            o.addProperty("id", userId);
            o.addProperty("phone", phone);
            o.addProperty("phoneNumber", phone);
            o.addProperty("realPhone", phone);
            o.addProperty("userTel", phone);
            o.addProperty("userName", phone);
            o.addProperty("loginName", phone);
            o.addProperty("nickName", nickName);
            o.addProperty("headPortrait", headPortrait);
            o.addProperty("selfSignature", selfSignature);
            o.addProperty("userSex", userSex);
            o.addProperty("userBirthday", userBirthday);
            o.addProperty("userArea", userArea);
            o.addProperty("token", token);
            o.addProperty("errorPwdCount", errorPwdCount);
            o.addProperty("myAttention", follows.size());
            int fans = 0;
            for (User other : backend.users.values()) if (other.follows.contains(userId)) fans++;
            o.addProperty("myFans", fans);
            o.addProperty("myCollect", backend.table("favorite:" + userId).size());
            o.addProperty("mySubscribe", backend.table("subscribe:" + userId).size());
            o.addProperty("likeOpusCount", backend.table("like:" + userId).size());
            o.addProperty("watchOpusCount", backend.table("watch:" + userId).size());
            o.addProperty("commentOpusCount", backend.table("comment:" + userId).size());
            o.addProperty("status", backend.table("realName:" + userId).size() > 0 ? 1 : 0); // 1 once real-named
            o.addProperty("isBindWx", AccountEndpoints.wechatBound(backend, this) ? 1 : 0);
            o.addProperty("isBindYzb", backend.table("bindings:" + userId).contains(new com.google.gson.JsonPrimitive("yzb")) ? 1 : 0);
            return o;
        }
    }

    public synchronized User newUser(String phone, String password) {
        User user = new User();
        user.userId = ids.incrementAndGet();
        user.phone = phone;
        user.password = password;
        user.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        users.put(phone, user);
        return user;
    }

    /** Gives the user a new token (the old one stops working). */
    public String signIn(User user) {
        if (user.token != null) tokens.remove(user.token);
        user.token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.token, user);
        user.errorPwdCount = 0;
        return user.token;
    }

    public JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    // ---- content helpers

    public static JsonArray array(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The content entry of the data file (a deep copy, so callers may change it). */
    public JsonElement content(String name) {
        JsonElement e = content.get(name);
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    /** A page of a list in the server's page shape: records, total, size, current, pages. */
    public static JsonObject page(JsonArray all, int current, int size) {
        if (size <= 0) size = 10;
        if (current <= 0) current = 1;
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < all.size() && i < current * size; i++) records.add(all.get(i));
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", all.size());
        page.addProperty("size", size);
        page.addProperty("current", current);
        page.addProperty("pages", (all.size() + size - 1) / size);
        return page;
    }
}
