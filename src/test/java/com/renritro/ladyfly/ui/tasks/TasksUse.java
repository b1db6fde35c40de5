package com.renritro.ladyfly.ui.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.data.model.area.AreaPresenter;
import com.renritro.ladyfly.data.model.routines.RoutineRepository;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.data.entity.TaskList;
import com.renritro.ladyfly.data.entity.Zone;
import com.renritro.ladyfly.db.routine.RoutineEntity;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.lists.ListsSwipeAdapter;
import com.renritro.ladyfly.utils.extensions.SRSAdapter;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Drives the tasks screen like a user: from the app's start to a routine's, zone's or list's tasks. */
final class TasksUse {

    private TasksUse() {
    }

    /**
     * Set by tab() and read again by launch(), open() and again(), so restart() and again() reopen
     * the same tab and parent.
     */
    private static int tab;
    private static int listId;
    private static int card;

    /**
     * Signs in, starts the app, creates a routine on the routines tab and opens it (action 0). A new
     * routine is kept on the phone only (no server id) until the next routines sync.
     */
    static ActivityController<TasksActivity> routine(String name) throws Exception {
        Activity main = tab(R.id.navigation_routines, R.id.gridview, R.id.card);
        main.findViewById(R.id.btnAddPlus).performClick();
        Activity create = AppHost.next(20000);
        ((EditText) create.findViewById(R.id.etPartitionName)).setText(name);
        create.findViewById(R.id.btnAddPartition).performClick();
        // False: a new routine has no server id yet, so waiting for one would time out.
        return open(main, false);
    }

    /** The same on the zones tab (a zone, type 1), once the server has given the zone its id. */
    static ActivityController<TasksActivity> zone(String name) throws Exception {
        Activity main = tab(R.id.navigation_cleaning_zones, R.id.gridview, R.id.card);
        // Past the 2 s window of the tab's own sync, which would hold back the new zone's
        AppHost.idle(2100);
        main.findViewById(R.id.btnAddZone).performClick();
        Activity create = AppHost.next(20000);
        ((EditText) create.findViewById(R.id.etPartitionName)).setText(name);
        create.findViewById(R.id.btnAddZone).performClick();
        return open(main, true);
    }

    /** The same on the lists tab (a list, type 2). */
    static ActivityController<TasksActivity> list(String name) throws Exception {
        Activity main = tab(R.id.navigation_lists, R.id.list, R.id.layoutItem);
        main.findViewById(R.id.btnAddList).performClick();
        Activity create = AppHost.next(20000);
        ((EditText) create.findViewById(R.id.etListName)).setText(name);
        create.findViewById(R.id.btnAddList).performClick();
        return open(main, true);
    }

    private static Activity tab(int item, int list, int cardId) throws Exception {
        tab = item;
        listId = list;
        card = cardId;
        SignedIn.newAccount();
        return launch();
    }

    private static Activity launch() {
        AppHost.start(AppHost.launchIntent());
        Activity main = AppHost.next(20000);
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(tab);
        AppHost.idle(500);
        return main;
    }

    /** Starts the app again (its start syncs everything) and opens the same parent's tasks. */
    static ActivityController<TasksActivity> restart() {
        // True even for a routine: by this point the start's sync has given it its server id.
        return open(launch(), true);
    }

    /**
     * Set by open() and used by again(), so again() taps a row on the last main screen shown.
     */
    private static Activity main;

    /** Waits for the parent's row (with its server id if wanted) and taps it. */
    private static ActivityController<TasksActivity> open(Activity shown, boolean withId) {
        main = shown;
        RecyclerView parents = main.findViewById(listId);
        // Exactly one row, the new parent, is expected; serverId() reads position 0 only.
        assertTrue(AppHost.waitFor(() -> parents.getAdapter().getItemCount() == 1, 20000));
        if (withId) assertTrue(AppHost.waitFor(() -> serverId(parents.getAdapter()) != null, 20000));
        AppHost.idle(500);
        return again();
    }

    private static Integer serverId(RecyclerView.Adapter<?> adapter) {
        // Lists use ListsSwipeAdapter and the other tabs use SRSAdapter. Any other adapter or item
        // type fails its cast with ClassCastException.
        Object item = adapter instanceof ListsSwipeAdapter ? ((ListsSwipeAdapter) adapter).getTaskList().get(0)
            : ((SRSAdapter<?>) adapter).getList().get(0);
        if (item instanceof RoutineEntity) return ((RoutineEntity) item).getId();
        if (item instanceof Zone) return ((Zone) item).getId();
        return ((TaskList) item).getId();
    }

    /** Taps the parent's row again, as when coming back to its tasks. */
    static ActivityController<TasksActivity> again() {
        RecyclerView parents = main.findViewById(listId);
        holder(parents, 0).itemView.findViewById(card).performClick();
        return reopen();
    }

    /** Starts the tasks screen the app asked for, keeping its lifecycle in hand. */
    static ActivityController<TasksActivity> reopen() {
        Intent intent = null;
        // Polls up to 50 times, 100 ms apart: about 5 s in all.
        for (int i = 0; i < 50 && intent == null; i++) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) AppHost.idle(100);
        }
        assertEquals(TasksActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start, resume and visible. The controller is
        // returned so a test can drive its later steps.
        ActivityController<TasksActivity> screen = Robolectric.buildActivity(TasksActivity.class, intent).setup();
        RecyclerView rows = screen.get().findViewById(R.id.recyclerTasks);
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() > 0, 20000));
        settle();
        return screen;
    }

    /**
     * Waits until no routines or zones sync has run for 2 s: one still running while rows are edited
     * replaces them with the server's copy, and one asked within 2 s of the last is held back.
     */
    private static void settle() {
        // This is an array so the lambda can move the start of the quiet time. The waitFor result
        // is not checked, so after 30 s the test goes on even if syncs keep running.
        long[] quiet = {System.currentTimeMillis()};
        AppHost.waitFor(() -> {
            if (Boolean.TRUE.equals(AreaPresenter.Companion.getSyncProgress().getValue())
                    || Boolean.TRUE.equals(RoutineRepository.Companion.getSyncProgress().getValue())) {
                quiet[0] = System.currentTimeMillis();
            }
            // 2100 rather than 2000, to be 100 ms past the 2 s window.
            return System.currentTimeMillis() - quiet[0] >= 2100;
        }, 30000);
    }

    static RecyclerView rows(Activity tasks) {
        return tasks.findViewById(R.id.recyclerTasks);
    }

    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Gives the list time to lay out. A row that is not laid out gives a null holder, and
        // callers then throw NullPointerException.
        AppHost.idle(100);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Taps the last ("add") row, types the title and presses Done. */
    static void add(Activity tasks, String title) {
        RecyclerView rows = rows(tasks);
        // The count is taken before the tap: the last row is the "add" row.
        int count = rows.getAdapter().getItemCount();
        View row = holder(rows, count - 1).itemView;
        row.findViewById(R.id.iconCheck).performClick();
        EditText edit = row.findViewById(R.id.etEdit);
        edit.setText(title);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A blank title adds no row, so only a non-blank one waits for exactly one more row.
        if (!title.trim().isEmpty()) assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() == count + 1, 20000));
        AppHost.idle(600);
    }

    static void addThree(Activity tasks) {
        add(tasks, "Make the bed");
        add(tasks, "Water plants");
        add(tasks, "Sort mail");
    }

    /** The titles the rows show, the "add" row left out. */
    static List<String> titles(Activity tasks) {
        RecyclerView rows = rows(tasks);
        List<String> titles = new ArrayList<>();
        // Count - 1 leaves out the "add" row. Each row must be laid out for holder() to find it.
        for (int i = 0; i < rows.getAdapter().getItemCount() - 1; i++) {
            titles.add(((TextView) holder(rows, i).itemView.findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    static View row(Activity tasks, int position) {
        return holder(rows(tasks), position).itemView;
    }

    /** Taps a row's check box. */
    static void check(Activity tasks, int position) {
        row(tasks, position).findViewById(R.id.iconCheck).performClick();
        AppHost.idle(600);
    }

    static String counter(Activity tasks) {
        return ((TextView) tasks.findViewById(R.id.tvTasksCounter)).getText().toString();
    }

    /** Long-presses a row's handle and drags it down by the given number of rows. */
    static void drag(Activity tasks, int position, int by) {
        RecyclerView rows = rows(tasks);
        View handle = row(tasks, position).findViewById(R.id.align);
        Rect bounds = new Rect(0, 0, handle.getWidth(), handle.getHeight());
        // Moves the handle's bounds into the list's coordinates, so the touches land on the
        // handle.
        rows.offsetDescendantRectToMyCoords(handle, bounds);
        float x = bounds.exactCenterX();
        float y = bounds.exactCenterY();
        long down = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holds past the long-press timeout, plus 200 ms, so the drag starts before the moves.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
        // A quarter of the first item's height. This assumes all rows are as tall as that one.
        int step = handle.getRootView().findViewById(R.id.layoutItem).getHeight() / 4;
        // by * 4 + 2 quarter steps. by = 1 moves 1.5 rows, past the middle of the next row; by = 2
        // moves 2.5 rows. Even by = 0 moves half a row.
        for (int i = 0; i < by * 4 + 2; i++) {
            y += step;
            rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle(1000);
    }

    /** Turns a timer wheel by the given number of items (negative: back). */
    static void turn(View wheel, int items) {
        // One wheel item is 2 × 18 sp in pixels: 36 px where 1 sp is 1 px.
        float item = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, wheel.getResources().getDisplayMetrics());
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // A positive count moves the finger up and a negative count moves it down.
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_MOVE, x, y - Math.round(items * item), 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_UP, x, y - Math.round(items * item), 0));
        AppHost.idle(300);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a timer button (the timer buttons take one tap per half second). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // 600 ms clears the half-second spacing the timer buttons need between taps.
        AppHost.idle(600);
    }

    /** The tasks the backend stand-in holds for a routine_id, zone_id or list_id. */
    static JsonArray backendTasks(String parent, int id) throws Exception {
        // With no stored token, the header sent is "Bearer " with nothing after it.
        String token = new PreferenceManager(RuntimeEnvironment.getApplication(), new Gson()).getString("token", "");
        HttpURLConnection connection = (HttpURLConnection)
            new URL(AppHost.backend().baseUrl() + "tasks?" + parent + "=" + id).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            return new Gson().fromJson(reader, JsonArray.class);
        }
    }

    static int parentId(Activity tasks) {
        // Returns -1 when the intent carries no ID extra.
        return tasks.getIntent().getIntExtra(TasksActivity.ID, -1);
    }
}
