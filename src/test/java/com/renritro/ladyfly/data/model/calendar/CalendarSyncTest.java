package com.renritro.ladyfly.data.model.calendar;

import static com.renritro.ladyfly.ui.calendar.CalendarUse.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import com.google.gson.JsonObject;
import com.renritro.ladyfly.db.Status;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.calendar.CalendarUse;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class CalendarSyncTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void startSendsLocalEventsAndTakesTheAccountsCopy() throws Exception {
        CalendarUse.signIn(true);
        // daily from yesterday, so one occurrence is always ahead, ten minutes from now
        long next = (System.currentTimeMillis() / 1000 + 600) * 1000;
        // The event started one day before next and repeats daily, so its next occurrence is
        // exactly next.
        JsonObject meeting = CalendarUse.seed("Server meeting", next - AlarmManager.INTERVAL_DAY, 1, 1, 0, -1);
        CalendarUse.seedLocal("Offline plan", CalendarUse.day(1, 10, 0).getTimeInMillis(), -1, -1, 0, -1);
        startUntil(() -> stored("Server meeting") != null);
        // The local event was sent: it is now synchronized and holds the id the server gave it.
        assertEquals(Status.SYNCHRONIZED, stored("Offline plan").getStatus());
        assertNotNull(stored("Offline plan").getId());
        assertTrue(CalendarUse.backendEventNames().contains("Offline plan"));
        // today's reminder of the account's event is set
        ScheduledAlarm alarm = CalendarUse.alarms().getNextScheduledAlarm();
        assertEquals(next, alarm.triggerAtTime);
        // The alarm repeats daily, matching the event.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        // an event deleted elsewhere is gone after the next start
        CalendarUse.http("DELETE", "events/" + meeting.get("id").getAsInt(), null);
        startUntil(() -> stored("Server meeting") == null);
    }

    /**
     * Starts the app from its icon until its start-up sync has done what the check waits for: a
     * calendar sync within 2 s of another one in the process is held back, so the app is started
     * again, as the user would reopen it, until one runs.
     */
    private static void startUntil(BooleanSupplier synced) {
        assertTrue(AppHost.waitFor(() -> {
            // Each attempt waits up to 20 s for a screen and 5 s for the check. The whole loop is
            // bounded at 60 s.
            AppHost.start(AppHost.launchIntent());
            assertNotNull(AppHost.next(20000));
            return AppHost.waitFor(synced, 5000);
        }, 60000));
    }
}
