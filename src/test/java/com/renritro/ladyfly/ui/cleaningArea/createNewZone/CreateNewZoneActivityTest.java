/*
 * Drives one zone from the zones tab through the editor and back, against the backend started once
 * for the class. The editor first refuses a blank name and an all-space name. It then takes a
 * name, an icon with color 6 from a dialog, and a blue picture picked through GalleryActivity.
 * After saving, the zone and its uploaded picture are checked on the backend and in the local
 * database. The zone is then reopened from the grid and renamed, and the backend and the card
 * title must agree.
 */
package com.renritro.ladyfly.ui.cleaningArea.createNewZone;

import static com.renritro.ladyfly.ui.cleaningArea.ZonesApp.backend;
import static com.renritro.ladyfly.ui.cleaningArea.ZonesApp.backendShows;
import static com.renritro.ladyfly.ui.cleaningArea.ZonesApp.grid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.gallery.GalleryEntity;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.cleaningArea.ZonesApp;
import com.renritro.ladyfly.ui.cleaningArea.gallery.GalleryActivity;
import java.io.File;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Creating and editing a zone from the zones tab: name, icon and a photo from the phone's gallery. */
@RunWith(RobolectricTestRunner.class)
public class CreateNewZoneActivityTest {

    /**
     * Runs once for the whole class, not before each test, so the test below uses whatever backend
     * AppHost.backend() brings up.
     */
    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @Test
    public void zoneIsCreatedWithIconAndPhotoThenRenamed() throws Exception {
        Activity main = ZonesApp.openZonesTab();
        // The main tab's add button and the editor's save button share the id btnAddZone, so the
        // same id is clicked in two different activities.
        main.findViewById(R.id.btnAddZone).performClick();
        // Waits up to 20000 ms for the editor activity; its views cannot be looked up before it is
        // there.
        Activity editor = AppHost.next(20000);
        editor.findViewById(R.id.btnAddZone).performClick();
        AppHost.idle(500);
        // Saving with an empty name must not call finish, so isFinishing stays false.
        assertFalse("an empty name is not saved", editor.isFinishing());
        // nor a name of spaces, which leaves no progress up; leading spaces are refused as typed,
        // so the user types "B   " and then removes the "B"
        EditText spaces = editor.findViewById(R.id.etPartitionName);
        spaces.setText("B   ");
        spaces.getText().delete(0, 1);
        assertEquals("   ", spaces.getText().toString());
        editor.findViewById(R.id.btnAddZone).performClick();
        AppHost.idle(500);
        assertFalse(editor.isFinishing());
        // Each shown dialog's context is unwrapped through ContextWrapper base contexts until it
        // is the editor or is no longer a wrapper. Only dialogs that belong to the editor are held
        // to the rule, so dialogs of the main activity do not fail the check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner != editor && owner instanceof ContextWrapper) owner = ((ContextWrapper) owner).getBaseContext();
            assertFalse("progress left up", owner == editor && dialog.isShowing());
        }

        ((EditText) editor.findViewById(R.id.etPartitionName)).setText("Bath");
        editor.findViewById(R.id.btnChooseIcon).performClick();
        AppHost.idle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RecyclerView) sheet.findViewById(R.id.iconsList)).getChildAt(2).performClick();
        sheet.findViewById(R.id.color6).performClick();
        sheet.findViewById(R.id.btnDone).performClick();

        editor.findViewById(R.id.btnChooseImage).performClick();
        // The image button must open GalleryActivity, checked by class before its buttons are
        // used.
        Activity gallery = AppHost.next(20000);
        assertEquals(GalleryActivity.class, gallery.getClass());
        gallery.findViewById(R.id.btnGallery).performClick();
        // Storage permissions are granted before the pick intent is answered with a blue picture;
        // the gallery finishing shows the choice went back to the editor.
        ZonesApp.answerPermissions(gallery, true);
        ZonesApp.answerWithPicture(gallery, Intent.ACTION_PICK, Color.BLUE);
        assertTrue(gallery.isFinishing());
        AppHost.screenshot(editor, "zone-editor-photo");

        editor.findViewById(R.id.btnAddZone).performClick();
        // Saving with a picture runs in the background, so finishing is polled for up to 20 s,
        // unlike the immediate checks after the refused names.
        assertTrue(AppHost.waitFor(editor::isFinishing, 20000));
        // The backend is polled until exactly one zone exists and it already carries gallery_id,
        // so the picture's upload is done before the zone is read.
        assertTrue(backendShows("zones", z -> z.getAsJsonArray().size() == 1
            && z.getAsJsonArray().get(0).getAsJsonObject().has("gallery_id"), 20000));
        JsonObject zone = backend("zones").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Bath", zone.get("name").getAsString());
        assertEquals(6, zone.get("color").getAsInt());
        int galleryId = zone.get("gallery_id").getAsInt();
        JsonObject upload = null;
        // Looks up the backend gallery entry whose id equals the zone's gallery_id.
        for (com.google.gson.JsonElement image : backend("gallery").getAsJsonArray()) {
            if (image.getAsJsonObject().get("id").getAsInt() == galleryId) upload = image.getAsJsonObject();
        }
        assertEquals(255, upload.get("type").getAsInt());

        AppDatabase db = ZonesApp.database();
        // blockingFirst takes the first emission of the DAO's stream: the gallery rows stored at
        // that moment.
        List<GalleryEntity> stored = db.galleryDao().get().blockingFirst();
        GalleryEntity saved = stored.stream().filter(g -> g.getId() != null && g.getId() == galleryId).findFirst().get();
        // The local row must hold the same image URL as the backend and point to a non-empty file,
        // so the picture was both recorded and written to disk.
        assertEquals(upload.get("image").getAsString(), saved.getUrl());
        assertTrue(new File(saved.getPath()).length() > 0);
        db.close();

        // The pause lets the 2 s window of the earlier zones sync pass, so the rename's sync is
        // not held back.
        ZonesApp.pause();
        RecyclerView grid = grid(main);
        // The first card's more button opens the editor for the saved zone, which must come back
        // filled with the name Bath.
        grid.getChildAt(0).findViewById(R.id.more).performClick();
        Activity edit = AppHost.next(20000);
        EditText name = edit.findViewById(R.id.etPartitionName);
        assertEquals("Bath", name.getText().toString());
        name.setText("Bathroom");
        edit.findViewById(R.id.btnAddZone).performClick();
        assertTrue(AppHost.waitFor(edit::isFinishing, 20000));
        // The backend is polled until its first zone is renamed; the card title is read only after
        // that, once the sync has updated the grid.
        assertTrue(backendShows("zones", z -> "Bathroom".equals(
            z.getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString()), 20000));
        assertEquals("Bathroom", ((TextView) grid.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        AppHost.screenshot(main, "zones-tab-photo");
    }
}
