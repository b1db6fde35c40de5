package com.renritro.ladyfly;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.host.AppHost;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;
import org.robolectric.RuntimeEnvironment;

/** Test setup: a new account on the backend stand-in whose token the app finds stored, as after a login. */
public final class SignedIn {

    private SignedIn() {
    }

    /** Registers a fresh account and stores its token and email in the app's preferences; returns the email. */
    public static String newAccount() throws Exception {
        String email = "user" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        storeToken(email, register(email, "secret1"));
        return email;
    }

    public static String register(String email, String password) throws Exception {
        // The fields go in the query. The email is URL-encoded because it holds '@'.
        String query = "email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + password
            + "&password_confirmation=" + password;
        HttpURLConnection connection = (HttpURLConnection)
            new URL(AppHost.backend().baseUrl() + "registrations?" + query).openConnection();
        connection.setRequestMethod("POST");
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            // Fails with an exception on an error status or an answer without "auth_token".
            return new Gson().fromJson(reader, JsonObject.class).get("auth_token").getAsString();
        }
    }

    public static void storeToken(String email, String token) {
        // Writes through the app's own PreferenceManager, so the values sit under the keys and in
        // the store the app reads.
        PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication(), new Gson());
        prefs.saveString("token", token);
        prefs.saveString("user_email", email);
    }
}
