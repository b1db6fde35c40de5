/*
 * Pairs a view told when an event is created, deleted or updated with a presenter that creates
 * events and updates or deletes either the current one or all of them.
 */
package com.renritro.ladyfly.ui.calendar.create

import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.ui.base.BaseContract

interface CreateEventContract {
    interface View : BaseContract.View {
        fun created()
        fun deleted()
        fun updated(event: Event)
        fun updatedAll()
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun create(name: String, startTime: Long)
        fun updateCurrent(name: String? = null, startTime: Long? = null)
        fun updateAll(name: String? = null, startTime: Long? = null)
        fun deleteCurrent(deleteAt: Long)
        fun deleteAll()
    }
}
