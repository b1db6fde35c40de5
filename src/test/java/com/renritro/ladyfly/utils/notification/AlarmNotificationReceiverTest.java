/*
 * Checks routine reminders from sync to tap. Three routines are created on the server: today's
 * with a reminder, tomorrow's with a reminder, and today's with the reminder off. After launch,
 * exactly two daily alarms must be armed. Firing both must post a notification only for today's
 * routine, and tapping it must open that routine's tasks. Cancelling every alarm and sending the
 * boot broadcast must arm the same two again.
 */
package com.renritro.ladyfly.utils.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import com.google.gson.JsonObject;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.UserInput;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.routines.RoutineServer;
import com.renritro.ladyfly.ui.tasks.TasksActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlarmNotificationReceiverTest {

    private static final long HOUR = AlarmManager.INTERVAL_HOUR;

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void newProcess() {
        RoutineServer.newProcess();
    }

    @Test
    public void routineReminder() throws Exception {
        SignedIn.newAccount();
        long now = System.currentTimeMillis();
        int today = RoutineServer.today();
        // The arguments are title, weekday, reminder on or off, and an "HH:mm" time one hour from
        // now.
        JsonObject morning = RoutineServer.create("Morning", today, true, hhmm(now + HOUR));
        // Its time of day is one hour past and its weekday is tomorrow, so its next time falls
        // about 23 hours ahead.
        RoutineServer.create("Laundry", (today + 1) % 7, true, hhmm(now - HOUR));
        RoutineServer.create("Quiet", today, false, hhmm(now + HOUR));
        AppHost.start(AppHost.launchIntent());
        Activity main = AppHost.next(20000);
        ShadowDialog.getLatestDialog().dismiss();

        // the synced routines with notification on are armed at their next time of day, daily
        AlarmManager alarmManager = main.getSystemService(AlarmManager.class);
        ShadowAlarmManager alarms = shadowOf(alarmManager);
        // Only two of the three routines have the reminder on, so "Quiet" must not get an alarm.
        assertTrue(AppHost.waitFor(() -> alarms.getScheduledAlarms().size() == 2, 30000));
        // Worked numbers: Morning is at now + 1 h, giving 1. Laundry is at now - 1 h, whose next
        // time is tomorrow, giving 24 - 1 = 23.
        assertEquals("[1, 23]", hoursAhead(alarms, now));
        // the sync arms the alarms before it stores the routines the receiver checks: wait for them on the tab
        assertTrue(AppHost.waitFor(() -> UserInput.shows(main, "Morning"), 20000));

        // both fire: only the routine selected today posts its notification
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) alarms.fireAlarm(alarm);
        AppHost.idle(500);
        List<Notification> posted = shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications();
        // Laundry's alarm also fired, but its routine is for tomorrow's weekday, so it posts
        // nothing.
        assertEquals(1, posted.size());
        assertEquals("Morning", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // its tap opens the tasks of that routine
        posted.get(0).contentIntent.send();
        Activity tasks = AppHost.next(20000);
        assertEquals(TasksActivity.class, tasks.getClass());
        assertEquals(morning.get("mobile_id").getAsString(), tasks.getIntent().getStringExtra(TasksActivity.PARENT_ID));
        assertEquals(morning.get("id").getAsInt(), tasks.getIntent().getIntExtra(TasksActivity.ID, -1));
        assertEquals("Morning", tasks.getIntent().getStringExtra(TasksActivity.TITLE));

        // a reboot clears the alarms; the boot broadcast arms them again
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            // Each alarm is cancelled by its own PendingIntent, over a copy, since cancelling
            // removes entries from the live list.
            alarmManager.cancel(alarm.operation);
        }
        assertEquals(0, alarms.getScheduledAlarms().size());
        // setPackage makes the boot broadcast explicit, so it is delivered to the app's own
        // receiver.
        main.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(main.getPackageName()));
        AppHost.idle(500);
        // The offsets are still measured from the original now; re-arming moments later still
        // rounds to the same hours.
        assertEquals("[1, 23]", hoursAhead(alarms, now));
    }

    /** Hours from now to each armed alarm, which must repeat daily. */
    private static String hoursAhead(ShadowAlarmManager alarms, long now) {
        List<Long> hours = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
            // Rounds to whole hours, for example 3,540,000 ms / 3,600,000 = 0.98, which rounds to
            // 1. This absorbs the seconds hhmm() drops.
            hours.add(Math.round((alarm.triggerAtTime - now) / (double) HOUR));
        }
        // Sorting makes the result independent of the order in which the alarms were armed.
        hours.sort(null);
        return hours.toString();
    }

    private static String hhmm(long millis) {
        // Uses 24-hour time in the default time zone and drops seconds, so the armed time is up to
        // a minute before the exact offset.
        return new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(millis));
    }
}
