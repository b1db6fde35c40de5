/*
 * Drives AreaPresenter's zone sync under Robolectric with offline services, steering it through
 * PreferenceManager keys. It checks the daily and weekly zone-switch schedules and the Monday task
 * reset. setUp stores three zones: z1 current at position 0, z2 at position 1, and z3 at position
 * 2 marked REMOVED. It also counts every finished sync from the presenter's shared syncProgress
 * stream. The sync helper repeats a request until that count rises, and the tests then read the
 * current zone from the zone DAO and the stored schedule times from preferences.
 */
package com.renritro.ladyfly.data.model.area;

import static com.renritro.ladyfly.db.RoomTestSupport.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.format.DateUtils;
import com.google.gson.Gson;
import com.renritro.ladyfly.data.entity.Task;
import com.renritro.ladyfly.data.entity.Zone;
import com.renritro.ladyfly.data.model.task.TasksProvider;
import com.renritro.ladyfly.data.model.task.TasksService;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.RoomTestSupport;
import com.renritro.ladyfly.db.Status;
import com.renritro.ladyfly.host.AppHost;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.disposables.Disposable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The zone switch and task reset each zone sync applies by the schedule (here with the backend out of reach). */
@RunWith(RobolectricTestRunner.class)
public class ZoneScheduleTest {
    /**
     * 86,400,000 milliseconds, used to move the stored daily switch time back by one day.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private AppDatabase db;
    private AreaPresenter area;
    private PreferenceManager prefs;
    /**
     * Counts false values from syncProgress, each one a sync that ended.
     */
    private final AtomicInteger syncs = new AtomicInteger();
    /**
     * syncProgress belongs to the companion, not to this presenter. The subscription is therefore
     * disposed in tearDown so it stops counting syncs from later tests.
     */
    private Disposable progress;

    @Before
    public void setUp() {
        // Android's date helpers (DateUtils.isToday) read the device clock: today, not Robolectric's 1970
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        db = RoomTestSupport.database();
        prefs = new PreferenceManager(RuntimeEnvironment.getApplication(), new Gson());
        area = new AreaPresenter(offline(AreaService.class),
                new TasksProvider(offline(TasksService.class), db.taskDao()), db.zoneDao(), db.galleryDao(), prefs);
        progress = AreaPresenter.Companion.getSyncProgress().subscribe(running -> {
            if (!running) syncs.incrementAndGet();
        });
        db.zoneDao().insertAllSync(Arrays.asList(zone("z1", 0, true, Status.SYNCHRONIZED),
                zone("z2", 1, false, Status.SYNCHRONIZED), zone("z3", 2, false, Status.REMOVED)));
    }

    @After
    public void tearDown() {
        progress.dispose();
        db.close();
        RxAndroidPlugins.reset();
    }

    private static Zone zone(String mobileId, int position, boolean current, Status status) {
        // The id is position + 1, the name repeats the mobile id, and the position goes in as the
        // 8th argument.
        return new Zone(mobileId, position + 1, mobileId, 2, 4, 0, 0, position, 0, "", null, current, status);
    }

    /** One zone sync that runs (a request within 2 s of the previous one is dropped, so it is asked again). */
    private void sync() {
        // Taken before the first request, so only a sync that finishes after this call counts.
        int before = syncs.get();
        assertTrue(AppHost.waitFor(() -> {
            area.sync().subscribe(done -> { }, error -> { }).dispose();
            return syncs.get() > before;
        }, 20000));
    }

    private String current() {
        List<Zone> current = db.zoneDao().getCurrent();
        // Null when no zone is current; otherwise the first current zone's mobile id.
        return current.isEmpty() ? null : current.get(0).getMobileId();
    }

    /** The switch is stored once the backend call for the new current zone has answered (here: failed). */
    private void assertCurrent(String mobileId) {
        assertTrue("current " + current(), AppHost.waitFor(() -> mobileId.equals(current()), 20000));
    }

    @Test
    public void dailyScheduleSwitchesOnceADayAndWrapsAround() {
        prefs.saveString("zone_change_type", "daily_change");
        prefs.saveBoolean("zone_change_saturday", true);
        prefs.saveBoolean("zone_change_sunday ", true);
        // The first sync of the day moves the current zone from z1 to the next position, z2.
        sync();
        assertCurrent("z2");
        // The REMOVED zone is still stored with that status after the switch.
        assertEquals(Status.REMOVED, db.zoneDao().getBy(Status.REMOVED).blockingFirst().get(0).getStatus());
        // The time of this switch is kept so the next check can confirm that a same-day sync
        // leaves it unchanged.
        long switched = prefs.getLong("daily_zone_update", 0L);
        sync();
        // A second sync on the same day leaves both the stored time and the current zone alone.
        assertEquals(switched, prefs.getLong("daily_zone_update", 0L));
        assertCurrent("z2");
        // Back-dating the stored switch by a day makes the next sync due again.
        prefs.saveLong("daily_zone_update", System.currentTimeMillis() - DAY);
        sync();
        // After z2 the next position holds only the REMOVED z3, so the switch wraps to z1, and
        // exactly one zone stays current.
        assertCurrent("z1");
        assertEquals(1, db.zoneDao().getCurrent().size());
    }

    /**
     * The app's rule for the next weekly switch: Monday of the week of the given time (weeks start
     * as the default locale says, on Sunday in the US), then 7 days on, at the same time of day.
     */
    private static long nextWeekStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // For example, with weeks starting on Sunday, a Sunday at 10:00 resolves to the next day's
        // Monday. Adding 7 then gives the Monday eight days later, at 10:00.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        return calendar.getTimeInMillis();
    }

    @Test
    public void weeklyScheduleSwitchesAfterNextMonday() {
        prefs.saveString("zone_change_type", "weekly_change");
        // The sync reads the clock somewhere between before and after, so the expected Monday is
        // bracketed by nextWeekStart of both.
        long before = System.currentTimeMillis();
        sync();
        long after = System.currentTimeMillis();
        // The first weekly sync only sets the schedule; z1 stays current.
        assertEquals("z1", current());
        assertTrue(prefs.getBoolean("weekly_zone_update", false));
        long monday = prefs.getLong("weekly_zone_next_time", 0L);
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(monday);
        assertEquals(Calendar.MONDAY, next.get(Calendar.DAY_OF_WEEK));
        assertTrue(monday > after);
        assertTrue(nextWeekStart(before) <= monday && monday <= nextWeekStart(after));

        // Moving the next switch time 1 second into the past makes the following sync switch
        // zones.
        prefs.saveLong("weekly_zone_next_time", System.currentTimeMillis() - 1000);
        sync();
        assertCurrent("z2");
        long scheduled = prefs.getLong("weekly_zone_next_time", 0L);
        sync();
        // A sync made while the switch is not yet due keeps the scheduled time and the current
        // zone.
        assertEquals(scheduled, prefs.getLong("weekly_zone_next_time", 0L));
        assertCurrent("z2");
        assertTrue(prefs.getLong("weekly_zone_next_time", 0L) > System.currentTimeMillis());
    }

    @Test
    public void mondayResetUnchecksTheZonesTasksOnMondaysOnly() {
        // Manual zone changes keep z1 current, so only the reset is under test.
        prefs.saveString("zone_change_type", "manual_change");
        prefs.saveString("reset_tasks_type", "monday_reset");
        db.taskDao().insertAllSync(Arrays.asList(
                new Task("t1", 1, "Sweep", true, "z1", Status.SYNCHRONIZED, 0, false, null, null, 1),
                new Task("t2", 2, "Dust", true, "z2", Status.SYNCHRONIZED, 0, false, null, null, 2)));
        sync();
        // Both tasks, in z1 and in z2, are expected unchecked on a Monday and still done on any
        // other day.
        boolean monday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY;
        for (Task task : db.taskDao().getAllSync()) assertEquals(!monday, task.getDone());
        assertEquals("z1", current());
        // This is checked on every weekday, so the reset time is stored as today even when no task
        // gets unchecked.
        assertTrue(DateUtils.isToday(prefs.getLong("zone_reset_time", 0L)));
    }
}
