/*
 * Builds routines from the create and edit screen and stores them. The icon comes from the icon
 * sheet over the event bus, but only after observe() has been called. createRoutine inserts a NEW
 * row and tells the view on the main thread once the insert finishes. updateRoutine joins the
 * screen's fields with the stored row and marks the result MODIFIED. All times are Unix seconds,
 * taken when the call runs.
 */
package com.renritro.ladyfly.ui.partition

import android.content.Context
import com.renritro.ladyfly.data.entity.RoutinesDays
import com.renritro.ladyfly.data.entity.RoutinesMonths
import com.renritro.ladyfly.data.model.routines.RoutineRepository
import com.renritro.ladyfly.data.model.routines.RoutinesNetworkService
import com.renritro.ladyfly.db.Status
import com.renritro.ladyfly.db.routine.RoutineEntity
import com.renritro.ladyfly.events.RxEventBus
import com.renritro.ladyfly.events.SetPartitionIconEvent
import com.renritro.ladyfly.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import java.util.UUID
import javax.inject.Inject

class CreatePartitionPresenter @Inject constructor(
    private val context: Context,
    private val rxEventBus: RxEventBus,
    private val networkService: RoutinesNetworkService,
    private val repository: RoutineRepository
) : BasePresenter<CreatePartitionContract.View>() {

    /**
     * Starts as IconPartition(0) (no icon) until an edit seeds it or the icon sheet sends an event.
     */
    var setIcon = IconPartition(0)

    /**
     * Holds the last sound passed to setSound and starts empty; createRoutine and updateRoutine
     * take their sound as a parameter instead.
     */
    var mSound = ""

    fun setSound(sound: String) {
        mSound = sound
    }

    /**
     * Only icon events posted after this subscription change setIcon, and the subscription lasts
     * until destroyDisposable is cleared.
     */
    fun observe() {
        rxEventBus.filteredObservable(SetPartitionIconEvent::class.java)
            .subscribe(Consumer { setIcon = it.icon }, PartitionIconErrorConsumer)
            .addTo(destroyDisposable)
    }

    /**
     * Stores a new routine as NEW (sent by the next sync); created and edited times are now, in
     * seconds.
     */
    fun createRoutine(
        name: String, icon: Int, color: Int, isNotification: Boolean, notificationTime: String, sound: String,
        days: ArrayList<RoutinesDays>, months: ArrayList<RoutinesMonths>, autoReset: Boolean
    ) {
        // Cuts milliseconds down to whole seconds; for example, 1,700,000,000,123 ms becomes
        // 1,700,000,000, which still fits in an Int (at most 2,147,483,647).
        val now = (System.currentTimeMillis() / 1000).toInt()
        val routine = RoutineEntity(
            mobileId = UUID.randomUUID().toString(), id = null, color = color, completedTasksCount = 0,
            createdAt = now, editedAt = now, icon = icon, isNotification = isNotification, name = name,
            notificationTime = notificationTime, sound = sound, tasksCount = 0, timer = 0, updatedAt = null,
            status = Status.NEW, days = days, months = months, autoReset = autoReset
        )
        repository.create(routine)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.onRoutineCreatedOrUpdated() }, Throwable::printStackTrace)
            .addTo(destroyDisposable)
    }

    /**
     * Saves the edited routine; the stored row gives the fields the screen does not edit (created
     * time, task counts, timer), and the edited time is now.
     */
    fun updateRoutine(
        mobileId: String, id: Int?, name: String, icon: Int, color: Int, isNotification: Boolean,
        notificationTime: String, sound: String, days: ArrayList<RoutinesDays>, months: ArrayList<RoutinesMonths>,
        position: Int, autoReset: Boolean
    ) {
        val now = (System.currentTimeMillis() / 1000).toInt()
        // Reads all stored routines synchronously on the calling thread and keeps the one with the
        // same mobileId. With no match, the counts and timer fall back to 0 and the created time
        // to now.
        val stored = repository.dao.getAllSync().firstOrNull { it.mobileId == mobileId }
        val routine = RoutineEntity(
            mobileId = mobileId, id = id, color = color, completedTasksCount = stored?.completedTasksCount ?: 0,
            createdAt = stored?.createdAt ?: now, editedAt = now, icon = icon, isNotification = isNotification,
            name = name, notificationTime = notificationTime, position = position, sound = sound,
            tasksCount = stored?.tasksCount ?: 0, timer = stored?.timer ?: 0, updatedAt = stored?.updatedAt,
            status = Status.MODIFIED, days = days, months = months, autoReset = autoReset
        )
        // The view is told right after update is called, without waiting for a result, unlike in
        // createRoutine.
        repository.update(routine)
        view?.onRoutineCreatedOrUpdated()
    }
}
