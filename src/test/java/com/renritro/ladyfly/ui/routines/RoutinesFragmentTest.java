/*
 * Tests the routines tab against routines created on the server before the app starts: the Today
 * and All filters, renaming the tab, opening a routine's tasks and the other screens, copying,
 * deleting and reordering by drag. The fixtures go through RoutineServer before AppHost.start, so
 * the app's first sync brings them in. What the server holds afterward is checked through
 * RoutineServer.call. The names helper reads the RoutineAdapter's own list, not the visible rows,
 * and row waits for layout before it takes a view holder.
 */
package com.renritro.ladyfly.ui.routines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.db.routine.RoutineEntity;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.calendar.CalendarActivity;
import com.renritro.ladyfly.ui.dailyMailing.DailyMailingActivity;
import com.renritro.ladyfly.ui.tasks.TasksActivity;
import com.renritro.ladyfly.ui.weeklyPlan.WeeklyPlanActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RoutinesFragmentTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void newProcess() {
        RoutineServer.newProcess();
    }

    @Test
    public void routinesTab() throws Exception {
        SignedIn.newAccount();
        // Morning and Evening fall on today and Laundry on tomorrow, wrapping from Sunday 6 to
        // Monday 0; Windows falls on today but only in next month, so Today should list two of the
        // four.
        JsonObject morning = RoutineServer.create("Morning", RoutineServer.today(), false, "07:30");
        RoutineServer.create("Laundry", (RoutineServer.today() + 1) % 7, false, "08:00");
        RoutineServer.create("Evening", RoutineServer.today(), false, "21:00");
        // Calendar.MONTH counts January as 0, so December (11) wraps to 0.
        int nextMonth = (java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1) % 12;
        RoutineServer.create("Windows", RoutineServer.today(), nextMonth, false, "10:00");
        AppHost.start(AppHost.launchIntent());
        Activity main = AppHost.next(20000);

        // first opening: the welcome dialog
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        welcome.findViewById(R.id.btnGreetingClose).performClick();
        assertTrue(!welcome.isShowing());

        // Today lists the routines of today's weekday in this month, All lists them all
        RecyclerView grid = main.findViewById(R.id.gridview);
        // The list fills only after the first sync, so the test waits; the adapter's order is not
        // relied on, so names are compared sorted.
        assertTrue(AppHost.waitFor(() -> names(grid).size() == 2, 30000));
        assertEquals("[Evening, Morning]", sorted(names(grid)));
        main.findViewById(R.id.btnAllTime).performClick();
        assertEquals("[Evening, Laundry, Morning, Windows]", sorted(names(grid)));
        AppHost.idle(300);
        AppHost.screenshot(main, "routines-all");
        main.findViewById(R.id.btnToday).performClick();
        assertEquals("[Evening, Morning]", sorted(names(grid)));

        // rename the tab: Edit, type, Edit again saves it on the server
        EditText title = main.findViewById(R.id.etRoutinesTitle);
        main.findViewById(R.id.btnEdit).performClick();
        title.setText("Home care");
        main.findViewById(R.id.btnEdit).performClick();
        // The new title is saved on the server and read back as routine_title from profiles/info.
        assertTrue(AppHost.waitFor(() -> "Home care".equals(profileTitle()), 20000));

        // open a routine's tasks
        row(grid, names(grid).indexOf("Morning")).findViewById(R.id.card).performClick();
        // Reads the intent that the tap recorded, rather than waiting for an activity through
        // AppHost.next.
        Intent tasks = shadowOf(main).getNextStartedActivity();
        assertEquals(TasksActivity.class.getName(), tasks.getComponent().getClassName());
        // The tasks screen gets the mobile_id that the server returned from create as its
        // PARENT_ID extra.
        assertEquals(morning.get("mobile_id").getAsString(), tasks.getStringExtra(TasksActivity.PARENT_ID));

        // the buttons to the calendar, the weekly plan and the daily mailing
        assertEquals(CalendarActivity.class.getName(), opened(main, R.id.btnCalendar));
        assertEquals(WeeklyPlanActivity.class.getName(), opened(main, R.id.btnWeeklyPlan));
        assertEquals(DailyMailingActivity.class.getName(), opened(main, R.id.btnMailing));

        // copy the evening routine: confirm, and the copy appears
        row(grid, names(grid).indexOf("Evening")).findViewById(R.id.copy).performClick();
        // The confirmation is the latest dialog, and its positive button confirms the copy.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(AppHost.waitFor(() -> names(grid).size() == 3, 20000));
        // The copy is named after the original, followed by a space and the app's copy string.
        assertTrue(names(grid).contains("Evening " + main.getString(R.string.copy)));

        // delete the morning routine: confirm, and it leaves the list and the server
        row(grid, names(grid).indexOf("Morning")).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(AppHost.waitFor(() -> !names(grid).contains("Morning"), 20000));
        // The removal is checked in the local list and also on the server, each with its own wait.
        assertTrue(AppHost.waitFor(() -> !serverNames().contains("Morning"), 20000));

        // long-press the first row's handle and drag it onto the second; leave the tab: back on
        // it, the list keeps the order and the guide shows on this second start
        List<String> before = names(grid);
        // Dragging row 0 onto row 1 swaps the two, so the name that was second must now come
        // first.
        drag(grid, row(grid, 0), row(grid, 1));
        assertEquals(before.get(1), names(grid).get(0));
        main.findViewById(R.id.navigation_notes).performClick();
        AppHost.idle(500);
        main.findViewById(R.id.navigation_routines).performClick();
        // The grid is looked up again on each check instead of reusing grid, since the tab's views
        // may be rebuilt after coming back.
        assertTrue(AppHost.waitFor(() -> names(main.findViewById(R.id.gridview)).size() == 2, 20000));
        assertEquals(before.get(1), names(main.findViewById(R.id.gridview)).get(0));
        // The guide may appear only after the tab has loaded, so the test polls for it.
        assertTrue(AppHost.waitFor(() -> guide() != null, 20000));
        guide().findViewById(R.id.close_button).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** A finger on the row's move handle: long press, slide past the target row, lift. */
    private static void drag(RecyclerView grid, View from, View to) {
        // The touch point is the centre of the move handle in the grid's coordinates, because the
        // events are sent to the grid itself.
        View handle = from.findViewById(R.id.moveItem);
        Rect bounds = new Rect(0, 0, handle.getWidth(), handle.getHeight());
        grid.offsetDescendantRectToMyCoords(handle, bounds);
        float x = bounds.centerX();
        float y = bounds.centerY();
        // dx runs from the source row's left edge to the target's, plus 20 px in the same
        // direction, so the finger passes the target; rows at 0 and 300 give 320, and rows with
        // the same left edge give 0.
        float dx = to.getLeft() - from.getLeft() + Math.signum(to.getLeft() - from.getLeft()) * 20;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling past the long-press timeout lets the long press start the drag before any move
        // arrives.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
        // Ten moves of a tenth of dx each, with 20 ms idles between them, let the list follow the
        // finger and swap the rows as it passes.
        for (int step = 1; step <= 10; step++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                x + dx * step / 10, y, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
        // Gives the drop and any reorder animation time to finish before the list is read.
        AppHost.idle(1000);
    }

    /**
     * Taps a button and returns the class name of the activity that the tap asked to start.
     */
    private static String opened(Activity main, int button) {
        main.findViewById(button).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The guide is recognised by its close_button; when no dialog is showing, or the latest one
     * lacks that button, this returns null, so waitFor keeps polling.
     */
    private static Dialog guide() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.close_button) != null ? dialog : null;
    }

    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // A null grid gives an empty list; otherwise names come in the adapter's order.
        if (grid != null) for (RoutineEntity routine : ((RoutineAdapter) grid.getAdapter()).getList()) names.add(routine.getName());
        return names;
    }

    /**
     * Sorts a copy, leaving the adapter's order alone, and returns it as a string such as
     * [Evening, Morning].
     */
    private static String sorted(List<String> names) {
        List<String> copy = new ArrayList<>(names);
        java.util.Collections.sort(copy);
        return copy.toString();
    }

    /**
     * Idles 200 ms first so the list has laid out the row at that position.
     */
    private static View row(RecyclerView grid, int position) {
        AppHost.idle(200);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String profileTitle() {
        com.google.gson.JsonElement title = RoutineServer.call("GET", "profiles/info", null).getAsJsonObject().get("routine_title");
        // Returns null when the profile has no routine_title or it holds JSON null.
        return title == null || title.isJsonNull() ? null : title.getAsString();
    }

    private static List<String> serverNames() {
        List<String> names = new ArrayList<>();
        JsonArray routines = RoutineServer.routines();
        // Names are collected in the order in which the server returns them.
        for (int i = 0; i < routines.size(); i++) names.add(routines.get(i).getAsJsonObject().get("name").getAsString());
        return names;
    }
}
