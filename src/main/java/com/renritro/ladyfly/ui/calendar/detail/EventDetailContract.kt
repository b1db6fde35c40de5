/*
 * Defines how the event detail screen and its presenter talk: the presenter deletes one event or
 * all of them and exposes the event as a Flowable, and the view hears when deletion is done.
 */
package com.renritro.ladyfly.ui.calendar.detail

import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.ui.base.BaseContract
import io.reactivex.Flowable

interface EventDetailContract : BaseContract {

    interface Presenter : BaseContract.Presenter<View> {
        fun deleteAll(event: Event)
        fun deleteSingle(event: Event)
        fun getEventFlowable(event: Event): Flowable<Event>
    }

    interface View : BaseContract.View {
        fun deleted()
    }

}
