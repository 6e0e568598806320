/*
 * Part of the stand-in for the app's REST backend (see BackendServer): one request as a handler
 * sees it. Parameters come from the query, the JSON body or a form body; the user from the
 * "token" header.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class Call {
    /** The envelope code the app reads as "sign in again". */
    public static final int UNAUTHORIZED = 401;
    public static final int MISSING_FIELD = 400;

    public final BackendServer backend;
    public final String method;
    public final String path;
    public final String token;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> pathParams;
    private final String type;
    private final String body;

    Call(BackendServer backend, String method, String path, String rawQuery, String token, String type,
         String body, Map<String, String> pathParams) {
        this.backend = backend;
        this.method = method;
        this.path = path;
        this.pathParams = pathParams;
        this.token = token == null ? "" : token;
        this.type = type;
        this.body = body;
        form(rawQuery);
        if (!body.isEmpty()) {
            if (type != null && type.contains("form-urlencoded")) {
                form(body);
            } else if (body.trim().startsWith("{")) {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
    }

    private void form(String encoded) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A parameter from the query or body, or null. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String otherwise) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? otherwise : v;
    }

    public int intParam(String name, int otherwise) {
        String v = params.get(name);
        try {
            return v == null || v.isEmpty() ? otherwise : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The first of the names that is given, else the "missing field" error. */
    public String require(String... names) throws ApiError {
        for (String name : names) {
            String v = params.get(name);
            if (v != null && !v.isEmpty()) return v;
        }
        throw new ApiError(MISSING_FIELD, "缺少参数 " + names[0]);
    }

    /** The bytes of a multipart body's file part (the server keeps a multipart body one char a byte), or null. */
    private byte[] file() {
        if (type == null || !type.startsWith("multipart/") || !type.contains("boundary=")) return null;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).split(";")[0].replace("\"", "");
        int part = body.indexOf("filename=", body.indexOf(boundary));
        int start = part < 0 ? -1 : body.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : body.indexOf("\r\n" + boundary, start);
        return end < 0 ? null : body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Keeps the multipart body's file part as <id>.jpg (served at /files/<id>.jpg): its id. */
    public int keepFile() throws ApiError {
        byte[] picture = file();
        if (picture == null) throw new ApiError(400, "请选择图片");
        int id = backend.ids.incrementAndGet();
        backend.files.put(id + ".jpg", picture);
        return id;
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /** The signed-in user of the token header; an unknown or empty token gets 401. */
    public BackendServer.User user() throws ApiError {
        BackendServer.User user = backend.tokens.get(token);
        if (user == null) throw new ApiError(UNAUTHORIZED, "登录已失效，请重新登录");
        return user;
    }

    /** The signed-in user, or null when the call carries no valid token. */
    public BackendServer.User userOrNull() {
        return backend.tokens.get(token);
    }
}
