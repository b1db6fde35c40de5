/*
 * Keeps tasks in a local table and reconciles them with a remote tasks API. Edits go to the DAO
 * first and get a Status of NEW, MODIFIED or REMOVED. sync pushes every pending NEW, MODIFIED and
 * REMOVED task for one parent, then pulls the server's list and replaces the stored rows with it.
 * Readers only see rows that are not REMOVED, so a delete hides the task at once.
 */
package com.renritro.ladyfly.data.model.task

import com.renritro.ladyfly.data.entity.SyncTask
import com.renritro.ladyfly.data.entity.Task
import com.renritro.ladyfly.data.model.BaseModel
import com.renritro.ladyfly.data.network.request.PositionUpdate
import com.renritro.ladyfly.db.Status
import com.renritro.ladyfly.db.TasksDao
import com.renritro.ladyfly.ui.tasks.TASKS_LIST
import com.renritro.ladyfly.ui.tasks.TASKS_ROUTINE
import com.renritro.ladyfly.ui.tasks.TASKS_ZONE
import com.renritro.ladyfly.utils.TranslateUtils
import com.renritro.ladyfly.utils.extensions.applySchedulers

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.UUID

import javax.inject.Inject

class TasksProvider @Inject constructor(
    private val service: TasksService,
    private val daoTasks: TasksDao
) : BaseModel() {

    /**
     * Stores the task locally only. A random mobileId identifies it until the server assigns id,
     * and NEW status queues it for the next sync.
     */
    fun createTask(
        routineId: Int? = null,
        zoneId: Int? = null,
        listId: Int? = null,
        title: String,
        parentID: String,
        position: Int
    ): Single<Long> {
        val task = Task(
            mobileId = UUID.randomUUID().toString(),
            id = null,
            title = title,
            done = false,
            parentID = parentID,
            position = position,
            status = Status.NEW,
            routineID = routineId,
            zoneID = zoneId,
            listID = listId
        )

        return daoTasks.create(task)
    }

    fun updateTask(task: Task) {
        // MODIFIED makes the next sync resend the task; the write is started but not awaited.
        daoTasks.update(task.apply { status = Status.MODIFIED }).subscribe()
    }

    fun deleteTask(task: Task) {
        // The server result is reduced to true or false and then ignored: the row becomes REMOVED
        // either way, and sync later sends it with destroy set. A task with no server id is sent
        // as id 0.
        service.deleteTask(task.id ?: 0)
            .applySchedulers()
            .map { true }
            .onErrorResumeNext { Single.just(false) }
            .flatMap { daoTasks.updateStatus(task.mobileId, Status.REMOVED) }.subscribe()
    }

    fun resetZonesTasks(id: String) {
        daoTasks.resetTasks(id)
    }

    fun positionUpdate(id: Int, position: Int): Single<Unit> {
        return service
            .updatePosition(PositionUpdate(id, position))
            .applySchedulers()
            .onErrorResumeNext { Single.just(Unit) }
    }

    fun getTasks(parentID: String): Flowable<List<Task>> {
        return daoTasks.getBy(parentID, Status.NEW, Status.SYNCHRONIZED, Status.MODIFIED)
            .map{ list -> list.asSequence().map { it.copy(title = TranslateUtils.translate(it.title)) }.toList() }
    }

    fun getTasksList(parentID: String): List<Task> {
        return daoTasks.getByAsList(parentID, Status.NEW, Status.SYNCHRONIZED, Status.MODIFIED)
    }

    private fun fetchTasks(queryPair: Map<String, String>): Observable<List<Task>> {
        return service.showTasks(queryPair)
    }

    fun sync(type: Int, parentID: Int, mobileID: String): Observable<List<Task>> {
        // Removed rows are flagged with destroy and sent in the same request as the pending ones.
        val tasks = daoTasks.getByAsList(mobileID, Status.REMOVED).onEach {
            it.destroy = true
        }
        // The routine, zone and list types stamp routineID, zoneID or listID with parentID; any
        // other type leaves the parent fields unchanged.
        val sendTasks = (daoTasks.getByAsList(mobileID, Status.NEW, Status.MODIFIED) + tasks).onEach {
            when (type) {
                TASKS_ROUTINE -> it.routineID = parentID
                TASKS_ZONE -> it.zoneID = parentID
                TASKS_LIST -> it.listID = parentID
            }
        }

        // The sync response body is not read; the server list is fetched after each emission.
        return service.sync(SyncTask(sendTasks)).flatMap {
            // Any type other than zone or list queries by routine_id, unlike the stamping step above,
            // which changes nothing for unknown types.
            val map = when (type) {
                TASKS_ZONE -> mapOf("zone_id" to parentID.toString())
                TASKS_LIST -> mapOf("list_id" to parentID.toString())
                else -> mapOf("routine_id" to parentID.toString())
            }
            fetchTasks(map)
                .doOnNext { list ->
                    list.forEachIndexed { i, task ->
                        task.status = Status.SYNCHRONIZED

                        // A server position of -1 takes the list index and MODIFIED status, so the
                        // next sync pushes it. For example, positions 0, -1, 5 become 0, 1, 5.
                        if (task.position == -1) {
                            task.position = i
                            task.status = Status.MODIFIED
                        }

                        // Server rows are re-parented to the local mobileID, which is the key that
                        // getTasks queries by.
                        task.parentID = mobileID
                    }
                }.map { list ->
                    list.associateBy { it.mobileId }.also {
                        daoTasks.clearByIdAndInsert(mobileID, it.values.toList())
                    }
                    list
                }
        }
    }

    fun resetTasks(id: String) {
        daoTasks.resetTasks(id)
    }

    fun insert(list: List<Task>): Single<List<Long>> {
        return daoTasks.insertAll(list)
    }
}
