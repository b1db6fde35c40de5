/*
 * Creates two task lists through ListRepository on a fresh Room database with offline list and
 * task services. It then checks their positions and icon, and that a deleted list leaves the
 * getTaskList stream.
 */
package com.renritro.ladyfly.data.model.list;

import static com.renritro.ladyfly.db.RoomTestSupport.awaitLatest;
import static com.renritro.ladyfly.db.RoomTestSupport.offline;
import static org.junit.Assert.assertEquals;

import com.renritro.ladyfly.data.entity.TaskList;
import com.renritro.ladyfly.data.model.task.TasksProvider;
import com.renritro.ladyfly.data.model.task.TasksService;
import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.RoomTestSupport;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.subscribers.TestSubscriber;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListRepositoryTest {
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
    public void newListsGoLastAndDeletedListLeavesTheList() throws Exception {
        TasksProvider tasks = new TasksProvider(offline(TasksService.class), db.taskDao());
        ListRepository lists = new ListRepository(db.listDao(), tasks, offline(ListService.class));
        // The second argument is the icon, as the check on trip shows.
        lists.createList("Shopping", 1, 2).blockingGet();
        lists.createList("Trip", 3, 4).blockingGet();
        TestSubscriber<List<TaskList>> shown = lists.getTaskList().test();
        List<TaskList> both = awaitLatest(shown, list -> list.size() == 2);
        // The stream's order is not relied on; the two lists are told apart by name.
        TaskList shopping = both.get(0).getName().equals("Shopping") ? both.get(0) : both.get(1);
        TaskList trip = both.get(0) == shopping ? both.get(1) : both.get(0);
        // Each new list takes the next position: 0 for the first and 1 for the second.
        assertEquals(Integer.valueOf(0), shopping.getPosition());
        assertEquals(Integer.valueOf(1), trip.getPosition());
        assertEquals(Integer.valueOf(3), trip.getIcon());

        lists.delete(shopping).blockingGet();
        // Waits on the same subscriber for the emission after the delete.
        List<TaskList> left = awaitLatest(shown, list -> list.size() == 1);
        assertEquals("Trip", left.get(0).getName());
    }
}
