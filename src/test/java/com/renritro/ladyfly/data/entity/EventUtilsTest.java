/*
 * Builds events at fixed local times and checks how many times
 * EventUtils.INSTANCE.validEventCountForDay counts each one on a given Day. The cases cover single
 * events, day, week and month steps, an end time, deleted occurrences and the series start. Each
 * test makes an Event through the event helper, takes its times from at, and compares the 0 or 1
 * count for each day.
 */
package com.renritro.ladyfly.data.entity;

import static org.junit.Assert.assertEquals;

import com.renritro.ladyfly.db.Status;
import java.util.ArrayList;
import java.util.Calendar;
import org.junit.Test;

/** Occurrence rules the calendar's month dots and day lists rest on. */
public class EventUtilsTest {

    /**
     * Clearing first zeroes every field, so minutes, seconds and milliseconds are 0 and only the
     * given local date and hour remain. The month is 0-based, so at(2026, 2, 10, 9) is 10 March
     * 2026 at 09:00 in the default time zone.
     */
    private static long at(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, 0);
        return c.getTimeInMillis();
    }

    /**
     * Only start, repeat step, repeat type, deleted times and end time vary. The tests use repeat
     * type -1 with step 0 for a single event, and types 1, 2 and 3 for day, week and month steps.
     */
    private static Event event(long start, int repeat, int repeatType, ArrayList<Long> deletedAt, Long endTime) {
        return new Event("m1", null, "Dust", start, repeat, 0, repeatType, -1, deletedAt,
                new ArrayList<>(), null, endTime, Status.NEW);
    }

    @Test
    public void singleEventCountsOnlyOnItsDay() {
        Event e = event(at(2026, 2, 10, 9), 0, -1, new ArrayList<>(), null);
        assertEquals(1, EventUtils.INSTANCE.validEventCountForDay(new Day(10, 2, 2026, false), e));
        assertEquals(0, EventUtils.INSTANCE.validEventCountForDay(new Day(11, 2, 2026, false), e));
    }

    @Test
    public void repeatingEventCountsOnEachStepUntilItsEnd() {
        // every 2 days from 10 March, ending on 16 March
        Event e = event(at(2026, 2, 10, 9), 2, 1, new ArrayList<>(), at(2026, 2, 16, 0));
        // Occurrences fall on 10, 12, 14 and 16 March. The 16th still gives 0 because its 09:00
        // occurrence comes after the end time of 16 March at 00:00.
        assertEquals(1, EventUtils.INSTANCE.validEventCountForDay(new Day(12, 2, 2026, false), e));
        assertEquals(0, EventUtils.INSTANCE.validEventCountForDay(new Day(13, 2, 2026, false), e));
        assertEquals(1, EventUtils.INSTANCE.validEventCountForDay(new Day(14, 2, 2026, false), e));
        assertEquals(0, EventUtils.INSTANCE.validEventCountForDay(new Day(16, 2, 2026, false), e));
        // weekly and monthly steps
        Event weekly = event(at(2026, 2, 2, 9), 1, 2, new ArrayList<>(), null);
        // Weekly from Monday 2 March gives 9, 16 and 23 March, so the 23rd counts and the 24th
        // does not.
        assertEquals(1, EventUtils.INSTANCE.validEventCountForDay(new Day(23, 2, 2026, false), weekly));
        assertEquals(0, EventUtils.INSTANCE.validEventCountForDay(new Day(24, 2, 2026, false), weekly));
        Event monthly = event(at(2026, 0, 15, 9), 1, 3, new ArrayList<>(), null);
        // Monthly from 15 January counts on 15 May (month 4), four steps on.
        assertEquals(1, EventUtils.INSTANCE.validEventCountForDay(new Day(15, 4, 2026, false), monthly));
    }

    @Test
    public void deletedOccurrenceIsNotCounted() {
        ArrayList<Long> deleted = new ArrayList<>();
        // The deletion is at 18:00 while the occurrence is at 09:00, so a deletion matches by
        // date, not by exact time.
        deleted.add(at(2026, 2, 11, 18));
        Event e = event(at(2026, 2, 10, 9), 1, 1, deleted, null);
        assertEquals(0, EventUtils.INSTANCE.validEventCountForDay(new Day(11, 2, 2026, false), e));
        assertEquals(1, EventUtils.INSTANCE.validEventCountForDay(new Day(12, 2, 2026, false), e));
    }

    @Test
    public void seriesCountsNothingBeforeItsStart() {
        Event daily = event(at(2026, 2, 10, 9), 1, 1, new ArrayList<>(), null);
        assertEquals(0, EventUtils.INSTANCE.validEventCountForDay(new Day(9, 2, 2026, false), daily));
    }

    @Test
    public void deletionCancelsOnlyTheSameDate() {
        // monthly on the 15th, one occurrence deleted in February
        ArrayList<Long> deleted = new ArrayList<>();
        deleted.add(at(2026, 1, 15, 9));
        Event monthly = event(at(2026, 0, 15, 9), 1, 3, deleted, null);
        // February 2026 is cancelled, while the same day a month later and the same month a year
        // later still count. So the deleted time's year, month and day must all match.
        assertEquals(0, EventUtils.INSTANCE.validEventCountForDay(new Day(15, 1, 2026, false), monthly));
        assertEquals(1, EventUtils.INSTANCE.validEventCountForDay(new Day(15, 2, 2026, false), monthly));
        assertEquals(1, EventUtils.INSTANCE.validEventCountForDay(new Day(15, 1, 2027, false), monthly));
    }
}
