/*
 * Drives the calendar's event screens as a user would, under Robolectric, against the backend that
 * AppHost starts once per class. Each test signs in, opens the calendar and moves between screens
 * with AppHost.next, which waits up to the given milliseconds for the next started activity.
 * Results are not passed back by themselves, so returnResult hands each finished screen's result
 * to the screen that opened it, innermost first. The checks then look at the calendar's day list
 * and dots, the stored Event and the alarms scheduled on AlarmManager.
 */
package com.renritro.ladyfly.ui.calendar.create;

import static com.renritro.ladyfly.ui.calendar.CalendarUse.day;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.dayCell;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.eventNames;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.eventRow;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.hasDot;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.returnResult;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.selectDay;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.stored;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.turn;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.data.entity.Event;
import com.renritro.ladyfly.db.Status;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.calendar.CalendarActivity;
import com.renritro.ladyfly.ui.calendar.CalendarUse;
import com.renritro.ladyfly.ui.calendar.repeat.RepeatEventActivity;
import com.renritro.ladyfly.ui.calendar.signal.SignalEventActivity;
import java.util.Calendar;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CreateEventActivityTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * Returns a TextView's shown text as a String; the cast fails if the id names a view that is
     * not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void createsARepeatingEventWithAReminder() throws Exception {
        CalendarUse.signIn(true);
        CalendarActivity calendar = CalendarUse.openCalendar();
        selectDay(calendar, day(1, 0, 0));
        calendar.findViewById(R.id.calendarAdd).performClick();
        Activity create = AppHost.next(20000);

        // no name yet: Create stays off
        assertFalse(create.findViewById(R.id.createEventDone).isEnabled());
        ((EditText) create.findViewById(R.id.createEventName)).setText("Water plants");
        // Typing a name is what enables Create; the Create button is only checked as off before
        // and on after.
        assertTrue(create.findViewById(R.id.createEventDone).isEnabled());

        create.findViewById(R.id.createEventRepeatTitle).performClick();
        Activity repeat = AppHost.next(20000);
        repeat.findViewById(R.id.repeatEvery).performClick();
        // Gives the screen 200 ms to settle after the choice before the picker is turned.
        AppHost.idle(200);
        turn(repeat.findViewById(R.id.repeatValue), 1);
        repeat.findViewById(R.id.repeatDone).performClick();
        returnResult(create, repeat);
        // One step on the picker gives an interval of 2, shown as "Every 2 d" and stored below as
        // repeat 2 with repeat type 1.
        assertEquals("Every 2 d", text(create, R.id.createEventRepeat));

        create.findViewById(R.id.createEventSignalTitle).performClick();
        Activity signal = AppHost.next(20000);
        signal.findViewById(R.id.signalBefore).performClick();
        AppHost.idle(200);
        turn(signal.findViewById(R.id.signalValue), 15);
        signal.findViewById(R.id.signalDone).performClick();
        returnResult(create, signal);
        assertEquals("15 min before", text(create, R.id.createEventSignal));

        create.findViewById(R.id.createEventDone).performClick();
        // The calendar reloads its day list only once it receives the create screen's result.
        returnResult(calendar, create);
        assertTrue(AppHost.waitFor(() -> eventNames(calendar).equals(asList("Water plants")), 20000));
        // The event starts on day 1 and repeats every 2 days, so the next occurrence is day 1 + 2
        // = day 3: day 2 gets no dot and day 3 gets one.
        assertFalse(hasDot(dayCell(calendar, day(2, 0, 0))));
        assertTrue(hasDot(dayCell(calendar, day(3, 0, 0))));

        Event event = stored("Water plants");
        assertEquals(asList(2, 1, 15, 1), asList(event.getRepeat(), event.getRepeatType(), event.getSignal(), event.getSignalType()));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(event.getNotificationTime());
        // The stored notification time keeps the day of year of the day that was selected when
        // Create was tapped.
        assertTrue(day(1, 0, 0).get(Calendar.DAY_OF_YEAR) == at.get(Calendar.DAY_OF_YEAR));
        // the reminder: 15 minutes before tomorrow's time, then every 2 days
        ScheduledAlarm alarm = CalendarUse.alarms().getScheduledAlarms().get(0);
        // Worked: trigger = notificationTime − 15 × 60 000 = notificationTime − 900 000 ms.
        assertEquals(event.getNotificationTime() - 15 * 60_000L, alarm.triggerAtTime);
        // Worked: 2 × 86 400 000 = 172 800 000 ms between repeats of the alarm.
        assertEquals(2 * AlarmManager.INTERVAL_DAY, alarm.interval);
    }

    @Test
    public void editsOneOccurrenceThenTheWholeSeries() throws Exception {
        CalendarUse.signIn(true);
        CalendarUse.seedLocal("Stretch", day(1, 8, 0).getTimeInMillis(), 1, 1, 0, -1);
        CalendarActivity calendar = CalendarUse.openCalendar();
        // the sync sends the new event; one asked within 2 s of another is held back (the throttle,
        // shared by every sync of the process), so it is asked again until the event is sent, and
        // the edit below starts once that window has passed
        assertTrue(AppHost.waitFor(() -> {
            Event stretch = stored("Stretch");
            if (stretch != null && stretch.getStatus() == Status.SYNCHRONIZED) return true;
            CalendarUse.askSync(calendar);
            return false;
        }, 60000));
        AppHost.idle(2000);
        // selectDay returns the names listed for the chosen day, so this checks that the synced
        // event shows up there.
        assertEquals(asList("Stretch"), selectDay(calendar, day(1, 0, 0)));

        // Renames only the day-1 occurrence, which splits it off from the series.
        rename(calendar, "Stretch", "Long stretch", R.id.btnActionCurrent);
        assertTrue(AppHost.waitFor(() -> eventNames(calendar).equals(asList("Long stretch")), 20000));
        // The day-2 occurrence keeps the old name, so the series itself is unchanged. Day 2 also
        // stays selected for the next rename.
        assertEquals(asList("Stretch"), selectDay(calendar, day(2, 0, 0)));
        // a changed occurrence is sent to the account at once
        assertTrue(AppHost.waitFor(() -> stored("Long stretch") != null
                && stored("Long stretch").getStatus() == Status.SYNCHRONIZED, 20000));
        assertTrue(CalendarUse.backendEventNames().contains("Long stretch"));

        // With day 2 selected, the whole-series rename starts from a later occurrence, not from
        // the series' first day.
        rename(calendar, "Stretch", "Yoga", R.id.btnActionAll);
        assertTrue(AppHost.waitFor(() -> eventNames(calendar).equals(asList("Yoga")), 20000));
        assertEquals(asList("Yoga"), selectDay(calendar, day(3, 0, 0)));
        // The split-off day-1 occurrence keeps its own name after the series rename.
        assertEquals(asList("Long stretch"), selectDay(calendar, day(1, 0, 0)));
        // edited from a later occurrence, the series keeps its start date and so does its reminder
        Event yoga = stored("Yoga");
        ScheduledAlarm reminder = null;
        for (ScheduledAlarm alarm : CalendarUse.alarms().getScheduledAlarms()) {
            // Finds the reminder by its PendingIntent request code, which must equal the hash of
            // the event's mobile id. If no alarm matches, reminder stays null and the next line
            // throws.
            if (shadowOf(alarm.operation).getRequestCode() == yoga.getMobileId().hashCode()) reminder = alarm;
        }
        assertEquals(yoga.getNotificationTime(), reminder.triggerAtTime);
    }

    @Test
    public void repeatAndSignalScreensOpenWithoutSettingsAsNever() throws Exception {
        CalendarUse.signIn(true);
        CalendarActivity calendar = CalendarUse.openCalendar();
        // their launchers' default: no settings
        RepeatEventActivity.Companion.startActivity(calendar, null);
        Activity repeat = AppHost.next(20000);
        // The "never" check mark is visible, so with null settings no repeat is chosen.
        assertEquals(View.VISIBLE, repeat.findViewById(R.id.repeatNeverCheck).getVisibility());
        SignalEventActivity.Companion.startActivity(calendar, null);
        Activity signal = AppHost.next(20000);
        assertEquals(View.VISIBLE, signal.findViewById(R.id.signalNeverCheck).getVisibility());
    }

    /** Day list row -> detail -> Change -> new name -> Save -> this occurrence or all. */
    private static void rename(CalendarActivity calendar, String from, String to, int choice) {
        // Clicking the row's layoutItem opens the detail screen; eventRow finds the row by the
        // event's name.
        eventRow(calendar, from).findViewById(R.id.layoutItem).performClick();
        Activity detail = AppHost.next(20000);
        detail.findViewById(R.id.eventDetailChange).performClick();
        Activity edit = AppHost.next(20000);
        assertEquals(from, text(edit, R.id.createEventName));
        ((EditText) edit.findViewById(R.id.createEventName)).setText(to);
        edit.findViewById(R.id.createEventDone).performClick();
        // The latest dialog asks which occurrences to change; choice is the button id tapped,
        // btnActionCurrent or btnActionAll.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // Results go back innermost first, from edit to detail and then from detail to calendar,
        // so the calendar only reloads after both have arrived.
        returnResult(detail, edit);
        returnResult(calendar, detail);
    }
}
