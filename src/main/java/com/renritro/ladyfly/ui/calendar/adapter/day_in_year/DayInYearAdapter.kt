/*
 * Feeds a list of Day values to a RecyclerView, inflating one DayInYearVH per cell and binding
 * each cell to its Day.
 */
package com.renritro.ladyfly.ui.calendar.adapter.day_in_year

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renritro.ladyfly.data.entity.Day
import com.renritro.ladyfly.ui.calendar.adapter.day.DayListener

class DayInYearAdapter(val list: List<Day>, val listener: DayListener?) :
    RecyclerView.Adapter<DayInYearVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayInYearVH =
        DayInYearVH.get(parent)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: DayInYearVH, position: Int) {
        // The same listener, which may be null, is handed to every cell.
        holder.bind(list[position], listener)
    }

}
