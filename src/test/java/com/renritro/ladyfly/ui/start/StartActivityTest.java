/*
 * Exercises the start screen of a fresh install. It covers login with email and password against
 * an account registered on the backend, the field checks shown when a field is left, the lookup
 * that checks whether the typed email belongs to an account, Google sign-in answered with a built
 * account, and the terms link in the agreement text. Each test reaches the screen through
 * openStart, which launches the app as the launcher would and takes the next activity. This relies
 * on the splash routing to start when no account is stored. newEmail gives each test its own
 * address, so tests don't collide on accounts the backend keeps.
 */
package com.renritro.ladyfly.ui.start;

import static com.renritro.ladyfly.UserInput.awaitError;
import static com.renritro.ladyfly.UserInput.awaitToast;
import static com.renritro.ladyfly.UserInput.error;
import static com.renritro.ladyfly.UserInput.leave;
import static com.renritro.ladyfly.UserInput.tap;
import static com.renritro.ladyfly.UserInput.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.data.entity.Profile;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.main.MainActivity;
import com.renritro.ladyfly.ui.profile.ProfileActivity;
import com.renritro.ladyfly.ui.term.TermsActivity;
import java.util.UUID;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The start screen of a fresh install: log in, the email check, Google sign-in, the terms link. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    static StartActivity openStart() {
        AppHost.start(AppHost.launchIntent());
        // The cast throws ClassCastException if the splash routes elsewhere, for example when an
        // account is already stored.
        return (StartActivity) AppHost.next(20000);
    }

    static PreferenceManager prefs() {
        return new PreferenceManager(RuntimeEnvironment.getApplication(), new Gson());
    }

    static String newEmail() {
        return "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    @Test
    public void logsInWithEmailAndPassword() throws Exception {
        String email = newEmail();
        SignedIn.register(email, "secret1");
        StartActivity start = openStart();
        // The address is typed in upper case but registered in lower case, so login is expected to
        // ignore case. The wrong password must first give the error on the password field.
        type(start, R.id.registerEmailEditText, email.toUpperCase());
        type(start, R.id.registerPasswordEditText, "secret2");
        tap(start, R.id.btnLogin);
        assertEquals("Invalid email or password", awaitError(start, R.id.registerPasswordEditText));

        type(start, R.id.registerPasswordEditText, "secret1");
        tap(start, R.id.btnLogin);
        assertEquals(MainActivity.class, AppHost.next(20000).getClass());
        // After the right password, start gives way to main and a non-empty token is stored.
        assertTrue(prefs().getString("token", "").length() > 0);
        // The profile is stored after main opens, so the test waits for it. waitFor's result is
        // not checked here; the assertion below decides.
        AppHost.waitFor(() -> prefs().getObject("profile", Profile.class) != null, 10000);
        assertEquals(email, prefs().getObject("profile", Profile.class).getEmail());
    }

    @Test
    public void loginFieldsShowValidationMessages() {
        StartActivity start = openStart();
        // With both fields empty, login must start no activity, which next reports as null when
        // its wait ends.
        tap(start, R.id.btnLogin);
        assertNull("empty fields send nothing", AppHost.next(3000));

        type(start, R.id.registerEmailEditText, "a@b.c");
        leave(start, R.id.registerEmailEditText, R.id.registerPasswordEditText);
        assertEquals(start.getResources().getQuantityString(R.plurals.invalid_length, 6, 6),
            error(start, R.id.registerEmailEditText));
        // Long enough but with no @, so the format message replaces the length one.
        type(start, R.id.registerEmailEditText, "anna.example.com");
        leave(start, R.id.registerEmailEditText, R.id.registerPasswordEditText);
        assertEquals(start.getString(R.string.invalid_register_email), error(start, R.id.registerEmailEditText));

        // Five characters, expected to give the password length message when the field is left.
        type(start, R.id.registerPasswordEditText, "12345");
        leave(start, R.id.registerPasswordEditText, R.id.registerEmailEditText);
        assertEquals(start.getString(R.string.register_password_length_not_less),
            error(start, R.id.registerPasswordEditText));
        // Emptying the field clears its error instead of reporting a length of zero.
        type(start, R.id.registerPasswordEditText, "");
        assertNull("an emptied field shows no error", error(start, R.id.registerPasswordEditText));
    }

    @Test
    public void leavingTheEmailFieldChecksThatAnAccountHasIt() throws Exception {
        String email = newEmail();
        SignedIn.register(email, "secret1");
        StartActivity start = openStart();
        // The prefix keeps the address well-formed but unknown to the backend. The error comes
        // from the lookup, which answers later, so awaitError is used rather than a direct read.
        type(start, R.id.registerEmailEditText, "nobody." + email);
        leave(start, R.id.registerEmailEditText, R.id.registerPasswordEditText);
        assertEquals(start.getString(R.string.auth_email_not_registered),
            awaitError(start, R.id.registerEmailEditText));

        type(start, R.id.registerEmailEditText, email);
        leave(start, R.id.registerEmailEditText, R.id.registerPasswordEditText);
        // The lookup for a registered address also answers later, so the test idles before
        // checking that no error appeared.
        AppHost.idle(1500);
        assertNull(error(start, R.id.registerEmailEditText));
    }

    @Test
    public void signsInWithGoogle() throws Exception {
        StartActivity start = openStart();
        String idToken = "google-" + UUID.randomUUID();
        // The first account has no display name. The app treats that sign-in as failed and shows
        // the toast instead of opening main.
        answerGoogleSignIn(start, googleAccount(idToken, null));
        assertEquals("Error while login with google", awaitToast());

        // Clears the recorded toasts, so the earlier one can't satisfy a later check.
        ShadowToast.reset();
        answerGoogleSignIn(start, googleAccount(idToken, "Anna"));
        Activity main = AppHost.next(20000);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(prefs().getString("token", "").length() > 0);

        // Goes through the settings tab to the profile, to see the Google email, the
        // logged-via-Google layout shown and the password button hidden.
        main.findViewById(R.id.navigation_settings).performClick();
        AppHost.idle(500);
        main.findViewById(R.id.btnProfile).performClick();
        Activity profile = AppHost.next(10000);
        assertEquals(ProfileActivity.class, profile.getClass());
        assertEquals("anna@gmail.example", ((TextView) profile.findViewById(R.id.etEmail)).getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.layoutLoggedViaGoogle).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.btnUpdatePassword).getVisibility());
    }

    /** Taps "Sign in with Google" and answers the Intent the app starts with the account Google's sign-in would return. */
    private static void answerGoogleSignIn(StartActivity start, GoogleSignInAccount account) {
        tap(start, R.id.btnLoginGoogle);
        ShadowActivity shadow = shadowOf(start);
        // Starting for a result records the request here; its Intent is needed to route the answer
        // back.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertNotNull(request);
        // The same start is also queued as a plain started activity. Draining it keeps later waits
        // for the next screen from picking up the sign-in Intent.
        shadow.getNextStartedActivity();
        Intent result = new Intent().putExtra("googleSignInAccount", account);
        // Delivers RESULT_OK with the account extra to the activity's result handling, as if
        // Google's screen had returned.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, result);
        AppHost.idle(100);
    }

    private static GoogleSignInAccount googleAccount(String idToken, String name) throws Exception {
        // Builds the account from JSON, with an expiry one hour (3600 s) past the current epoch
        // second. The displayName entry is left out when name is null, which is the case the first
        // sign-in uses to fail.
        return GoogleSignInAccount.zaa("{\"id\":\"1234\",\"tokenId\":\"" + idToken + "\",\"email\":\"anna@gmail.example\","
            + (name == null ? "" : "\"displayName\":\"" + name + "\",")
            + "\"obfuscatedIdentifier\":\"1234\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"grantedScopes\":[]}");
    }

    @Test
    public void agreementLinkOpensTheTerms() {
        StartActivity start = openStart();
        TextView agreement = start.findViewById(R.id.tvAgreement);
        // The agreement must hold exactly one clickable span. Calling its onClick follows the link
        // without touch coordinates.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(agreement);
        Activity terms = AppHost.next(5000);
        assertEquals(TermsActivity.class, terms.getClass());
        assertTrue(((TextView) terms.findViewById(R.id.tvTerms)).getText().toString().startsWith("1. Terms"));
    }
}
