package com.renritro.ladyfly.data.model.calendar;

import static org.junit.Assert.assertEquals;

import android.app.AlarmManager;
import com.renritro.ladyfly.data.entity.Event;
import com.renritro.ladyfly.db.Status;
import java.util.ArrayList;
import java.util.Calendar;
import org.junit.Test;

/** When a reminder first fires and how far apart its repeats are. */
public class CalendarNotificationManagerTest {

    private static final long HOUR = 3_600_000L;

    private static Event event(long start, int repeat, int repeatType, int signal, int signalType) {
        return new Event("m1", null, "Water", start, repeat, signal, repeatType, signalType, new ArrayList<>(),
                new ArrayList<>(), null, null, Status.NEW);
    }

    @Test
    public void reminderStartsAtTheNextOccurrenceLessTheSignal() {
        CalendarNotificationManager.Companion rules = CalendarNotificationManager.Companion;
        // Five hours ahead, so a reminder 2 hours early still lies in the future.
        long later = System.currentTimeMillis() + 5 * HOUR;
        // 2 hours before a single event
        assertEquals(later - 2 * HOUR, rules.calculateStartTime(event(later, -1, -1, 2, 2)));
        // daily from three days ago: today's occurrence, 30 minutes before
        assertEquals(later - HOUR / 2, rules.calculateStartTime(event(later - 3 * AlarmManager.INTERVAL_DAY, 1, 1, 30, 1)));
        // Repeat type 2 is weekly, so every 2 weeks is 14 days.
        assertEquals(14 * AlarmManager.INTERVAL_DAY, rules.calculateRepeatInterval(event(later, 2, 2, 0, -1)));

        // every 5 months at 09:00 on the 10th, from 13 months ago: the first occurrence still ahead
        Calendar start = Calendar.getInstance();
        // Thirteen months back, so with a 5-month step the next occurrence lies 2 months ahead, or
        // 7 if this month's has passed.
        start.add(Calendar.MONTH, -13);
        start.set(Calendar.DAY_OF_MONTH, 10);
        start.set(Calendar.HOUR_OF_DAY, 9);
        start.set(Calendar.MINUTE, 0);
        Calendar next = (Calendar) start.clone();
        while (next.getTimeInMillis() < System.currentTimeMillis()) next.add(Calendar.MONTH, 5);
        // Compared in whole minutes, since the start keeps the seconds and milliseconds of now.
        assertEquals(next.getTimeInMillis() / 60_000, rules.calculateStartTime(event(start.getTimeInMillis(), 5, 3, 0, -1)) / 60_000);

        // monthly from 10 January next year: a month of January apart
        start.set(Calendar.getInstance().get(Calendar.YEAR) + 1, Calendar.JANUARY, 10);
        // January has 31 days, so the first gap is 31 days. set(year, month, day) keeps the time
        // of day.
        assertEquals(31 * AlarmManager.INTERVAL_DAY / 60_000,
                rules.calculateRepeatInterval(event(start.getTimeInMillis(), 1, 3, 0, -1)) / 60_000);
    }
}
