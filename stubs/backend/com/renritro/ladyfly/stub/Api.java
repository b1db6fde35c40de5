// Stand-in for the LadyFly app's REST backend (the real server cannot be had), written from the
// app's Retrofit calls: the endpoints, with the JSON names of the app's request/response classes.
package com.renritro.ladyfly.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.renritro.ladyfly.stub.BackendServer.ApiError;
import com.renritro.ladyfly.stub.BackendServer.Request;
import com.renritro.ladyfly.stub.Store.Account;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/** Every endpoint the app calls, registered on the server's router. */
final class Api {

    // The JSON fields a client may set on each kind of record (the app's @SerializedName names;
    // Zone, Task and TaskList send their mobile id under the property name "mobileId").
    private static final String[] ROUTINE_FIELDS = {"mobile_id", "name", "icon", "color", "is_notification",
            "notification_time", "sound", "days", "months", "position", "timer", "auto_reset", "created_at", "edited_at"};
    private static final String[] TASK_FIELDS = {"mobileId", "title", "is_done", "position", "routine_id", "zone_id", "list_id"};
    private static final String[] ZONE_FIELDS = {"mobileId", "name", "icon", "color", "timer", "position", "image",
            "gallery_id", "is_current"};
    private static final String[] NOTE_FIELDS = {"mobile_id", "name", "position"};
    private static final String[] LIST_FIELDS = {"mobileId", "name", "icon", "color", "position"};
    private static final String[] EVENT_FIELDS = {"mobile_id", "name", "notification_time", "repeat", "signal",
            "repeat_type", "signal_type", "deleted_at", "completed_events", "group_id", "end_time"};
    /** Task parent fields and the kind each one points to. */
    private static final String[][] TASK_PARENTS = {{"routine_id", "routines"}, {"zone_id", "zones"}, {"list_id", "lists"}};
    private static final List<String> ZONE_CHANGE_TYPES = Arrays.asList("daily_change", "weekly_change", "manual_change");
    private static final List<String> RESET_TASKS_TYPES = Arrays.asList("monday_reset", "first_day_of_month_reset", "manual_reset");
    private static final int MIN_PASSWORD_LENGTH = 6;
    /** The mailed reset link's scheme, host and path: the app's manifest opens ResetPasswordActivity for it. */
    static final String RESET_LINK = "https://backend.example/passwords/reset";

    /** The reset link passwords/forgot mails for the account's current token, or null when it has none. */
    static String resetLink(Account account) {
        return account.resetToken == null ? null : RESET_LINK + "?email="
                + URLEncoder.encode(account.email, StandardCharsets.UTF_8) + "&reset_password_token=" + account.resetToken;
    }

    /** Writes a request body onto a record (new or stored), validating before it changes anything. */
    private interface Saver {
        void save(Account account, JsonObject record, JsonObject body);
    }

    private final BackendServer server;
    private final Store store;

    Api(BackendServer server, Store store, Newsletters newsletters) {
        this.server = server;
        this.store = store;
        auth();
        profiles();
        settings();
        routines();
        tasks();
        zones();
        gallery();
        notes();
        lists();
        events();
        weeklyPlans();
        server.publicRoute("GET", "daily_newsletters", r -> newsletters.forDate(r.requireQuery("date")));
    }

    // ---- registrations, sessions, passwords ----

    private void auth() {
        // Full form: name, email, password, password_confirmation; simple form: email, password.
        server.publicRoute("POST", "registrations", r -> {
            String email = r.query("email");
            String password = r.query("password");
            String confirmation = r.query("password_confirmation");
            JsonObject errors = new JsonObject();
            String message = null;
            if (email == null || !isEmail(email)) {
                message = fieldError(errors, "email", "is invalid");
            } else if (store.byEmail(email) != null) {
                message = fieldError(errors, "email", "has already been taken");
            }
            if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
                String m = fieldError(errors, "password", "is too short (minimum is 6 characters)");
                if (message == null) message = m;
            } else if (confirmation != null && !confirmation.equals(password)) {
                String m = fieldError(errors, "password", "doesn't match confirmation");
                if (message == null) message = m;
            }
            if (message != null) throw new ApiError(422, message, errors);
            return authResponse(store.createAccount(email, password, null));
        });
        // Completable in the app: 200 {} when the email is free, an error when it is taken.
        server.publicRoute("POST", "registrations/check_email", r -> {
            String email = Json.string(r.json(), "email");
            if (email == null || !isEmail(email)) throw new ApiError(422, "Email is invalid");
            if (store.byEmail(email) != null) throw new ApiError(422, "Email has already been taken");
            return new JsonObject();
        });
        server.publicRoute("POST", "sessions", r -> {
            JsonObject body = r.json();
            Account account = store.byEmail(Json.string(body, "email"));
            String password = Json.string(body, "password");
            if (account == null || account.password == null || !account.password.equals(password)) {
                throw new ApiError(401, "Invalid email or password");
            }
            return authResponse(account);
        });
        // The Google token string is the identity: the same token signs in to the same account.
        server.publicRoute("POST", "sessions/google", r -> {
            String token = r.requireQuery("access_token");
            Account account = store.byGoogleToken.get(token);
            if (account == null) account = store.createAccount(null, null, token);
            return authResponse(account);
        });
        server.publicRoute("POST", "passwords/forgot", r -> {
            String email = r.requireQuery("email");
            Account account = store.byEmail(email);
            if (account == null) throw new ApiError(404, "Email not found");
            account.resetToken = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            System.out.println("Reset password link for " + account.email + ": " + resetLink(account));
            return success();
        });
        server.publicRoute("POST", "passwords/update_forgotten", r -> {
            Account account = store.byEmail(r.requireQuery("email"));
            String token = r.requireQuery("reset_password_token");
            if (account == null || account.resetToken == null || !account.resetToken.equals(token)) {
                throw new ApiError(422, "Reset password token is invalid");
            }
            account.password = checkNewPassword(r.requireQuery("password"), null);
            account.resetToken = null;
            return success();
        });
        server.route("POST", "passwords/change_password", r -> {
            Account account = r.account;
            String old = r.requireQuery("old_password");
            if (account.password == null || !account.password.equals(old)) {
                throw new ApiError(422, "Old password is invalid");
            }
            account.password = checkNewPassword(r.requireQuery("password"), r.requireQuery("password_confirmation"));
            return success();
        });
    }

    private JsonObject authResponse(Account account) {
        JsonObject answer = new JsonObject();
        answer.addProperty("auth_token", store.issueAuthToken(account));
        answer.add("profile", account.profile.deepCopy());
        return answer;
    }

    private static boolean isEmail(String email) {
        return email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** Adds "field": [message] to errors; returns the whole sentence for "error". */
    private static String fieldError(JsonObject errors, String field, String message) {
        JsonArray list = new JsonArray();
        list.add(message);
        errors.add(field, list);
        return Character.toUpperCase(field.charAt(0)) + field.substring(1) + " " + message;
    }

    private static String checkNewPassword(String password, String confirmation) {
        if (password.length() < MIN_PASSWORD_LENGTH) {
            throw new ApiError(422, "Password is too short (minimum is 6 characters)");
        }
        if (confirmation != null && !confirmation.equals(password)) {
            throw new ApiError(422, "Password confirmation doesn't match Password");
        }
        return password;
    }

    // ---- profiles and settings ----

    private void profiles() {
        server.route("GET", "profiles/info", r -> r.account.profile.deepCopy());
        // Each update takes only its own field: the app sends a whole Profile with defaults set.
        server.route("PATCH", "profiles/update_routine_title", r -> setProfileText(r, "routine_title"));
        server.route("PATCH", "profiles/update_note_title", r -> setProfileText(r, "note_title"));
        server.route("PATCH", "profiles/update_zone_title", r -> {
            setProfileText(r, "zone_title");
            return success();
        });
        server.route("PATCH", "profiles/update_showed_routines_guide", r -> setProfileFlag(r, "showed_routines_guide"));
        server.route("PATCH", "profiles/update_showed_tasks_guide", r -> setProfileFlag(r, "showed_tasks_guide"));
        server.route("PATCH", "profiles/update_showed_calendar_guide", r -> setProfileFlag(r, "showed_calendar_guide"));
    }

    private static JsonObject setProfileText(Request r, String field) {
        r.account.profile.addProperty(field, Json.requireText(r.json(), field));
        return new JsonObject();
    }

    private static JsonObject setProfileFlag(Request r, String field) {
        JsonObject body = r.json();
        if (!Json.has(body, field)) throw new ApiError(422, field + " is required");
        r.account.profile.addProperty(field, body.get(field).getAsBoolean());
        return new JsonObject();
    }

    private void settings() {
        // UpdateZoneSettingsRequest: the same four fields GET profiles/info answers.
        server.route("POST", "settings", r -> {
            JsonObject body = r.json();
            JsonObject profile = r.account.profile;
            String change = Json.string(body, "zone_change_type");
            String reset = Json.string(body, "reset_tasks_type");
            if (change != null && !change.isEmpty() && !ZONE_CHANGE_TYPES.contains(change)) {
                throw new ApiError(422, "zone_change_type must be one of " + ZONE_CHANGE_TYPES);
            }
            if (reset != null && !reset.isEmpty() && !RESET_TASKS_TYPES.contains(reset)) {
                throw new ApiError(422, "reset_tasks_type must be one of " + RESET_TASKS_TYPES);
            }
            if (change != null && !change.isEmpty()) profile.addProperty("zone_change_type", change);
            if (reset != null && !reset.isEmpty()) profile.addProperty("reset_tasks_type", reset);
            Json.copy(body, profile, "zone_change_saturday", "zone_change_sunday");
            return success();
        });
        // ZoneSettings {current_zone_settings, zeroing_tasks_settings}, answered back as stored.
        server.route("PATCH", "settings/update_zone_settings", r -> {
            JsonObject body = r.json();
            JsonObject profile = r.account.profile;
            JsonObject change = body.has("current_zone_settings") ? body.getAsJsonObject("current_zone_settings") : null;
            JsonObject reset = body.has("zeroing_tasks_settings") ? body.getAsJsonObject("zeroing_tasks_settings") : null;
            if (change != null) {
                profile.addProperty("zone_change_type", Json.bool(change, "is_manually", false) ? "manual_change"
                        : Json.bool(change, "every_day", false) ? "daily_change" : "weekly_change");
                profile.addProperty("zone_change_saturday", Json.bool(change, "with_saturday", false));
                profile.addProperty("zone_change_sunday", Json.bool(change, "with_sunday", false));
            }
            if (reset != null) {
                profile.addProperty("reset_tasks_type", Json.bool(reset, "is_manually", false) ? "manual_reset"
                        : Json.bool(reset, "every_monday", false) ? "monday_reset" : "first_day_of_month_reset");
            }
            String changeType = profile.get("zone_change_type").getAsString();
            String resetType = profile.get("reset_tasks_type").getAsString();
            return Json.object(
                    "current_zone_settings", Json.object(
                            "every_day", changeType.equals("daily_change"),
                            "every_week", changeType.equals("weekly_change"),
                            "is_manually", changeType.equals("manual_change"),
                            "with_saturday", profile.get("zone_change_saturday").getAsBoolean(),
                            "with_sunday", profile.get("zone_change_sunday").getAsBoolean()),
                    "zeroing_tasks_settings", Json.object(
                            "every_monday", resetType.equals("monday_reset"),
                            "first_day_of_month", resetType.equals("first_day_of_month_reset"),
                            "is_manually", resetType.equals("manual_reset")));
        });
    }

    // ---- routines ----

    private void routines() {
        server.route("GET", "routines", r -> {
            JsonArray routines = new JsonArray();
            for (JsonObject routine : r.account.sorted("routines")) routines.add(routineView(r.account, routine));
            return Json.object("routines", routines);
        });
        server.route("POST", "routines", r -> routineView(r.account, create(r.account, "routines", r.json(), this::saveRoutine)));
        server.route("PATCH", "routines/update_position", r -> setPosition(r, "routines"));
        server.route("POST", "routines/reset_tasks", r -> resetTasks(r, "routines"));
        server.route("PATCH", "routines/{id}", r -> {
            JsonObject routine = r.account.get("routines", r.pathId());
            saveRoutine(r.account, routine, r.json());
            return routineView(r.account, routine);
        });
        server.route("DELETE", "routines/{id}", r -> {
            r.account.get("routines", r.pathId());
            delete(r.account, "routines", r.pathId());
            return new JsonObject();
        });
        server.route("PUT", "offlines/routines", r ->
                sync(r, "routines", "deleted_routines", "local_routines", "mobile_id", this::saveRoutine));
    }

    private void saveRoutine(Account account, JsonObject routine, JsonObject body) {
        requireOnCreate(routine, body, "name");
        Json.copy(body, routine, ROUTINE_FIELDS);
        // POST/PATCH send "HH:mm"; offlines/routines sends seconds since midnight (GMT).
        JsonElement time = routine.get("notification_time");
        if (time != null && time.isJsonPrimitive() && time.getAsJsonPrimitive().isNumber()) {
            int seconds = time.getAsInt();
            routine.addProperty("notification_time", String.format("%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60));
        }
        long now = System.currentTimeMillis() / 1000;
        Json.setDefault(routine, "mobile_id", Store.newMobileId());
        Json.setDefault(routine, "icon", 0);
        Json.setDefault(routine, "color", 0);
        Json.setDefault(routine, "is_notification", false);
        Json.setDefault(routine, "days", new JsonArray());
        Json.setDefault(routine, "months", new JsonArray());
        Json.setDefault(routine, "position", -1);
        Json.setDefault(routine, "timer", 0);
        Json.setDefault(routine, "auto_reset", true);
        Json.setDefault(routine, "created_at", now);
        if (!Json.has(body, "edited_at")) routine.addProperty("edited_at", now);
        routine.addProperty("updated_at", now);
    }

    /** A routine with its tasks and their counts. */
    private JsonObject routineView(Account account, JsonObject routine) {
        JsonObject view = withTaskCounts(account, routine, "routine_id");
        JsonArray tasks = new JsonArray();
        for (JsonObject task : tasksOf(account, "routine_id", routine.get("id").getAsInt())) tasks.add(task.deepCopy());
        view.add("tasks", tasks);
        return view;
    }

    // ---- tasks ----

    private void tasks() {
        // GET tasks?routine_id= | zone_id= | list_id= : the tasks of one parent.
        server.route("GET", "tasks", r -> {
            for (String[] parent : TASK_PARENTS) {
                String id = r.query(parent[0]);
                if (id == null) continue;
                int parentId = Integer.parseInt(id);
                r.account.get(parent[1], parentId);
                JsonArray tasks = new JsonArray();
                for (JsonObject task : tasksOf(r.account, parent[0], parentId)) tasks.add(task.deepCopy());
                return tasks;
            }
            throw new ApiError(422, "routine_id, zone_id or list_id is required");
        });
        server.route("POST", "tasks", r -> create(r.account, "tasks", r.json(), this::saveTask).deepCopy());
        server.route("PATCH", "tasks/update_position", r -> setPosition(r, "tasks"));
        // CompleteTaskRequest {id, is_done}: is_done true completes, false un-completes.
        server.route("POST", "tasks/complete", r -> {
            JsonObject body = r.json();
            JsonObject task = r.account.get("tasks", requireInt(body, "id"));
            if (!Json.has(body, "is_done")) throw new ApiError(422, "is_done is required");
            task.addProperty("is_done", body.get("is_done").getAsBoolean());
            return success();
        });
        server.route("PATCH", "tasks/{id}", r -> {
            JsonObject task = r.account.get("tasks", r.pathId());
            task.addProperty("title", Json.requireText(r.json(), "title"));
            return task.deepCopy();
        });
        server.route("DELETE", "tasks/{id}", r -> {
            r.account.get("tasks", r.pathId());
            r.account.remove("tasks", r.pathId());
            return success();
        });
        // SyncTask {local_tasks}: a task with "_destroy": true is deleted, the others created or
        // updated (matched by id, then by mobileId).
        server.route("PATCH", "offlines/tasks", r -> {
            JsonObject body = r.json();
            if (Json.has(body, "local_tasks")) {
                for (JsonElement element : body.getAsJsonArray("local_tasks")) {
                    JsonObject item = element.getAsJsonObject();
                    JsonObject task = match(r.account, "tasks", "mobileId", item);
                    if (Json.bool(item, "_destroy", false)) {
                        if (task != null) r.account.remove("tasks", task.get("id").getAsInt());
                    } else if (task == null) {
                        create(r.account, "tasks", item, this::saveTask);
                    } else {
                        saveTask(r.account, task, item);
                    }
                }
            }
            return success();
        });
    }

    private void saveTask(Account account, JsonObject task, JsonObject body) {
        requireOnCreate(task, body, "title");
        JsonObject merged = task.deepCopy();
        Json.copy(body, merged, TASK_FIELDS);
        int parents = 0;
        for (String[] parent : TASK_PARENTS) {
            if (!Json.has(merged, parent[0])) continue;
            parents++;
            if (account.find(parent[1], merged.get(parent[0]).getAsInt()) == null) {
                throw new ApiError(422, parent[0] + " " + merged.get(parent[0]) + " not found");
            }
        }
        if (parents != 1) throw new ApiError(422, "A task needs one of routine_id, zone_id, list_id");
        Json.copy(body, task, TASK_FIELDS);
        Json.setDefault(task, "mobileId", Store.newMobileId());
        Json.setDefault(task, "is_done", false);
        Json.setDefault(task, "position", -1);
    }

    private static List<JsonObject> tasksOf(Account account, String parentField, int parentId) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject task : account.sorted("tasks")) {
            if (Json.integer(task, parentField, -1) == parentId) tasks.add(task);
        }
        return tasks;
    }

    /** A copy of the record with tasks_count and completed_tasks_count of its tasks. */
    private static JsonObject withTaskCounts(Account account, JsonObject record, String parentField) {
        JsonObject view = record.deepCopy();
        int count = 0;
        int done = 0;
        for (JsonObject task : tasksOf(account, parentField, record.get("id").getAsInt())) {
            count++;
            if (Json.bool(task, "is_done", false)) done++;
        }
        view.addProperty("tasks_count", count);
        view.addProperty("completed_tasks_count", done);
        return view;
    }

    /** IdRequest {id}: marks every task of that routine or zone not done. */
    private static JsonObject resetTasks(Request r, String kind) {
        int id = r.account.get(kind, requireInt(r.json(), "id")).get("id").getAsInt();
        for (JsonObject task : tasksOf(r.account, parentField(kind), id)) task.addProperty("is_done", false);
        return success();
    }

    private static String parentField(String kind) {
        for (String[] parent : TASK_PARENTS) {
            if (parent[1].equals(kind)) return parent[0];
        }
        return null;
    }

    // ---- zones ----

    private void zones() {
        // The app sends ?date=<epoch seconds>; the stub answers all zones whatever the date.
        server.route("GET", "zones", r -> {
            JsonArray zones = new JsonArray();
            for (JsonObject zone : r.account.sorted("zones")) zones.add(zoneView(r.account, zone));
            return zones;
        });
        server.route("POST", "zones", r -> zoneView(r.account, create(r.account, "zones", r.json(), this::saveZone)));
        server.route("POST", "zones/set_current", r -> {
            JsonObject zone = r.account.get("zones", requireInt(r.json(), "zone_id"));
            makeCurrent(r.account, zone);
            return zoneView(r.account, zone);
        });
        server.route("PATCH", "zones/update_position", r -> setPosition(r, "zones"));
        server.route("POST", "zones/reset_tasks", r -> resetTasks(r, "zones"));
        server.route("PATCH", "zones/{id}", r -> {
            saveZone(r.account, r.account.get("zones", r.pathId()), r.json());
            return new JsonObject();
        });
        // Answers the deleted zone (Single<Zone> in the app).
        server.route("DELETE", "zones/{id}", r -> {
            JsonObject view = zoneView(r.account, r.account.get("zones", r.pathId()));
            delete(r.account, "zones", r.pathId());
            return view;
        });
        server.route("PUT", "offlines/zones", r -> sync(r, "zones", "deleted_zones", "local_zones", "mobileId", this::saveZone));
    }

    private void saveZone(Account account, JsonObject zone, JsonObject body) {
        requireOnCreate(zone, body, "name");
        Json.copy(body, zone, ZONE_FIELDS);
        Json.setDefault(zone, "mobileId", Store.newMobileId());
        Json.setDefault(zone, "icon", 0);
        Json.setDefault(zone, "color", 0);
        Json.setDefault(zone, "timer", 0);
        Json.setDefault(zone, "position", account.all("zones").size());
        Json.setDefault(zone, "image", "");
        Json.setDefault(zone, "is_current", false);
        if (zone.get("is_current").getAsBoolean()) makeCurrent(account, zone);
    }

    /** Only this zone of the account is current. */
    private static void makeCurrent(Account account, JsonObject zone) {
        for (JsonObject other : account.all("zones")) other.addProperty("is_current", false);
        zone.addProperty("is_current", true);
    }

    /** A zone with its task counts; with a known gallery_id, "image" is that image's URL. */
    private JsonObject zoneView(Account account, JsonObject zone) {
        JsonObject view = withTaskCounts(account, zone, "zone_id");
        Integer galleryId = Json.optInteger(zone, "gallery_id");
        JsonObject image = galleryId == null ? null : store.galleryImage(account, galleryId);
        if (image != null) view.add("image", store.imageView(image).get("image"));
        return view;
    }

    // ---- gallery ----

    private void gallery() {
        server.route("GET", "gallery/gallery_types", r -> {
            JsonArray types = new JsonArray();
            for (Object[] type : Store.GALLERY_TYPES) types.add(Json.object("id", type[0], "title", type[1]));
            return types;
        });
        // The global default images, then the account's uploads (type 255, global false).
        server.route("GET", "gallery", r -> {
            JsonArray images = new JsonArray();
            for (JsonObject image : store.defaultImages) images.add(store.imageView(image));
            for (JsonObject image : r.account.all("gallery")) images.add(store.imageView(image));
            return images;
        });
        // Multipart part "image": the bytes are kept and served at /files/upload_<id>.<ext>.
        server.route("POST", "gallery", r -> {
            BackendServer.Part part = BackendServer.multipartPart(r, "image");
            if (part == null || part.bytes.length == 0) throw new ApiError(422, "image is required");
            String name = part.fileName == null ? "" : part.fileName;
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
            if (!ext.matches("[a-z0-9]{1,5}")) ext = "png";
            int id = store.nextId("gallery");
            String file = "upload_" + id + "." + ext;
            String type = ext.equals("png") ? "image/png" : ext.matches("jpe?g") ? "image/jpeg" : "application/octet-stream";
            store.files.put(file, new Store.StoredFile(type, part.bytes));
            JsonObject image = Json.object("id", id, "type", Store.UPLOAD_TYPE, "global", false, "file", file);
            r.account.put("gallery", image);
            return store.imageView(image);
        });
        // Only the account's own uploads can be deleted; zones showing it lose the image.
        server.route("DELETE", "gallery/{id}", r -> {
            JsonObject image = r.account.get("gallery", r.pathId());
            r.account.remove("gallery", r.pathId());
            store.files.remove(image.get("file").getAsString());
            for (JsonObject zone : r.account.all("zones")) {
                if (Json.integer(zone, "gallery_id", -1) == r.pathId()) {
                    zone.remove("gallery_id");
                    zone.addProperty("image", "");
                }
            }
            return new JsonObject();
        });
    }

    // ---- notes ----

    private void notes() {
        server.route("GET", "notes", r -> {
            JsonArray notes = new JsonArray();
            for (JsonObject note : r.account.sorted("notes")) notes.add(note.deepCopy());
            return notes;
        });
        server.route("POST", "notes", r -> create(r.account, "notes", r.json(), this::saveNote).deepCopy());
        server.route("PATCH", "notes/update_position", r -> setPosition(r, "notes"));
        server.route("PATCH", "notes/{id}", r -> {
            JsonObject note = r.account.get("notes", r.pathId());
            note.addProperty("name", Json.requireText(r.json(), "name"));
            return note.deepCopy();
        });
        server.route("DELETE", "notes/{id}", r -> {
            r.account.get("notes", r.pathId());
            r.account.remove("notes", r.pathId());
            return new JsonObject();
        });
        server.route("PUT", "offlines/notes", r -> sync(r, "notes", "deleted_notes", "local_notes", "mobile_id", this::saveNote));
    }

    private void saveNote(Account account, JsonObject note, JsonObject body) {
        requireOnCreate(note, body, "name");
        Json.copy(body, note, NOTE_FIELDS);
        Json.setDefault(note, "mobile_id", Store.newMobileId());
        Json.setDefault(note, "position", -1);
    }

    // ---- lists ----

    private void lists() {
        server.route("GET", "lists", r -> {
            JsonArray lists = new JsonArray();
            for (JsonObject list : r.account.sorted("lists")) lists.add(withTaskCounts(r.account, list, "list_id"));
            return lists;
        });
        server.route("POST", "lists", r ->
                withTaskCounts(r.account, create(r.account, "lists", r.json(), this::saveList), "list_id"));
        // CopyList {original_list_id, name, icon, color}: a new list with the original's tasks, not done.
        server.route("POST", "lists/copy", r -> {
            JsonObject body = r.json();
            JsonObject original = r.account.get("lists", requireInt(body, "original_list_id"));
            JsonObject source = original.deepCopy();
            source.remove("mobileId");
            source.remove("position");
            Json.copy(body, source, "name", "icon", "color");
            JsonObject copy = create(r.account, "lists", source, this::saveList);
            for (JsonObject task : tasksOf(r.account, "list_id", original.get("id").getAsInt())) {
                create(r.account, "tasks", Json.object("title", task.get("title"), "position", task.get("position"),
                        "list_id", copy.get("id")), this::saveTask);
            }
            return withTaskCounts(r.account, copy, "list_id");
        });
        server.route("PATCH", "lists/update_position", r -> setPosition(r, "lists"));
        server.route("PATCH", "lists/{id}", r -> {
            JsonObject list = r.account.get("lists", r.pathId());
            saveList(r.account, list, r.json());
            return withTaskCounts(r.account, list, "list_id");
        });
        server.route("DELETE", "lists/{id}", r -> {
            r.account.get("lists", r.pathId());
            delete(r.account, "lists", r.pathId());
            return new JsonObject();
        });
        server.route("PATCH", "offlines/lists", r -> sync(r, "lists", "deleted_lists", "local_lists", "mobileId", this::saveList));
    }

    private void saveList(Account account, JsonObject list, JsonObject body) {
        requireOnCreate(list, body, "name");
        Json.copy(body, list, LIST_FIELDS);
        Json.setDefault(list, "mobileId", Store.newMobileId());
        Json.setDefault(list, "position", account.all("lists").size());
    }

    // ---- events ----

    private void events() {
        // start_time/end_time in epoch seconds: single events inside the window, repeating ones
        // that start before its end.
        server.route("GET", "events", r -> {
            long start = Long.parseLong(r.requireQuery("start_time"));
            long end = Long.parseLong(r.requireQuery("end_time"));
            JsonArray events = new JsonArray();
            for (JsonObject event : eventsByTime(r.account)) {
                long time = Json.number(event, "notification_time", 0);
                if (time <= end && (time >= start || isRepeating(event))) events.add(event.deepCopy());
            }
            return events;
        });
        server.route("GET", "events/search", r -> {
            String name = r.requireQuery("name").toLowerCase();
            JsonArray events = new JsonArray();
            for (JsonObject event : eventsByTime(r.account)) {
                if (event.get("name").getAsString().toLowerCase().contains(name)) events.add(event.deepCopy());
            }
            return events;
        });
        server.route("GET", "events/{id}", r -> r.account.get("events", r.pathId()).deepCopy());
        server.route("POST", "events", r -> create(r.account, "events", r.json(), this::saveEvent).deepCopy());
        // CompleteEventRequest {timestamp, id}: marks / unmarks one occurrence as done.
        server.route("POST", "events/complete", r -> completion(r, true));
        server.route("POST", "events/incomplete", r -> completion(r, false));
        // ?deleted_at=<occurrence>: drops that occurrence of a repeating event; otherwise the event.
        server.route("DELETE", "events/{id}", r -> {
            JsonObject event = r.account.get("events", r.pathId());
            String deletedAt = r.query("deleted_at");
            if (deletedAt != null && isRepeating(event)) {
                addOnce(event.getAsJsonArray("deleted_at"), Long.parseLong(deletedAt));
            } else {
                r.account.remove("events", r.pathId());
            }
            return new JsonObject();
        });
        // UpdatedEvent: applies the given fields to every event of group_id (or to the event id);
        // a notification_time (seconds) changes the time of day and keeps each event's date.
        server.route("PATCH", "events/update_by_group", r -> {
            JsonObject body = r.json();
            List<JsonObject> targets = new ArrayList<>();
            if (Json.has(body, "group_id")) {
                for (JsonObject event : r.account.all("events")) {
                    if (Json.integer(event, "group_id", -1) == body.get("group_id").getAsInt()) targets.add(event);
                }
                if (targets.isEmpty()) throw new ApiError(404, "Not found");
            } else {
                targets.add(r.account.get("events", requireInt(body, "id")));
            }
            for (JsonObject event : targets) applyEventUpdate(event, body, true);
            return new JsonObject();
        });
        // UpdatedEvent with id: a single event is changed in place; for a repeating one the
        // occurrence update_notification_time is dropped from the series and a new single event
        // takes its place. Answers the changed events (the series first).
        server.route("PATCH", "events/update_single", r -> {
            JsonObject body = r.json();
            JsonObject event = r.account.get("events", requireInt(body, "id"));
            JsonArray answer = new JsonArray();
            if (!isRepeating(event)) {
                applyEventUpdate(event, body, false);
                answer.add(event.deepCopy());
                return answer;
            }
            if (Json.has(body, "update_notification_time")) {
                addOnce(event.getAsJsonArray("deleted_at"), body.get("update_notification_time").getAsLong());
            }
            long time = Json.number(body, "notification_time", 0);
            JsonObject single = Json.object(
                    "name", Json.has(body, "name") ? body.get("name") : event.get("name"),
                    "notification_time", time > 0 ? time : Json.number(event, "notification_time", 0),
                    "repeat", -1, "repeat_type", -1,
                    "signal", Json.has(body, "signal") ? body.get("signal") : event.get("signal"),
                    "signal_type", Json.has(body, "signal_type") ? body.get("signal_type") : event.get("signal_type"));
            answer.add(event.deepCopy());
            answer.add(create(r.account, "events", single, this::saveEvent).deepCopy());
            return answer;
        });
        server.route("PUT", "offlines/events", r -> sync(r, "events", "deleted_events", "local_events", "mobile_id", this::saveEvent));
    }

    private void saveEvent(Account account, JsonObject event, JsonObject body) {
        requireOnCreate(event, body, "name");
        if (!Json.has(event, "notification_time") && !Json.has(body, "notification_time")) {
            throw new ApiError(422, "notification_time can't be blank");
        }
        Json.copy(body, event, EVENT_FIELDS);
        Json.setDefault(event, "mobile_id", Store.newMobileId());
        Json.setDefault(event, "repeat", 0);
        Json.setDefault(event, "signal", 0);
        Json.setDefault(event, "repeat_type", -1);
        Json.setDefault(event, "signal_type", -1);
        Json.setDefault(event, "deleted_at", new JsonArray());
        Json.setDefault(event, "completed_events", new JsonArray());
    }

    private static void applyEventUpdate(JsonObject event, JsonObject body, boolean keepDate) {
        Json.copy(body, event, "name", "repeat", "signal", "repeat_type", "signal_type");
        long time = Json.number(body, "notification_time", 0); // the app sends 0 when unset
        if (time <= 0) return;
        if (keepDate) {
            ZonedDateTime old = Instant.ofEpochSecond(Json.number(event, "notification_time", 0)).atZone(ZoneId.systemDefault());
            time = Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault())
                    .withYear(old.getYear()).withDayOfYear(old.getDayOfYear()).toEpochSecond();
        }
        event.addProperty("notification_time", time);
    }

    private static JsonObject completion(Request r, boolean done) {
        JsonObject body = r.json();
        JsonObject event = r.account.get("events", requireInt(body, "id"));
        if (!Json.has(body, "timestamp")) throw new ApiError(422, "timestamp is required");
        JsonArray completed = event.getAsJsonArray("completed_events");
        JsonPrimitive timestamp = new JsonPrimitive(body.get("timestamp").getAsLong());
        if (done) addOnce(completed, timestamp.getAsLong());
        else while (completed.remove(timestamp)) { /* drop every copy */ }
        return event.deepCopy();
    }

    private static boolean isRepeating(JsonObject event) {
        return Json.integer(event, "repeat_type", -1) > 0 && Json.integer(event, "repeat", 0) > 0;
    }

    private static List<JsonObject> eventsByTime(Account account) {
        List<JsonObject> events = new ArrayList<>(account.all("events"));
        events.sort(Comparator.comparingLong(e -> Json.number(e, "notification_time", 0)));
        return events;
    }

    private static void addOnce(JsonArray array, long value) {
        JsonPrimitive element = new JsonPrimitive(value);
        if (!array.contains(element)) array.add(element);
    }

    // ---- weekly plans ----

    private void weeklyPlans() {
        server.route("GET", "weekly_plans", r -> plans(r.account));
        // UpdateWeeklyPlanRequest {weekly_plan: [{title, content}]}: updates the days by title.
        server.route("PATCH", "weekly_plans", r -> {
            JsonObject body = r.json();
            if (!Json.has(body, "weekly_plan")) throw new ApiError(422, "weekly_plan is required");
            List<JsonObject[]> updates = new ArrayList<>();
            for (JsonElement element : body.getAsJsonArray("weekly_plan")) {
                JsonObject update = element.getAsJsonObject();
                JsonObject plan = null;
                for (JsonObject day : r.account.weeklyPlans) {
                    if (day.get("title").getAsString().equalsIgnoreCase(String.valueOf(Json.string(update, "title")))) plan = day;
                }
                if (plan == null) throw new ApiError(422, "Unknown weekly plan title: " + Json.string(update, "title"));
                updates.add(new JsonObject[]{plan, update});
            }
            for (JsonObject[] pair : updates) {
                String content = Json.string(pair[1], "content");
                pair[0].addProperty("content", content == null ? "" : content);
            }
            return plans(r.account);
        });
    }

    private static JsonArray plans(Account account) {
        JsonArray plans = new JsonArray();
        for (JsonObject plan : account.weeklyPlans) plans.add(plan.deepCopy());
        return plans;
    }

    // ---- shared ----

    /** Validates and writes a new record, then gives it the next id of its kind. */
    private JsonObject create(Account account, String kind, JsonObject body, Saver saver) {
        JsonObject record = new JsonObject();
        saver.save(account, record, body);
        record.addProperty("id", store.nextId(kind));
        if (kind.equals("events")) Json.setDefault(record, "group_id", record.get("id"));
        account.put(kind, record);
        return record;
    }

    /** Deletes a record; a routine, zone or list takes its tasks along. */
    private static void delete(Account account, String kind, int id) {
        JsonObject record = account.remove(kind, id);
        if (record == null) return;
        String parentField = parentField(kind);
        if (parentField != null) {
            for (JsonObject task : tasksOf(account, parentField, id)) account.remove("tasks", task.get("id").getAsInt());
        }
        if (kind.equals("zones") && Json.bool(record, "is_current", false) && !account.all("zones").isEmpty()) {
            makeCurrent(account, account.sorted("zones").get(0));
        }
    }

    /**
     * The offline sync bodies {deleted_x: [ids], local_x: [records]}: deletes the listed ids, then
     * updates each local record matched by id or mobile id, or creates it.
     */
    private JsonObject sync(Request r, String kind, String deletedKey, String localKey, String mobileKey, Saver saver) {
        JsonObject body = r.json();
        if (Json.has(body, deletedKey)) {
            for (JsonElement id : body.getAsJsonArray(deletedKey)) delete(r.account, kind, id.getAsInt());
        }
        if (Json.has(body, localKey)) {
            for (JsonElement element : body.getAsJsonArray(localKey)) {
                JsonObject item = element.getAsJsonObject();
                JsonObject record = match(r.account, kind, mobileKey, item);
                if (record == null) create(r.account, kind, item, saver);
                else saver.save(r.account, record, item);
            }
        }
        return success();
    }

    /** The stored record with the item's id, else with its mobile id, else null. */
    private static JsonObject match(Account account, String kind, String mobileKey, JsonObject item) {
        Integer id = Json.optInteger(item, "id");
        JsonObject record = id == null ? null : account.find(kind, id);
        if (record == null && Json.has(item, mobileKey)) record = account.findBy(kind, mobileKey, Json.string(item, mobileKey));
        return record;
    }

    /** PositionUpdate {id, position}. */
    private static JsonObject setPosition(Request r, String kind) {
        JsonObject body = r.json();
        JsonObject record = r.account.get(kind, requireInt(body, "id"));
        record.addProperty("position", requireInt(body, "position"));
        return new JsonObject();
    }

    /** A new record (without the field yet) needs it non-blank in the body. */
    private static void requireOnCreate(JsonObject record, JsonObject body, String field) {
        if (!Json.has(record, field)) Json.requireText(body, field);
    }

    private static int requireInt(JsonObject body, String field) {
        if (!Json.has(body, field)) throw new ApiError(422, field + " is required");
        return body.get(field).getAsInt();
    }

    private static JsonObject success() {
        return Json.object("success", true);
    }
}
