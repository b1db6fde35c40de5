/*
 * Runs AreaPresenter under Robolectric on a fresh Room database from RoomTestSupport, with offline
 * area and task services. It checks three things: zone creation and deletion as seen through the
 * getZones stream, the server's refusal of the gallery types request when no account is signed in,
 * and the image list that follows gallery rows. Tests write through the presenter or the gallery
 * DAO, then wait on the live list with awaitLatest until it shows the expected state.
 */
package com.renritro.ladyfly.data.model.area;

import static com.renritro.ladyfly.db.RoomTestSupport.awaitLatest;
import static com.renritro.ladyfly.db.RoomTestSupport.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.renritro.ladyfly.data.entity.AreaType;
import com.renritro.ladyfly.data.entity.DefaultImage;
import com.renritro.ladyfly.data.entity.Zone;
import com.renritro.ladyfly.data.model.task.TasksProvider;
import com.renritro.ladyfly.data.model.task.TasksService;
import com.renritro.ladyfly.data.network.error.ApiException;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.RoomTestSupport;
import com.renritro.ladyfly.db.Status;
import com.renritro.ladyfly.db.gallery.GalleryEntity;
import com.renritro.ladyfly.di.module.ApiModule;
import com.renritro.ladyfly.di.module.NetworkModule;
import com.renritro.ladyfly.host.AppHost;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.subscribers.TestSubscriber;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.Cache;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AreaPresenterTest {
    private AppDatabase db;
    private AreaPresenter area;

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void setUp() {
        // Each test gets its own database, so rows from one test never show in another; tearDown
        // closes it.
        db = RoomTestSupport.database();
        area = new AreaPresenter(offline(AreaService.class),
                new TasksProvider(offline(TasksService.class), db.taskDao()), db.zoneDao(), db.galleryDao(),
                new PreferenceManager(RuntimeEnvironment.getApplication(), new Gson()));
    }

    @After
    public void tearDown() {
        db.close();
        // Restores RxAndroid's default scheduler hooks so no test leaves its own in place for the
        // next.
        RxAndroidPlugins.reset();
    }

    private static Zone zone(String mobileId, String name) {
        // Gallery id 12 and status SYNCHRONIZED are passed in. The first test expects the id to be
        // kept and the status to be replaced by NEW on creation.
        return new Zone(mobileId, null, name, 2, 4, 600, 0, 0, 0, "", 12, false, Status.SYNCHRONIZED);
    }

    @Test
    public void createdZonesAreListedUntilDeleted() throws Exception {
        Zone kitchen = zone("z1", "Kitchen");
        // blockingGet waits for each insert to finish before the list is read.
        area.createZone(kitchen, false).blockingGet();
        area.createZone(zone("z2", "Hall"), false).blockingGet();
        TestSubscriber<List<Zone>> shown = area.getZones(0).test();
        // Both zones carry the same gallery id and status, so which one comes first does not
        // matter to these checks.
        List<Zone> both = awaitLatest(shown, list -> list.size() == 2);
        assertEquals(Integer.valueOf(12), both.get(0).getGalleryId());
        assertEquals(Status.NEW, both.get(0).getStatus());

        area.delete(kitchen).blockingGet();
        // The same subscriber keeps receiving, so this waits for the emission after the delete,
        // not for the earlier two-zone list.
        List<Zone> left = awaitLatest(shown, list -> list.size() == 1);
        assertEquals("Hall", left.get(0).getName());
    }

    @Test
    public void refusedGalleryTypesRequestGivesTheServersMessage() {
        // the app's own client and service against the backend, with no account signed in
        AreaService service = ApiModule.provideAreaService(ApiModule.provideApiClient(
                NetworkModule.provideHttpClient(new PreferenceManager(RuntimeEnvironment.getApplication(), new Gson()),
                        new Cache(RuntimeEnvironment.getApplication().getCacheDir(), 1 << 20)), new Gson()));
        // Uses the same collaborators as setUp except the area service. Here that service is the
        // app's real one, built from ApiModule and NetworkModule with a 1 MiB (1 << 20 bytes)
        // response cache.
        AreaPresenter refused = new AreaPresenter(service,
                new TasksProvider(offline(TasksService.class), db.taskDao()), db.zoneDao(), db.galleryDao(),
                new PreferenceManager(RuntimeEnvironment.getApplication(), new Gson()));
        TestObserver<List<AreaType>> types = refused.getTypes().test();
        // awaitTerminalEvent returns false if neither an error nor completion arrives within 10
        // seconds, and that fails the test.
        assertTrue(types.awaitTerminalEvent(10, TimeUnit.SECONDS));
        // Only an ApiException whose error text is Unauthorized passes.
        types.assertError(e -> e instanceof ApiException && ((ApiException) e).getError().equals("Unauthorized"));
    }

    @Test
    public void savedPicturesAreOfferedWithTheirNewIds() throws Exception {
        // the zone editor saves a picture this way before uploading it
        long first = db.galleryDao().createRx(new GalleryEntity("Kitchen", null, "", "/files/a.png", false, 255)).blockingGet();
        // The images stream emits again when gallery rows are added, as the second insert below
        // shows.
        TestObserver<List<DefaultImage>> shown = area.getImages().test();
        DefaultImage image = awaitLatest(shown, list -> list.size() == 1).get(0);
        // The id returned by createRx is the one the image list reports.
        assertEquals(first, image.getId());
        assertEquals("/files/a.png", image.getImage());

        long second = db.galleryDao().createRx(new GalleryEntity("Hall", null, "", "/files/b.png", false, 255)).blockingGet();
        // The new picture is appended after the first one, at index 1.
        awaitLatest(shown, list -> list.size() == 2 && list.get(1).getId() == second);
    }
}
