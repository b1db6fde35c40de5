package com.renritro.ladyfly.data.model.notes;

import static com.renritro.ladyfly.db.RoomTestSupport.awaitLatest;
import static com.renritro.ladyfly.db.RoomTestSupport.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.RoomTestSupport;
import com.renritro.ladyfly.db.notes.NotesEntity;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import java.util.Collections;
import io.reactivex.subscribers.TestSubscriber;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotesRepositoryTest {
    private AppDatabase db;

    @Before
    public void setUp() {
        db = RoomTestSupport.database();
    }

    @After
    public void tearDown() {
        db.close();
        RxAndroidPlugins.reset();
    }

    @Test
    public void newNoteGoesOnTopAndDeletedNoteLeavesTheList() throws Exception {
        NotesRepository notes = new NotesRepository(offline(NotesService.class), db.notesDao());
        // The position argument is the same for both notes, yet the newer note ends at position 0
        // and the earlier one at 1, as the loop below checks.
        NotesEntity soap = notes.create("Buy soap", Integer.MAX_VALUE).blockingGet();
        // Subscribed after the first create, so the first value to match already holds the soap
        // note.
        TestSubscriber<List<NotesEntity>> shown = notes.getAll().test();
        awaitLatest(shown, list -> list.size() == 1);

        notes.create("Call the plumber", Integer.MAX_VALUE).blockingGet();
        List<NotesEntity> both = awaitLatest(shown, list -> list.size() == 2);
        for (NotesEntity note : both) {
            // The check goes by name because the order of the emitted list is not asserted.
            assertEquals(note.getName().equals("Call the plumber") ? 0 : 1, note.getPosition());
        }

        // the server is unreachable, so the note stays stored as REMOVED for the next sync
        notes.delete(soap).blockingGet();
        // The removed note drops out of getAll even though its row is still stored.
        List<NotesEntity> left = awaitLatest(shown, list -> list.size() == 1);
        assertEquals("Call the plumber", left.get(0).getName());
    }

    /** A sync held back by the 2 s throttle still ends, so the syncs chained after it (splash, login, worker) run. */
    @Test
    public void syncHeldBackByTheThrottleStillEnds() {
        NotesRepository notes = new NotesRepository(offline(NotesService.class), db.notesDao());
        // two calls, so one passes the throttle (the offline call fails) even if an earlier sync held back the first
        notes.sync().onErrorReturnItem(Collections.emptyList()).blockingSubscribe();
        notes.sync().onErrorReturnItem(Collections.emptyList()).blockingSubscribe();
        // This third call comes within 2 s of the second and is held back; it must still complete,
        // and with an empty list of ids.
        TestObserver<List<Long>> held = notes.sync().test();
        // awaitTerminalEvent returns false if nothing ends the stream within 5 s.
        assertTrue(held.awaitTerminalEvent(5, TimeUnit.SECONDS));
        held.assertValue(Collections.emptyList());
    }
}
