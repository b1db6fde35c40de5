/*
 * Drives the lists tab end to end against a backend that already holds one list, "Shopping" at
 * position 0. The test opens the create screen, checks that an add without a name keeps the screen
 * open, then types a name, picks an icon in the dialog and saves. It then waits, with time limits,
 * for the new row to follow the old one and for the backend to hold two lists. Last, it reads the
 * second record's name, position and icon.
 */
package com.renritro.ladyfly.ui.lists.createList;

import static com.renritro.ladyfly.ui.notes.NotesListsSupport.backendHas;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.newAccountWith;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.rowsAre;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.startOnTab;
import static com.renritro.ladyfly.ui.notes.NotesListsSupport.stored;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.host.AppHost;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A new list with its icon, from the lists tab; an empty name is not saved. */
@RunWith(RobolectricTestRunner.class)
public class CreateListActivityTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void newListWithItsIconGoesLastHereAndOnTheBackend() throws Exception {
        newAccountWith("lists", "{\"name\":\"Shopping\",\"icon\":2,\"color\":1,\"position\":0}");
        AppCompatActivity main = startOnTab(R.id.navigation_lists);
        RecyclerView list = main.findViewById(R.id.list);
        // The tab loads asynchronously, so the test waits up to 10 s for the single stored list
        // before tapping add.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000));

        main.findViewById(R.id.btnAddList).performClick();
        Activity create = AppHost.next(5000);
        create.findViewById(R.id.btnAddList).performClick();
        // No name has been typed yet, so this tap must leave the screen open.
        assertFalse(create.isFinishing());

        ((EditText) create.findViewById(R.id.etListName)).setText("Garden");
        create.findViewById(R.id.btnChooseIcon).performClick();
        AppHost.idle(500);
        Dialog icons = ShadowDialog.getLatestDialog();
        RecyclerView iconsList = icons.findViewById(R.id.iconsList);
        // The fourth icon in the picker (adapter position 3) is expected to be stored as icon 4,
        // as the last assertion checks.
        iconsList.findViewHolderForAdapterPosition(3).itemView.performClick();
        icons.findViewById(R.id.btnDone).performClick();
        AppHost.idle(300);
        AppHost.screenshot(create, "create-list");
        create.findViewById(R.id.btnAddList).performClick();
        assertTrue(create.isFinishing());

        assertTrue(AppHost.waitFor(() -> rowsAre(list, R.id.tvTitle, asList("Shopping", "Garden")), 5000));
        assertTrue(AppHost.waitFor(() -> backendHas(() -> stored("lists").size() == 2), 5000));
        // Index 1 relies on the backend's order: the existing list has position 0, so the new one
        // must be last with position 1.
        JsonObject garden = stored("lists").get(1);
        assertEquals("Garden", garden.get("name").getAsString());
        assertEquals(1, garden.get("position").getAsInt());
        assertEquals(4, garden.get("icon").getAsInt());
    }
}
