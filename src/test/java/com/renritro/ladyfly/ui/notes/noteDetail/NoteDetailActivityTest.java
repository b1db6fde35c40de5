/*
 * Covers the note detail screen reached from the notes tab, both writing a new note and changing
 * an existing one. Each test seeds one note, saves with Done, leaves with Back and checks the
 * tab's rows. It then waits 2.1 s and taps the lists tab so the next sync sends the change, and
 * polls the backend for the expected name@position entries.
 */
package com.renritro.ladyfly.ui.notes.noteDetail;

import static com.renritro.ladyfly.ui.notes.NotesListsSupport.backendHas;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.clickInRow;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.newAccountWith;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.nextParceled;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.rowsAre;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.startOnTab;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.storedNames;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.host.AppHost;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Writing a new note and changing one, from the notes tab, and what the next sync sends. */
@RunWith(RobolectricTestRunner.class)
public class NoteDetailActivityTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void newNoteGoesOnTopHereAndAfterSync() throws Exception {
        newAccountWith("notes", "{\"name\":\"Defrost the fridge\",\"position\":0}");
        AppCompatActivity main = startOnTab(R.id.navigation_notes);
        RecyclerView list = main.findViewById(R.id.listNotes);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000));

        main.findViewById(R.id.btnAddNote).performClick();
        Activity detail = AppHost.next(5000);
        EditText text = detail.findViewById(R.id.textNote);
        // Text of only spaces counts as empty, so Done must stay hidden.
        text.setText("  ");
        AppHost.idle(200);
        assertFalse(detail.findViewById(R.id.btnDone).isShown());
        text.setText("Water the plants");
        AppHost.idle(200);
        // Real text makes Done appear.
        assertTrue(detail.findViewById(R.id.btnDone).isShown());
        AppHost.screenshot(detail, "note-detail");
        detail.findViewById(R.id.btnDone).performClick();
        detail.findViewById(R.id.btnBack).performClick();
        assertTrue(detail.isFinishing());

        // The new note goes to the top, above the seeded one.
        assertTrue(AppHost.waitFor(() -> rowsAre(list, R.id.tvText, asList("Water the plants", "Defrost the fridge")), 5000));
        // The wait is longer than the 2 s gap between syncs, so leaving the tab is allowed to
        // send.
        AppHost.idle(2100);
        main.findViewById(R.id.navigation_lists).performClick();
        assertTrue(AppHost.waitFor(() -> backendHas(() ->
                storedNames("notes", "name").equals(asList("Water the plants@0", "Defrost the fridge@1"))), 10000));
    }

    @Test
    public void changedNoteIsShownAndSent() throws Exception {
        newAccountWith("notes", "{\"name\":\"Call the plumber\",\"position\":0}");
        AppCompatActivity main = startOnTab(R.id.navigation_notes);
        RecyclerView list = main.findViewById(R.id.listNotes);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000));

        clickInRow(list, 0, R.id.layoutItem);
        // The detail screen gets a parceled copy of the intent, as on a device, so the change
        // checked below must reach the list without sharing objects with the tab.
        Activity detail = nextParceled(5000);
        EditText text = detail.findViewById(R.id.textNote);
        text.performClick();
        AppHost.idle(200);
        text.setText("Call the electrician");
        detail.findViewById(R.id.btnDone).performClick();
        detail.findViewById(R.id.btnBack).performClick();

        assertTrue(AppHost.waitFor(() -> rowsAre(list, R.id.tvText, asList("Call the electrician")), 5000));
        AppHost.idle(2100);
        main.findViewById(R.id.navigation_lists).performClick();
        // The edited text replaces the note in place, so its position stays 0.
        assertTrue(AppHost.waitFor(() -> backendHas(() ->
                storedNames("notes", "name").equals(asList("Call the electrician@0"))), 10000));
    }
}
