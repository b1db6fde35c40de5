/*
 * Shows a list of events as swipeable rows, each built with the shared optional listener, and has
 * the swipe library track each row's open state before filling the row.
 */
package com.renritro.ladyfly.ui.calendar.adapter

import android.view.ViewGroup
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.daimajia.swipe.util.Attributes
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.ui.calendar.detail.EventListener

class EventAdapter(
    val list: List<Event>,
    val listener: EventListener? = null
) : RecyclerSwipeAdapter<EventVH>() {
    /**
     * Single mode keeps at most one row swiped open at a time.
     */
    override fun getMode(): Attributes.Mode = Attributes.Mode.Single

    override fun getSwipeLayoutResourceId(position: Int) = R.id.swipe_event

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventVH {
        return EventVH.get(parent, listener)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(vh: EventVH, position: Int) {
        mItemManger.bindView(vh.itemView, position)
        vh.bind(list[position])
    }

}
