package com.renritro.ladyfly;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renritro.ladyfly.host.AppHost;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Test setup: what the backend stand-in holds, asked over HTTP as the app would ask it. */
public final class Backend {

    private Backend() {
    }

    /** GET path with the account's token; the JSON answer. */
    public static JsonElement get(String token, String path) throws Exception {
        HttpURLConnection connection = open(path);
        // The token goes in a Bearer header, the same way for every authorised call here.
        connection.setRequestProperty("Authorization", "Bearer " + token);
        // getInputStream throws for an error status, so a refused GET fails the test instead of
        // returning a body.
        return read(connection.getInputStream());
    }

    /** POST sessions: true when the backend accepts the email and password. */
    public static boolean acceptsLogin(String email, String password) throws Exception {
        HttpURLConnection connection = open("sessions");
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        // Closing the stream ends the body before the status is asked for, which sends the
        // request.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Only 200 counts as accepted. getResponseCode does not throw on an error status, so a
        // refusal returns false.
        return connection.getResponseCode() == 200;
    }

    /** POST a JSON body with the account's token, as another install would; the HTTP status. */
    public static int post(String token, String path, JsonObject body) throws Exception {
        HttpURLConnection connection = open(path);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Error statuses come back as numbers for the test to check, not as exceptions.
        return connection.getResponseCode();
    }

    /** POST path (with its query) without a token; the HTTP status. */
    public static int post(String path) throws Exception {
        HttpURLConnection connection = open(path);
        connection.setRequestMethod("POST");
        // No body is written: every parameter travels in the query.
        return connection.getResponseCode();
    }

    private static HttpURLConnection open(String path) throws Exception {
        // The path is appended as given, so callers pass it without a leading slash, as in
        // "sessions".
        return (HttpURLConnection) new URL(AppHost.backend().baseUrl() + path).openConnection();
    }

    private static JsonElement read(InputStream in) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonElement.class);
        }
    }
}
