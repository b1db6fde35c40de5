/*
 * Runs the lists tab against the backend. Each test seeds a new account's lists as JSON, starts
 * the app on a tab and waits for the expected number of rows. The tests cover position order with
 * a list posted after start, copying a list with its tasks, dragging to reorder, and renaming and
 * deleting. Backend results are mostly checked after reopenTab, because leaving the tab and
 * returning makes it sync.
 */
package com.renritro.ladyfly.ui.lists;

import static com.renritro.ladyfly.ui.notes.NotesListsSupport.backendHas;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.call;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.clickInRow;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.confirmDialog;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.newAccountWith;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.nextParceled;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.shownFragment;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.rowsAre;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.startOnTab;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.stored;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.storedNames;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.lists.createList.CreateListActivity;
import com.renritro.ladyfly.ui.tasks.TasksActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lists tab from the app's start: the lists the backend holds, and what the user does with them. */
@RunWith(RobolectricTestRunner.class)
public class ListsFragmentTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * Positions put Shopping (0) ahead of Trip (1), whatever order the seeds are given in.
     */
    private static final String TRIP = "{\"name\":\"Trip\",\"icon\":5,\"color\":3,\"position\":1}";
    private static final String SHOPPING = "{\"name\":\"Shopping\",\"icon\":2,\"color\":1,\"position\":0}";

    /**
     * Waits for ListsFragment to be the shown fragment and then for the adapter count, and fails
     * the test if either wait runs out.
     */
    private static RecyclerView shownLists(AppCompatActivity main, int count) {
        assertTrue(AppHost.waitFor(() -> shownFragment(main) instanceof ListsFragment, 5000));
        RecyclerView list = main.findViewById(R.id.list);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == count, 10000));
        return list;
    }

    /** Leaving the tab and coming back syncs the lists (the tab syncs when it opens). */
    private static void reopenTab(AppCompatActivity main) {
        // Notes is opened first, so tapping lists afterwards opens the tab anew.
        main.findViewById(R.id.navigation_notes).performClick();
        AppHost.idle(300);
        main.findViewById(R.id.navigation_lists).performClick();
    }

    /** The tab syncs when it opens: a list added elsewhere after the app's start shows, in position order. */
    @Test
    public void listsByPositionWithOneAddedElsewhereAndOpensTheTasksOfOne() throws Exception {
        newAccountWith("lists", TRIP, SHOPPING);
        // Starting on routines means the lists tab first opens after Garden is posted, so its sync
        // on opening must fetch it.
        AppCompatActivity main = startOnTab(R.id.navigation_routines);
        call("POST", "lists", "{\"name\":\"Garden\",\"icon\":4,\"color\":2,\"position\":2}");
        main.findViewById(R.id.navigation_lists).performClick();
        RecyclerView list = shownLists(main, 3);
        // Rows follow position, 0, 1 and 2, not the order the lists were added in.
        assertTrue(AppHost.waitFor(() -> rowsAre(list, R.id.tvTitle, asList("Shopping", "Trip", "Garden")), 5000));
        AppHost.screenshot(main, "lists-list");

        clickInRow(list, 0, R.id.layoutItem);
        Activity tasks = AppHost.next(5000);
        assertEquals(TasksActivity.class, tasks.getClass());
        assertEquals("Shopping", tasks.getIntent().getStringExtra(TasksActivity.TITLE));
        // TYPE must carry 2, the icon value Shopping was seeded with.
        assertEquals(2, tasks.getIntent().getIntExtra(TasksActivity.TYPE, -1));
    }

    @Test
    public void copyTakesTheTasksAlongAndReachesTheBackend() throws Exception {
        newAccountWith("lists", SHOPPING);
        // The seeded list's backend id attaches the posted Milk task to it.
        int id = stored("lists").get(0).get("id").getAsInt();
        call("POST", "tasks", "{\"title\":\"Milk\",\"list_id\":" + id + "}");
        AppCompatActivity main = startOnTab(R.id.navigation_lists);
        RecyclerView list = shownLists(main, 1);

        clickInRow(list, 0, R.id.copy);
        confirmDialog();
        // The copy appears right after the original with the name suffix Copy.
        assertTrue(AppHost.waitFor(() -> rowsAre(list, R.id.tvTitle, asList("Shopping", "Shopping Copy")), 5000));
        reopenTab(main);
        // The second stored list must be the copy, with tasks_count 1, showing that Milk was
        // copied along.
        assertTrue(AppHost.waitFor(() -> backendHas(() -> {
            JsonObject copy = stored("lists").get(1);
            return copy.get("name").getAsString().equals("Shopping Copy") && copy.get("tasks_count").getAsInt() == 1;
        }), 10000));
    }

    @Test
    public void draggedListKeepsItsNewPlaceHereAndAfterSync() throws Exception {
        newAccountWith("lists", TRIP, SHOPPING);
        AppCompatActivity main = startOnTab(R.id.navigation_lists);
        RecyclerView list = shownLists(main, 2);

        // Drags row 0 onto row 1 by its cvItem view.
        com.renritro.ladyfly.ui.notes.NotesListsSupport.drag(list, 0, 1, R.id.cvItem);
        assertTrue(AppHost.waitFor(() -> rowsAre(list, R.id.tvTitle, asList("Trip", "Shopping")), 5000));
        reopenTab(main);
        assertTrue(AppHost.waitFor(() -> backendHas(() ->
                storedNames("lists", "name").equals(asList("Trip@0", "Shopping@1"))), 10000));
    }

    @Test
    public void editedListIsShownAndSentAndDeletedListLeaves() throws Exception {
        newAccountWith("lists", TRIP, SHOPPING);
        AppCompatActivity main = startOnTab(R.id.navigation_lists);
        RecyclerView list = shownLists(main, 2);

        clickInRow(list, 0, R.id.more);
        Activity edit = nextParceled(5000);
        assertEquals(CreateListActivity.class, edit.getClass());
        EditText name = edit.findViewById(R.id.etListName);
        assertEquals("Shopping", name.getText().toString());
        // The save button shows save_changes, so the editor opened the existing list rather than a
        // new one.
        assertEquals(edit.getString(R.string.save_changes), ((TextView) edit.findViewById(R.id.btnAddList)).getText().toString());
        name.setText("Groceries");
        edit.findViewById(R.id.btnAddList).performClick();
        assertTrue(edit.isFinishing());

        // Groceries stays first because the rename keeps position 0.
        assertTrue(AppHost.waitFor(() -> rowsAre(list, R.id.tvTitle, asList("Groceries", "Trip")), 5000));
        clickInRow(list, 1, R.id.delete);
        confirmDialog();
        assertTrue(AppHost.waitFor(() -> rowsAre(list, R.id.tvTitle, asList("Groceries")), 5000));
        // The delete reaches the backend without reopening the tab; the rename is checked only
        // after reopenTab.
        assertTrue(AppHost.waitFor(() -> backendHas(() -> stored("lists").size() == 1), 5000));
        reopenTab(main);
        // After the sync, the one remaining list holds the new name at position 0.
        assertTrue(AppHost.waitFor(() -> backendHas(() ->
                storedNames("lists", "name").equals(asList("Groceries@0"))), 10000));
    }
}
