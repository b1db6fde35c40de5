/*
 * Creates, edits and deletes a calendar event through the data-layer calendar presenter, using the
 * repeat and signal settings held here as value and type pairs. The settings are read when each
 * call is made, so the view sets them beforehand. A new event needs only create. Every edit or
 * delete works on event and returns without a call while it is null. Results come back to the view
 * as created, updated, updatedAll or deleted.
 */
package com.renritro.ladyfly.ui.calendar.create

import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.data.entity.EventSettings
import com.renritro.ladyfly.data.model.calendar.CalendarPresenter
import com.renritro.ladyfly.ui.base.BasePresenter
import com.renritro.ladyfly.ui.calendar.IgnoreErrorConsumer
import com.renritro.ladyfly.utils.extensions.applySchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class CreateEventPresenter @Inject constructor(
    private val presenter: CalendarPresenter
) : BasePresenter<CreateEventContract.View>(), CreateEventContract.Presenter {

    /**
     * The event being edited; null while a new event is created.
     */
    var event: Event? = null

    /**
     * Value -1 with type -1 means the event does not repeat.
     */
    var repeatSetting = EventSettings(-1, -1)

    /**
     * Value 0 with type -1 reminds at the time of the event.
     */
    var signalSetting = EventSettings(0, -1)

    override fun create(name: String, startTime: Long) {
        // The value and type of each setting travel as separate arguments, values first.
        presenter.createEvent(
            name,
            startTime,
            repeatSetting.value,
            signalSetting.value,
            repeatSetting.type,
            signalSetting.type
        )
            .applySchedulers()
            .subscribe({ view?.created() }, IgnoreErrorConsumer)
            .addTo(destroyDisposable)
    }

    override fun updateCurrent(name: String?, startTime: Long?) {
        val event = event ?: return
        // A null name or start time keeps the event's own value. notificationTime stays the
        // occurrence's original time, naming which occurrence is changed, while updatedTime
        // carries the new one.
        presenter.updateEvent(
            mobileId = event.mobileId,
            id = event.id,
            name = name ?: event.name,
            notificationTime = event.notificationTime,
            repeat = repeatSetting.value,
            repeatType = repeatSetting.type,
            signal = signalSetting.value,
            signalType = signalSetting.type,
            updatedTime = startTime ?: event.notificationTime
        )
            .subscribe({ view?.updated(it) }, IgnoreErrorConsumer)
            .addTo(destroyDisposable)
    }

    override fun updateAll(name: String?, startTime: Long?) {
        val event = event ?: return
        // Unlike updateCurrent, the new start time replaces notificationTime itself for the whole
        // series.
        presenter.updateEvents(
            mobileId = event.mobileId,
            id = event.id,
            name = name ?: event.name,
            notificationTime = startTime ?: event.notificationTime,
            repeat = repeatSetting.value,
            repeatType = repeatSetting.type,
            signal = signalSetting.value,
            signalType = signalSetting.type
        )
            .applySchedulers()
            .subscribe({ view?.updatedAll() }, IgnoreErrorConsumer)
            .addTo(destroyDisposable)
    }

    /**
     * Deletes the occurrence at deleteAt; a single event is removed as a whole.
     */
    override fun deleteCurrent(deleteAt: Long) {
        val event = event ?: return
        presenter.deleteEvent(event, deleteAt)
            .applySchedulers()
            .subscribe({ view?.deleted() }, IgnoreErrorConsumer)
            .addTo(destroyDisposable)
    }

    override fun deleteAll() {
        val event = event ?: return
        presenter.deletedEventsFlow(event)
            .applySchedulers()
            .subscribe({ view?.deleted() }, IgnoreErrorConsumer)
            .addTo(destroyDisposable)
    }
}
