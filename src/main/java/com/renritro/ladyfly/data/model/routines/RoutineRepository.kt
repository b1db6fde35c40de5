/*
 * Keeps a local table of routines in step with a server and schedules a daily alarm for each
 * routine. Local edits only mark rows NEW, MODIFIED or REMOVED. sync() later pushes those marks to
 * the server, and fetchRoutines then pulls the server's list, syncs each routine's tasks, fixes
 * positions, resets alarms and replaces the stored rows. The companion holds the progress stream
 * and the time of the last sync, and every instance shares both.
 */
package com.renritro.ladyfly.data.model.routines

import android.app.AlarmManager
import com.renritro.ladyfly.data.entity.Routine
import com.renritro.ladyfly.data.entity.SyncRoutines
import com.renritro.ladyfly.data.model.task.TasksProvider
import com.renritro.ladyfly.db.Status
import com.renritro.ladyfly.db.routine.RoutineEntity
import com.renritro.ladyfly.db.routine.RoutinesDao
import com.renritro.ladyfly.ui.tasks.TASKS_ROUTINE
import com.renritro.ladyfly.utils.TranslateUtils
import com.renritro.ladyfly.utils.extensions.applySchedulers
import com.renritro.ladyfly.utils.notification.CustomAlarmManager
import com.renritro.ladyfly.utils.notification.NotificationData
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.UUID
import javax.inject.Inject
import timber.log.Timber

class RoutineRepository @Inject constructor(
    private val networkService: RoutinesNetworkService,
    internal val routinesService: RoutinesService,
    private val taskProvider: TasksProvider,
    internal val dao: RoutinesDao
) {

    /**
     * Created on the first sync() call. Its only subscriber logs each request, including requests
     * that the two-second filter later skips.
     */
    private val syncSubject by lazy {
        BehaviorSubject.create<Unit>().apply {
            subscribe { Timber.d(it.toString()) }
        }
    }

    /**
     * One round per subscriber: an accepted request sends pending local changes before fetching,
     * emits once and completes.
     */
    private val syncObserver = Observable.just(Unit)
        // Skips sync requests made within two seconds of the last one
        .filter {
            // Evaluated at subscription, so each subscriber is checked separately against the
            // shared syncTime.
            val currentTime = System.currentTimeMillis()
            (currentTime - syncTime >= 2_000).also {
                if (it)
                    updateSyncTime(currentTime)
            }
        }
        .flatMap {
            // Stays true for the whole round. The map below sets it to false after success and
            // after errors, because onErrorReturn comes before that map.
            syncProgress.onNext(true)

            // NEW and MODIFIED routines are sent whole. REMOVED rows are sent only as server ids,
            // and mapNotNull leaves out rows that have no id.
            val routines = dao.getByAsList(Status.NEW, Status.MODIFIED).map(Routine::map)
            val syncRoutines = SyncRoutines(
                dao.getByAsList(Status.REMOVED).mapNotNull(RoutineEntity::id),
                routines.map { it.mapToSync() }
            )

            // The fetch starts only after the push succeeds. A failure in either step yields an
            // empty list instead of an error.
            routinesService.sync(syncRoutines)
                .flatMap {
                    fetchRoutines()
                }
                .onErrorReturn { listOf() }
                .map {
                    syncProgress.onNext(false)
                    it
                }
                .applySchedulers()
        }

    /**
     * A routine without a server id throws, which ends the whole fetch with an error. The list
     * stored and returned keeps the server's untranslated names.
     */
    internal fun fetchRoutines(): Observable<List<RoutineEntity>> {
        return networkService.getRoutines()
            .toObservable()
            .flatMapIterable { it }
            .map { RoutineEntity.map(it).apply { status = Status.SYNCHRONIZED } }
            // One routine after another, so the list keeps the server's order for the positions below
            .concatMap { routine ->
                taskProvider.sync(TASKS_ROUTINE, routine.id ?: throw NullPointerException(), routine.mobileId).map { routine }
            }
            .toList()
            .toObservable()
            .map { routines ->
                // Reassigns positions when any are missing or duplicated
                mutableSetOf<Int>()
                    .let { ids ->
                        routines.filter { ids.add(it.position) }
                    }
                    .let { result ->
                        result.size != routines.size
                    }
                    .let { shouldUpdate ->
                        routines.forEachIndexed { index, routineEntity ->
                            if (routineEntity.position == -1 || shouldUpdate) {
                                // For positions [0, 2, 2], the set accepts 0 and 2 but rejects the
                                // second 2. shouldUpdate is then true, and all three routines
                                // become 0, 1, 2 and MODIFIED. For [-1, 3], only the first routine
                                // changes, to 0. Two -1 values count as a duplicate.
                                routineEntity.position = index
                                routineEntity.status = Status.MODIFIED
                            }
                            setupAlarm(routineEntity)
                        }
                    }
                dao.clearAndInsertAll(
                    routines
                )
                routines
            }
    }

    /**
     * REMOVED rows are hidden. Names are translated on copies, so the emitted entities are not the
     * ones the DAO returned.
     */
    fun getRoutines() = dao
        .getBy(Status.SYNCHRONIZED, Status.MODIFIED, Status.NEW)
        .map { list -> list.map { it.copy(name = TranslateUtils.translate(it.name)) } }

    /**
     * The DAO write is fire-and-forget, so the caller gets no result and no error.
     */
    fun update(routine: RoutineEntity) {
        setupAlarm(routine)
        routine.status = Status.MODIFIED
        dao.update(routine).subscribe()
    }

    /**
     * The alarm is set only after the insert succeeds, and it is built from the passed routine
     * rather than the NEW copy.
     */
    fun create(routine: RoutineEntity) = dao.create(routine.copy(status = Status.NEW)).doOnSuccess { setupAlarm(routine) }

    /**
     * A routine with no server id is sent as id 0. The last flatMap discards the true/false
     * outcome, so the row is marked REMOVED either way. If the row has a server id, the next sync
     * push lists it as removed.
     */
    fun delete(routine: RoutineEntity) = routinesService.deleteRoutine(routine.id ?: 0)
        .applySchedulers()
        .flatMap {
            Single.just(true)
        }
        .onErrorResumeNext(Function {
            Single.just(false)
        })
        .flatMap { dao.updateStatus(routine.mobileId, Status.REMOVED) }

    /**
     * The copy gets a fresh mobileId, the original name plus a space plus suffixName, a creation
     * time in seconds, status NEW and no server id. Its tasks are inserted before the routine.
     */
    fun copy(routine: RoutineEntity, suffixName: String, position: Int): Flowable<Long> =
        UUID.randomUUID().toString().let { newId ->
            routine.name.plus(" ").plus(suffixName).let { name ->

                val newRoutine = routine.copy(
                    id = null, mobileId = newId, createdAt = (System.currentTimeMillis() / 1000).toInt(),
                    name = name, position = position, status = Status.NEW
                )

                // Only the first emitted task list is used. Its tasks are changed in place so they
                // belong to the copy, each with a new mobileId, no server id and done set to
                // false.
                taskProvider.getTasks(routine.mobileId).doOnNext { list ->

                    list.forEach {
                        it.apply {
                            parentID = newRoutine.mobileId
                            status = Status.NEW
                            id = null
                            mobileId = UUID.randomUUID().toString()
                            done = false
                        }
                    }
                }.take(1)
                    .flatMap { taskProvider.insert(it).toFlowable() }
                    .flatMap { create(newRoutine).toFlowable() }
            }
        }

    /**
     * Positions follow list order, so the caller passes routines in display order. Every row
     * becomes MODIFIED and is written without waiting for the result.
     */
    fun updatePosition(routine: List<RoutineEntity>) {
        routine.forEachIndexed { index, routineEntity ->
            routineEntity.apply {
                status = Status.MODIFIED
                position = index
            }
        }
        dao.updateAll(*routine.toTypedArray()).subscribe()
    }

    /** A request within the 2 s window gives an empty list, like CalendarPresenter.sync(). */
    fun sync(): Observable<List<RoutineEntity>> {
        syncSubject.onNext(Unit)
        // Nothing runs until the returned stream is subscribed.
        return syncObserver.defaultIfEmpty(listOf())
    }

    fun resetTasks(parentIds: List<String>) {
        parentIds.forEach { taskProvider.resetTasks(it) }
    }

    /**
     * Routines with isNotification false have their alarm cancelled. The others get a daily
     * RTC_WAKEUP alarm on today's date at notificationTime. For "07:30" the first trigger is today
     * at 07:30 with seconds set to zero, whether that time is earlier or later than now. A value
     * not in HH:mm form makes parse throw.
     */
    private fun setupAlarm(routine: RoutineEntity) {
        val alarmManager = CustomAlarmManager.getInstance()
        val data = createNotificationData(routine)
        if (!routine.isNotification) {
            alarmManager.cancel(data)
        } else {
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                Calendar.getInstance().apply {
                    time = SimpleDateFormat("HH:mm").parse(routine.notificationTime)
                }.let {
                    Calendar.getInstance().apply {
                        this.set(Calendar.HOUR_OF_DAY, it.get(Calendar.HOUR_OF_DAY))
                        this.set(Calendar.MINUTE, it.get(Calendar.MINUTE))
                        this.set(Calendar.SECOND, 0)
                        this.set(Calendar.MILLISECOND, 0)
                    }
                }.let {
                    Calendar.getInstance().apply {
                        this.set(Calendar.HOUR_OF_DAY, it.get(Calendar.HOUR_OF_DAY))
                        this.set(Calendar.MINUTE, it.get(Calendar.MINUTE))
                        this.set(Calendar.SECOND, 0)
                    }
                }.timeInMillis,
                AlarmManager.INTERVAL_DAY, data
            )
        }
    }

    /**
     * A routine without a server id gets -1, and a null sound becomes an empty string. Both cancel
     * and set build their data here.
     */
    private fun createNotificationData(routine: RoutineEntity): NotificationData.RoutineNotificationData {
        return NotificationData.RoutineNotificationData(
            routine.id ?: -1,
            routine.name,
            routine.mobileId,
            routine.sound ?: ""
        )
    }


    companion object {
        /**
         * A new subscriber immediately receives the last progress value.
         */
        val syncProgress: BehaviorSubject<Boolean> = BehaviorSubject.create()
        private var syncTime: Long = 0

        @Synchronized
        private fun updateSyncTime(time: Long) {
            syncTime = time
        }
    }
}
