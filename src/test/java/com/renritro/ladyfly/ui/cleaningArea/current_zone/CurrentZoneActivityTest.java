/*
 * Follows the zones tab's current-zone card through three changes. First, Kitchen (the zone with a
 * red gallery picture) is current once Hall is also added. Next, a chooser reached from the card's
 * sheet makes Hall current. Finally, a daily schedule set in SetScheduleActivity makes the next
 * sync move on to Bath. The helpers read the backend's is_current flag and the card's name, and
 * open the sheet by tapping the card. Each step is checked on the backend and on screen, with
 * polling timeouts because syncs run in the background.
 */
package com.renritro.ladyfly.ui.cleaningArea.current_zone;

import static com.renritro.ladyfly.ui.cleaningArea.ZonesApp.backendShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.cleaningArea.ZonesApp;
import com.renritro.ladyfly.ui.cleaningArea.schedule.SetScheduleActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The current-zone sheet of the zones tab: another zone made current, the schedule, and the daily switch it brings. */
@RunWith(RobolectricTestRunner.class)
public class CurrentZoneActivityTest {

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    /**
     * Returns the name of the first zone whose is_current is true, or null if none is. Callers
     * compare as literal.equals(current(...)), so null simply fails the check.
     */
    private static String current(JsonArray zones) {
        for (int i = 0; i < zones.size(); i++) {
            JsonObject zone = zones.get(i).getAsJsonObject();
            if (zone.get("is_current").getAsBoolean()) return zone.get("name").getAsString();
        }
        return null;
    }

    private static String card(Activity main) {
        return ((TextView) main.findViewById(R.id.tvCurrentZoneName)).getText().toString();
    }

    /**
     * Tapping the card shows the sheet as a dialog; after a 200 ms idle the latest shown dialog is
     * taken to be that sheet.
     */
    private static Dialog openSheet(Activity main) {
        main.findViewById(R.id.currentZoneCard).performClick();
        AppHost.idle(200);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void currentZoneIsChosenAndScheduleSwitchesItDaily() throws Exception {
        // Android's date helpers (DateUtils.isToday) read the device clock: today, not Robolectric's 1970
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ZonesApp.anotherAccountUploads();
        Activity main = ZonesApp.openZonesTab();
        // "Kitchen" with a red picture from the phone's gallery, "Hall" with none
        main.findViewById(R.id.btnAddZone).performClick();
        Activity editor = AppHost.next(20000);
        ((EditText) editor.findViewById(R.id.etPartitionName)).setText("Kitchen");
        // Kitchen goes through the editor so that it gets a picture, while Hall is added later
        // with addZone and has none.
        editor.findViewById(R.id.btnChooseImage).performClick();
        Activity gallery = AppHost.next(20000);
        gallery.findViewById(R.id.btnGallery).performClick();
        ZonesApp.answerPermissions(gallery, true);
        ZonesApp.answerWithPicture(gallery, Intent.ACTION_PICK, Color.RED);
        editor.findViewById(R.id.btnAddZone).performClick();
        assertTrue(AppHost.waitFor(editor::isFinishing, 20000));
        // Waits past the previous sync's 2 s window so that adding Hall is synced too.
        ZonesApp.pause();
        ZonesApp.addZone(main, "Hall");
        assertTrue(backendShows("zones", z -> z.getAsJsonArray().size() == 2 && "Kitchen".equals(current(z.getAsJsonArray())), 20000));
        // The card must show Kitchen and take the picture's red as its color, so both the name and
        // the picture reached it.
        assertTrue(AppHost.waitFor(() -> "Kitchen".equals(card(main)) && ZonesApp.cardColor(main) == Color.RED, 20000));

        // another zone made current through the sheet and CurrentZoneActivity
        Dialog sheet = openSheet(main);
        assertEquals("Kitchen", ((TextView) sheet.findViewById(R.id.tvCurrentZone)).getText().toString());
        sheet.findViewById(R.id.btnChangeZone).performClick();
        Activity chooser = AppHost.next(20000);
        assertEquals(CurrentZoneActivity.class, chooser.getClass());
        RecyclerView list = chooser.findViewById(R.id.zonesList);
        AppHost.screenshot(chooser, "current-zone");
        // Index 1 is the second zone, Hall. ZonesApp.returnResult then passes the chooser's result
        // to the main activity.
        list.getChildAt(1).performClick();
        chooser.findViewById(R.id.btnDone).performClick();
        ZonesApp.returnResult(main, chooser);
        assertTrue(backendShows("zones", z -> "Hall".equals(current(z.getAsJsonArray())), 20000));
        assertTrue(AppHost.waitFor(() -> "Hall".equals(card(main)), 20000));
        // waitFor returns false only if the condition never held within 3000 ms, so this asserts
        // that the placeholder stayed up the whole time.
        assertFalse("a zone with no picture shows none", AppHost.waitFor(() -> !ZonesApp.showsPlaceholder(main), 3000));

        // the schedule: zones change daily (weekends included), tasks reset on Mondays
        openSheet(main).findViewById(R.id.btnSchedule).performClick();
        Activity schedule = AppHost.next(20000);
        assertEquals(SetScheduleActivity.class, schedule.getClass());
        schedule.findViewById(R.id.btnEveryDayOfWeek).performClick();
        // Sunday switched off, then daily tapped again: the switch shows the Sunday that is saved
        CompoundButton sunday = schedule.findViewById(R.id.switchIncludeSunday);
        sunday.setChecked(false);
        schedule.findViewById(R.id.btnEveryDayOfWeek).performClick();
        // Tapping daily again must turn Sunday back on; the profile sent later confirms this with
        // zone_change_sunday true.
        assertTrue(sunday.isChecked());
        schedule.findViewById(R.id.btnEveryMonday).performClick();
        AppHost.idle(300);
        AppHost.screenshot(schedule, "zone-schedule");
        // The settings are read only after the screen is left through Back and ZonesApp.leave.
        schedule.findViewById(R.id.btnBack).performClick();
        ZonesApp.leave(schedule);
        // A new PreferenceManager over the same application reads what the schedule screen stored.
        // The empty-string default makes a missing key fail the equals.
        PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication(), new Gson());
        assertEquals("daily_change", prefs.getString("zone_change_type", ""));
        assertEquals("monday_reset", prefs.getString("reset_tasks_type", ""));
        // The profile is polled until all three values arrive together: daily_change, monday_reset
        // and Sunday included.
        assertTrue(backendShows("profiles/info", p -> "daily_change".equals(p.getAsJsonObject().get("zone_change_type").getAsString())
            && "monday_reset".equals(p.getAsJsonObject().get("reset_tasks_type").getAsString())
            && p.getAsJsonObject().get("zone_change_sunday").getAsBoolean(), 20000));

        // the next zone sync (a new zone added) moves on to the next zone
        ZonesApp.pause();
        // With daily change set, the sync that adding Bath brings moves current from Hall to the
        // zone after it.
        ZonesApp.addZone(main, "Bath");
        assertTrue(backendShows("zones", z -> "Bath".equals(current(z.getAsJsonArray())), 20000));
        assertTrue(AppHost.waitFor(() -> "Bath".equals(card(main)), 20000));
    }
}
