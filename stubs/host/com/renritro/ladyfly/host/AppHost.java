package com.renritro.ladyfly.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import com.renritro.ladyfly.stub.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Stand-in for an Android device, the app's host: Robolectric runs the app's own App and the
 * launcher activity its manifest names, against the backend stand-in on localhost. Each screen the
 * app opens is started the way Android would start it (from the Intent the app sent) and drawn into
 * target/screens/NN-ScreenName.png.
 *
 * Start: mvn -q test -Dtest=AppHost (see README). Tests use the static helpers to drive the app the
 * same way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    private static BackendServer backend;
    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Starts the backend stand-in once per JVM and points the app's base URL at it. */
    public static BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start();
            System.setProperty("ladyfly.api.url", backend.baseUrl());
        }
        return backend;
    }

    @BeforeClass
    public static void startBackend() {
        backend();
    }

    /** Lets the main looper run for the given time while background work (network, Room) finishes. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** Lets the app run until the condition holds; false if it still does not after timeoutMillis. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            idle(100);
        }
        return true;
    }

    /** The activity class and Intent Android would use to launch the app from its icon. */
    public static Intent launchIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Creates, starts and resumes the activity an Intent names, as Android does. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The activity shown before stays resumed in this stub, unlike Android, which pauses
            // it before the new one resumes.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits up to timeoutMillis for the app to start another activity, and starts it; null if none. */
    public static Activity next(long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            Intent intent = Shadows.shadowOf(
                RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An Intent without a component is taken from the queue and skipped here, unlike
            // Android, which resolves implicit Intents through intent filters.
            if (intent != null && intent.getComponent() != null) return start(intent);
            if (System.currentTimeMillis() > end) return null;
            idle(100);
        }
    }

    /** Draws the activity's window into target/screens/<name>.png. */
    public static File screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** The start command: launches the app and follows every screen it opens by itself. */
    @Test
    public void run() {
        Activity activity = start(launchIntent());
        for (int n = 1; activity != null && n <= 10; n++) {
            idle(1000);
            File png = screenshot(activity, String.format("%02d-%s", n, activity.getClass().getSimpleName()));
            System.out.println("Screen " + activity.getClass().getName() + " -> " + png);
            activity = next(10000);
        }
    }
}
