/*
 * Declares the calendar screen's view and presenter pair: the presenter loads months and events,
 * deletes an event, completes or un-completes one occurrence and finds a month's list position,
 * while the view exposes gotMonth, fetched and deleted as its callbacks.
 */
package com.renritro.ladyfly.ui.calendar

import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.data.entity.Month
import com.renritro.ladyfly.ui.base.BaseContract
import io.reactivex.Flowable
import java.util.Date

interface CalendarContract {
    interface View : BaseContract.View {
        fun gotMonth(months: List<Date>)
        fun fetched(list: List<Event>)
        fun deleted()
    }

    interface Presenter : BaseContract.Presenter<View> {
        /**
         * Both month methods cover 2015 through 2039 when called without arguments.
         */
        fun fetchMonth(startYear: Int = 2015, endYear: Int = 2039)
        fun computeCalendar(startYear: Int = 2015, endYear: Int = 2039)
        fun fetchEvents(): Flowable<List<Event>>
        fun deleteAll(event: Event)
        fun deleteCurrent(event: Event)
        fun getPositionOfSelectedMonth(month: Month): Int
        fun completeEvent(id: String, timestamp: Long)
        fun cancelCompletition(id: String, timestamp: Long)
    }
}
