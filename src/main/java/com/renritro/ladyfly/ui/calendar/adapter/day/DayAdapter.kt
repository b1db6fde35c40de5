/*
 * Lays out calendar day cells from a list, handing every DayVH the whole event list, listener and
 * bus so each cell can flag its own events and report taps.
 */
package com.renritro.ladyfly.ui.calendar.adapter.day

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renritro.ladyfly.data.entity.Day
import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.events.RxEventBus

class DayAdapter(
    val list: List<Day>,
    val events: List<Event>,
    val listener: DayListener? = null,
    val rxEventBus: RxEventBus? = null,
    val selectedDay: Day? = null
) : RecyclerView.Adapter<DayVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayVH {
        return DayVH.get(parent)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: DayVH, position: Int) {
        // Sets selected on matching Day objects on each bind and never clears it here.
        selectedDay?.let { selected ->
            list.forEach { if (it == selected) it.selected = true }
        }
        holder.bind(list[position], events, listener, rxEventBus)
    }

}
