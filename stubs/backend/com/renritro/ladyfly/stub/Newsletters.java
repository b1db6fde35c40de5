// Stand-in for the LadyFly app's REST backend (the real server cannot be had), written from the
// app's Retrofit calls: the daily newsletters of GET daily_newsletters?date=dd/MM/yyyy.
package com.renritro.ladyfly.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;

/**
 * Reads stubs/backend/daily_newsletters.json:
 * {"dates": {"dd/MM": [{"title", "content"}...]}, "daily": [[{"title", "content"}...], ...]}.
 * A date answers its "dates" entries (same day and month, any year) followed by the rotation
 * entries daily[(dayOfYear - 1) % daily.length], so every date answers something.
 */
final class Newsletters {

    private static final String FILE_PROPERTY = "ladyfly.stub.newsletters";
    private static final String FILE = "stubs/backend/daily_newsletters.json";
    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT);

    private final JsonObject dates;
    private final JsonArray daily;

    private Newsletters(JsonObject data) {
        dates = data.getAsJsonObject("dates");
        daily = data.getAsJsonArray("daily");
        if (dates == null || daily == null || daily.size() == 0) {
            throw new IllegalStateException("daily_newsletters.json needs \"dates\" and a non-empty \"daily\"");
        }
    }

    /**
     * Loads the file named by the system property ladyfly.stub.newsletters, else
     * stubs/backend/daily_newsletters.json under the working directory or the project holding
     * the compiled stub (target/test-classes/../../).
     */
    static Newsletters load() {
        File file = locate();
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return new Newsletters(BackendServer.GSON.fromJson(text, JsonObject.class));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private static File locate() {
        String property = System.getProperty(FILE_PROPERTY);
        if (property != null) return new File(property);
        File file = new File(FILE);
        if (file.isFile()) return file;
        try {
            File classes = new File(Newsletters.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            File project = classes.getParentFile() == null ? null : classes.getParentFile().getParentFile();
            if (project != null && new File(project, FILE).isFile()) return new File(project, FILE);
        } catch (URISyntaxException | RuntimeException ignored) {
            // fall through to the working-directory path in the error message
        }
        return file;
    }

    JsonArray forDate(String date) {
        LocalDate day;
        try {
            day = LocalDate.parse(date, DATE);
        } catch (DateTimeParseException e) {
            throw new BackendServer.ApiError(422, "date must be dd/MM/yyyy");
        }
        JsonArray answer = new JsonArray();
        JsonArray fixed = dates.getAsJsonArray(date.substring(0, 5));
        if (fixed != null) answer.addAll(fixed);
        answer.addAll(daily.get((day.getDayOfYear() - 1) % daily.size()).getAsJsonArray());
        return answer;
    }
}
