/*
 * Declares the search view's operations: run a query, show mixed date and event results, close the
 * search and open one event.
 */
package com.renritro.ladyfly.ui.calendar.search

import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.ui.base.BaseContract

interface SearchContract : BaseContract {
    interface View : BaseContract.View {
        fun search(query: String)
        fun fetchSearch(events: ArrayList<Any>)
        fun closeSearch()
        fun openEvent(event: Event)
    }
}
