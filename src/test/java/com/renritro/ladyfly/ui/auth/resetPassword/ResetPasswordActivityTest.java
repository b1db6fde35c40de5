/*
 * Registers an account, asks the backend directly for a reset mail, and opens the mailed link as a
 * browsable VIEW intent. The app's intent filters must route that link to the reset screen. A
 * mismatched confirmation must show the local error, and a send then must leave the backend still
 * refusing the new password. Once the two match, a send must show the success layout and make the
 * backend accept the new password, and that layout's button must lead to the start screen.
 */
package com.renritro.ladyfly.ui.auth.resetPassword;

import static com.renritro.ladyfly.UserInput.error;
import static com.renritro.ladyfly.UserInput.leave;
import static com.renritro.ladyfly.UserInput.tap;
import static com.renritro.ladyfly.UserInput.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.renritro.ladyfly.Backend;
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
import org.robolectric.RuntimeEnvironment;

/** The reset link the backend mails after "Forgot password?" opens the app on a form for the new password. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void setsANewPasswordFromTheMailedLink() throws Exception {
        String email = "r" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        SignedIn.register(email, "secret1");
        // The reset request goes straight to the backend, so a link exists without going through
        // the forgot-password screen.
        assertEquals(200, Backend.post("passwords/forgot?email=" + email));
        // the mail app opens the link: Android picks the activity from the app's intent filters
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(BackendServer.resetLinkFor(email)))
            .addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity returns null when no intent filter matches, which fails the next line.
        ComponentName target = link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        assertEquals(ResetPasswordActivity.class.getName(), target.getClassName());
        // The resolved component is set explicitly so the same activity the filters chose is the
        // one started.
        Activity reset = AppHost.start(link.setComponent(target));

        type(reset, R.id.etPasswordNew, "newpass1");
        type(reset, R.id.etPasswordNewConfirm, "newpass2");
        leave(reset, R.id.etPasswordNewConfirm, R.id.etPasswordNew);
        assertEquals(reset.getString(R.string.register_passwords_not_match), error(reset, R.id.etPasswordNewConfirm));
        tap(reset, R.id.btnSend);
        // A refusal cannot be waited for, so a fixed second gives any request time to land before
        // checking that the password did not change.
        AppHost.idle(1000);
        // The mismatched send must not have changed the password.
        assertFalse(Backend.acceptsLogin(email, "newpass1"));

        type(reset, R.id.etPasswordNewConfirm, "newpass1");
        leave(reset, R.id.etPasswordNewConfirm, R.id.etPasswordNew);
        tap(reset, R.id.btnSend);
        // The waitFor result is not asserted; a timeout shows up as a failed visibility check on
        // the next line.
        AppHost.waitFor(() -> reset.findViewById(R.id.layoutResetPasswordSuccess).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.VISIBLE, reset.findViewById(R.id.layoutResetPasswordSuccess).getVisibility());
        assertTrue(Backend.acceptsLogin(email, "newpass1"));
        tap(reset, R.id.btnGoToLadyFly);
        assertEquals(StartActivity.class, AppHost.next(5000).getClass());
    }
}
