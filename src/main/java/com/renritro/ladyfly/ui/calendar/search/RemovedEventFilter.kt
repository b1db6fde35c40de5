/*
 * Maps an event list to a new list without the events whose status is REMOVED, for use in RxJava
 * map steps.
 */
package com.renritro.ladyfly.ui.calendar.search

import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.db.Status
import io.reactivex.functions.Function

object RemovedEventFilter : Function<List<Event>, List<Event>> {

    override fun apply(it: List<Event>): List<Event> {
        return it.filterNot { it.status == Status.REMOVED }
    }

}
