package com.renritro.ladyfly.ui.start;

import static com.renritro.ladyfly.UserInput.leave;
import static com.renritro.ladyfly.UserInput.shows;
import static com.renritro.ladyfly.UserInput.tap;
import static com.renritro.ladyfly.UserInput.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renritro.ladyfly.Backend;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.main.MainActivity;
import com.renritro.ladyfly.ui.partition.CreatePartitionActivity;
import java.util.UUID;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * The account lives on the backend: a routine saved on one install comes back on another. Each test
 * method is a fresh install (Robolectric resets prefs and the database); the backend stand-in keeps
 * its data, and the account made in the first method is used by the second.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountSyncTest {

    private static final String PASSWORD = "secret1";
    /**
     * Static because JUnit makes a new instance for each method. NAME_ASCENDING runs a_ before b_,
     * so b_ reads what a_ stored here.
     */
    private static String email;
    private static String routine;

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void a_routineSavedOnOneInstallReachesTheBackend() throws Exception {
        // Eight random characters make the email and routine name unique on the backend, which
        // keeps its data between tests.
        String id = UUID.randomUUID().toString().substring(0, 8);
        AppHost.start(AppHost.launchIntent());
        tap(AppHost.next(20000), R.id.btnRegistration);
        Activity registration = AppHost.next(5000);
        type(registration, R.id.registerEmailEditText, "s" + id + "@example.com");
        type(registration, R.id.registerPasswordEditText, PASSWORD);
        type(registration, R.id.registerConfirmPasswordEditText, PASSWORD);
        // Focus leaves the confirm field first, so its field check has run before Register is
        // tapped.
        leave(registration, R.id.registerConfirmPasswordEditText, R.id.registerEmailEditText);
        tap(registration, R.id.btnRegister);
        Activity main = AppHost.next(20000);
        assertEquals(MainActivity.class, main.getClass());

        tap(main, R.id.btnAddPlus);
        Activity create = AppHost.next(5000);
        assertEquals(CreatePartitionActivity.class, create.getClass());
        type(create, R.id.etPartitionName, "Kitchen " + id);
        tap(create, R.id.btnAddPartition);
        // The create screen finishing means the routine was saved on this install.
        assertTrue(AppHost.waitFor(create::isFinishing, 5000));

        // The app sends local changes when the routines tab opens again (at most one sync in 2 s).
        AppHost.idle(2100);
        // Going to another tab and back reopens the routines tab, which is what sends the change.
        tap(main, R.id.navigation_notes);
        tap(main, R.id.navigation_routines);
        // The token of this install's account, used to read the backend as that account.
        String token = new PreferenceManager(RuntimeEnvironment.getApplication(), new Gson()).getString("token", "");
        assertTrue(AppHost.waitFor(() -> backendHas(token, "Kitchen " + id), 10000));
        // Set only after the backend has the routine, so b_ stops at its assertNotNull when a_
        // failed earlier.
        email = "s" + id + "@example.com";
        routine = "Kitchen " + id;
    }

    @Test
    public void b_freshInstallLogsInAndGetsTheRoutine() throws Exception {
        assertNotNull("needs the account of a_routineSavedOnOneInstallReachesTheBackend", email);
        // Another install is another process: the routines sync's 2 s window of the first is over
        AppHost.idle(2100);
        AppHost.start(AppHost.launchIntent());
        Activity start = AppHost.next(20000);
        assertEquals(StartActivity.class, start.getClass());
        // The start screen's login uses the register* field ids.
        type(start, R.id.registerEmailEditText, email);
        type(start, R.id.registerPasswordEditText, PASSWORD);
        tap(start, R.id.btnLogin);
        // The main screen opens once the profile is stored and the syncs are done: the looper's
        // clock stays put, so no delay on it can open the screen.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Uses peek rather than getNextStartedActivity, so the started intent stays queued for
        // AppHost.next below.
        for (long end = System.currentTimeMillis() + 20000;
             app.peekNextStartedActivity() == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull("main opens when the sync is done", app.peekNextStartedActivity());
        // The profile is stored before the main screen opens.
        assertTrue(new PreferenceManager(RuntimeEnvironment.getApplication(), new Gson()).getString("profile", "")
            .contains(email));
        Activity main = AppHost.next(20000);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(AppHost.waitFor(() -> shows(main, routine), 20000));
    }

    private static boolean backendHas(String token, String name) {
        try {
            // Expects {"routines": [{"name": ...}, ...]}; the names are matched exactly.
            for (JsonElement r : Backend.get(token, "routines").getAsJsonObject().getAsJsonArray("routines")) {
                if (name.equals(r.getAsJsonObject().get("name").getAsString())) return true;
            }
            return false;
        } catch (Exception e) {
            // A failed request or an unexpected response is rethrown unchecked, not read as "not
            // there yet".
            throw new IllegalStateException(e);
        }
    }
}
