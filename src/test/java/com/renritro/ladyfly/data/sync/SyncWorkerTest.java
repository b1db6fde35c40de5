package com.renritro.ladyfly.data.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renritro.ladyfly.App;
import com.renritro.ladyfly.Backend;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.host.AppHost;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncWorkerTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** The app starts with an account stored: its schedule runs the worker, which brings the account's data. */
    @Test
    public void scheduledWorkerFinishesWithTheBackendsDataInRoom() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        SignedIn.newAccount();
        String token = new PreferenceManager(app, new Gson()).getString("token", "");
        assertEquals(200, Backend.post(token, "routines", named("Bathroom")));
        assertEquals(200, Backend.post(token, "notes", named("Buy soap")));
        AppHost.idle(2100);

        app.onCreate();

        assertTrue(AppHost.waitFor(() -> stored("routines", "Bathroom") && stored("notes", "Buy soap"), 30000));
        // Back to ENQUEUED for the next period, after a run that did not ask for a retry
        assertTrue(AppHost.waitFor(() -> {
            WorkInfo work = syncWork();
            return work.getState() == WorkInfo.State.ENQUEUED && work.getRunAttemptCount() == 0;
        }, 30000));
    }

    private static JsonObject named(String name) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        return body;
    }

    private static WorkInfo syncWork() {
        try {
            List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("sync_worker").get();
            return infos.get(infos.size() - 1);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean stored(String table, String name) {
        java.io.File file = RuntimeEnvironment.getApplication().getDatabasePath("ladyfly-db");
        if (!file.exists()) return false;
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT name FROM " + table + " WHERE name = ?", new String[] {name})) {
            return cursor.moveToFirst();
        } finally {
            db.close();
        }
    }
}
