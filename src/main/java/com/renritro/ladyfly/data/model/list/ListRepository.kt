/*
 * Manages task lists across a local ListDao and the remote ListService. Each list carries a Status
 * of NEW, MODIFIED, SYNCHRONIZED or REMOVED that records whether the server has its latest state.
 * Reads come from local storage only. Writes either touch only the DAO, or try the server first
 * and ignore its failure so the local change still lands. sync() later pushes pending changes,
 * syncs each server list's tasks through TasksProvider, and hands the server's lists to the DAO.
 */
package com.renritro.ladyfly.data.model.list

import com.renritro.ladyfly.data.entity.SyncList
import com.renritro.ladyfly.data.entity.TaskList
import com.renritro.ladyfly.data.model.BaseModel
import com.renritro.ladyfly.data.model.task.TasksProvider
import com.renritro.ladyfly.db.ListDao
import com.renritro.ladyfly.db.Status
import com.renritro.ladyfly.ui.tasks.TASKS_LIST
import com.renritro.ladyfly.utils.TranslateUtils
import com.renritro.ladyfly.utils.extensions.applySchedulers

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.UUID

import javax.inject.Inject

class ListRepository @Inject constructor(
    private val dao: ListDao,
    private val taskProvider: TasksProvider,
    private val service: ListService
) : BaseModel() {
    fun getTaskList(): Flowable<List<TaskList>> {
        // REMOVED lists are left out, which makes deletion a soft delete. Results are ordered by
        // ascending position, and each name is passed through TranslateUtils on a copy, so the
        // stored row keeps its original name.
        return dao.getBy(Status.NEW, Status.MODIFIED, Status.SYNCHRONIZED)
            .map { list -> list.sortedBy { it.position }.map { item -> item.copy(name = TranslateUtils.translate(item.name)) } }
    }

    fun createList(name: String, icon: Int, color: Int): Single<Long> {
        return dao.getListCount().let {
            // The current count becomes the position, so a new list goes last. With 3 lists, the
            // new one gets position 3.
            var newList = TaskList(UUID.randomUUID().toString(), name, icon, color, null, position = it)

            // If the server call fails the list is still stored locally as NEW
            service.createList(newList)
                .applySchedulers()
                .map { serverTaskList ->
                    newList = newList.copy(id = serverTaskList.id)
                    // Reassigning newList records the server id. The status is set further down,
                    // once the outcome is known.
                    return@map true
                }
                .onErrorResumeNext { Single.just(false) }
                .flatMap {
                    // A list that failed to reach the server stays NEW, so the next sync() uploads
                    // it.
                    newList.status = if (it) Status.SYNCHRONIZED else Status.NEW

                    dao.create(newList)
                }
        }
    }


    fun delete(taskList: TaskList): Single<Int> {
        // A list that was never synced has no server id, so 0 is sent. Any failure is swallowed
        // and the row is still marked REMOVED. sync() sends only REMOVED lists that have an id, so
        // such a list is never reported.
        return service.deleteList(id = taskList.id ?: 0)
            .applySchedulers()
            .onErrorResumeNext { Single.just(Unit) }
            .flatMap {
                dao.updateStatus(taskList.mobileId, Status.REMOVED)
            }
    }

    fun update(task: TaskList): Single<Int> {
        // This mutates the caller's object. MODIFIED makes sync() upload it.
        task.status = Status.MODIFIED
        return dao.update(task)
    }


    fun copy(taskList: TaskList, suffixName: String): Flowable<Long> {
        val newTaskList = taskList.copy(
            mobileId = UUID.randomUUID().toString(),
            name = taskList.name + " " + suffixName,
            id = null,
            status = Status.NEW
        )
        // Every task is rebound to the new list's mobileId and made a fresh, unsynced, not-done
        // task. take(1) keeps only the first emission. The tasks are inserted before the list row
        // is created.
        return taskProvider.getTasks(taskList.mobileId)
            .doOnNext {
                it.forEach { task ->
                    task.parentID = newTaskList.mobileId
                    task.status = Status.NEW
                    task.id = null
                    task.mobileId = UUID.randomUUID().toString()

                    task.done = false
                }
            }
            .take(1)
            .flatMap { taskProvider.insert(it).toFlowable() }
            .flatMap { dao.create(newTaskList).toFlowable() }
    }

    fun sync(): Observable<List<TaskList>> {
        // Both queries run immediately when sync() is called, not when the result is subscribed.
        val newLists = dao.getByAsList(Status.NEW, Status.MODIFIED)
        val deletedLists = dao.getByAsList(Status.REMOVED)

        // The deleted lists are sent as server ids; lists without an id are dropped.
        return service.sync(SyncList(deletedLists.filter { list -> list.id != null }.map { it.id!! }, newLists))
            .flatMap {
                // The sync response is ignored, so the fetch happens even after an HTTP error
                // status.
                service.fetchLists()
                    .flatMapIterable { items -> items }
                    .doOnNext { taskList -> taskList.status = Status.SYNCHRONIZED }
                    .flatMap { taskList ->
                        taskProvider.sync(TASKS_LIST, taskList.id!!, taskList.mobileId)
                            .map {
                                // The list is passed on unchanged once its tasks have synced.
                                taskList
                            }
                    }
                    .toList()
                    .toObservable()
                    .map {
                        // toList waits for every list's task sync to finish before this single DAO
                        // call.
                        dao.reinsertAll(it)
                        return@map it
                    }
            }
    }
}
