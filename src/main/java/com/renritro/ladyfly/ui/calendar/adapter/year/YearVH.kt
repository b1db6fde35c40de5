/*
 * Binds one year as a header above a nested three-column grid of its months, reusing
 * MonthInYearAdapter and forwarding the month click listener to it.
 */
package com.renritro.ladyfly.ui.calendar.adapter.year

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Year
import com.renritro.ladyfly.ui.calendar.adapter.month_in_year.MonthClickListener
import com.renritro.ladyfly.ui.calendar.adapter.month_in_year.MonthInYearAdapter
import com.renritro.ladyfly.utils.extensions.inflate

import kotlinx.android.synthetic.main.item_year.view.*

class YearVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun get(parent: ViewGroup) = YearVH(parent.inflate(R.layout.item_year))
    }

    fun bind(year: Year, listener: MonthClickListener? = null): View = itemView.apply {
        itemYearName.text = year.year.toString()
        // A new layout manager and adapter are set on each bind, so a recycled holder shows only
        // the new year's months.
        itemYearMonths.layoutManager = GridLayoutManager(itemView.context, 3)
        itemYearMonths.adapter = MonthInYearAdapter(year.months, listener)
        itemYearMonths.setHasFixedSize(true)
    }
}
