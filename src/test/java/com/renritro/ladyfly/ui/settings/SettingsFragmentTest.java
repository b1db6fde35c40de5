/*
 * Checks the settings tab for a new signed-in account: picking a language, picking a theme tile,
 * and following each link. Changing the language or the theme restarts the app. The restarted
 * helper checks that each restart lands in a new MainActivity on the settings tab before the test
 * reads its locale or theme. Links are checked from the intents that the shadow application
 * records, or from the activity that AppHost.next returns.
 */
package com.renritro.ladyfly.ui.settings;

import static com.renritro.ladyfly.UserInput.tap;
import static com.renritro.ladyfly.ui.main.MainActivityTest.shownTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.aboutApp.AboutAppActivity;
import com.renritro.ladyfly.ui.main.MainActivity;
import com.renritro.ladyfly.ui.premium.PremiumAppActivity;
import com.renritro.ladyfly.ui.privacyPolicy.PrivacyPolicyActivity;
import com.renritro.ladyfly.ui.profile.ProfileActivity;
import java.util.Locale;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab: language, themes and the links it holds. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @After
    public void englishAgain() {
        // Puts the default locale back to US English, so a run left in Russian does not reach the
        // next test.
        Locale.setDefault(Locale.US);
    }

    /**
     * Each test gets its own new account, and starts with the app launched and the settings tab
     * shown.
     */
    private static Activity openSettings() throws Exception {
        SignedIn.newAccount();
        AppHost.start(AppHost.launchIntent());
        Activity main = AppHost.next(20000);
        tap(main, R.id.navigation_settings);
        return main;
    }

    /** The MainActivity the app restarts into, which opens on the settings tab. */
    private static Activity restarted() {
        Activity main = AppHost.next(5000);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(SettingsFragment.class, shownTab(main));
        return main;
    }

    @Test
    public void changesTheLanguage() throws Exception {
        Activity main = openSettings();
        tap(main, R.id.btnLanguage);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnEnglish).performClick();
        assertFalse("the language in use only closes the sheet", sheet.isShowing());
        // No new activity starts within a second, so picking the language already in use does not
        // restart the app.
        assertNull(AppHost.next(1000));

        tap(main, R.id.btnLanguage);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRussian).performClick();
        main = restarted();
        // The restart intent carries the chosen language code, and the new activity's
        // configuration uses that language.
        assertEquals("ru", main.getIntent().getStringExtra(MainActivity.KEY_EXTRA_CHANGE_LOCALE));
        assertEquals("ru", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(main.getString(R.string.setting_language_russian),
            ((TextView) main.findViewById(R.id.tvLanguage)).getText().toString());
        // Reading texts from resources checks that the Russian strings are loaded, not just that
        // the locale was set.
        assertEquals("Настройки", settingsItem(main));
        assertEquals("Политика конфиденциальности",
            ((TextView) main.findViewById(R.id.btnPrivacyPolicy)).getText().toString());

        tap(main, R.id.btnLanguage);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnglish).performClick();
        main = restarted();
        // Choosing English restarts the app again, and the English titles come back.
        assertEquals("Settings", settingsItem(main));
        assertEquals("Privacy policy", ((TextView) main.findViewById(R.id.btnPrivacyPolicy)).getText().toString());
    }

    /** The title of the bottom navigation's settings item. */
    private static String settingsItem(Activity main) {
        BottomNavigationView navigation = main.findViewById(R.id.navigationView);
        return navigation.getMenu().findItem(R.id.navigation_settings).getTitle().toString();
    }

    @Test
    public void themeTilesRestartTheAppInTheirTheme() throws Exception {
        Activity main = openSettings();
        // The three arrays line up by index: tile i must apply style i and show background mark i,
        // and no other mark.
        int[] tiles = {R.id.theme1, R.id.theme2, R.id.theme3, R.id.theme4, R.id.theme5, R.id.theme6,
            R.id.theme7, R.id.theme8, R.id.theme9, R.id.theme10, R.id.theme11, R.id.theme12};
        int[] marks = {R.id.theme_1_background, R.id.theme_2_background, R.id.theme_3_background,
            R.id.theme_4_background, R.id.theme_5_background, R.id.theme_6_background, R.id.theme_7_background,
            R.id.theme_8_background, R.id.theme_9_background, R.id.theme_10_background, R.id.theme_11_background,
            R.id.theme_12_background};
        int[] styles = {R.style.Theme_App_Default, R.style.Theme_App_Purple, R.style.Theme_App_AshenPink,
            R.style.Theme_App_Pink, R.style.Theme_App_Apricot, R.style.Theme_App_Vanilla, R.style.Theme_App_Green,
            R.style.Theme_App_Mint, R.style.Theme_App_Turquoise, R.style.Theme_App_Blue, R.style.Theme_App_Combined1,
            R.style.Theme_App_Combined2};
        // Going from the twelfth tile down to the first means each tap picks a theme different
        // from the one before.
        for (int i = tiles.length - 1; i >= 0; i--) {
            tap(main, tiles[i]);
            // Each tap restarts the app into a new MainActivity, so main is replaced before the
            // next tap.
            main = restarted();
            assertEquals(styles[i], main.getThemeResId());
            for (int j = 0; j < marks.length; j++) {
                // For each theme, exactly one mark is visible, the one for the chosen tile, and
                // the other eleven are gone.
                assertEquals(j == i ? View.VISIBLE : View.GONE, main.findViewById(marks[j]).getVisibility());
            }
        }
    }

    @Test
    public void linksOpenTheirScreens() throws Exception {
        Activity main = openSettings();
        Application app = RuntimeEnvironment.getApplication();
        tap(main, R.id.btnRateApp);
        Intent rate = shadowOf(app).getNextStartedActivity();
        // The rate button asks to view the app's store page by its package id.
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.renritro.ladyfly", rate.getDataString());
        tap(main, R.id.btnFeedback);
        Intent feedback = shadowOf(app).getNextStartedActivity();
        // Feedback opens a send-to intent with a single recipient in its EXTRA_EMAIL array.
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("feedback@app.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // with no email app on the device the tap opens nothing and the settings stay
        shadowOf(app).checkActivities(true);
        tap(main, R.id.btnFeedback);
        // Checking is turned off again before the other taps, and nothing was recorded for the tap
        // while it was on.
        shadowOf(app).checkActivities(false);
        assertNull(shadowOf(app).getNextStartedActivity());

        tap(main, R.id.btnPrivacyPolicy);
        assertEquals(PrivacyPolicyActivity.class, AppHost.next(5000).getClass());
        tap(main, R.id.btnAboutApp);
        Activity about = AppHost.next(5000);
        // The about screen's text is compared in full.
        assertEquals("LadyFly 1.0.7", ((TextView) about.findViewById(R.id.aboutAppText)).getText().toString());
        tap(main, R.id.btnProfile);
        assertEquals(ProfileActivity.class, AppHost.next(5000).getClass());

        tap(main, R.id.btnTryPremium);
        Activity premium = AppHost.next(5000);
        assertEquals(PremiumAppActivity.class, premium.getClass());
        // Lets the benefits list lay out its rows before they are counted.
        AppHost.idle(300);
        RecyclerView benefits = premium.findViewById(R.id.list);
        // getChildCount counts only the rows laid out, so all five benefits must be on screen, the
        // first titled with premium_benefits_1.
        assertEquals(5, benefits.getChildCount());
        assertEquals(premium.getString(R.string.premium_benefits_1),
            ((TextView) benefits.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    }
}
