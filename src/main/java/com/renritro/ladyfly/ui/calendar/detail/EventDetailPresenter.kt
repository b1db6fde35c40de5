/*
 * Deletes the event shown on the detail screen through deleteSingle or deleteAll and tells the
 * view deleted when the call succeeds. getEventFlowable gives the view a stream of the event,
 * looked up by its mobileId, on the schedulers set by applySchedulers.
 */
package com.renritro.ladyfly.ui.calendar.detail

import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.data.model.calendar.CalendarPresenter
import com.renritro.ladyfly.ui.base.BasePresenter
import com.renritro.ladyfly.ui.calendar.IgnoreErrorConsumer
import com.renritro.ladyfly.utils.extensions.applySchedulers
import io.reactivex.Flowable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class EventDetailPresenter @Inject constructor(
    private val presenter: CalendarPresenter
) : BasePresenter<EventDetailContract.View>(), EventDetailContract.Presenter {

    override fun deleteAll(event: Event) {
        presenter.deletedEventsFlow(event)
            .applySchedulers()
            .subscribe({ view?.deleted() }, IgnoreErrorConsumer)
            .addTo(destroyDisposable)
    }

    /**
     * Deletes the shown occurrence, named by its notification time.
     */
    override fun deleteSingle(event: Event) {
        presenter.deleteEvent(event, event.notificationTime)
            .applySchedulers()
            .subscribe({ view?.deleted() }, IgnoreErrorConsumer)
            .addTo(destroyDisposable)
    }

    /**
     * The lookup uses mobileId alone, so the other fields of the passed event are not used.
     */
    override fun getEventFlowable(event: Event): Flowable<Event> =
        presenter.getEventFlowable(event.mobileId).applySchedulers()
}
