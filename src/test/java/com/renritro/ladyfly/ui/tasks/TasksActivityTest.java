/*
 * Walks the tasks screen for each of the three parent kinds. The TasksUse helpers create a
 * routine, a zone or a list through the app's own screens, open it, and edit it with taps, swipes
 * and drags. Each test then leaves through pause and stop, which is when the screen sends its
 * changes, and polls server until the backend's titles and done marks match. server orders the
 * backend's tasks by position and marks checked ones, so one list comparison checks order, titles
 * and done state together. Every test signs in with a new account before creating its parent.
 */
package com.renritro.ladyfly.ui.tasks;

import static com.renritro.ladyfly.ui.tasks.TasksUse.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.utils.view.SwipeLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The tasks of a routine, a zone and a list, each reached from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class TasksActivityTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void routineTasksAddCheckProgressDragAndSyncOnLeaving() throws Exception {
        ActivityController<TasksActivity> screen = routine("Morning");
        Activity tasks = screen.get();
        assertEquals("Morning", text(tasks, R.id.tvTitle));
        // A blank title adds nothing; only the add row remains, so the count stays 1.
        add(tasks, "   ");
        assertEquals(1, rows(tasks).getAdapter().getItemCount());
        addThree(tasks);
        AppHost.screenshot(tasks, "tasks-routine");
        // titles leaves out the add row, so three added rows give three titles.
        assertEquals(Arrays.asList("Make the bed", "Water plants", "Sort mail"), titles(tasks));
        assertEquals("0/3", counter(tasks));

        // Checking rows 0 and 2 and then unchecking row 0 leaves one task done. The counter reads
        // done/total, 1/3, and the bar shows 1 of max 3.
        check(tasks, 0);
        check(tasks, 2);
        assertEquals("2/3", counter(tasks));
        check(tasks, 0);
        assertEquals("1/3", counter(tasks));
        ProgressBar progress = tasks.findViewById(R.id.tasksProgress);
        assertEquals(1, progress.getProgress());
        assertEquals(3, progress.getMax());
        // A done row's title is drawn with the strike-through paint flag set.
        assertFalse(struck(row(tasks, 0)));
        assertTrue(struck(row(tasks, 2)));

        // Dragging row 0 down two rows moves it to the end, and the other two shift up.
        drag(tasks, 0, 2);
        assertEquals(Arrays.asList("Water plants", "Sort mail", "Make the bed"), titles(tasks));

        // A new routine reaches the server with the app's next sync (here: its next start), which
        // also sends the tasks added meanwhile; from then on leaving the screen sends the changes.
        screen.pause().stop().destroy();
        // The routine had no server id until this restart's sync. The backend then gets the
        // dragged order, with Sort mail still done.
        screen = restart();
        tasks = screen.get();
        int routine = parentId(tasks);
        assertEquals(Arrays.asList("Water plants", "Sort mail", "Make the bed"), titles(tasks));
        assertEquals(Arrays.asList("Water plants", "Sort mail (done)", "Make the bed"), server("routine_id", routine));
        // Checking row 0 (Water plants) and pausing sends the change; the backend must show it
        // within the wait.
        check(tasks, 0);
        screen.pause().stop();
        assertTrue(AppHost.waitFor(() -> server("routine_id", routine)
            .equals(Arrays.asList("Water plants (done)", "Sort mail (done)", "Make the bed")), 20000));
    }

    @Test
    public void zoneTasksEditResetAllAndSyncOnLeaving() throws Exception {
        ActivityController<TasksActivity> screen = zone("Kitchen");
        Activity tasks = screen.get();
        // zone() waits for the server id, so here changes sync on leaving without a restart.
        int zone = parentId(tasks);
        addThree(tasks);
        View row = row(tasks, 1);
        ((SwipeLayout) row.findViewById(R.id.swipe)).open();
        row.findViewById(R.id.edit).performClick();
        AppHost.idle(300);
        EditText edit = row.findViewById(R.id.etEdit);
        assertEquals("Water plants", edit.getText().toString());
        edit.setText("Water the ferns");
        // Done on the keyboard commits the new title in place; the row stays at position 1.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppHost.idle(500);
        assertEquals(Arrays.asList("Make the bed", "Water the ferns", "Sort mail"), titles(tasks));
        check(tasks, 0);
        check(tasks, 1);
        AppHost.screenshot(tasks, "tasks-zone");
        screen.pause().stop();
        assertTrue(AppHost.waitFor(() -> server("zone_id", zone)
            .equals(Arrays.asList("Make the bed (done)", "Water the ferns (done)", "Sort mail")), 20000));

        screen.destroy();
        // Destroyed and opened again from the zone's row, so 2/3 comes from stored state, not from
        // the old screen.
        screen = again();
        tasks = screen.get();
        assertEquals("2/3", counter(tasks));
        // Reset asks first. The positive button unchecks every task, giving 0/3, and leaving sends
        // the unchecked titles.
        tasks.findViewById(R.id.btnReset).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(tasks.getString(R.string.reset_zone_tasks_message),
            ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        dialog.findViewById(R.id.btnPositive).performClick();
        AppHost.idle(300);
        assertEquals("0/3", counter(tasks));
        assertFalse(struck(row(tasks, 0)));
        screen.pause().stop();
        assertTrue(AppHost.waitFor(() -> server("zone_id", zone)
            .equals(Arrays.asList("Make the bed", "Water the ferns", "Sort mail")), 20000));
    }

    @Test
    public void listTasksDeleteAndSyncOnLeaving() throws Exception {
        ActivityController<TasksActivity> screen = list("Groceries");
        Activity tasks = screen.get();
        // A list's screen shows neither the progress bar nor the timer sheet that routines have.
        assertFalse(tasks.findViewById(R.id.tasksProgress).isShown());
        assertFalse(tasks.findViewById(R.id.timer_bottom_sheet).isShown());
        addThree(tasks);
        AppHost.screenshot(tasks, "tasks-list");
        View row = row(tasks, 1);
        ((SwipeLayout) row.findViewById(R.id.swipe)).open();
        // The trash action asks for confirmation before deleting.
        row.findViewById(R.id.trash).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(tasks.getString(R.string.delete_this_element),
            ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        dialog.findViewById(R.id.btnPositive).performClick();
        // Three is the two remaining tasks plus the add row; the deletion lands later, hence the
        // wait.
        assertTrue(AppHost.waitFor(() -> rows(tasks).getAdapter().getItemCount() == 3, 20000));
        assertEquals(Arrays.asList("Make the bed", "Sort mail"), titles(tasks));
        screen.pause().stop();
        // Read from the Intent's ID extra, or -1 when it is missing.
        int list = parentId(tasks);
        assertTrue(AppHost.waitFor(() -> server("list_id", list).equals(Arrays.asList("Make the bed", "Sort mail")), 20000));
    }

    private static boolean struck(View row) {
        return (((TextView) row.findViewById(R.id.tvTitle)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    /** The backend's tasks of the parent by position, "(done)" after checked ones; empty while unreadable. */
    private static List<String> server(String parent, int id) {
        // Any failure (no response yet, unexpected JSON, a missing field) ends in the catch with
        // what was collected so far, so the caller's waitFor keeps polling instead of the test
        // failing.
        List<String> titles = new ArrayList<>();
        try {
            List<JsonObject> tasks = new ArrayList<>();
            for (JsonElement task : backendTasks(parent, id)) tasks.add(task.getAsJsonObject());
            // Ascending by position, so positions 2, 0, 1 come out in screen order.
            tasks.sort((a, b) -> a.get("position").getAsInt() - b.get("position").getAsInt());
            for (JsonObject task : tasks) {
                // For example, title Sort mail with is_done true gives "Sort mail (done)".
                titles.add(task.get("title").getAsString() + (task.get("is_done").getAsBoolean() ? " (done)" : ""));
            }
        } catch (Exception e) {
            // not synced yet
        }
        return titles;
    }
}
