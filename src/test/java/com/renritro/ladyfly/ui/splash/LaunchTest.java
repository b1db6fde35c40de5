/*
 * Checks where a cold launch lands. The launcher Intent opens the splash, which moves on by
 * itself: to the start screen when no account is stored, or to the main screen when one is. The
 * backend is set up once for the class, before either test runs.
 */
package com.renritro.ladyfly.ui.splash;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.main.MainActivity;
import com.renritro.ladyfly.ui.start.StartActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: App, then the launcher's splash, then the screen the stored account decides. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void freshInstallLandsOnStart() {
        Activity splash = AppHost.start(AppHost.launchIntent());
        assertEquals(SplashActivity.class, splash.getClass());
        // next returns the activity started after the splash, without the test tapping anything.
        assertEquals(StartActivity.class, AppHost.next(20000).getClass());
    }

    @Test
    public void storedAccountLandsOnMain() throws Exception {
        // Storing an account before launch is what sends the splash to main instead of start.
        SignedIn.newAccount();
        AppHost.start(AppHost.launchIntent());
        assertEquals(MainActivity.class, AppHost.next(20000).getClass());
    }
}
