/*
 * Drives one routine through the app's editor from start to finish, under Robolectric. A new
 * account opens the main screen, the add button opens the editor, and the test sets the name,
 * icon, colour, sound, time, weekdays and months before saving. It then reads back, through
 * RoutineServer, what the app synced to the backend, and checks each field. Next it reopens the
 * routine from its list row, renames it and turns its notification off. The shadow AlarmManager
 * ties the two halves together: saving with the notification on must leave one scheduled alarm,
 * and the edit must leave none.
 */
package com.renritro.ladyfly.ui.partition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.routines.RoutineServer;
import io.blackbox_vision.wheelview.view.WheelView;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class CreatePartitionActivityTest {

    /**
     * Runs once for the class, before any account is created; RoutineServer.call also builds its
     * request URLs from backend().baseUrl().
     */
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * Clears the static alarm manager instance and the routine sync throttle before each test, so
     * an earlier test's app cannot leave alarms or a recent sync time behind.
     */
    @Before
    public void newProcess() {
        RoutineServer.newProcess();
    }

    @Test
    public void createAndEditRoutine() throws Exception {
        // Every media source reports a 200 ms duration and no preparation delay, so the sound
        // previews can play without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        SignedIn.newAccount();
        AppHost.start(AppHost.launchIntent());
        Activity main = AppHost.next(20000);
        // The main screen's first opening shows a dialog; dismissing it means the next
        // getLatestDialog calls return the editor's own sheets.
        ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.btnAddPlus).performClick();
        Activity editor = AppHost.next(20000);

        // an empty name cannot be saved
        EditText name = editor.findViewById(R.id.etPartitionName);
        View save = editor.findViewById(R.id.btnAddPartition);
        // Typing a name and then clearing it checks the save button's state after an edit to
        // empty, not only its state when the editor opens.
        name.setText("Kitchen");
        name.setText("");
        assertFalse(save.isEnabled());
        // performClick still reaches the button's listener while the button is disabled, so this
        // checks that the editor itself refuses to finish.
        save.performClick();
        assertFalse(editor.isFinishing());
        name.setText("Kitchen");

        // icon sheet: an icon, then the third colour, Done
        editor.findViewById(R.id.btnChooseIcon).performClick();
        Dialog icons = ShadowDialog.getLatestDialog();
        RecyclerView iconList = icons.findViewById(R.id.iconsList);
        // Gives the icon list time to lay out, so that a view holder exists at position 4.
        AppHost.idle(300);
        iconList.findViewHolderForAdapterPosition(4).itemView.performClick();
        icons.findViewById(R.id.color3).performClick();
        icons.findViewById(R.id.btnDone).performClick();
        assertFalse(icons.isShowing());

        // notification on, a sound, a time two hours and one minute on; tomorrow and January off,
        // February off and on again
        ((Switch) editor.findViewById(R.id.switchNotifications)).setChecked(true);
        editor.findViewById(R.id.btnSound).performClick();
        Dialog sounds = ShadowDialog.getLatestDialog();
        sounds.findViewById(R.id.btnSound2).performClick();
        sounds.findViewById(R.id.btnDone).performClick();
        // The sound label must show the chosen sound's string resource.
        assertEquals(editor.getString(R.string.new_partition_sound_2), ((TextView) editor.findViewById(R.id.tvSound)).getText().toString());
        editor.findViewById(R.id.btnTime).performClick();
        WheelView hour = editor.findViewById(R.id.hour);
        WheelView minute = editor.findViewById(R.id.minute);
        // The starting hour is read rather than fixed, so the check holds for any hour; the modulo
        // wraps, so 23 spun by two items gives 1.
        int startHour = hour.getSelectedItem();
        spin(hour, 2);
        spin(minute, 1);
        assertEquals((startHour + 2) % 24, hour.getSelectedItem());
        // The expected notification_time is zero padded from the wheels' final values, so hour 9
        // and minute 5 give 09:05.
        String time = String.format("%02d:%02d", hour.getSelectedItem(), minute.getSelectedItem());
        // Weekday indexes run from Monday 0 to Sunday 6 (see RoutineServer.today), so when today
        // is Sunday (6), tomorrow wraps to 0.
        int tomorrow = (RoutineServer.today() + 1) % 7;
        // A click toggles the day; the synced days checked below expect tomorrow off and today on.
        editor.findViewById(days(tomorrow)).performClick();
        editor.findViewById(R.id.btnMonth1).performClick();
        // Clicking February twice toggles it off and back on, so the months array must end with
        // index 1 selected and index 0 off.
        editor.findViewById(R.id.btnMonth2).performClick();
        editor.findViewById(R.id.btnMonth2).performClick();
        ((Switch) editor.findViewById(R.id.switchAutoReset)).setChecked(false);
        AppHost.screenshot(editor, "routine-editor");
        save.performClick();
        // Saving does not finish the editor at once here, so the test polls for up to 20 seconds.
        assertTrue(AppHost.waitFor(editor::isFinishing, 20000));
        // saved with notification on: its reminder is armed (and cancelled by the edit below)
        ShadowAlarmManager alarms = shadowOf(main.getSystemService(AlarmManager.class));
        // The reminder is armed only after the save, so the count of one is polled for rather than
        // asserted straight away.
        assertTrue(AppHost.waitFor(() -> alarms.getScheduledAlarms().size() == 1, 20000));

        // the new routine is listed (All), and sent with the next sync (back on the tab)
        RecyclerView grid = main.findViewById(R.id.gridview);
        // Leaving for the notes tab and coming back triggers the next sync; the 2500 ms idle also
        // outlasts the two-second sync throttle that newProcess resets.
        main.findViewById(R.id.btnAllTime).performClick();
        main.findViewById(R.id.navigation_notes).performClick();
        AppHost.idle(2500);
        main.findViewById(R.id.navigation_routines).performClick();
        assertTrue(AppHost.waitFor(() -> RoutineServer.routines().size() == 1, 20000));
        // The account holds only this routine, so the server's first element is the one just made.
        JsonObject sent = RoutineServer.routines().get(0).getAsJsonObject();
        assertEquals("Kitchen", sent.get("name").getAsString());
        // Colour 3 comes from the color3 button picked in the icon sheet.
        assertEquals(3, sent.get("color").getAsInt());
        assertEquals(time, sent.get("notification_time").getAsString());
        assertEquals("sound_2", sent.get("sound").getAsString());
        assertTrue(sent.get("is_notification").getAsBoolean());
        assertFalse(sent.get("auto_reset").getAsBoolean());
        // Days are read by weekday index, and months by month index, where 0 is January and 1 is
        // February.
        assertFalse(selected(sent.getAsJsonArray("days"), tomorrow));
        assertTrue(selected(sent.getAsJsonArray("days"), RoutineServer.today()));
        assertFalse(selected(sent.getAsJsonArray("months"), 0));
        assertTrue(selected(sent.getAsJsonArray("months"), 1));

        // edit it from its row (action 3): a new name and notification off
        main.findViewById(R.id.btnAllTime).performClick();
        RecyclerView list = main.findViewById(R.id.gridview);
        // The row's view holder exists only after the list lays it out, so the test waits for it.
        assertTrue(AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null, 20000));
        // The row's more button opens the editor for this routine, filled with its saved values.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more).performClick();
        Activity edit = AppHost.next(20000);
        EditText editName = edit.findViewById(R.id.etPartitionName);
        assertEquals("Kitchen", editName.getText().toString());
        editName.setText("Kitchen daily");
        ((Switch) edit.findViewById(R.id.switchNotifications)).setChecked(false);
        edit.findViewById(R.id.btnAddPartition).performClick();
        // Unlike the first save, this one is asserted to finish at once.
        assertTrue(edit.isFinishing());
        main.findViewById(R.id.navigation_notes).performClick();
        AppHost.idle(2500);
        main.findViewById(R.id.navigation_routines).performClick();
        // The edit reaches the server only with a later sync, so the test waits until the server's
        // copy carries the new name.
        assertTrue(AppHost.waitFor(() -> "Kitchen daily".equals(
            RoutineServer.routines().get(0).getAsJsonObject().get("name").getAsString()), 20000));
        JsonObject edited = RoutineServer.routines().get(0).getAsJsonObject();
        assertFalse(edited.get("is_notification").getAsBoolean());
        // Turning the notification off must cancel the alarm armed by the first save.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // The edit left the colour alone, so it is still 3.
        assertEquals(3, edited.get("color").getAsInt());
    }

    /**
     * Maps a weekday index from 0 (Monday) to 6 (Sunday) to its button in the editor; any other
     * index throws ArrayIndexOutOfBoundsException.
     */
    private static int days(int index) {
        return new int[]{R.id.btnDays1, R.id.btnDays2, R.id.btnDays3, R.id.btnDays4, R.id.btnDays5, R.id.btnDays6,
            R.id.btnDays7}[index];
    }

    /**
     * Each entry in a days or months array is an object with a selected boolean, as
     * RoutineServer.create also builds them.
     */
    private static boolean selected(JsonArray flags, int index) {
        return flags.get(index).getAsJsonObject().get("selected").getAsBoolean();
    }

    /** Drags a wheel up by the given number of items, slowly, as a finger would. */
    private static void spin(View wheel, int items) {
        // One item is taken as twice 18 sp in pixels; at a scaled density of 2 that is 72 px, and
        // the drag moves the rounded step times the number of items.
        float step = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, wheel.getResources().getDisplayMetrics());
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The three events share the down time t and are a second apart, so the wheel sees a slow
        // drag, not a fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Moving the finger up, toward a smaller y, advances the wheel to later items, as the hour
        // check above expects.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y - Math.round(step) * items, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, y - Math.round(step) * items, 0));
        // Lets the wheel settle on its item before getSelectedItem is read.
        AppHost.idle(300);
    }
}
