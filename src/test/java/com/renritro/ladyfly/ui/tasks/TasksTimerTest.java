/*
 * Drives the countdown sheet of a routine's tasks screen and checks it against what Robolectric
 * records. That means the AlarmManager alarm aimed at AlarmReceiver, the dialogs shown, and the
 * notification posted when the alarm fires. The first test runs the full path: the guide on the
 * first start, then the wheels and the sound picker, run, pause and resume, and finally the
 * alarm's notification reopening the same tasks. The other two check that the title survives a
 * recreated screen, and that a paused time survives leaving, stop resets to 15:00, and a zero time
 * ends at once. Timer buttons are pressed through tap, which idles after each press.
 */
package com.renritro.ladyfly.ui.tasks;

import static com.renritro.ladyfly.ui.tasks.TasksUse.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.tasks.timer.AlarmReceiver;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The countdown sheet of a routine's tasks: guide, wheels, sound, states, the alarm and its notification. */
@RunWith(RobolectricTestRunner.class)
public class TasksTimerTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** The timer's alarm (the one AlarmReceiver gets), or null when none is armed. */
    private static ShadowAlarmManager.ScheduledAlarm alarm(Activity activity) {
        // Returns the first scheduled alarm whose PendingIntent targets AlarmReceiver, ignoring
        // any others; null when none is armed.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // The shadow keeps the Intent saved in the PendingIntent; its component names the
            // receiver class.
            if (AlarmReceiver.class.getName().equals(
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) return alarm;
        }
        return null;
    }

    private static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void countdownWithGuideSoundPauseAndEndNotification() throws Exception {
        // Every media source reports a 1000 ms duration and no preparation delay, so sounds can
        // play without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<TasksActivity> screen = routine("Focus");
        Activity tasks = screen.get();

        // first start from the collapsed sheet: the guide shows once
        Dialog before = ShadowDialog.getLatestDialog();
        tap(tasks, R.id.btnResumePause);
        assertTrue(shown(tasks, R.id.btnStop));
        // Starting from the collapsed sheet arms the alarm at once and shows stop.
        assertNotNull(alarm(tasks));
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != before, 8000));
        Dialog guide = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.close_button).performClick();
        assertFalse(guide.isShowing());
        tap(tasks, R.id.btnStop);
        // Stop cancels the alarm and puts back the default 15:00.
        assertNull(alarm(tasks));
        assertEquals("15:00", text(tasks, R.id.tvSetTimer));
        tap(tasks, R.id.btnResumePause);
        AppHost.idle(2500);
        // A second start brings no new dialog; the latest one is still the closed guide.
        assertSame(guide, ShadowDialog.getLatestDialog());
        tap(tasks, R.id.btnStop);

        // wheels and sound on the open sheet
        BottomSheetBehavior.from(tasks.findViewById(R.id.timer_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
        AppHost.idle(500);
        // One hour up and thirteen minutes back from 15 gives 01:02:00, which is 3720 s.
        turn(tasks.findViewById(R.id.hour), 1);
        turn(tasks.findViewById(R.id.minute), -13);
        assertEquals("01:02:00", text(tasks, R.id.tvSetTimer));
        tasks.findViewById(R.id.layoutSetSound).performClick();
        Dialog sounds = ShadowDialog.getLatestDialog();
        // Picks the third sound; Done closes the picker and shows its name.
        sounds.findViewById(R.id.btnSound3).performClick();
        sounds.findViewById(R.id.btnDone).performClick();
        assertFalse(sounds.isShowing());
        assertEquals(tasks.getString(R.string.tasks_sound_3), text(tasks, R.id.tvSoundName));
        AppHost.idle(300);
        AppHost.screenshot(tasks, "tasks-timer");

        // run: the alarm is set for the end (the app's clock is the real one)
        long now = System.currentTimeMillis();
        tap(tasks, R.id.btnTimerPlay);
        // The alarm is due 3720000 ms after the tap, with 3000 ms allowed for the tap and its
        // idle.
        assertEquals(now + 3720_000, alarm(tasks).triggerAtTime, 3000);
        // Within seconds the display drops below 01:02:00 into 01:01:5x.
        assertTrue(AppHost.waitFor(() -> text(tasks, R.id.tvSetTimer).startsWith("01:01:5"), 5000));

        // pause: no alarm, the time stands still; resume: it runs on
        tap(tasks, R.id.btnTimerPause);
        // Pausing cancels the alarm; 1.5 s of idling then leaves the text unchanged.
        assertNull(alarm(tasks));
        String left = text(tasks, R.id.tvSetTimer);
        AppHost.idle(1500);
        assertEquals(left, text(tasks, R.id.tvSetTimer));
        assertTrue(shown(tasks, R.id.btnTimerResume));
        tap(tasks, R.id.btnTimerResume);
        // Resume arms a new alarm, and the display moves on from the paused value.
        assertNotNull(alarm(tasks));
        assertTrue(AppHost.waitFor(() -> !left.equals(text(tasks, R.id.tvSetTimer)), 5000));

        // leaving keeps the alarm, which posts the timer-end notification with the chosen sound
        screen.pause();
        ShadowAlarmManager.ScheduledAlarm alarm = alarm(tasks);
        // Pausing the activity keeps the alarm. It must be RTC_WAKEUP, a wall-clock alarm that
        // wakes the device.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // Sending the PendingIntent by hand delivers it to AlarmReceiver as the firing alarm
        // would.
        alarm.operation.send();
        AppHost.idle(500);
        NotificationManager manager = (NotificationManager) tasks.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification, titled with the routine's name and carrying the time-expired
        // text.
        assertEquals(1, shadowOf(manager).size());
        Notification end = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Focus", end.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(tasks.getString(R.string.time_expired), end.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The sound is set on the notification channel, whose URI ends with the raw resource id of
        // the chosen sound.
        assertTrue(manager.getNotificationChannel(end.getChannelId()).getSound().toString()
            .endsWith("/" + R.raw.timer_sound_romantic));

        // the notification opens the same tasks, the countdown still running
        end.contentIntent.send();
        Activity again = reopen().get();
        assertEquals("Focus", text(again, R.id.tvTitle));
        assertEquals(parentId(tasks), parentId(again));
        assertTrue(shown(again, R.id.btnStop));
        // Still running: stop is shown and about an hour is left, so the text begins 01:0.
        assertTrue(text(again, R.id.tvSetTimer).startsWith("01:0"));
    }

    @Test
    public void timerStartedAfterTheScreenIsRecreatedKeepsTheTitle() throws Exception {
        ActivityController<TasksActivity> screen = routine("Laundry");
        // Recreated before the first start, so the new instance must still know the title.
        screen.recreate();
        Activity tasks = screen.get();
        tap(tasks, R.id.btnTimerPlay);
        // The stored timer is keyed by the PARENT_ID extra, and its title must be the routine's.
        String key = tasks.getIntent().getStringExtra(TasksActivity.PARENT_ID);
        assertEquals("Laundry", new PreferenceManager(tasks, new Gson()).getTimerObject(key).getTitle());
        tap(tasks, R.id.btnStop);
    }

    @Test
    public void pausedTimerKeptWhileAwayStopResetsAndZeroEndsAtOnce() throws Exception {
        ActivityController<TasksActivity> screen = routine("Nap");
        Activity tasks = screen.get();
        tap(tasks, R.id.btnTimerPlay);
        // Runs a little over a second, so the paused time differs from 15:00.
        AppHost.idle(1100);
        tap(tasks, R.id.btnTimerPause);
        String left = text(tasks, R.id.tvSetTimer);
        assertNotEquals("15:00", left);
        // Destroying the screen and idling while away must not move the paused time.
        screen.pause().stop().destroy();
        AppHost.idle(1500);

        Activity back = again().get();
        assertEquals(left, text(back, R.id.tvSetTimer));
        assertTrue(shown(back, R.id.btnTimerResume));
        // Stop resets to 15:00 and brings back the play button.
        tap(back, R.id.btnStop);
        assertEquals("15:00", text(back, R.id.tvSetTimer));
        assertTrue(shown(back, R.id.btnTimerPlay));

        // Fifteen items back on the minute wheel takes 15:00 down to 00:00.
        turn(back.findViewById(R.id.minute), -15);
        assertEquals("00:00", text(back, R.id.tvSetTimer));
        tap(back, R.id.btnTimerPlay);
        // Starting at zero ends at once: stop goes away, play returns, and the display stays
        // 00:00.
        assertTrue(AppHost.waitFor(() -> !shown(back, R.id.btnStop), 5000));
        assertTrue(shown(back, R.id.btnTimerPlay));
        assertEquals("00:00", text(back, R.id.tvSetTimer));
    }
}
