/*
 * Drives the app's background sync end to end under Robolectric, as the system would run it. It
 * clears WorkManager's static singletons so App.onCreate enqueues the "sync_worker" unique work on
 * this App, signs in a new account, and posts a routine and a note to the backend with that
 * account's token. It then finds the JobScheduler job whose extras carry the work's id and runs it
 * through SystemJobService. Finally it waits for the shadow service to report the job finished
 * without a reschedule, and reads the app's SQLite file directly for both rows. The backend data
 * must exist before the job runs, and the job must be scheduled before it can be looked up.
 */
package com.renritro.ladyfly.data.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemjob.SystemJobService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renritro.ladyfly.App;
import com.renritro.ladyfly.Backend;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.host.AppHost;
import java.io.File;
import java.lang.reflect.Field;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowJobService;

@RunWith(RobolectricTestRunner.class)
public class SyncWorkerTest {

    /**
     * Runs once before the class's only test; every test class here starts with the same
     * AppHost.backend() call.
     */
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * App.onCreate schedules the worker with the system's JobScheduler; the test runs that job as
     * the system would, for an account whose data another install put on the backend.
     */
    @Test
    public void scheduledWorkerFinishesWithTheBackendsDataInRoom() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // A new process, as on a device: WorkManager's singleton still holds an earlier test's App
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            Field instance = WorkManagerImpl.class.getDeclaredField(name);
            instance.setAccessible(true);
            // The fields are static, so the target object is null; clearing both lets the next
            // WorkManager lookup build a fresh instance.
            instance.set(null, null);
        }
        // Runs onCreate again now that the singletons are empty, so whatever it schedules is tied
        // to this App.
        app.onCreate();
        SignedIn.newAccount();
        // The token is read from the app's own preferences, so the posts below are made as the
        // account the worker will sync.
        String token = new PreferenceManager(app, new Gson()).getString("token", "");
        // Both posts must succeed before the job runs, or the worker would have nothing to pull.
        assertEquals(200, Backend.post(token, "routines", named("Bathroom")));
        assertEquals(200, Backend.post(token, "notes", named("Buy soap")));
        // The unique work's first WorkInfo; get() blocks on the future, and the id as a string is
        // what the job's extras carry.
        String work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("sync_worker").get().get(0).getId().toString();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        // Scheduling may lag behind onCreate, so this polls for up to 20 s until the job appears.
        assertTrue(AppHost.waitFor(() -> jobOf(scheduler, work) != null, 20000));
        JobInfo job = jobOf(scheduler, work);

        // Past the 2 s window of an earlier sync, which would leave the worker's syncs empty
        AppHost.idle(2100);
        SystemJobService service = Robolectric.setupService(SystemJobService.class);
        // Only the job id and the two extras bundles come from the scheduled job; the work spec id
        // in those extras is how SystemJobService finds the work to run.
        service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), job.getTransientExtras(),
            null, 0, false, false, false, null, null, null));

        ShadowJobService system = shadowOf(service);
        assertTrue(AppHost.waitFor(system::getIsJobFinished, 30000));
        // A reschedule request would mean the job is to run again rather than being done.
        assertFalse(system.getIsRescheduleNeeded());
        assertTrue(stored("routines", "Bathroom"));
        assertTrue(stored("notes", "Buy soap"));
    }

    /**
     * Linear scan of pending jobs; returns null when none carries the id, which is the condition
     * waitFor polls on.
     */
    private static JobInfo jobOf(JobScheduler scheduler, String work) {
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (work.equals(job.getExtras().getString("EXTRA_WORK_SPEC_ID"))) return job;
        }
        return null;
    }

    private static JsonObject named(String name) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        return body;
    }

    /**
     * Reads the database file directly rather than through Room; returns false if the app has not
     * created the file yet.
     */
    private static boolean stored(String table, String name) {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("ladyfly-db");
        if (!file.exists()) return false;
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT name FROM " + table + " WHERE name = ?", new String[] {name})) {
            // True only if at least one row has that name.
            return cursor.moveToFirst();
        } finally {
            // The handle is closed in finally, even when the query throws.
            db.close();
        }
    }
}
