// Stand-in for the app's backend (test scope): small helpers over Gson's JSON tree.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class J {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private J() {
    }

    /** An object from key/value pairs; null values become "". */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return new JsonPrimitive("");
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonArray a(Collection<?> xs) {
        return (JsonArray) el(xs);
    }

    /** A field as text: "" when absent or null, the JSON text for objects and arrays. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        try {
            // Parses through double, so "3.7" gives 3, and absent or non-numeric fields give 0.
            return (int) Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String fmt(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    static double d(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            // Unparsable or null input gives -1, so callers cannot tell it from a real -1.
            return -1;
        }
    }

    /** The array under k, created empty when absent. */
    static JsonArray arr(JsonObject o, String k) {
        // Replaces a non-array value under k, so a stored string or object there is lost.
        if (!(o.get(k) instanceof JsonArray)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static JsonObject obj(JsonObject o, String k) {
        if (!(o.get(k) instanceof JsonObject)) o.add(k, new JsonObject());
        return o.getAsJsonObject(k);
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> r = new ArrayList<>();
        // Throws if an element is not an object.
        for (JsonElement e : arr(o, k)) r.add(e.getAsJsonObject());
        return r;
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> r = new ArrayList<>();
        for (JsonElement e : arr(o, k)) r.add(e.getAsString());
        return r;
    }

    /** The row of list k whose "id" is id, or null. */
    static JsonObject find(JsonObject db, String k, String id) {
        for (JsonObject x : list(db, k)) if (s(x, "id").equals(id)) return x;
        return null;
    }

    static boolean has(JsonObject o, String k, String v) {
        return strs(o, k).contains(v);
    }

    /** Copies the keys, as text, from one object into another and returns it. */
    static JsonObject pick(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) to.addProperty(k, s(from, k));
        return to;
    }

    static JsonObject tag(Object value, String name, String color) {
        return o("value", value, "name", name, "color", color);
    }

    static JsonObject parse(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    static String text(JsonElement e) {
        return GSON.toJson(e);
    }
}
