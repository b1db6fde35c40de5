/*
 * Two tests drive the calendar through CalendarUse helpers, each against a fresh signed-in account
 * with one event stored locally before the screen opens. The first checks four things: the guide
 * appears once and its dismissal is saved, an every-two-days series puts dots on the month grid,
 * the week pager shares the selected day, and the year grid leads back to the month list. The
 * second completes and un-completes one occurrence of a daily series, deletes that occurrence
 * alone, then deletes the whole series.
 */
package com.renritro.ladyfly.ui.calendar;

import static com.renritro.ladyfly.ui.calendar.CalendarUse.day;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.dayCell;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.eventNames;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.eventRow;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.hasDot;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.seedLocal;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.selectDay;
import static com.renritro.ladyfly.ui.calendar.CalendarUse.stored;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.host.AppHost;
import java.util.Calendar;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void showsMonthWeekAndYearViewsAndTheGuideOnce() throws Exception {
        // Passing false leaves the guide preference untouched, so the guide still shows on this
        // screen.
        CalendarUse.signIn(false);
        seedLocal("Yoga", day(0, 9, 0).getTimeInMillis(), 2, 1, -1, -1); // every 2 days from today
        CalendarActivity calendar = CalendarUse.openCalendar();
        // The event is stored locally, not on the backend, so up to 20 s are allowed for the
        // screen to load it.
        assertTrue(AppHost.waitFor(() -> eventNames(calendar).equals(asList("Yoga")), 20000));

        // the guide comes up a moment after opening (over the routines tab's welcome), once
        Dialog guide = CalendarUse.dialogOf(calendar);
        guide.findViewById(R.id.close_button).performClick();
        assertFalse(guide.isShowing());
        // The preference defaults to true here, so false can only mean closing the guide wrote it.
        assertFalse(CalendarUse.prefs().getBoolean("calendar_guide", true));

        // month grid: a dot on each day of the series
        assertTrue(hasDot(dayCell(calendar, day(0, 0, 0))));
        // Tomorrow falls between occurrences of the two-day series; dayCell scrolls to tomorrow's
        // month even when it is the next one.
        assertFalse(hasDot(dayCell(calendar, day(1, 0, 0))));
        assertTrue(hasDot(dayCell(calendar, day(2, 0, 0))));
        // Selecting a day with no occurrence empties the list and shows the no-events view.
        assertEquals(emptyList(), selectDay(calendar, day(1, 0, 0)));
        assertTrue(calendar.findViewById(R.id.calendarNoEvents).isShown());

        // week pager: the selected day's week; a day tapped there is selected too
        ViewPager weeks = calendar.findViewById(R.id.calendarWeeks);
        RecyclerView week = ((WeekFragment) weeks.getAdapter().instantiateItem(weeks, weeks.getCurrentItem()))
                .requireView().findViewById(R.id.weekDays);
        // Today's week may end before the day after tomorrow, in which case cellWithDay returns
        // null and today's own cell is used; both days carry the series.
        Calendar other = CalendarUse.cellWithDay(week, day(2, 0, 0)) != null ? day(2, 0, 0) : day(0, 0, 0);
        View otherCell = CalendarUse.cellWithDay(week, other);
        assertTrue(hasDot(otherCell));
        otherCell.performClick();
        AppHost.idle(300);
        assertEquals(asList("Yoga"), eventNames(calendar));
        // Only the first word of the selected-day label is compared, since it holds the day
        // number.
        assertEquals(String.valueOf(other.get(Calendar.DAY_OF_MONTH)),
                ((TextView) calendar.findViewById(R.id.calendarSelectedDay)).getText().toString().split(" ")[0]);

        // year grid: tapping January of this year goes back to the month list there
        int year = day(0, 0, 0).get(Calendar.YEAR);
        calendar.findViewById(R.id.calendarCurrentYear).performClick();
        AppHost.idle(300);
        RecyclerView years = calendar.findViewById(R.id.calendarYears);
        assertTrue(years.isShown());
        assertFalse(calendar.findViewById(R.id.calendarMonth).isShown());
        // The year list starts at 2015, so a year's adapter position is year minus 2015; position
        // 0 holds 2015.
        RecyclerView months = years.findViewHolderForAdapterPosition(year - 2015).itemView.findViewById(R.id.itemYearMonths);
        // The first child of a year's month grid is taken as January.
        months.getChildAt(0).performClick();
        AppHost.idle(300);
        assertFalse(years.isShown());
        RecyclerView monthList = calendar.findViewById(R.id.calendarMonth);
        assertTrue(monthList.isShown());
        // The month list has twelve entries per year from 2015, so January of this year sits at
        // (year - 2015) * 12; a non-null holder means the list scrolled there.
        assertTrue(monthList.findViewHolderForAdapterPosition((year - 2015) * 12) != null);
    }

    @Test
    public void completesUncompletesThenDeletesOneOccurrenceAndTheSeries() throws Exception {
        CalendarUse.signIn(true);
        // Today at 21:00 with seconds and milliseconds zeroed is the exact time the app records
        // when today's occurrence is completed.
        long today = day(0, 21, 0).getTimeInMillis();
        seedLocal("Read", today, 1, 1, -1, -1);
        CalendarActivity calendar = CalendarUse.openCalendar();
        assertTrue(AppHost.waitFor(() -> eventNames(calendar).equals(asList("Read")), 20000));

        eventRow(calendar, "Read").findViewById(R.id.itemEventCheck).performClick();
        assertTrue(AppHost.waitFor(() -> stored("Read").getCompletedEvents().contains(today), 20000));
        // Tomorrow's occurrence must stay unchecked, so completion is tracked per occurrence, not
        // per series.
        selectDay(calendar, day(1, 0, 0));
        assertFalse(((CheckBox) eventRow(calendar, "Read").findViewById(R.id.itemEventCheck)).isChecked());
        selectDay(calendar, day(0, 0, 0));
        CheckBox check = eventRow(calendar, "Read").findViewById(R.id.itemEventCheck);
        assertTrue(check.isChecked());
        check.performClick();
        // Un-checking must remove today's time, leaving the completed list empty.
        assertTrue(AppHost.waitFor(() -> stored("Read").getCompletedEvents().isEmpty(), 20000));

        eventRow(calendar, "Read").findViewById(R.id.trash).performClick();
        // The current-occurrence action removes only today's entry; the next line shows tomorrow
        // still has the event.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnActionCurrent).performClick();
        assertTrue(AppHost.waitFor(() -> eventNames(calendar).isEmpty(), 20000));
        assertEquals(asList("Read"), selectDay(calendar, day(1, 0, 0)));

        // The selected day is now tomorrow, so this trash button belongs to tomorrow's occurrence.
        eventRow(calendar, "Read").findViewById(R.id.trash).performClick();
        // The all action removes the series, so the day after tomorrow must be empty too.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnActionAll).performClick();
        assertTrue(AppHost.waitFor(() -> eventNames(calendar).isEmpty(), 20000));
        assertEquals(emptyList(), selectDay(calendar, day(2, 0, 0)));
    }
}
