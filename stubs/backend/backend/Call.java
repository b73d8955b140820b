// Part of the stand-in of the app's backend server (not served here): one request as the handlers see it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The path (without the api base's /app prefix), the method, the parameters (query, form or JSON
 * body merged into one object), the headers, uploaded file parts and the member that the SNT_TOKEN
 * header names (null when none).
 */
public final class Call {

    /** An uploaded multipart file. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String path;
    public final String method;
    public final JsonObject p = new JsonObject();
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final List<Part> files = new ArrayList<>();
    public final Map<String, String> replyHeaders = new LinkedHashMap<>();
    /** The request body as sent. */
    public byte[] body;
    JsonObject member;
    String token;

    Call(String path, String method) {
        this.path = path;
        this.method = method;
    }

    /** The first non-empty value among the names, "" when none. */
    public String str(String... names) {
        for (String n : names) {
            String v = J.s(p, n);
            if (!J.empty(v)) {
                return v;
            }
        }
        return "";
    }

    /** The value of a required parameter; a missing one is rejected. */
    public String need(String... names) {
        String v = str(names);
        if (v.isEmpty()) {
            throw new ApiError(ApiError.MISSING_PARAM, "缺少参数: " + names[0]);
        }
        return v;
    }

    public int num(String name, int def) {
        String v = str(name);
        if (v.isEmpty()) {
            return def;
        }
        try {
            return (int) Math.round(Double.parseDouble(v));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A list parameter: a JSON array, a JSON array in text, or comma separated text. */
    public List<String> list(String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = p.get(name);
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonPrimitive()) {
            String text = e.getAsString().trim();
            if (text.startsWith("[")) {
                try {
                    e = JsonParser.parseString(text);
                } catch (Exception ignored) {
                    text = text.replace("[", "").replace("]", "");
                }
            }
            if (e.isJsonPrimitive()) {
                for (String s : text.split(",")) {
                    if (!s.trim().isEmpty()) {
                        out.add(s.trim());
                    }
                }
                return out;
            }
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            }
        }
        return out;
    }

    /** A list-of-objects parameter (JSON array or its text). */
    public List<JsonObject> objects(String name) {
        JsonElement e = p.get(name);
        if (e != null && e.isJsonPrimitive()) {
            try {
                e = JsonParser.parseString(e.getAsString());
            } catch (Exception ex) {
                return new ArrayList<>();
            }
        }
        return e != null && e.isJsonArray() ? J.objects(e.getAsJsonArray()) : new ArrayList<>();
    }

    /** An object parameter (JSON object or its text), null when absent. */
    public JsonObject object(String name) {
        JsonElement e = p.get(name);
        if (e != null && e.isJsonPrimitive()) {
            try {
                e = JsonParser.parseString(e.getAsString());
            } catch (Exception ex) {
                return null;
            }
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public boolean has(String name) {
        return !str(name).isEmpty();
    }

    /** The member of the SNT_TOKEN, or null. */
    public JsonObject memberOrNull() {
        return member;
    }

    /** The member of the SNT_TOKEN; none is rejected with errCode 10001. */
    public JsonObject member() {
        if (member == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
        }
        return member;
    }

    public String memberId() {
        return J.s(member(), "id");
    }

    /** The member id when logged in, else "". */
    public String memberIdOrEmpty() {
        return member == null ? "" : J.s(member, "id");
    }

    public String header(String name) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return "";
    }

    /** The page of the list that currentPage/pageNum/pageNo and pageSize ask for (all when absent). */
    public List<JsonObject> page(List<JsonObject> all) {
        int page = num("currentPage", num("pageNum", num("pageNo", 0)));
        int size = num("pageSize", 0);
        if (page <= 0 && size <= 0) {
            return all;
        }
        if (page <= 0) {
            page = 1;
        }
        if (size <= 0) {
            size = 10;
        }
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return new ArrayList<>(all.subList(from, to));
    }

    void addParam(String key, String value) {
        JsonElement old = p.get(key);
        if (old == null) {
            p.addProperty(key, value);
        } else if (old.isJsonArray()) {
            old.getAsJsonArray().add(value);
        } else {
            JsonArray a = new JsonArray();
            a.add(old);
            a.add(value);
            p.add(key, a);
        }
    }

    void addQuery(String raw, boolean plusIsSpace) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            addParam(decode(k, plusIsSpace), decode(v, plusIsSpace));
        }
    }

    private static String decode(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
