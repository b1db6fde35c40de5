/*
 * Checks the main screen's bottom navigation after a fresh sign-in. Each item must show its
 * fragment in the navigation host, tapping the open tab must not grow the back stack, and Back
 * must walk the visited tabs in reverse order. Both helper methods read the navigation host's
 * child fragment manager, where the tab fragments live. The tests call them only after idling, so
 * that pending fragment transactions have run.
 */
package com.renritro.ladyfly.ui.main;

import static com.renritro.ladyfly.UserInput.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.cleaningArea.CleaningAreaFragment;
import com.renritro.ladyfly.ui.lists.ListsFragment;
import com.renritro.ladyfly.ui.notes.NotesFragment;
import com.renritro.ladyfly.ui.routines.RoutineServer;
import com.renritro.ladyfly.ui.routines.RoutinesFragment;
import com.renritro.ladyfly.ui.settings.SettingsFragment;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** The fragment the navigation host shows, and its fragment manager. */
    public static FragmentManager tabs(Activity main) {
        // The tab fragments are children of the nav host fragment, not of the activity, so the
        // lookup goes through the host's child fragment manager.
        return ((FragmentActivity) main).getSupportFragmentManager()
            .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager();
    }

    public static Class<?> shownTab(Activity main) {
        // The primary navigation fragment is the tab the host currently shows.
        return tabs(main).getPrimaryNavigationFragment().getClass();
    }

    @Test
    public void bottomNavigationOpensEachTab() throws Exception {
        SignedIn.newAccount();
        AppHost.start(AppHost.launchIntent());
        Activity main = AppHost.next(20000);
        // Routines is the tab shown first after start.
        assertEquals(RoutinesFragment.class, shownTab(main));
        // The last item leads back to Routines, so the loop ends on the start tab and the
        // following check taps the tab that is already open.
        int[] items = {R.id.navigation_notes, R.id.navigation_lists, R.id.navigation_cleaning_zones,
            R.id.navigation_settings, R.id.navigation_routines};
        Class<?>[] fragments = {NotesFragment.class, ListsFragment.class, CleaningAreaFragment.class,
            SettingsFragment.class, RoutinesFragment.class};
        for (int i = 0; i < items.length; i++) {
            tap(main, items[i]);
            AppHost.idle(300);
            assertEquals(fragments[i], shownTab(main));
        }

        int depth = tabs(main).getBackStackEntryCount();
        tap(main, R.id.navigation_routines);
        AppHost.idle(300);
        // Depth is read before and after the tap, so tapping the shown tab must not add a back
        // stack entry.
        assertEquals("the open tab is not opened twice", depth, tabs(main).getBackStackEntryCount());
    }

    /** Each tab is left through the bottom navigation and comes back, drawn again, by Back. */
    @Test
    public void backReturnsToEachTab() throws Exception {
        RoutineServer.newProcess();
        SignedIn.newAccount();
        // One routine for today is created so that, once Back returns to Routines, the grid has
        // exactly one item to draw.
        RoutineServer.create("Morning", RoutineServer.today(), false, "07:30");
        AppHost.start(AppHost.launchIntent());
        Activity main = AppHost.next(20000);
        // Lists is tapped twice, second and last, so the five Back presses are expected to show
        // Settings, Cleaning, Lists, Notes, then Routines.
        int[] items = {R.id.navigation_notes, R.id.navigation_lists, R.id.navigation_cleaning_zones,
            R.id.navigation_settings, R.id.navigation_lists};
        for (int item : items) {
            tap(main, item);
            AppHost.idle(300);
        }
        Class<?>[] back = {SettingsFragment.class, CleaningAreaFragment.class, ListsFragment.class,
            NotesFragment.class, RoutinesFragment.class};
        for (Class<?> tab : back) {
            // Down and up are sent as a pair, the way a real key press arrives.
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            AppHost.idle(300);
            assertEquals(tab, shownTab(main));
        }
        // Checks that the routines grid was drawn again with its one routine, allowing up to 20 s.
        assertTrue(AppHost.waitFor(() -> ((RecyclerView) main.findViewById(R.id.gridview)).getChildCount() == 1, 20000));
    }
}
