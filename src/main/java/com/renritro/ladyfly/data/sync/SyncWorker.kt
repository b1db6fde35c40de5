/*
 * Background job that runs the routine, notes, list, area and calendar syncs one after another.
 * Each step starts only once the previous one emits, and the job reports success even when a step
 * fails.
 */
package com.renritro.ladyfly.data.sync

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.renritro.ladyfly.App
import com.renritro.ladyfly.data.model.area.AreaPresenter
import com.renritro.ladyfly.data.model.calendar.CalendarPresenter
import com.renritro.ladyfly.data.model.list.ListRepository
import com.renritro.ladyfly.data.model.notes.NotesRepository
import com.renritro.ladyfly.data.model.routines.RoutineRepository
import io.reactivex.Single
import javax.inject.Inject

class SyncWorker(appContext: Context, workerParams: WorkerParameters) :
    RxWorker(appContext, workerParams) {

    @Inject
    lateinit var routineRepository: RoutineRepository

    @Inject
    lateinit var notesRepository: NotesRepository

    @Inject
    lateinit var listRepository: ListRepository

    @Inject
    lateinit var zoneRepository: AreaPresenter

    @Inject
    lateinit var calendarRepository: CalendarPresenter

    override fun createWork(): Single<Result> {
        // Fields must be injected first, because reading an unset lateinit field throws.
        App.get(applicationContext).appComponent.inject(this)
        // Any error becomes an empty list and so a success result. This includes singleOrError
        // seeing more or fewer than one item.
        return routineRepository.sync()
            .flatMap { notesRepository.sync() }
            .flatMap { listRepository.sync() }
            .flatMap { zoneRepository.sync() }
            .flatMap { calendarRepository.sync().toObservable() }
            .singleOrError()
            .onErrorReturn { listOf() }
            .map { Result.success() }
    }
}
