/*
 * Checks that the event detail screen shows a seeded event's name, time, repeat and signal. It
 * then opens that event in the create screen with its values filled in, and deletes it through a
 * confirmation dialog. The results are checked in the calendar's day list and in the stored
 * event's status. Each screen is reached with AppHost.next, and the deletion result is handed back
 * to the calendar with returnResult.
 */
package com.renritro.ladyfly.ui.calendar.detail;

import static com.renritro.ladyfly.ui.calendar.CalendarUse.day;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.eventNames;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.eventRow;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.returnResult;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.selectDay;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.stored;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.db.Status;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.calendar.CalendarActivity;
import com.renritro.ladyfly.ui.calendar.CalendarUse;
import com.renritro.ladyfly.ui.calendar.create.CreateEventActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EventDetailActivityTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEventOffersAChangeAndDeletesIt() throws Exception {
        CalendarUse.signIn(true);
        // Seeds a one-off event at 14:30 with a 2 h signal, as the assertions below show.
        CalendarUse.seedLocal("Dentist", day(1, 14, 30).getTimeInMillis(), -1, -1, 2, 2);
        CalendarActivity calendar = CalendarUse.openCalendar();
        selectDay(calendar, day(1, 0, 0));
        eventRow(calendar, "Dentist").findViewById(R.id.layoutItem).performClick();
        Activity detail = AppHost.next(20000);

        assertEquals("Dentist", text(detail, R.id.eventDetailName));
        // The time text puts the clock time on its own line after the date, so only the end is
        // compared.
        assertTrue(text(detail, R.id.eventDetailTime).endsWith("\n14:30"));
        assertEquals("No", text(detail, R.id.eventDetailRepeat));
        // The detail and the editor word the same 2 h signal differently: "Before 2 h the event"
        // here, "2 h before" in the editor.
        assertEquals("Before 2 h the event", text(detail, R.id.eventDetailSignal));

        detail.findViewById(R.id.eventDetailChange).performClick();
        Activity edit = AppHost.next(20000);
        assertEquals(CreateEventActivity.class, edit.getClass());
        assertEquals("Dentist", text(edit, R.id.createEventName));
        assertEquals("2 h before", text(edit, R.id.createEventSignal));
        // Closing the editor without saving leaves the event as it was seeded before the delete.
        edit.finish();

        detail.findViewById(R.id.deleteEvent).performClick();
        // Taps the positive button of the confirmation dialog that deleteEvent opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        returnResult(calendar, detail);
        assertTrue(AppHost.waitFor(() -> eventNames(calendar).isEmpty(), 20000));
        // The deleted event is kept in storage, marked REMOVED, so stored still finds it while the
        // day list no longer shows it.
        assertEquals(Status.REMOVED, stored("Dentist").getStatus());
    }
}
