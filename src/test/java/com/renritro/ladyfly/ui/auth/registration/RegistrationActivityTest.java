/*
 * Registers one address directly, then creates a second account through the app's registration
 * screen. Leaving the email field with the taken address must show the backend's error. A
 * mismatched confirmation must show the local mismatch error and keep the register button
 * disabled. Once the passwords match the button enables, registering must land on the main screen,
 * and the profile the backend returns for the app's saved token must carry the new address.
 */
package com.renritro.ladyfly.ui.auth.registration;

import static com.renritro.ladyfly.UserInput.awaitError;
import static com.renritro.ladyfly.UserInput.error;
import static com.renritro.ladyfly.UserInput.leave;
import static com.renritro.ladyfly.UserInput.tap;
import static com.renritro.ladyfly.UserInput.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.google.gson.Gson;
import com.renritro.ladyfly.Backend;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.main.MainActivity;
import java.util.UUID;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Creating an account from the start screen, with the errors its fields show. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void registersANewAccount() throws Exception {
        // A random address, registered directly, so the form's availability check has a known
        // taken email.
        String taken = "t" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        SignedIn.register(taken, "secret1");
        AppHost.start(AppHost.launchIntent());
        Activity start = AppHost.next(20000);
        tap(start, R.id.btnRegistration);
        Activity registration = AppHost.next(5000);
        assertEquals(RegistrationActivity.class, registration.getClass());

        type(registration, R.id.registerEmailEditText, taken);
        // Focus moves from the email field to the password field; awaitError waits because the
        // answer comes from the backend.
        leave(registration, R.id.registerEmailEditText, R.id.registerPasswordEditText);
        assertEquals("Email has already been taken", awaitError(registration, R.id.registerEmailEditText));

        // Prefixing "n" to the taken address gives one that is equally unique but not yet
        // registered.
        String email = "n" + taken;
        type(registration, R.id.registerEmailEditText, email);
        type(registration, R.id.registerPasswordEditText, "secret1");
        type(registration, R.id.registerConfirmPasswordEditText, "secret2");
        // Leaving the confirmation field is what the test expects to trigger the password
        // comparison.
        leave(registration, R.id.registerConfirmPasswordEditText, R.id.registerEmailEditText);
        // Read with error rather than awaitError, so the mismatch message must already be set when
        // focus leaves.
        assertEquals(registration.getString(R.string.register_passwords_not_match),
            error(registration, R.id.registerConfirmPasswordEditText));
        assertFalse(registration.findViewById(R.id.btnRegister).isEnabled());

        type(registration, R.id.registerConfirmPasswordEditText, "secret1");
        assertTrue(registration.findViewById(R.id.btnRegister).isEnabled());
        tap(registration, R.id.btnRegister);
        assertEquals(MainActivity.class, AppHost.next(20000).getClass());
        // The token the app stored after registering; querying the profile with it shows the app
        // is signed in as the new account, not only that the screen changed.
        String token = new PreferenceManager(RuntimeEnvironment.getApplication(), new Gson()).getString("token", "");
        assertEquals(email, Backend.get(token, "profiles/info").getAsJsonObject().get("email").getAsString());
    }
}
