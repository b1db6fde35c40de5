/*
 * Signs in a new account and walks from the main screen through settings and profile to the
 * change-password screen, then submits it twice. A wrong old password must bring the backend's
 * "Old password is invalid" error into the old-password field. The right one must open the success
 * screen and leave the backend accepting the new password.
 */
package com.renritro.ladyfly.ui.auth.updatePassword;

import static com.renritro.ladyfly.UserInput.awaitError;
import static com.renritro.ladyfly.UserInput.tap;
import static com.renritro.ladyfly.UserInput.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.renritro.ladyfly.Backend;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.auth.SuccessPasswordUpdateActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings -> Profile -> change password. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordActivityTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void changesThePassword() throws Exception {
        // The second attempt enters secret1 as the old password, so this account must have been
        // created with it.
        String email = SignedIn.newAccount();
        AppHost.start(AppHost.launchIntent());
        Activity main = AppHost.next(20000);
        // Both taps go to the main activity: the settings tab and its profile button live on the
        // same screen.
        tap(main, R.id.navigation_settings);
        tap(main, R.id.btnProfile);
        Activity profile = AppHost.next(5000);
        tap(profile, R.id.btnUpdatePassword);
        Activity update = AppHost.next(5000);
        assertEquals(UpdatePasswordActivity.class, update.getClass());

        type(update, R.id.PasswordEditText, "secret9");
        type(update, R.id.PasswordNewEditText, "secret2");
        type(update, R.id.PasswordNewConfirmEditText, "secret2");
        tap(update, R.id.btnUpdatePassword);
        assertEquals("Old password is invalid", awaitError(update, R.id.PasswordEditText));

        type(update, R.id.PasswordEditText, "secret1");
        tap(update, R.id.btnUpdatePassword);
        assertEquals(SuccessPasswordUpdateActivity.class, AppHost.next(10000).getClass());
        // Checked on the backend itself, so the success screen alone does not pass the test.
        assertTrue(Backend.acceptsLogin(email, "secret2"));
    }
}
