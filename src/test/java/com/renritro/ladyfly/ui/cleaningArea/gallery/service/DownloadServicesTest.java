/*
 * Checks the two download services the app starts on launch by running each one by hand with
 * Robolectric, then reading the local gallery table. The first test seeds a zone with default
 * picture 3. It expects that picture stored once with its file, and then the other defaults added
 * up to eight. The second serves a zone picture whose URL has no file extension from a local
 * HttpServer. The third puts a folder where a default picture's file would go and requires that no
 * thread throws an uncaught exception. Each test starts a new account and launches the app through
 * AppHost.
 */
package com.renritro.ladyfly.ui.cleaningArea.gallery.service;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.google.gson.JsonObject;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.gallery.GalleryEntity;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.cleaningArea.ZonesApp;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The services the app starts on launch download the zones' pictures and the default pictures into files. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServicesTest {

    /**
     * Runs once for the class, so all three tests share the backend AppHost.backend() brings up.
     */
    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    /**
     * Takes the first emission of the gallery DAO's stream: the rows stored at the time of the
     * call.
     */
    private static List<GalleryEntity> stored(AppDatabase db) {
        return db.galleryDao().get().blockingFirst();
    }

    /**
     * File.length() is 0 for a missing file, so a picture counts as downloaded only once its file
     * exists with at least one byte.
     */
    private static boolean downloaded(GalleryEntity image) {
        return new File(image.getPath()).length() > 0;
    }

    @Test
    public void zoneAndDefaultPicturesAreDownloaded() throws Exception {
        SignedIn.newAccount();
        // a zone with a default picture, made on another phone
        JsonObject hall = new JsonObject();
        hall.addProperty("name", "Hall");
        // gallery_id 3 names a default picture; the backend fills in the zone's image URL, which
        // is read back next.
        hall.addProperty("gallery_id", 3);
        ZonesApp.backendPost("zones", hall);
        String picture = ZonesApp.backend("zones").getAsJsonArray().get(0).getAsJsonObject().get("image").getAsString();

        AppHost.start(AppHost.launchIntent());
        // The gallery service is taken before the main activity and the zones service after it;
        // the two asserts below check that start order.
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Activity main = AppHost.next(20000);
        Intent zones = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GalleryDownloadService.class.getName(), gallery.getComponent().getClassName());
        assertEquals(ZonesDownloadService.class.getName(), zones.getComponent().getClassName());

        // Android runs the zones service; the zone arrives with the zones tab's sync
        Robolectric.buildIntentService(ZonesDownloadService.class, zones).create().handleIntent();
        ZonesApp.pause(); // past the start-up sync's 2 s window
        // Opening the zones tab runs the sync that brings the zone into the local database.
        main.findViewById(R.id.navigation_cleaning_zones).performClick();
        AppDatabase db = ZonesApp.database();
        // Exactly one downloaded row is expected, the zone's picture, because the gallery service
        // has not run yet.
        assertTrue(AppHost.waitFor(() -> stored(db).size() == 1 && downloaded(stored(db).get(0)), 20000));
        assertEquals(picture, stored(db).get(0).getUrl());
        // The row keeps the backend id 3 rather than a new local id.
        assertEquals(Integer.valueOf(3), stored(db).get(0).getId());

        // the gallery service adds the other default pictures, not the one already stored
        Robolectric.buildIntentService(GalleryDownloadService.class, gallery).create().handleIntent();
        // Eight downloaded rows in all. Counting the shared URL once shows that the gallery
        // service skipped the picture already stored.
        assertTrue(AppHost.waitFor(() -> stored(db).size() == 8 && stored(db).stream().allMatch(DownloadServicesTest::downloaded), 20000));
        assertEquals(1, stored(db).stream().filter(image -> picture.equals(image.getUrl())).count());
        db.close();
    }

    /** The service of this class the app started, as Android would run it next. */
    private static Intent startedService(Class<?> service) {
        // Drains the started-service queue until an intent for the class appears. Intents of other
        // services met on the way are consumed, and an empty queue ends in an AssertionError.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (service.getName().equals(started.getComponent().getClassName())) return started;
        }
        throw new AssertionError(service + " not started");
    }

    @Test
    public void aZonePictureWhoseNameHasNoExtensionIsDownloaded() throws Exception {
        SignedIn.newAccount();
        // a picture server that names its pictures without an extension
        String defaultPicture = ZonesApp.backend("gallery").getAsJsonArray().get(0).getAsJsonObject().get("image").getAsString();
        byte[] png;
        try (InputStream in = new URL(defaultPicture).openStream()) {
            png = in.readAllBytes();
        }
        // Port 0 lets the system choose a free port, which is read back with
        // getAddress().getPort().
        HttpServer pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path under /pictures/ answers 200 with the same bytes and their exact length.
        pictures.createContext("/pictures/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        pictures.start();
        try {
            // The URL ends in hall with no dot, so the stored file cannot take its name from an
            // extension.
            String picture = "http://127.0.0.1:" + pictures.getAddress().getPort() + "/pictures/hall";
            JsonObject hall = new JsonObject();
            hall.addProperty("name", "Hall");
            hall.addProperty("gallery_id", 99);
            hall.addProperty("image", picture);
            ZonesApp.backendPost("zones", hall);

            AppHost.start(AppHost.launchIntent());
            Activity main = AppHost.next(20000);
            Robolectric.buildIntentService(ZonesDownloadService.class, startedService(ZonesDownloadService.class))
                .create().handleIntent();
            ZonesApp.pause();
            main.findViewById(R.id.navigation_cleaning_zones).performClick();
            AppDatabase db = ZonesApp.database();
            assertTrue(AppHost.waitFor(() -> stored(db).size() == 1 && downloaded(stored(db).get(0)), 20000));
            assertEquals(picture, stored(db).get(0).getUrl());
            db.close();
        } finally {
            // stop(0) runs in finally, so the server is shut even when an assertion fails.
            pictures.stop(0);
        }
    }

    @Test
    public void aDefaultPictureWhoseFileCannotBeWrittenIsLeftWithoutACrash() throws Exception {
        SignedIn.newAccount();
        // a folder where the first default picture's file would go
        JsonObject first = ZonesApp.backend("gallery").getAsJsonArray().get(0).getAsJsonObject();
        String url = first.get("image").getAsString();
        // Builds the id, an underscore, and the URL's last segment without its extension; for id 1
        // and a URL ending /kitchen.png the result is 1_kitchen.
        String name = first.get("id").getAsInt() + "_" + url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.'));
        // mkdirs must succeed, so a directory sits at that path and writing the picture file there
        // cannot work.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), name).mkdirs());
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions on any thread are collected instead of stopping the run; the
        // previous handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            AppHost.start(AppHost.launchIntent());
            AppHost.next(20000);
            Robolectric.buildIntentService(GalleryDownloadService.class, startedService(GalleryDownloadService.class))
                .create().handleIntent();
            AppDatabase db = ZonesApp.database();
            // At least seven rows are required: the other defaults arrive even though one file
            // cannot be written.
            assertTrue(AppHost.waitFor(() -> stored(db).size() >= 7, 20000));
            // One more second gives late background work time to throw before the crash list is
            // checked.
            AppHost.idle(1000);
            db.close();
            assertEquals(asList(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
