/*
 * Checks event reminders in two ways. The first test creates an event through the calendar
 * screens. It then fires the alarm armed for the event and starts the intent stored in the posted
 * notification, which must open that event's detail. The second test calls
 * EventNotificationReceiver directly with an event serialised into the intent. A notification must
 * be posted only when a repeating or single event has an occurrence today that is neither
 * completed nor deleted.
 */
package com.renritro.ladyfly.utils.notification;

import static com.renritro.ladyfly.ui.calendar.CalendarUse.day;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.selectDay;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.stored;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.data.entity.Event;
import com.renritro.ladyfly.data.entity.EventKt;
import com.renritro.ladyfly.db.Status;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.calendar.CalendarActivity;
import com.renritro.ladyfly.ui.calendar.CalendarUse;
import java.util.ArrayList;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class EventNotificationReceiverTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * Reads notifications through the application's NotificationManager, so posts from the
     * receiver and from the activities are seen together.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void reminderIsPostedAndItsTapOpensTheEvent() throws Exception {
        CalendarUse.signIn(true);
        CalendarActivity calendar = CalendarUse.openCalendar();
        selectDay(calendar, day(1, 0, 0));
        calendar.findViewById(R.id.calendarAdd).performClick();
        Activity create = AppHost.next(20000);
        ((EditText) create.findViewById(R.id.createEventName)).setText("Call mum");
        create.findViewById(R.id.createEventDone).performClick();
        CalendarUse.returnResult(calendar, create);

        // The alarm armed for the new event must trigger exactly at the notification time stored
        // for it.
        ScheduledAlarm alarm = CalendarUse.alarms().peekNextScheduledAlarm();
        assertEquals(stored("Call mum").getNotificationTime(), alarm.triggerAtTime);
        CalendarUse.alarms().fireAlarm(alarm);
        // The idle lets the receiver's posting finish before the notification list is read.
        AppHost.idle(500);

        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("Call mum", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The Intent wrapped in the PendingIntent is taken out and started directly, which shows
        // what a tap would open.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Activity detail = AppHost.start(tap);
        assertEquals("Call mum", ((TextView) detail.findViewById(R.id.eventDetailName)).getText().toString());
    }

    /**
     * Builds a SYNCHRONIZED event in which the id string fills the first and third arguments. The
     * seventh argument is 1 when repeat is positive and -1 otherwise.
     */
    private static Event event(String id, long start, int repeat, ArrayList<Long> deleted, ArrayList<Long> completed) {
        return new Event(id, null, id, start, repeat, 0, repeat > 0 ? 1 : -1, -1, deleted, completed, null, null,
                Status.SYNCHRONIZED);
    }

    /**
     * Runs the receiver synchronously, then returns the notification posted under the hash of the
     * mobile id, or null if none was posted. Each event uses a distinct id string, so earlier
     * posts do not answer for later ones.
     */
    private static Notification fire(Event event) {
        Intent intent = new Intent().putExtra("event", EventKt.toJson(event));
        new EventNotificationReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        return notifications().getNotification(event.getMobileId().hashCode());
    }

    @Test
    public void repeatingReminderIsPostedOnlyForAnOpenOccurrenceToday() {
        // Both times are 9:00, so a daily event starting yesterday has an occurrence at exactly
        // today.
        long yesterday = day(-1, 9, 0).getTimeInMillis();
        long today = day(0, 9, 0).getTimeInMillis();
        ArrayList<Long> none = new ArrayList<>();
        // A daily event from yesterday has an open occurrence at 9:00 today, so a notification is
        // expected.
        assertNotNull(fire(event("daily", yesterday, 1, none, none)));
        assertNull(fire(event("done today", yesterday, 1, none, new ArrayList<>(asList(today)))));
        // The deleted entry is 10:00 today rather than the 9:00 start, yet no notification is
        // expected.
        assertNull(fire(event("deleted today", yesterday, 1, new ArrayList<>(asList(today + 3_600_000L)), none)));
        // The event labelled every 2 days, starting yesterday, has no occurrence today.
        assertNull(fire(event("every 2 days", yesterday, 2, none, none)));
        // A single event dated today and completed today posts nothing.
        assertNull(fire(event("single done", today, -1, none, new ArrayList<>(asList(today)))));
    }
}
