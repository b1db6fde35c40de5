/*
 * Exercises the zones tab from a fresh account: adding, opening, copying, deleting and reordering
 * zones, and renaming the tab's title. Steps go through ZonesApp and AppHost. Each change is then
 * checked twice, in the grid on screen and in the backend's JSON answer to a GET, which
 * backendShows polls until a check passes or time runs out. ZonesApp.pause waits 2.1 s before each
 * change, because a zones sync asked for within 2 s of the one before is dropped. The drag helper
 * fakes a long-press drag with touch events sent to the grid.
 */
package com.renritro.ladyfly.ui.cleaningArea;

import static com.renritro.ladyfly.ui.cleaningArea.ZonesApp.addZone;
import static com.renritro.ladyfly.ui.cleaningArea.ZonesApp.backendShows;
import static com.renritro.ladyfly.ui.cleaningArea.ZonesApp.grid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.tasks.TasksActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The zones tab from the app's start: list, open, copy, delete (the current zone too), reorder and the tab title. */
@RunWith(RobolectricTestRunner.class)
public class CleaningAreaFragmentTest {

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    /**
     * Reads the title of the laid-out child at this position, so it only works for rows that are
     * currently on screen.
     */
    private static String title(RecyclerView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * Joins the zones' "name" fields with commas in backend order. For example, [Kitchen, Hall]
     * becomes "Kitchen,Hall", and an empty array becomes "".
     */
    private static String names(JsonArray zones) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < zones.size(); i++) names.append(i == 0 ? "" : ",").append(zones.get(i).getAsJsonObject().get("name").getAsString());
        return names.toString();
    }

    @Test
    public void zonesAreListedOpenedCopiedDeletedAndReordered() throws Exception {
        Activity main = ZonesApp.openZonesTab();
        addZone(main, "Kitchen");
        addZone(main, "Hall");
        RecyclerView grid = grid(main);
        assertEquals("Kitchen", title(grid, 0));
        assertEquals("Hall", title(grid, 1));

        grid.getChildAt(0).findViewById(R.id.card).performClick();
        Activity tasks = AppHost.next(20000);
        assertEquals(TasksActivity.class, tasks.getClass());
        // The tapped zone's name travels to TasksActivity as its "title" extra.
        assertEquals("Kitchen", tasks.getIntent().getStringExtra("title"));

        ZonesApp.pause();
        grid.getChildAt(1).findViewById(R.id.copy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        AppHost.waitFor(() -> grid.getAdapter().getItemCount() == 3, 20000);
        // The copy is named after its source with " Copy" added and is placed after the other
        // zones.
        assertEquals("Hall Copy", title(grid, 2));
        assertTrue(backendShows("zones", z -> names(z.getAsJsonArray()).equals("Kitchen,Hall,Hall Copy"), 20000));

        ZonesApp.pause();
        grid.getChildAt(2).findViewById(R.id.delete).performClick();
        // An ordinary zone's delete dialog names the zone; the current zone's dialog, further
        // down, uses other words.
        assertEquals("Delete Hall Copy?", dialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        AppHost.waitFor(() -> grid.getAdapter().getItemCount() == 2, 20000);
        assertTrue(backendShows("zones", z -> names(z.getAsJsonArray()).equals("Kitchen,Hall"), 20000));

        ZonesApp.pause();
        drag(grid, 0, 1);
        // Dragging the first row over the second swaps them, on screen and then in the backend's
        // order.
        assertEquals("Hall", title(grid, 0));
        assertTrue(backendShows("zones", z -> names(z.getAsJsonArray()).equals("Hall,Kitchen"), 20000));
        AppHost.screenshot(main, "zones-tab");

        // the current zone asks in its own words; the next zone becomes current
        ZonesApp.pause();
        grid.getChildAt(1).findViewById(R.id.delete).performClick();
        assertEquals("Kitchen is the current zone. Delete it?", dialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // After deleting the current zone, Hall is left alone in the backend and is marked
        // is_current.
        assertTrue(backendShows("zones", z -> names(z.getAsJsonArray()).equals("Hall")
            && z.getAsJsonArray().get(0).getAsJsonObject().get("is_current").getAsBoolean(), 20000));
        // The current-zone card takes on the new current zone's name.
        assertTrue(AppHost.waitFor(() -> "Hall".equals(((TextView) main.findViewById(R.id.tvCurrentZoneName)).getText().toString()), 20000));
    }

    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void tabTitleIsRenamed() throws Exception {
        Activity main = ZonesApp.openZonesTab();
        EditText title = main.findViewById(R.id.etZonesTitle);
        assertEquals("Cleaning zones", title.getText().toString());
        // btnEdit is tapped once before typing and once after, and only then does the backend's
        // zone_title change.
        main.findViewById(R.id.btnEdit).performClick();
        title.setText("My rooms");
        main.findViewById(R.id.btnEdit).performClick();
        assertTrue(backendShows("profiles/info", p -> "My rooms".equals(p.getAsJsonObject().get("zone_title").getAsString()), 20000));
    }

    /** A long press on the row's move handle, a move over the other row and the drop. */
    private static void drag(RecyclerView grid, int from, int to) {
        // The drag starts on the row's moveItem handle and aims for the target row's handle.
        View handle = grid.getChildAt(from).findViewById(R.id.moveItem);
        int[] start = center(grid, handle);
        int[] end = center(grid, grid.getChildAt(to).findViewById(R.id.moveItem));
        // Moves the drop point 40 px past the target's centre in the direction of travel, so the
        // row clearly crosses it. For example, a start x of 100 and an end x of 300 give 340. Only
        // x is moved, and nothing moves when the two x values are equal.
        end[0] += Integer.signum(end[0] - start[0]) * 40;
        long t = android.os.SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, start[0], start[1], 0));
        // Holds the finger down 200 ms longer than the long-press timeout, so the long press that
        // starts the drag fires.
        AppHost.idle(android.view.ViewConfiguration.getLongPressTimeout() + 200);
        // Ten move events, 50 ms apart, walk in straight steps from start to end; their event
        // times run from t + 1050 to t + 1500.
        for (int i = 1; i <= 10; i++) {
            float x = start[0] + (end[0] - start[0]) * i / 10f;
            float y = start[1] + (end[1] - start[1]) * i / 10f;
            grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000 + i * 50, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
            AppHost.idle(50);
        }
        // The up event at t + 2000 comes after the last move, so the drop happens after the row
        // has crossed.
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_UP, end[0], end[1], 0));
        AppHost.idle(500);
    }

    private static int[] center(RecyclerView grid, View view) {
        android.graphics.Rect r = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        // Converts the view's bounds into the grid's coordinates, because the touch events are
        // sent to the grid itself.
        grid.offsetDescendantRectToMyCoords(view, r);
        return new int[]{r.centerX(), r.centerY()};
    }
}
