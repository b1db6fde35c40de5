// Stand-in for the LadyFly app's REST backend (the real server cannot be had), written from the
// app's Retrofit calls: the in-memory data of the stub (accounts, their records, stored files).
package com.renritro.ladyfly.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Accounts by email, Google token and auth token; each account holds its records as JSON objects
 * per kind ("routines", "tasks", "zones", "notes", "lists", "events", "gallery"), keyed by the
 * server id. Ids are incrementing ints per kind, shared by all accounts.
 */
final class Store {

    /** Gallery type ids and titles (GET gallery/gallery_types); 255 holds the user's uploads. */
    static final Object[][] GALLERY_TYPES = {
            {1, "Kitchen"}, {2, "Bathroom"}, {3, "Bedroom"}, {4, "Living room"}, {255, "My photos"}
    };
    static final int UPLOAD_TYPE = 255;

    static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class Account {
        String email;
        String password;
        String googleToken;
        String resetToken;
        final JsonObject profile = new JsonObject();
        final List<JsonObject> weeklyPlans = new ArrayList<>();
        private final Map<String, Map<Integer, JsonObject>> records = new HashMap<>();

        private Map<Integer, JsonObject> kind(String kind) {
            Map<Integer, JsonObject> map = records.get(kind);
            if (map == null) {
                map = new LinkedHashMap<>();
                records.put(kind, map);
            }
            return map;
        }

        Collection<JsonObject> all(String kind) {
            return kind(kind).values();
        }

        /** The records of a kind ordered by "position", then id. */
        List<JsonObject> sorted(String kind) {
            List<JsonObject> list = new ArrayList<>(all(kind));
            list.sort(Comparator.<JsonObject>comparingInt(o -> Json.integer(o, "position", -1))
                    .thenComparingInt(o -> o.get("id").getAsInt()));
            return list;
        }

        /** The record, or null when the account has none with this id. */
        JsonObject find(String kind, int id) {
            return kind(kind).get(id);
        }

        /** The record, or a 404 answer. */
        JsonObject get(String kind, int id) {
            JsonObject record = find(kind, id);
            if (record == null) throw new BackendServer.ApiError(404, "Not found");
            return record;
        }

        /** The first record whose field equals value, or null. */
        JsonObject findBy(String kind, String field, Object value) {
            for (JsonObject record : all(kind)) {
                JsonElement element = record.get(field);
                if (element != null && !element.isJsonNull() && element.getAsString().equals(String.valueOf(value))) {
                    return record;
                }
            }
            return null;
        }

        void put(String kind, JsonObject record) {
            kind(kind).put(record.get("id").getAsInt(), record);
        }

        JsonObject remove(String kind, int id) {
            return kind(kind).remove(id);
        }
    }

    private final BackendServer server;
    private final Map<String, Integer> lastIds = new HashMap<>();
    private final Map<String, Account> byEmail = new HashMap<>();
    final Map<String, Account> byGoogleToken = new HashMap<>();
    final Map<String, Account> byAuthToken = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    /** The global images every account sees in GET gallery. */
    final List<JsonObject> defaultImages = new ArrayList<>();

    Store(BackendServer server) {
        this.server = server;
        Color[] colors = {new Color(0xF4C7C3), new Color(0xC3E0F4), new Color(0xD5F4C3), new Color(0xF4EBC3)};
        for (int type = 1; type <= 4; type++) {
            for (int n = 0; n < 2; n++) {
                int id = nextId("gallery");
                String name = "default_" + id + ".png";
                files.put(name, new StoredFile("image/png", solidPng(n == 0 ? colors[type - 1] : colors[type - 1].darker())));
                JsonObject image = new JsonObject();
                image.addProperty("id", id);
                image.addProperty("type", type);
                image.addProperty("global", true);
                image.addProperty("file", name);
                defaultImages.add(image);
            }
        }
    }

    int nextId(String kind) {
        Integer last = lastIds.get(kind);
        int next = last == null ? 1 : last + 1;
        lastIds.put(kind, next);
        return next;
    }

    static String newMobileId() {
        return UUID.randomUUID().toString();
    }

    Account byEmail(String email) {
        return email == null ? null : byEmail.get(email.trim().toLowerCase());
    }

    /** A new account with its profile defaults and 7 empty weekly plans (Monday first). */
    Account createAccount(String email, String password, String googleToken) {
        Account account = new Account();
        account.email = email == null ? null : email.trim().toLowerCase();
        account.password = password;
        account.googleToken = googleToken;
        if (account.email != null) account.profile.addProperty("email", account.email);
        account.profile.addProperty("provider", googleToken != null ? "google" : "email");
        account.profile.addProperty("zone_change_type", "weekly_change");
        account.profile.addProperty("reset_tasks_type", "first_day_of_month_reset");
        account.profile.addProperty("zone_change_saturday", false);
        account.profile.addProperty("zone_change_sunday", false);
        account.profile.addProperty("showed_calendar_guide", false);
        account.profile.addProperty("showed_tasks_guide", false);
        account.profile.addProperty("showed_routines_guide", false);
        for (String day : new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"}) {
            JsonObject plan = new JsonObject();
            plan.addProperty("title", day);
            plan.addProperty("content", "");
            account.weeklyPlans.add(plan);
        }
        if (account.email != null) byEmail.put(account.email, account);
        if (googleToken != null) byGoogleToken.put(googleToken, account);
        return account;
    }

    /** A new auth token for the account; every token issued stays valid. */
    String issueAuthToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        byAuthToken.put(token, account);
        return token;
    }

    /** The JSON form of a gallery image: {id, type, global, image URL}. */
    JsonObject imageView(JsonObject image) {
        JsonObject view = new JsonObject();
        view.add("id", image.get("id"));
        view.add("type", image.get("type"));
        view.add("global", image.get("global"));
        view.addProperty("image", server.fileUrl(image.get("file").getAsString()));
        return view;
    }

    /** The default image or the account's upload with this id, or null. */
    JsonObject galleryImage(Account account, int id) {
        for (JsonObject image : defaultImages) {
            if (image.get("id").getAsInt() == id) return image;
        }
        return account.find("gallery", id);
    }

    private static byte[] solidPng(Color color) {
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 300, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
