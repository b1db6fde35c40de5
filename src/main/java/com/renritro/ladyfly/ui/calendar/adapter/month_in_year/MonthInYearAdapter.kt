/*
 * Feeds a fixed list of months into a RecyclerView, one MonthInYearVH per entry, and hands every
 * bound holder the same optional click listener.
 */
package com.renritro.ladyfly.ui.calendar.adapter.month_in_year

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renritro.ladyfly.data.entity.Month

class MonthInYearAdapter(
    val list: List<Month>,
    val listener: MonthClickListener? = null
) : RecyclerView.Adapter<MonthInYearVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MonthInYearVH.get(parent)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: MonthInYearVH, position: Int) { holder.bind(list[position], listener) }
}
