/*
 * Runs name searches through the data-layer calendar presenter and gives the view a flat list that
 * mixes EventDate headers with events. Each result list passes through RemovedEventFilter, then is
 * sorted and split by day in withDateHeaders before reaching fetchSearch.
 */
package com.renritro.ladyfly.ui.calendar.search

import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.data.entity.EventDate
import com.renritro.ladyfly.data.model.calendar.CalendarPresenter
import com.renritro.ladyfly.ui.base.BasePresenter
import com.renritro.ladyfly.ui.calendar.EventNotificationTimeComparator
import com.renritro.ladyfly.ui.calendar.IgnoreErrorConsumer
import com.renritro.ladyfly.utils.extensions.applySchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.Calendar
import javax.inject.Inject

class SearchPresenter @Inject constructor(
    private val presenter: CalendarPresenter
) : BasePresenter<SearchContract.View>() {

    private var searchDisposable: Disposable? = null

    /**
     * Finds the events whose name contains query, earliest first, with a date header before the
     * first event of each day; a new search replaces the previous one.
     */
    fun search(query: String) {
        // Disposing the older search keeps its results from arriving after the newer ones.
        searchDisposable?.dispose()
        searchDisposable = presenter.search(query)
            .map(RemovedEventFilter)
            .map { withDateHeaders(it) }
            .applySchedulers()
            .subscribe({ view?.fetchSearch(it) }, IgnoreErrorConsumer)
            .addTo(destroyDisposable)
    }

    private fun withDateHeaders(events: List<Event>): ArrayList<Any> {
        val items = arrayListOf<Any>()
        val previous = Calendar.getInstance()
        val current = Calendar.getInstance()
        events.sortedWith(EventNotificationTimeComparator()).forEachIndexed { index, event ->
            current.timeInMillis = event.notificationTime
            // Starts a header at each new calendar day. The year is compared too, since
            // DAY_OF_YEAR repeats every year, and index 0 forces the first header because previous
            // starts at the current time. Events at 1 Mar 10:00, 1 Mar 15:00 and 2 Mar 09:00 give
            // header, event, event, header, event.
            if (index == 0 || current[Calendar.YEAR] != previous[Calendar.YEAR] ||
                current[Calendar.DAY_OF_YEAR] != previous[Calendar.DAY_OF_YEAR]
            ) {
                items.add(EventDate(event.notificationTime))
            }
            items.add(event)
            previous.timeInMillis = event.notificationTime
        }
        return items
    }
}
