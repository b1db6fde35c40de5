/*
 * Stores a routine through RoutineRepository on a fresh Room database with offline routine and
 * task services. It then follows getRoutines while tasks are added under the routine's mobile id
 * and the routine is deleted.
 */
package com.renritro.ladyfly.data.model.routines;

import static com.renritro.ladyfly.db.RoomTestSupport.awaitLatest;
import static com.renritro.ladyfly.db.RoomTestSupport.offline;
import static org.junit.Assert.assertEquals;

import com.renritro.ladyfly.data.entity.RoutinesDays;
import com.renritro.ladyfly.data.model.task.TasksProvider;
import com.renritro.ladyfly.data.model.task.TasksService;
import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.RoomTestSupport;
import com.renritro.ladyfly.db.Status;
import com.renritro.ladyfly.db.routine.RoutineEntity;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.subscribers.TestSubscriber;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoutineRepositoryTest {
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
    public void routineCountsItsTasksAndIsListedUntilDeleted() throws Exception {
        RoutinesService service = offline(RoutinesService.class);
        TasksProvider tasks = new TasksProvider(offline(TasksService.class), db.taskDao());
        // The same offline service is passed twice: once wrapped in RoutinesNetworkService and
        // once on its own.
        RoutineRepository routines =
                new RoutineRepository(new RoutinesNetworkService(service), service, tasks, db.routinesDao());
        // Passed in as SYNCHRONIZED with a single day, Monday; creation stores it as NEW.
        RoutineEntity morning = new RoutineEntity("r1", null, 3, 0, 1700000000, 1700000000, 5, false,
                "Morning", "07:30", 0, null, 0, 0, null, Status.SYNCHRONIZED,
                new ArrayList<>(Collections.singletonList(new RoutinesDays("monday", true))), new ArrayList<>(), true);
        routines.create(morning).blockingGet();
        // The task's parent is the routine's mobile id r1, which is what ties it to the routine's
        // task count.
        tasks.createTask(null, null, null, "Make the bed", "r1", 0).blockingGet();
        TestSubscriber<List<RoutineEntity>> shown = routines.getRoutines().test();
        RoutineEntity stored = awaitLatest(shown, list -> list.size() == 1).get(0);
        assertEquals("Morning", stored.getName());
        assertEquals(Status.NEW, stored.getStatus());
        assertEquals("monday", stored.getDays().get(0).getName());
        // Only one task has been created under r1 so far.
        assertEquals(1, stored.getTasksCount());

        // the list also watches the tasks table, so a new task re-counts the routine's tasks
        tasks.createTask(null, null, null, "Open the window", "r1", 1).blockingGet();
        awaitLatest(shown, list -> list.get(0).getTasksCount() == 2);

        // the server is unreachable, so the routine stays stored as REMOVED for the next sync
        routines.delete(morning).blockingGet();
        // Deleting leaves the routines list empty.
        awaitLatest(shown, List::isEmpty);
    }
}
