package com.renritro.ladyfly.ui.routines;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renritro.ladyfly.data.model.routines.RoutineRepository;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.utils.notification.CustomAlarmManager;
import java.util.Calendar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.robolectric.RuntimeEnvironment;

/** Test access to the signed-in account on the backend stand-in, and routine fixtures. */
public final class RoutineServer {

    private RoutineServer() {
    }

    /**
     * Each test's app stands for a new process: clears what the app keeps in statics for its
     * process (the alarm manager bound to the first App, the two-second throttle of routine syncs).
     */
    public static void newProcess() {
        try {
            // The field names must match the app's statics; a rename surfaces here as
            // IllegalStateException.
            java.lang.reflect.Field alarms = CustomAlarmManager.class.getDeclaredField("instance");
            alarms.setAccessible(true);
            alarms.set(null, null);
            java.lang.reflect.Field syncTime = RoutineRepository.class.getDeclaredField("syncTime");
            syncTime.setAccessible(true);
            // Zero lets the first routine sync of a test run at once.
            syncTime.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Today's weekday index as routines store it (Monday 0 ... Sunday 6). */
    public static int today() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday 1 to Saturday 7: Monday 2 gives 0, Saturday 7 gives 5, Sunday
        // gives 6.
        return day == Calendar.SUNDAY ? 6 : day - 2;
    }

    /** A routine on the server, selected on one weekday index in every month. */
    public static JsonObject create(String name, int day, boolean notify, String time) {
        return create(name, day, -1, notify, time);
    }

    /** A routine on the server, selected on one weekday index in one month index (-1: every month). */
    public static JsonObject create(String name, int day, int month, boolean notify, String time) {
        JsonObject routine = new JsonObject();
        routine.addProperty("name", name);
        // Every fixture gets icon 3 and colour 2.
        routine.addProperty("icon", 3);
        routine.addProperty("color", 2);
        routine.addProperty("is_notification", notify);
        routine.addProperty("notification_time", time);
        JsonArray days = new JsonArray();
        // Exactly one weekday is selected; a day outside 0..6 selects none.
        for (int i = 0; i < 7; i++) days.add(flag("day" + i, i == day));
        JsonArray months = new JsonArray();
        // A negative month selects all twelve.
        for (int i = 0; i < 12; i++) months.add(flag("month" + i, month < 0 || i == month));
        routine.add("days", days);
        routine.add("months", months);
        return call("POST", "routines", routine).getAsJsonObject();
    }

    /** The account's routines as the server holds them. */
    public static JsonArray routines() {
        return call("GET", "routines", null).getAsJsonObject().getAsJsonArray("routines");
    }

    /** A request with the token the app stored; the JSON answer. */
    public static JsonElement call(String method, String path, JsonElement body) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Read from the "<package>_shared_prefs" file; with no token stored the header becomes
        // "Bearer null".
        String token = app.getSharedPreferences(app.getPackageName() + "_shared_prefs", 0).getString("token", null);
        // GET goes without a body; OkHttp rejects a body on GET and requires one on POST.
        Request request = new Request.Builder().url(AppHost.backend().baseUrl() + path)
            .header("Authorization", "Bearer " + token)
            .method(method, body == null ? null : RequestBody.create(MediaType.get("application/json"), body.toString()))
            .build();
        // try-with-resources closes the response after its body is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonElement.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject flag(String name, boolean selected) {
        JsonObject flag = new JsonObject();
        flag.addProperty("name", name);
        flag.addProperty("selected", selected);
        return flag;
    }
}
