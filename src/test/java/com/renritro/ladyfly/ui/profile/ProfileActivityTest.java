/*
 * Signs in a new account, opens Profile from the settings tab, and checks that the screen shows
 * that account's email, with the password button shown and the Google sign-in block hidden. Logout
 * is tried twice through its confirmation dialog. Cancelling must start nothing. Confirming must
 * lead to StartActivity and leave the stored token and email empty.
 */
package com.renritro.ladyfly.ui.profile;

import static com.renritro.ladyfly.UserInput.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import com.google.gson.Gson;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.start.StartActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings -> Profile: the account's email, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void showsTheAccountAndLogsOut() throws Exception {
        // newAccount returns the email of the account it signs in, which the profile must show.
        String email = SignedIn.newAccount();
        AppHost.start(AppHost.launchIntent());
        Activity main = AppHost.next(20000);
        tap(main, R.id.navigation_settings);
        tap(main, R.id.btnProfile);
        Activity profile = AppHost.next(5000);
        assertEquals(email, ((TextView) profile.findViewById(R.id.etEmail)).getText().toString());
        assertEquals(View.GONE, profile.findViewById(R.id.layoutLoggedViaGoogle).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btnUpdatePassword).getVisibility());

        tap(profile, R.id.btnLogout);
        logoutDialog().findViewById(R.id.btnNegative).performClick();
        // Cancelling starts no activity within a second, and AppHost.next is expected to give null
        // when none starts.
        assertNull(AppHost.next(1000));
        tap(profile, R.id.btnLogout);
        logoutDialog().findViewById(R.id.btnPositive).performClick();
        assertEquals(StartActivity.class, AppHost.next(5000).getClass());
        // A new PreferenceManager over the same application reads the stored values; with an empty
        // default, a cleared key and a missing key both read as empty.
        PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication(), new Gson());
        assertEquals("", prefs.getString("token", ""));
        assertEquals("", prefs.getString("user_email", ""));
    }

    /**
     * Checks that the latest alert dialog's title is the logout confirmation, so the button
     * clicked next belongs to that dialog.
     */
    private static AlertDialog logoutDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.profile_logout_confirm),
            ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        return dialog;
    }
}
