/*
 * Keeps calendar events in a local store, the device notifications and a remote service in step.
 * Each edit loads the stored event by mobileId and sets its status to NEW, MODIFIED or REMOVED. It
 * also updates the event's deleted or completed timestamps, schedules or cancels notifications
 * through the shared manager, and writes the event back. sync() later uploads NEW and MODIFIED
 * events and the server ids of REMOVED ones. It then replaces the whole table with the server's
 * events, marked SYNCHRONIZED. Times are milliseconds locally but seconds toward the service, and
 * sync() converts them both ways.
 */
package com.renritro.ladyfly.data.model.calendar

import com.renritro.ladyfly.data.entity.Day
import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.data.entity.EventUtils
import com.renritro.ladyfly.data.entity.SyncEvents
import com.renritro.ladyfly.data.model.BaseModel
import com.renritro.ladyfly.db.EventsDao
import com.renritro.ladyfly.db.Status
import com.renritro.ladyfly.utils.extensions.applySchedulers

import io.reactivex.Single

import java.util.Calendar
import java.util.UUID

import javax.inject.Inject

class CalendarPresenter @Inject constructor(
    private val service: CalendarService,
    private val dao: EventsDao
) : BaseModel() {

    /**
     * One manager instance, from getInstance(), handles all scheduling and cancelling for this
     * presenter.
     */
    private val calendarNotificationManager = CalendarNotificationManager.getInstance()

    companion object {
        // Start time in milliseconds of the last sync that passed the throttle, shared by every
        // presenter instance; starting at 0 lets the first call always pass.
        private var syncTime = 0L
    }

    fun fetchEvents(startTime: Long, endTime: Long) =

        dao.getByPeriod(

            startTime,

            Status.NEW, Status.MODIFIED, Status.SYNCHRONIZED

        )

    /**
     * The notification is scheduled when this is called, before the returned insert Single is
     * subscribed; status NEW makes the next sync upload the event.
     */
    fun createEvent(
        name: String,
        notificationTime: Long,
        repeat: Int,
        signal: Int,
        repeatType: Int,
        signalType: Int
    ): Single<Long> {

        val event = Event(
            mobileId = UUID.randomUUID().toString(),
            id = null,
            name = name,
            notificationTime = notificationTime,
            repeat = repeat,
            signal = signal,
            repeatType = repeatType,
            signalType = signalType,
            status = Status.NEW
        )

        calendarNotificationManager.scheduleNotification(event)

        return dao.create(event)
    }

    /**
     * Removes one occurrence: the timestamp joins deletedAt, and the stored notificationTime
     * replaces the caller's. A single event becomes REMOVED as a whole, while a series only
     * becomes MODIFIED so its other days remain.
     */
    fun deleteEvent(event: Event, deletedAt: Long) =
        dao
            .getByID(event.mobileId)
            .flatMap {
                event.apply {
                    this.deletedAt.add(deletedAt)
                    this.notificationTime = it.notificationTime
                    status = if (event.isSingle()) Status.REMOVED else Status.MODIFIED
                }

                calendarNotificationManager.deleteNotifications(event, false)

                return@flatMap dao.update(event)
            }

    /**
     * Notifications are cancelled inside also, so they go as soon as this is called, even if the
     * status update is never subscribed.
     */
    fun deletedEventsFlow(event: Event) =
        dao
            .also { event.apply { calendarNotificationManager.deleteNotifications(this) } }
            .updateStatus(event.mobileId, Status.REMOVED)


    fun updateEvent(
        mobileId: String,
        id: Int? = null,
        name: String,
        notificationTime: Long,
        repeat: Int,
        repeatType: Int,
        signal: Int,
        signalType: Int,
        updatedTime: Long
    ) = Event(
        mobileId = mobileId,
        id = id,
        name = name,
        notificationTime = updatedTime,
        repeat = repeat,
        signal = signal,
        repeatType = repeatType,
        signalType = signalType,
        status = Status.MODIFIED
    ).run {
        // When isSingle() is true the event is edited in place; otherwise this one occurrence is
        // split off from its series.
        dao.getByID(mobileId).flatMap {
            if (it.isSingle()) {
                // Scheduled from this new event, whose notificationTime is updatedTime, before the
                // row is rewritten; the stored deleted and completed days are carried over.
                calendarNotificationManager.scheduleNotification(this)
                dao
                    .update(copy(deletedAt = it.deletedAt, completedEvents = it.completedEvents))
                    .map { this }
            } else {
                // A new standalone event with repeat and repeatType of -1 is created at
                // updatedTime, and the old series is returned downstream.
                dao
                    .getByID(mobileId)
                    .flatMap { oldEvent ->
                        createEvent(name, updatedTime, -1, signal, -1, signalType).map { oldEvent }
                    }
                    .flatMap { oldEvent ->
                        Calendar.getInstance()
                            .apply {
                                timeInMillis = updatedTime
                            }.let { updateCalendar ->
                                Calendar.getInstance()
                                    .apply {
                                        // Old time of day on the edited date: an old time of 09:00
                                        // and an updated time of 7 May 14:30 give 7 May 09:00.
                                        // This is the occurrence deleteEvent hides from the
                                        // series.
                                        timeInMillis = oldEvent.notificationTime
                                        set(Calendar.YEAR, updateCalendar.get(Calendar.YEAR))
                                        set(Calendar.MONTH, updateCalendar.get(Calendar.MONTH))
                                        set(
                                            Calendar.DAY_OF_MONTH,
                                            updateCalendar.get(Calendar.DAY_OF_MONTH)
                                        )
                                    }.let { calendar ->
                                        deleteEvent(
                                            oldEvent,
                                            calendar.timeInMillis
                                        ).map { oldEvent }
                                    }
                            }
                    }
                    .doOnEvent { _, _ -> sync().subscribe() }
            }
        }
    }.applySchedulers()

    /*
     * Applies the new time of day to the stored event, keeping its original date
     * and its deleted and completed days
     */
    fun updateEvents(
        mobileId: String,
        id: Int? = null,
        name: String,
        notificationTime: Long,
        repeat: Int,
        repeatType: Int,
        signal: Int,
        signalType: Int
    ): Single<Int> {
        // For example, a stored time of 3 March 09:00 with a new time of 7 May 14:30 is saved as 3
        // March 14:30.
        val updatedEvent = Event(
            mobileId = mobileId,
            name = name,
            notificationTime = notificationTime,
            repeat = repeat,
            signal = signal,
            repeatType = repeatType,
            signalType = signalType,
            id = id,
            status = Status.MODIFIED
        )

        return dao
            .getByID(mobileId)
            .flatMap { old ->
                val oldCalendar = Calendar.getInstance().apply { timeInMillis = old.notificationTime }
                val updatedCalendar = Calendar.getInstance().apply {
                    timeInMillis = updatedEvent.notificationTime
                    set(Calendar.YEAR, oldCalendar.get(Calendar.YEAR))
                    set(Calendar.MONTH, oldCalendar.get(Calendar.MONTH))
                    set(Calendar.DAY_OF_MONTH, oldCalendar.get(Calendar.DAY_OF_MONTH))
                }

                dao.update(
                    updatedEvent.copy(
                        notificationTime = updatedCalendar.timeInMillis,
                        deletedAt = old.deletedAt,
                        completedEvents = old.completedEvents)
                        // Scheduled from the corrected time, so the alarm keeps the stored date
                        .also { calendarNotificationManager.scheduleNotification(it) }
                )
            }
    }

    /**
     * Wraps the term in % wildcards, the SQL LIKE pattern for matching it anywhere in the text.
     */
    fun search(name: String) = dao.search("%$name%")

    /**
     * Marks one occurrence done by its timestamp; the event becomes MODIFIED so the change is
     * uploaded at the next sync.
     */
    fun completeEvent(id: String, timestamp: Long) =
        dao
            .getByID(id)
            .toFlowable()
            .flatMap {
                it.apply {
                    status = Status.MODIFIED
                    completedEvents.add(timestamp)
                    calendarNotificationManager.completeNotification(this, timestamp)
                }.let { event ->
                    dao.update(event).toFlowable()
                }
            }

    /**
     * Removes only the first matching timestamp from completedEvents and reverses the completion
     * notification.
     */
    fun cancelCompletition(id: String, timestamp: Long) =
        dao
            .getByID(id)
            .toFlowable()
            .flatMap {
                it.apply {
                    status = Status.MODIFIED
                    completedEvents.remove(timestamp)
                    calendarNotificationManager.cancelCompletionNotification(this, timestamp)
                }.let { event ->
                    dao.update(event).toFlowable()
                }
            }

    /**
    transform our local events to appropriate for server endpoint According to API
    performs:
    1. delete events from DB and server
    2. update (create new) modified events on DB and server
    3. get events from server
    4. clear db and write all new events into it

     */
    fun sync(): Single<List<Long>> {
        val currentTime = System.currentTimeMillis()

        // Throttle: after a sync at 10,000 ms, a call at 11,500 ms sees 1,500 < 2000 and returns
        // an empty list without changing syncTime.
        if (currentTime - syncTime < 2000) return Single.just(listOf())

        syncTime = currentTime

        // The window from one year back to one year ahead is sent to the service in seconds.
        val yearAgo = Calendar
            .getInstance()
            .apply {
                add(Calendar.YEAR, -1)
            }.let {
                it.timeInMillis / 1000
            }

        val yearAhead = Calendar
            .getInstance()
            .apply {
                add(Calendar.YEAR, 1)
            }.let {
                it.timeInMillis / 1000
            }

        // Converted to seconds on the loaded objects before upload; they are not written back,
        // since the table is cleared later.
        val syncList = dao.getByAsList(Status.NEW, Status.MODIFIED)
            .apply {
                forEach {
                    it.notificationTime /= 1000
                }
            }

        // Only removed events that have a server id can be deleted remotely; those without one are
        // left out.
        val events = dao.getByAsList(Status.REMOVED)
            .filter { it.id != null }
            .map { it.id!! }

        return service.sync(SyncEvents(events, syncList))
            .flatMap {
                service.fetchEvents(yearAgo, yearAhead)
                    .map {
                        it.forEach {
                            it.status = Status.SYNCHRONIZED
                            // Server times come back in seconds and are turned back into
                            // milliseconds before storing.
                            it.notificationTime *= 1000
                        }

                        it
                    }
                    .flatMap {
                        // The table is emptied and refilled with exactly the fetched list, so
                        // local-only rows not returned by the server are gone.
                        dao.clearAll()
                        it.forEach {
                            calendarNotificationManager.deleteNotifications(it)
                        }
                        // Only events occurring today and not yet completed at their
                        // notificationTime get notifications again.
                        getTodayActiveEvents(it).forEach { calendarNotificationManager.scheduleNotification(it) }

                        dao.insertAll(it)
                    }.applySchedulers()
            }
    }

    fun getEventFlowable(mobileId: String) = dao.getFlowable(mobileId)

    fun getEvents() = dao.getBy(Status.NEW, Status.SYNCHRONIZED, Status.MODIFIED)

    private fun getTodayActiveEvents(allEvents: List<Event>): List<Event> {
        // An event counts when validEventCountForDay gives more than zero occurrences for the
        // current day.
        val now = Day(Calendar.getInstance())

        return allEvents
            .filter { EventUtils.validEventCountForDay(now, it) > 0 }
            .map { it.copy() }
            .filter { !it.completedEvents.contains(it.notificationTime) }
    }
}
