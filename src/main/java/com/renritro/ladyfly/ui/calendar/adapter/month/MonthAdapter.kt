/*
 * Shows a list of Month values. Each month is bound by MonthVH into its own day grid, which
 * receives the current events, listener, event bus and selected day.
 */
package com.renritro.ladyfly.ui.calendar.adapter.month

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renritro.ladyfly.data.entity.Day
import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.data.entity.Month
import com.renritro.ladyfly.events.RxEventBus
import com.renritro.ladyfly.ui.calendar.adapter.day.DayListener

class MonthAdapter(
    val list: List<Month>, var events: List<Event>, val listener: DayListener? = null,
    val rxEventBus: RxEventBus? = null, var selectedDay: Day? = null
) :
    RecyclerView.Adapter<MonthVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthVH =
        MonthVH.get(parent)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: MonthVH, position: Int) {
        holder.bind(list[position], events, listener, rxEventBus, selectedDay)
    }

    /**
     * Replacing the events or the selected day rebinds every month, and each bind builds a fresh
     * day adapter carrying the new values.
     */
    fun updateEvents(events: List<Event>) {
        this.events = events
        notifyDataSetChanged()
    }

    fun updateSelectedDay(day: Day) {
        selectedDay = day
        notifyDataSetChanged()
    }
}
