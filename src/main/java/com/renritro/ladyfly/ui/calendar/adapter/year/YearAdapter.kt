/*
 * Lists years in a RecyclerView, one YearVH per entry, and passes the optional month click
 * listener to each bound holder, which forwards it to its months.
 */
package com.renritro.ladyfly.ui.calendar.adapter.year

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renritro.ladyfly.data.entity.Year
import com.renritro.ladyfly.ui.calendar.adapter.month_in_year.MonthClickListener

class YearAdapter(
    val list: List<Year>,
    val listener: MonthClickListener? = null
) : RecyclerView.Adapter<YearVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = YearVH.get(parent)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: YearVH, position: Int) { holder.bind(list[position], listener) }
}
