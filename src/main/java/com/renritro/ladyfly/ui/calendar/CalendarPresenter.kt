/*
 * Turns the data-layer calendar presenter into screen actions: month and year lists for the
 * calendar, an event stream moved onto the schedulers set by applySchedulers, and deletes and
 * completion toggles. Deletes report back to the view through deleted. Month positions count from
 * the start year stored by fetchMonth, so fetchMonth must run before getPositionOfSelectedMonth.
 */
package com.renritro.ladyfly.ui.calendar

import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.data.entity.Month
import com.renritro.ladyfly.data.entity.Year
import com.renritro.ladyfly.ui.base.BasePresenter
import com.renritro.ladyfly.utils.extensions.applySchedulers
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import java.util.Calendar
import javax.inject.Inject

/**
 * Calendar screen logic over the events repository (the data-layer CalendarPresenter).
 */
class CalendarPresenter @Inject constructor(
    private val presenter: com.renritro.ladyfly.data.model.calendar.CalendarPresenter
) : BasePresenter<CalendarContract.View>(), CalendarContract.Presenter {

    /**
     * The years of the year grid, each with its twelve months; filled by computeCalendar.
     */
    var years: List<Year> = listOf()
        private set

    /**
     * This default holds only until fetchMonth replaces it.
     */
    private var startYear = 2015

    /**
     * Gives the view the first day of every month from January of startYear to December of endYear.
     */
    override fun fetchMonth(startYear: Int, endYear: Int) {
        this.startYear = startYear
        val calendar = Calendar.getInstance().apply {
            clear()
            set(startYear, Calendar.JANUARY, 1)
        }
        // Emits one item per month in the range, so 2015 to 2039 gives 25 * 12 = 300 dates. Every
        // item starts as the same Calendar instance.
        Observable.range(0, (endYear - startYear + 1) * 12)
            .map { calendar }
            .map(AdvanceMonthMapper)
            .toList()
            .subscribe({ view?.gotMonth(it) }, IgnoreErrorConsumer)
            .addTo(destroyDisposable)
    }

    override fun computeCalendar(startYear: Int, endYear: Int) {
        // Both ends are inclusive, with months 0 to 11 as in Calendar.
        years = (startYear..endYear).map { year ->
            Year(year, (Calendar.JANUARY..Calendar.DECEMBER).map { Month(it, year) }.toMutableList())
        }
    }

    override fun fetchEvents(): Flowable<List<Event>> = presenter.getEvents().applySchedulers()

    override fun deleteAll(event: Event) {
        presenter.deletedEventsFlow(event)
            .applySchedulers()
            .subscribe({ view?.deleted() }, IgnoreErrorConsumer)
            .addTo(destroyDisposable)
    }

    /**
     * Deletes the occurrence shown in the day list, named by its notification time.
     */
    override fun deleteCurrent(event: Event) {
        presenter.deleteEvent(event, event.notificationTime)
            .applySchedulers()
            .subscribe({ view?.deleted() }, IgnoreErrorConsumer)
            .addTo(destroyDisposable)
    }

    /**
     * Gives a zero-based month row. March 2017 (month 2) with start 2015 gives (2017 - 2015) * 12
     * + 2 = 26.
     */
    override fun getPositionOfSelectedMonth(month: Month): Int = (month.year - startYear) * 12 + month.month

    override fun completeEvent(id: String, timestamp: Long) {
        // The view is not called back when a completion or its cancellation finishes.
        presenter.completeEvent(id, timestamp)
            .applySchedulers()
            .subscribe(NoOpIntConsumer, IgnoreErrorConsumer)
            .addTo(destroyDisposable)
    }

    override fun cancelCompletition(id: String, timestamp: Long) {
        presenter.cancelCompletition(id, timestamp)
            .applySchedulers()
            .subscribe(NoOpIntConsumer, IgnoreErrorConsumer)
            .addTo(destroyDisposable)
    }
}
