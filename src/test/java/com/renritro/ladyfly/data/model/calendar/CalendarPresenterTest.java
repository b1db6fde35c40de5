/*
 * Creates, edits and searches one event through CalendarPresenter on a fresh Room database with an
 * offline calendar service, following each change on the getEvents stream.
 */
package com.renritro.ladyfly.data.model.calendar;

import static com.renritro.ladyfly.db.RoomTestSupport.awaitLatest;
import static com.renritro.ladyfly.db.RoomTestSupport.offline;
import static org.junit.Assert.assertEquals;

import com.renritro.ladyfly.data.entity.Event;
import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.RoomTestSupport;
import com.renritro.ladyfly.db.Status;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.subscribers.TestSubscriber;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarPresenterTest {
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
    public void createdEventIsListedAndFoundAfterAnEdit() throws Exception {
        CalendarPresenter calendar = new CalendarPresenter(offline(CalendarService.class), db.eventDao());
        // events in the past schedule no reminder
        long yesterday = System.currentTimeMillis() - 86_400_000L;
        calendar.createEvent("Dentist", yesterday, 0, 0, -1, -1).blockingGet();
        TestSubscriber<List<Event>> shown = calendar.getEvents().test();
        Event dentist = awaitLatest(shown, list -> list.size() == 1).get(0);
        // A new event's notification time equals its event time.
        assertEquals(yesterday, dentist.getNotificationTime());

        // The last argument becomes the new notification time, one hour (3,600,000 ms) after the
        // event.
        calendar.updateEvent(dentist.getMobileId(), null, "Dentist at 2pm", yesterday, 0, -1, 0, -1, yesterday + 3_600_000L)
                .blockingGet();
        Event edited = awaitLatest(shown, list -> list.get(0).getName().equals("Dentist at 2pm")).get(0);
        assertEquals(yesterday + 3_600_000L, edited.getNotificationTime());
        // Editing marks the stored row MODIFIED.
        assertEquals(Status.MODIFIED, edited.getStatus());
        // Search matches part of the edited name.
        assertEquals(1, calendar.search("2pm").blockingFirst().size());
    }
}
