/*
 * Registers an account under a random address, launches the app, and goes from the start screen to
 * the forgot-password screen. An unregistered address must bring the backend's "Email not found"
 * error into the email field. The registered one must open the completion screen naming that
 * address and leave a reset link on the stub backend. That screen's back button must return to the
 * start screen.
 */
package com.renritro.ladyfly.ui.auth.forgotPassword;

import static com.renritro.ladyfly.UserInput.awaitError;
import static com.renritro.ladyfly.UserInput.tap;
import static com.renritro.ladyfly.UserInput.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.stub.BackendServer;
import com.renritro.ladyfly.ui.start.StartActivity;
import java.util.UUID;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "Forgot password?" on the start screen: the backend mails a reset link and the app confirms it. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void sendsTheResetLink() throws Exception {
        // Eight characters of a random UUID keep the address unique, so repeated runs against the
        // same backend never collide.
        String email = "f" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        SignedIn.register(email, "secret1");
        AppHost.start(AppHost.launchIntent());
        tap(AppHost.next(20000), R.id.btnForgotPassword);
        Activity forgot = AppHost.next(5000);
        assertEquals(ForgotPasswordActivity.class, forgot.getClass());

        // The "nobody." prefix turns the registered address into one that was never registered.
        type(forgot, R.id.etEmail, "nobody." + email);
        tap(forgot, R.id.btnSend);
        assertEquals("Email not found", awaitError(forgot, R.id.etEmail));

        type(forgot, R.id.etEmail, email);
        tap(forgot, R.id.btnSend);
        // Allows 10 s for the backend round trip before the completion screen must appear.
        Activity complete = AppHost.next(10000);
        assertEquals(ForgotPasswordCompleteActivity.class, complete.getClass());
        assertTrue(((TextView) complete.findViewById(R.id.textView)).getText().toString().contains(email));
        // Non-null shows the send actually reached the backend, not only that the screen changed.
        assertNotNull(BackendServer.resetLinkFor(email));

        tap(complete, R.id.btnBack);
        assertEquals(StartActivity.class, AppHost.next(5000).getClass());
    }
}
