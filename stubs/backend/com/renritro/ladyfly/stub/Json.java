// Stand-in for the LadyFly app's REST backend (the real server cannot be had), written from the
// app's Retrofit calls: small helpers to read and copy the JSON fields of requests and records.
package com.renritro.ladyfly.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Json {

    private Json() {
    }

    /** True when the field is present and not JSON null. */
    static boolean has(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && !e.isJsonNull();
    }

    static Integer optInteger(JsonObject o, String field) {
        return has(o, field) ? o.get(field).getAsInt() : null;
    }

    static int integer(JsonObject o, String field, int fallback) {
        return has(o, field) ? o.get(field).getAsInt() : fallback;
    }

    static long number(JsonObject o, String field, long fallback) {
        return has(o, field) ? o.get(field).getAsLong() : fallback;
    }

    static boolean bool(JsonObject o, String field, boolean fallback) {
        return has(o, field) ? o.get(field).getAsBoolean() : fallback;
    }

    static String string(JsonObject o, String field) {
        return has(o, field) ? o.get(field).getAsString() : null;
    }

    /** The field as a non-blank string, or a 422 answer "field can't be blank". */
    static String requireText(JsonObject o, String field) {
        String value = string(o, field);
        if (value == null || value.trim().isEmpty()) {
            throw new BackendServer.ApiError(422, field + " can't be blank");
        }
        return value;
    }

    /** Copies the listed fields that are present in {@code from} (JSON null included) to {@code to}. */
    static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            if (from.has(field)) to.add(field, from.get(field).deepCopy());
        }
    }

    /** Sets the field only when the record has no value for it yet. */
    static void setDefault(JsonObject o, String field, Object value) {
        if (has(o, field)) return;
        if (value instanceof JsonElement) o.add(field, (JsonElement) value);
        else if (value instanceof Number) o.addProperty(field, (Number) value);
        else if (value instanceof Boolean) o.addProperty(field, (Boolean) value);
        else o.addProperty(field, (String) value);
    }

    static JsonObject object(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            setDefault(o, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }
}
