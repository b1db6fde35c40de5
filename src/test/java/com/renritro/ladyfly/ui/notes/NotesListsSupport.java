package com.renritro.ladyfly.ui.notes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.data.model.notes.NotesRepository;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.host.AppHost;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Test steps of the notes, lists and mailing jobs: the signed-in app on a tab, rows, drags, the backend's data. */
public final class NotesListsSupport {

    /**
     * One client shared by all backend calls.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private NotesListsSupport() {
    }

    /** A fresh account holding the given records (kind, then JSON objects), created on the backend before the app starts. */
    public static void newAccountWith(String kind, String... records) throws Exception {
        SignedIn.newAccount();
        for (String record : records) call("POST", kind, record);
    }

    /**
     * The app from its start to MainActivity, then the bottom navigation item tapped. Notes sync at
     * most once per 2 s in the whole process, so the app starts once the last test's sync is 2 s old.
     */
    public static AppCompatActivity startOnTab(int navigationItem) throws Exception {
        // Reads the private static syncTime by reflection; if the field is renamed,
        // getDeclaredField throws NoSuchFieldException.
        Field lastSync = NotesRepository.class.getDeclaredField("syncTime");
        lastSync.setAccessible(true);
        // The wait's result is ignored: after 3 s the app starts anyway.
        AppHost.waitFor(() -> {
            try {
                // Both values are wall-clock milliseconds. For example, a last sync at t lets the
                // app start at t + 2000 or later.
                return System.currentTimeMillis() - lastSync.getLong(null) >= 2000;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }, 3000);
        AppHost.start(AppHost.launchIntent());
        AppCompatActivity main = (AppCompatActivity) AppHost.next(20000);
        // The idle lets the main screen settle before its navigation item is tapped.
        AppHost.idle(300);
        main.findViewById(navigationItem).performClick();
        AppHost.idle(300);
        return main;
    }

    /**
     * Like AppHost.next, but the Intent goes through a Parcel first, as between two activities on a
     * device: the screen gets copies of the Parcelable extras, not the sender's objects.
     */
    public static Activity nextParceled(long timeoutMillis) {
        AppHost.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, timeoutMillis);
        Intent sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts from what was just written.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The received Intent was built from the parcel's data, so the parcel can be recycled
        // before the screen starts.
        parcel.recycle();
        return AppHost.start(received);
    }

    /** The fragment the main screen shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shownFragment(AppCompatActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The first child fragment of the navigation host is taken as the shown one.
        return (T) host.getChildFragmentManager().getFragments().get(0);
    }

    /** The texts (view textId) of the list's rows in adapter order. */
    public static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // A list without an adapter counts as having no rows.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A row not laid out reads as null, so a comparison fails until every row is drawn.
            texts.add(holder == null ? null : ((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    public static boolean rowsAre(RecyclerView list, int textId, List<String> expected) {
        return rows(list, textId).equals(expected);
    }

    /** Clicks the view viewId of row position. */
    public static void clickInRow(RecyclerView list, int position, int viewId) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        AppHost.idle(200);
    }

    /** Taps the positive button of the dialog on screen. */
    public static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnPositive).performClick();
        AppHost.idle(300);
    }

    /** Long-presses the handle of row from and moves the finger down (or up) to row to, then lifts it. */
    public static void drag(RecyclerView list, int from, int to, int handleId) {
        View row = list.findViewHolderForAdapterPosition(from).itemView;
        View handle = row.findViewById(handleId);
        // The handle's bounds start in its own coordinates and are moved into the list's, because
        // the events go to the list.
        Rect bounds = new Rect(0, 0, handle.getWidth(), handle.getHeight());
        list.offsetDescendantRectToMyCoords(handle, bounds);
        float x = bounds.centerX();
        float y = bounds.centerY();
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger is held past the long-press timeout, plus 300 ms, so the drag starts before
        // it moves.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 300, TimeUnit.MILLISECONDS);
        // Quarter-row steps, signed by direction. From 0 to 1 that gives 7 steps, ending 7/4 row
        // heights below the start, past the target row's middle.
        float step = row.getHeight() / 4f * Integer.signum(to - from);
        int steps = Math.abs(to - from) * 4 + 3;
        for (int i = 1; i <= steps; i++) {
            // Every event of the gesture keeps the same down time.
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + step * i, 0));
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + step * steps, 0));
        // The idle lets the drop settle before rows are read.
        AppHost.idle(800);
    }

    /** The account's records of a kind on the backend, in the backend's order. */
    public static List<JsonObject> stored(String kind) throws Exception {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : (JsonArray) call("GET", kind, null)) records.add(element.getAsJsonObject());
        return records;
    }

    /** The names (field) of the stored records with the given position values, e.g. "Milk@0". */
    public static List<String> storedNames(String kind, String field) throws Exception {
        List<String> names = new ArrayList<>();
        for (JsonObject record : stored(kind)) {
            // A record without a position field throws here. Inside backendHas this counts as not
            // there yet.
            names.add(record.get(field).getAsString() + "@" + record.get("position").getAsInt());
        }
        return names;
    }

    /** Reads the backend in a wait loop: an answer that cannot be read counts as not there yet. */
    public static boolean backendHas(java.util.concurrent.Callable<Boolean> condition) {
        try {
            // Any exception, including a failed HTTP call, counts as false, so waitFor keeps
            // polling.
            return condition.call();
        } catch (Exception e) {
            return false;
        }
    }

    public static JsonElement call(String method, String path, String json) throws Exception {
        // The token is empty when none is saved, so the call then goes out with a bare Bearer
        // header.
        String token = new PreferenceManager(RuntimeEnvironment.getApplication(), new Gson()).getString("token", "");
        RequestBody body = json == null ? null : RequestBody.create(MediaType.get("application/json"), json);
        Request request = new Request.Builder().url(AppHost.backend().baseUrl() + path)
                .header("Authorization", "Bearer " + token).method(method, body).build();
        // The response is closed after use by the try-with-resources.
        try (Response response = HTTP.newCall(request).execute()) {
            // The body is read before the status check, so a failure message carries the backend's
            // answer.
            String text = response.body().string();
            if (!response.isSuccessful()) throw new IllegalStateException(method + " " + path + ": " + text);
            // Parsed as any JSON element; callers cast it to an array or an object.
            return JsonParser.parseString(text);
        }
    }
}
