/*
 * Builds one month cell. It formats the month name, then makes a Day list for a Monday-first,
 * seven-column grid: placeholder Day(0, 0, 0) entries come before the first date, then one Day
 * follows for each date of the month. That list, along with events, listener, event bus and
 * selection, goes to a new DayAdapter.
 */
package com.renritro.ladyfly.ui.calendar.adapter.month

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Day
import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.data.entity.Month
import com.renritro.ladyfly.events.RxEventBus
import com.renritro.ladyfly.ui.calendar.adapter.day.DayAdapter
import com.renritro.ladyfly.ui.calendar.adapter.day.DayListener
import com.renritro.ladyfly.utils.extensions.inflate
import com.renritro.ladyfly.utils.recyclerview.SpanningGridLayoutManager

import kotlinx.android.synthetic.main.item_month.view.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MonthVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(
        month: Month, events: List<Event>, listener: DayListener? = null,
        rxEventBus: RxEventBus? = null, selectedDay: Day? = null
    ) = itemView.apply {

        val calendar = Calendar.getInstance()
        calendar.set(month.year, month.month, 1)

        // LLLL gives the standalone full month name in the default locale, and its first letter is
        // capitalized.
        itemMonthName.text = SimpleDateFormat("LLLL", Locale.getDefault()).format(calendar.time)
            .capitalize()
        calendar.set(Calendar.DAY_OF_MONTH, 1)

        val items = arrayListOf<Day>()
        // Weeks start on Monday; a month starting on Sunday gets six leading blanks
        val firstDayPosition = calendar.get(Calendar.DAY_OF_WEEK) - 2

        // DAY_OF_WEEK counts Sunday as 1 and Monday as 2, so a month starting on Wednesday (4)
        // gets 2 blanks.
        if (firstDayPosition > -1) {
            repeat(firstDayPosition) {
                items.add(Day(0, 0, 0))
            }
        } else repeat(6) {
            items.add(Day(0, 0, 0))
        }

        // The limit is the first of next month with hour and minute zeroed. Since calendar keeps
        // the current time of day, e.g. 15:40 against a 12:00 limit, the last date passes and the
        // next month's first does not.
        val maxDate = Calendar.getInstance().apply {
            timeInMillis = calendar.timeInMillis
            set(Calendar.HOUR, 0)
            set(Calendar.MINUTE, 0)
            add(Calendar.MONTH, 1)
        }

        while (calendar.timeInMillis < maxDate.timeInMillis) {
            items.add(Day(calendar))
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        val screenWidth = Resources.getSystem().displayMetrics.widthPixels

        itemMonthList.layoutManager = SpanningGridLayoutManager(itemView.context, 7, screenWidth)
        // Every bind makes a new layout manager and a new adapter for the inner grid.
        itemMonthList.adapter =
            DayAdapter(items, events, listener, rxEventBus, selectedDay)
    }

    companion object {
        fun get(parent: ViewGroup) = MonthVH(parent.inflate(R.layout.item_month))
    }
}
