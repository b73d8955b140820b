// Part of the stand-in of the app's backend server (not served here): its in-memory state, seeded from /data.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Records by kind ("shops", "members", "orders"...), each a JSON object with a string "id". Every
 * reply of the server is built from these records. Callers synchronize on the store.
 */
public class Store {

    private final Map<String, List<JsonObject>> kinds = new LinkedHashMap<>();
    private long seq = 50000;

    /** A store seeded from /data.json on the class path (or stubs/backend/data.json from the working folder). */
    public static Store seeded() {
        Store store = new Store();
        try (InputStream in = openSeed()) {
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    for (JsonObject o : J.objects(e.getValue().getAsJsonArray())) {
                        store.add(e.getKey(), o);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend seed data not readable", e);
        }
        return store;
    }

    private static InputStream openSeed() throws Exception {
        InputStream in = Store.class.getResourceAsStream("/data.json");
        if (in != null) {
            return in;
        }
        Path file = Path.of("stubs/backend/data.json");
        if (!Files.exists(file)) {
            file = Path.of(System.getProperty("backend.data", "data.json"));
        }
        return Files.newInputStream(file);
    }

    public synchronized String newId() {
        return String.valueOf(++seq);
    }

    /** The live list of a kind (created empty when new). */
    public synchronized List<JsonObject> all(String kind) {
        return kinds.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> where(String kind, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(kind)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Records whose fields equal the given values; pairs whose value is null or empty are skipped. */
    public synchronized List<JsonObject> match(String kind, String... fieldValues) {
        return where(kind, o -> {
            for (int i = 0; i + 1 < fieldValues.length; i += 2) {
                String v = fieldValues[i + 1];
                if (!J.empty(v) && !v.equals(J.s(o, fieldValues[i]))) {
                    return false;
                }
            }
            return true;
        });
    }

    public synchronized JsonObject first(String kind, String... fieldValues) {
        List<JsonObject> list = match(kind, fieldValues);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The record with this id, or null. */
    public synchronized JsonObject get(String kind, String id) {
        if (J.empty(id)) {
            return null;
        }
        for (JsonObject o : all(kind)) {
            if (id.equals(J.s(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    /** The record with this id; an unknown id is rejected. */
    public synchronized JsonObject need(String kind, String id) {
        JsonObject o = get(kind, id);
        if (o == null) {
            throw new ApiError(ApiError.UNKNOWN_ID, "记录不存在: " + kind + " " + id);
        }
        return o;
    }

    /** Adds the record, giving it a new id when it has none; returns it. */
    public synchronized JsonObject add(String kind, JsonObject o) {
        if (J.empty(J.s(o, "id"))) {
            o.addProperty("id", newId());
        } else {
            o.addProperty("id", J.s(o, "id"));
        }
        all(kind).add(o);
        return o;
    }

    public synchronized boolean remove(String kind, String id) {
        return all(kind).removeIf(o -> id != null && id.equals(J.s(o, "id")));
    }

    public synchronized int removeWhere(String kind, Predicate<JsonObject> test) {
        List<JsonObject> list = all(kind);
        int before = list.size();
        list.removeIf(test);
        return before - list.size();
    }

    public synchronized int count(String kind, Predicate<JsonObject> test) {
        return where(kind, test).size();
    }

    /** The whole state as JSON (for a look from a test). */
    public synchronized JsonObject dump() {
        JsonObject root = new JsonObject();
        for (Map.Entry<String, List<JsonObject>> e : kinds.entrySet()) {
            JsonArray a = new JsonArray();
            for (JsonObject o : e.getValue()) {
                a.add(o.deepCopy());
            }
            root.add(e.getKey(), a);
        }
        return root;
    }
}
