/*
 * Checks TasksProvider against a fresh Room database with an offline task service. Tasks are
 * filtered by parent id, and checking, resetting and deleting one parent's tasks leaves the other
 * parent's alone.
 */
package com.renritro.ladyfly.data.model.task;

import static com.renritro.ladyfly.db.RoomTestSupport.awaitLatest;
import static com.renritro.ladyfly.db.RoomTestSupport.offline;
import static org.junit.Assert.assertEquals;

import com.renritro.ladyfly.data.entity.Task;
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
public class TasksProviderTest {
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
    public void tasksOfOneParentAreCheckedResetAndDeleted() throws Exception {
        TasksProvider tasks = new TasksProvider(offline(TasksService.class), db.taskDao());
        tasks.createTask(null, null, 7, "Dust the shelves", "list-1", 0).blockingGet();
        tasks.createTask(null, null, 8, "Mop the floor", "list-2", 0).blockingGet();
        // Only tasks of list-1 are in this stream; the list-2 task is checked at the end.
        TestSubscriber<List<Task>> shown = tasks.getTasks("list-1").test();
        Task dust = awaitLatest(shown, list -> list.size() == 1).get(0);
        assertEquals("Dust the shelves", dust.getTitle());

        dust.setDone(true);
        // No result is awaited here; the awaitLatest below waits for the change to reach the
        // stream.
        tasks.updateTask(dust);
        // a fresh row object, not the one updated in place
        Task checked = awaitLatest(shown, list -> list.get(0) != dust && list.get(0).getDone()).get(0);
        // Updating marks the task MODIFIED.
        assertEquals(Status.MODIFIED, checked.getStatus());

        // Unchecks every task of list-1.
        tasks.resetTasks("list-1");
        awaitLatest(shown, list -> !list.get(0).getDone());

        tasks.deleteTask(dust);
        awaitLatest(shown, List::isEmpty);
        // getTasksList reads synchronously, and list-2's task survives the delete in list-1.
        assertEquals(1, tasks.getTasksList("list-2").size());
    }
}
