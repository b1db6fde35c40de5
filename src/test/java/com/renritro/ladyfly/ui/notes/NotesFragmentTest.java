/*
 * Runs the notes tab against a backend seeded through NotesListsSupport. Rows must follow the
 * stored positions, open the detail screen, delete and copy after confirmation, survive a tap
 * during a redraw, and keep a dragged order. Where a test checks that changes reached the backend,
 * it first waits 2.1 s and then leaves the tab, so the once-per-2-s sync limit lets the send
 * through. Backend reads are wrapped in backendHas inside AppHost.waitFor, so a failed or
 * unreadable answer just means another try until the time limit.
 */
package com.renritro.ladyfly.ui.notes;

import static com.renritro.ladyfly.ui.notes.NotesListsSupport.backendHas;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.clickInRow;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.confirmDialog;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.newAccountWith;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.rowsAre;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.shownFragment;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.startOnTab;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.storedNames;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.db.notes.NotesEntity;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.notes.noteDetail.NoteDetailActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The notes tab from the app's start: the notes the backend holds, and what the user does with them. */
@RunWith(RobolectricTestRunner.class)
public class NotesFragmentTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * Soap is seeded first but placed second, so the list must sort by position and not by
     * insertion order.
     */
    private static final String SOAP = "{\"name\":\"Buy soap\",\"position\":1}";
    private static final String PLUMBER = "{\"name\":\"Call the plumber\",\"position\":0}";

    @Test
    public void listsNotesByPositionOpensDeletesAndRenamesTheTab() throws Exception {
        newAccountWith("notes", SOAP, PLUMBER);
        AppCompatActivity main = startOnTab(R.id.navigation_notes);
        RecyclerView list = main.findViewById(R.id.listNotes);
        // Plumber (position 0) must come before soap (position 1).
        assertTrue(AppHost.waitFor(() -> rowsAre(list, R.id.tvText, asList("Call the plumber", "Buy soap")), 10000));
        AppHost.screenshot(main, "notes-list");

        clickInRow(list, 0, R.id.layoutItem);
        Activity detail = AppHost.next(5000);
        assertEquals(NoteDetailActivity.class, detail.getClass());
        assertEquals("Call the plumber", ((EditText) detail.findViewById(R.id.textNote)).getText().toString());
        // Back closes the detail screen so the next clicks land on the main screen's list.
        detail.findViewById(R.id.btnBack).performClick();

        // Deletes the first row, Call the plumber.
        clickInRow(list, 0, R.id.trash);
        confirmDialog();
        assertTrue(AppHost.waitFor(() -> rowsAre(list, R.id.tvText, asList("Buy soap")), 5000));
        // Entries read name@position, and the remaining note keeps its stored position 1 on the
        // backend.
        assertTrue(AppHost.waitFor(() -> backendHas(() -> storedNames("notes", "name").equals(asList("Buy soap@1"))), 5000));

        EditText title = main.findViewById(R.id.notesTitleEdit);
        // Edit unlocks the tab title, and Done on the keyboard commits it.
        main.findViewById(R.id.btnEdit).performClick();
        AppHost.idle(300);
        assertTrue(title.isEnabled());
        title.setText("Home notes");
        title.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The new title is stored as note_title on the account profile, read back through the same
        // HTTP helper.
        assertTrue(AppHost.waitFor(() -> backendHas(() ->
                "Home notes".equals(NotesListsSupport.call("GET", "profiles/info", null)
                        .getAsJsonObject().get("note_title").getAsString())), 5000));
        AppHost.idle(200);
        // After the save the field is expected to be locked again.
        assertFalse(title.isEnabled());
        assertEquals("Home notes", title.getText().toString());
    }

    @Test
    public void copyGoesRightBelowItsNote() throws Exception {
        // Milk is at 0, soap at 1 and eggs at 2, so copying row 1 should put the copy at 2 and
        // push eggs to 3.
        newAccountWith("notes", "{\"name\":\"Milk\",\"position\":0}", SOAP, "{\"name\":\"Eggs\",\"position\":2}");
        AppCompatActivity main = startOnTab(R.id.navigation_notes);
        RecyclerView list = main.findViewById(R.id.listNotes);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 3, 10000));

        clickInRow(list, 1, R.id.copy);
        confirmDialog();
        assertTrue(AppHost.waitFor(() -> rowsAre(list, R.id.tvText, asList("Milk", "Buy soap", "Buy soap", "Eggs")), 5000));
        List<Integer> positions = new ArrayList<>();
        // Positions are read from the presenter's list, so the renumbering must hold in memory as
        // well as on screen.
        for (NotesEntity note : ((NotesFragment) shownFragment(main)).presenter.getList()) positions.add(note.getPosition());
        assertEquals(asList(0, 1, 2, 3), positions);
    }

    /** A row tapped while the list is redrawn after a copy (no place yet) does nothing, and every row opens later. */
    @Test
    public void rowTappedWhileTheListIsRedrawnKeepsOpeningNotes() throws Exception {
        newAccountWith("notes", SOAP, PLUMBER);
        AppCompatActivity main = startOnTab(R.id.navigation_notes);
        RecyclerView list = main.findViewById(R.id.listNotes);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2, 10000));

        // The row view is taken before the copy, so clicking it later hits a view that the redraw
        // may rebind.
        View first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutItem);
        clickInRow(list, 1, R.id.copy);
        // The dialog is confirmed without idling, so the stale row is clicked before the list has
        // settled.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        first.performClick();
        assertTrue(AppHost.waitFor(() -> rowsAre(list, R.id.tvText, asList("Call the plumber", "Buy soap", "Buy soap")), 5000));
        for (int i = 0; i < 3; i++) {
            // Idling between rounds lets the previous detail screen close and the list settle
            // before the next tap.
            AppHost.idle(600);
            clickInRow(list, i, R.id.layoutItem);
            Activity detail = AppHost.next(5000);
            assertEquals(NoteDetailActivity.class, detail.getClass());
            detail.findViewById(R.id.btnBack).performClick();
        }
    }

    @Test
    public void draggedNoteKeepsItsNewPlaceHereAndAfterSync() throws Exception {
        newAccountWith("notes", SOAP, PLUMBER);
        AppCompatActivity main = startOnTab(R.id.navigation_notes);
        RecyclerView list = main.findViewById(R.id.listNotes);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2, 10000));

        // Drags row 0's handle down one row: a long press, then 1 × 4 + 3 = 7 moves of a quarter
        // row each, ending 1.75 rows below the handle.
        NotesListsSupport.drag(list, 0, 1, R.id.dragHandle);
        assertTrue(AppHost.waitFor(() -> rowsAre(list, R.id.tvText, asList("Buy soap", "Call the plumber")), 5000));

        // leaving the tab sends the changes (once the 2 s since the last sync have passed)
        AppHost.idle(2100);
        main.findViewById(R.id.navigation_lists).performClick();
        // The swap must reach the backend as new positions, with soap at 0 and plumber at 1.
        assertTrue(AppHost.waitFor(() -> backendHas(() ->
                storedNames("notes", "name").equals(asList("Buy soap@0", "Call the plumber@1"))), 10000));
    }

    /**
     * Notes created elsewhere without a place (position -1) get places 0, 1 in the backend's order,
     * sent back on the next sync as changes of the same notes (same mobile ids).
     */
    @Test
    public void syncNumbersNotesWithoutPlaceAndSendsTheNumbers() throws Exception {
        // No position is sent, so the backend holds these notes without a place.
        newAccountWith("notes", "{\"name\":\"Dust shelves\"}", "{\"name\":\"Mop floor\"}");
        // Mobile ids are captured in backend order before the app starts, to compare after the
        // sync.
        List<String> mobileIds = mobileIds();
        AppCompatActivity main = startOnTab(R.id.navigation_notes);
        RecyclerView list = main.findViewById(R.id.listNotes);
        assertTrue(AppHost.waitFor(() -> rowsAre(list, R.id.tvText, asList("Dust shelves", "Mop floor")), 10000));

        AppHost.idle(2100);
        main.findViewById(R.id.navigation_lists).performClick();
        assertTrue(AppHost.waitFor(() -> backendHas(() ->
                storedNames("notes", "name").equals(asList("Dust shelves@0", "Mop floor@1"))), 10000));
        // Equal lists mean the sync changed the same records, in the same order, rather than
        // adding new ones.
        assertEquals(mobileIds, mobileIds());
    }

    /**
     * Collects mobile_id of each stored note in backend order; a note lacking that field makes
     * this throw.
     */
    private static List<String> mobileIds() throws Exception {
        List<String> ids = new ArrayList<>();
        for (com.google.gson.JsonObject note : NotesListsSupport.stored("notes")) ids.add(note.get("mobile_id").getAsString());
        return ids;
    }
}
