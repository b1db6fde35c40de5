package com.renritro.ladyfly.ui.cleaningArea.gallery;

import static com.renritro.ladyfly.ui.cleaningArea.ZonesApp.backend;
import static com.renritro.ladyfly.ui.cleaningArea.ZonesApp.backendShows;
import static com.renritro.ladyfly.ui.cleaningArea.ZonesApp.grid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.cleaningArea.ZonesApp;
import java.io.IOException;
import java.io.InputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The zone editor's picture picker: tabs by type, default pictures, the camera, uploads deleted, and no picture. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    /** Opens the first zone's editor and its picture picker; returns {editor, picker}. */
    private static Activity[] openPicker(Activity main) {
        // This waits past the 2 s sync window before the editor is opened.
        ZonesApp.pause();
        grid(main).getChildAt(0).findViewById(R.id.more).performClick();
        Activity editor = AppHost.next(20000);
        editor.findViewById(R.id.btnChooseImage).performClick();
        Activity gallery = AppHost.next(20000);
        // The tabs exist only once the picture types are loaded, and getTabAt needs them.
        AppHost.waitFor(() -> ((TabLayout) gallery.findViewById(R.id.tabs)).getTabCount() > 0, 20000);
        return new Activity[]{editor, gallery};
    }

    /** The picture list of the tab the user tapped. */
    private static RecyclerView page(Activity gallery, int tab) {
        ((TabLayout) gallery.findViewById(R.id.tabs)).getTabAt(tab).select();
        AppHost.idle(300);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", which is
        // how the tapped tab's fragment is found.
        return ((FragmentActivity) gallery).getSupportFragmentManager()
            .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab).getView().findViewById(R.id.galleryList);
    }

    /**
     * Returns -1 when the first zone has no gallery_id, so checks such as "> 8" fail rather than
     * throw.
     */
    private static int galleryId(JsonElement zones) {
        JsonElement id = zones.getAsJsonArray().get(0).getAsJsonObject().get("gallery_id");
        return id == null ? -1 : id.getAsInt();
    }

    private static void save(Activity editor) {
        editor.findViewById(R.id.btnAddZone).performClick();
        AppHost.waitFor(editor::isFinishing, 20000);
    }

    /**
     * The zones reach the backend as checked; the zones tab syncs again when it is left, past the
     * 2 s window of an earlier sync that may have held back the editor's.
     */
    private static boolean sent(Activity main, java.util.function.Predicate<JsonElement> check) {
        // Up to three 5 s waits, with the zones tab left and reopened between them, then a last 5
        // s wait: at most about 20 s in all.
        for (int i = 0; i < 3; i++) {
            if (backendShows("zones", check, 5000)) return true;
            ZonesApp.pause();
            main.findViewById(R.id.navigation_notes).performClick();
            main.findViewById(R.id.navigation_cleaning_zones).performClick();
        }
        return backendShows("zones", check, 5000);
    }

    /**
     * An IOException from opening the URI, a missing file included, counts as unreadable.
     */
    private static boolean readable(Uri uri) {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return in != null;
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    public void aTabLeftAndComeBackToShowsItsPicturesOnce() throws Exception {
        Activity main = ZonesApp.openZonesTab();
        ZonesApp.addZone(main, "Kitchen");
        Activity gallery = openPicker(main)[1];
        assertEquals(9, page(gallery, 0).getAdapter().getItemCount());
        // a tab at a time: two tabs away the pager drops the first tab's view, and makes it anew on return
        for (int tab : new int[]{1, 2, 1}) page(gallery, tab);
        // The count is still 9, not 18, after the tab's view is rebuilt, so its pictures are not
        // added twice.
        assertEquals(9, page(gallery, 0).getAdapter().getItemCount());
    }

    @Test
    public void picturesArePickedByTypeTakenWithTheCameraAndDeleted() throws Exception {
        Activity main = ZonesApp.openZonesTab();
        ZonesApp.addZone(main, "Kitchen");

        // a default picture, from its type's tab
        Activity[] screens = openPicker(main);
        Activity gallery = screens[1];
        TabLayout tabs = gallery.findViewById(R.id.tabs);
        // "All" comes first, then the picture types, and "My photos" is always last.
        assertEquals("All", tabs.getTabAt(0).getText().toString());
        assertEquals("Kitchen", tabs.getTabAt(1).getText().toString());
        assertEquals("My photos", tabs.getTabAt(tabs.getTabCount() - 1).getText().toString());
        assertEquals(9, page(gallery, 0).getAdapter().getItemCount()); // 8 defaults and "no picture"
        RecyclerView kitchen = page(gallery, 1);
        assertEquals(3, kitchen.getAdapter().getItemCount());
        AppHost.screenshot(gallery, "gallery-kitchen");
        kitchen.getChildAt(0).performClick();
        gallery.findViewById(R.id.btnDone).performClick();
        ZonesApp.pause();
        save(screens[0]);

        // the camera, behind the storage permissions, writes to the place the app gives it, which
        // is gone once the zone is saved with the upload
        screens = openPicker(main);
        gallery = screens[1];
        gallery.findViewById(R.id.btnCamera).performClick();
        // With the permissions refused, no capture intent is started.
        ZonesApp.answerPermissions(gallery, false);
        assertNull(ZonesApp.startedForResult(gallery, MediaStore.ACTION_IMAGE_CAPTURE));
        gallery.findViewById(R.id.btnCamera).performClick();
        ZonesApp.answerPermissions(gallery, true);
        Uri photo = ZonesApp.answerWithPicture(gallery, MediaStore.ACTION_IMAGE_CAPTURE, Color.GREEN);
        save(screens[0]);
        // The camera's file is gone once the zone is saved with the upload.
        assertFalse(readable(photo));
        // The zone's gallery_id moves above 8 once the upload replaces the default picture.
        assertTrue(sent(main, z -> galleryId(z) > 8));
        int upload = galleryId(backend("zones"));
        assertTrue(AppHost.waitFor(() -> ZonesApp.cardColor(main) == Color.GREEN, 20000));

        // the upload is offered under "My photos", with its delete
        screens = openPicker(main);
        gallery = screens[1];
        RecyclerView mine = page(gallery, tabs.getTabCount() - 1);
        // The count drops from 2 to 1 when the upload is deleted.
        assertEquals(2, mine.getAdapter().getItemCount());
        AppHost.screenshot(gallery, "gallery-my-photos");
        View delete = mine.getChildAt(0).findViewById(R.id.galleryDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The delete only goes ahead after the confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(AppHost.waitFor(() -> mine.getAdapter().getItemCount() == 1, 20000));
        // After the delete, the backend gallery is back to 8 entries.
        assertTrue(backendShows("gallery", g -> g.getAsJsonArray().size() == 8, 20000));
        AppDatabase db = ZonesApp.database();
        // The deleted upload leaves no local row, and the zone's gallery id is cleared.
        assertEquals(0, db.galleryDao().getCountById(upload));
        assertNull(db.zoneDao().getAllSync().get(0).getGalleryId());
        db.close();

        // then "no picture": the zone's card shows the placeholder
        screens = openPicker(main);
        RecyclerView none = page(screens[1], 1);
        // The last item of the type tab is "no picture".
        none.getChildAt(none.getChildCount() - 1).performClick();
        screens[1].findViewById(R.id.btnDone).performClick();
        save(screens[0]);
        // Two seconds let the card's sync window pass before the placeholder is checked.
        AppHost.idle(2000);
        assertTrue(ZonesApp.showsPlaceholder(main));
    }
}
