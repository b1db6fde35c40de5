package com.renritro.ladyfly.ui.cleaningArea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.host.AppHost;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Test steps of the zones area, done as a user and as Android would do them. */
public final class ZonesApp {

    private ZonesApp() {
    }

    /** A new account, the app started from its icon, and the zones tab tapped; returns MainActivity. */
    public static Activity openZonesTab() throws Exception {
        SignedIn.newAccount();
        AppHost.start(AppHost.launchIntent());
        Activity main = AppHost.next(20000);
        main.findViewById(R.id.navigation_cleaning_zones).performClick();
        // The wait's outcome is not checked; callers fail later if the tab never shows.
        AppHost.waitFor(() -> main.findViewById(R.id.currentZoneCard) != null, 20000);
        return main;
    }

    public static RecyclerView grid(Activity main) {
        return main.findViewById(R.id.gridview);
    }

    /** Adds a zone through the zone editor and waits until the tab lists it. */
    public static void addZone(Activity main, String name) {
        // Counted before the tap so that the wait below can tell when the new zone has arrived.
        int before = grid(main).getAdapter().getItemCount();
        main.findViewById(R.id.btnAddZone).performClick();
        Activity editor = AppHost.next(20000);
        ((EditText) editor.findViewById(R.id.etPartitionName)).setText(name);
        editor.findViewById(R.id.btnAddZone).performClick();
        // The outcome is not checked here either.
        AppHost.waitFor(() -> grid(main).getAdapter().getItemCount() == before + 1, 20000);
    }

    /** The app's own database file, read beside the app. */
    public static com.renritro.ladyfly.db.AppDatabase database() {
        // Uses the same file name as the app, so this reads the rows the app wrote; main-thread
        // queries are allowed because tests run these queries directly.
        return androidx.room.Room.databaseBuilder(RuntimeEnvironment.getApplication(),
            com.renritro.ladyfly.db.AppDatabase.class, "ladyfly-db").allowMainThreadQueries().build();
    }

    /** The user pauses: a zones sync asked for within 2 s of the previous one is dropped (AreaPresenter). */
    public static void pause() {
        // The 2 s window plus 100 ms, so the next sync is not dropped.
        AppHost.idle(2100);
    }

    /** The backend stand-in's answer to GET path for the signed-in account. */
    public static JsonElement backend(String path) throws Exception {
        // An empty token if no account is signed in.
        String token = new PreferenceManager(RuntimeEnvironment.getApplication(), new Gson()).getString("token", "");
        HttpURLConnection connection = (HttpURLConnection) new URL(AppHost.backend().baseUrl() + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        // getInputStream throws for an error status; backendShows counts that as not yet.
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            return new Gson().fromJson(reader, JsonElement.class);
        }
    }

    /** POSTs the JSON body to path for the signed-in account, as another phone of the user would. */
    public static void backendPost(String path, com.google.gson.JsonObject body) throws Exception {
        String token = new PreferenceManager(RuntimeEnvironment.getApplication(), new Gson()).getString("token", "");
        HttpURLConnection connection = (HttpURLConnection) new URL(AppHost.backend().baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", "Bearer " + token);
        try (java.io.OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // Any status other than 200 fails the test.
        if (connection.getResponseCode() != 200) throw new AssertionError("POST " + path + ": " + connection.getResponseCode());
    }

    /** Waits until the backend's answer to GET path satisfies the check. */
    public static boolean backendShows(String path, java.util.function.Predicate<JsonElement> check, long timeoutMs) {
        return AppHost.waitFor(() -> {
            try {
                return check.test(backend(path));
            } catch (Exception e) {
                return false;
            }
        }, timeoutMs);
    }

    /** Another account uploads a picture: picture ids are shared by all accounts, so this install's and the server's differ. */
    public static void anotherAccountUploads() throws Exception {
        // nanoTime makes each address new, so every call registers a separate account.
        String token = SignedIn.register("other" + System.nanoTime() + "@example.com", "secret1");
        HttpURLConnection connection = (HttpURLConnection) new URL(AppHost.backend().baseUrl() + "gallery").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The boundary named here must match the one written in the body.
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=part");
        connection.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = connection.getOutputStream()) {
            // Multipart lines end in CRLF and the body closes with --part--; the file holds the
            // three bytes "png", not a real image.
            out.write(("--part\r\nContent-Disposition: form-data; name=\"image\"; filename=\"a.png\"\r\n\r\npng\r\n--part--\r\n")
                .getBytes("UTF-8"));
        }
        if (connection.getResponseCode() != 200) throw new AssertionError("upload: " + connection.getResponseCode());
    }

    /** The centre colour of the current zone's picture on the zones tab. */
    public static int cardColor(Activity main) {
        View card = main.findViewById(R.id.ivCurrentZone);
        // Needs a laid-out card, because createBitmap rejects a zero width or height.
        Bitmap shown = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(shown));
        return shown.getPixel(card.getWidth() / 2, card.getHeight() / 2);
    }

    public static boolean showsPlaceholder(Activity main) {
        Drawable shown = ((ImageView) main.findViewById(R.id.ivCurrentZone)).getDrawable();
        // Drawables from the same resource share one ConstantState, so the placeholder is
        // recognised without comparing pixels.
        return shown != null && shown.getConstantState() == main.getDrawable(R.drawable.no_photo).getConstantState();
    }

    /** The next Intent the activity started for a result with this action, or null. */
    public static Intent startedForResult(Activity activity, String action) {
        ShadowActivity shadow = shadowOf(activity);
        // Each call removes one request from the queue, so requests skipped because of another
        // action are gone for later calls.
        for (ShadowActivity.IntentForResult started; (started = shadow.getNextStartedActivityForResult()) != null; ) {
            if (action.equals(started.intent.getAction())) return started.intent;
        }
        return null;
    }

    /** The user answers the permission dialog the activity opened, as Android delivers it. */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Also removes the permission request from the queue; a null result means the dialog was
        // never opened.
        Intent asked = startedForResult(activity, PackageManager.ACTION_REQUEST_PERMISSIONS);
        if (asked == null) throw new AssertionError("no permission dialog");
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // A grant is also recorded with the application, so later permission checks agree with the
        // answer.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        Intent answer = new Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Activity routes a result with this who prefix to onRequestPermissionsResult.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
            ClassParameter.from(String.class, "@android:requestPermissions:"),
            ClassParameter.from(int.class, request.requestCode),
            ClassParameter.from(int.class, Activity.RESULT_OK),
            ClassParameter.from(Intent.class, answer),
            ClassParameter.from(String.class, "ACTIVITY_RESULT"));
        AppHost.idle(200);
    }

    /**
     * The device's camera or gallery app answers the activity's request with a small PNG of its own:
     * a camera app writes it to the place the request names (EXTRA_OUTPUT) and answers with no data,
     * a gallery app answers with the Uri of its file.
     */
    public static Uri answerWithPicture(Activity activity, String action, int color) throws Exception {
        Intent asked = startedForResult(activity, action);
        if (asked == null) throw new AssertionError("no " + action + " request");
        boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(action);
        // Gallery files are named by colour, so each colour gets its own file.
        Uri uri = camera ? asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
            : Uri.fromFile(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "photo" + color + ".png"));
        // A camera request must name where the photo is written.
        if (uri == null) throw new AssertionError("no place for the photo (EXTRA_OUTPUT)");
        // One flat colour, so any pixel, including the card's centre, reads back as that colour.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A camera app answers with no data; a gallery app answers with the file's Uri.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, camera ? null : new Intent().setData(uri));
        AppHost.idle(200);
        return uri;
    }

    /** Android stops an activity the user left (finish() alone does not stop it under Robolectric). */
    public static void leave(Activity activity) {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pause comes before stop, the order Android uses.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        AppHost.idle(200);
    }

    /** Android passes a finished activity's result back to the activity that started it. */
    public static void returnResult(Activity caller, Activity finished) {
        ShadowActivity done = shadowOf(finished);
        // The finished activity's own starting Intent is passed as the request; the result code
        // and data are whatever that activity set.
        shadowOf(caller).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
        AppHost.idle(200);
    }
}
