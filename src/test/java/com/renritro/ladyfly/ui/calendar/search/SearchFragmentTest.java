/*
 * Checks the calendar's search: a seeded pair of events is searched by name, the result list is
 * read row by row, and one result is opened. Tapping calendarSearch opens the search view inside
 * the calendar. Each typed query updates the results later, so every check is polled with
 * AppHost.waitFor. Opening a result starts the detail screen and closes the search.
 */
package com.renritro.ladyfly.ui.calendar.search;

import static com.renritro.ladyfly.ui.calendar.CalendarUse.day;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.calendar.CalendarActivity;
import com.renritro.ladyfly.ui.calendar.CalendarUse;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** The rows shown: "#" before a date header, the name for an event. */
    private static List<String> rows(RecyclerView results) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) {
            View row = results.getChildAt(i);
            TextView name = row.findViewById(R.id.tvText);
            rows.add(name != null ? name.getText().toString() : "#");
        }
        return rows;
    }

    @Test
    public void findsEventsByNameAndOpensOne() throws Exception {
        CalendarUse.signIn(true);
        CalendarUse.seedLocal("Dentist", day(1, 10, 0).getTimeInMillis(), -1, -1, 0, -1);
        CalendarUse.seedLocal("Dance class", day(2, 18, 0).getTimeInMillis(), 1, 2, 0, -1);
        CalendarActivity calendar = CalendarUse.openCalendar();
        calendar.findViewById(R.id.calendarSearch).performClick();
        AppHost.idle(300);
        EditText input = calendar.findViewById(R.id.etSearchInput);
        RecyclerView results = calendar.findViewById(R.id.calendarSearchResults);

        // A lowercase query matches the capitalized name "Dentist".
        input.setText("dent");
        assertTrue(AppHost.waitFor(() -> results.isShown() && rows(results).equals(asList("#", "Dentist")), 20000));
        input.setText("zzz");
        // With no match, the layoutNoEvents view is shown instead of results.
        assertTrue(AppHost.waitFor(() -> calendar.findViewById(R.id.layoutNoEvents).isShown(), 20000));
        input.setText("D");
        // "D" matches both names, each under its own date header; Dentist's day-1 date comes
        // before Dance class's day-2 date.
        assertTrue(AppHost.waitFor(() -> rows(results).equals(asList("#", "Dentist", "#", "Dance class")), 20000));

        // Index 0 is a header, so index 1 is the first event row, Dentist.
        results.getChildAt(1).performClick();
        Activity detail = AppHost.next(20000);
        assertEquals("Dentist", ((TextView) detail.findViewById(R.id.eventDetailName)).getText().toString());
        AppHost.idle(300);
        // After a result is opened, the search input is gone from the calendar's views.
        assertNull(calendar.findViewById(R.id.etSearchInput));
    }
}
