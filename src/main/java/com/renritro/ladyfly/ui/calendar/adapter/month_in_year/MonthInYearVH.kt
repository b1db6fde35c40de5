/*
 * Draws one month as a small calendar for a year grid. bind sets its title, builds Day cells with
 * leading blanks so weeks start on Monday, and shows them in a nested seven-column list. Tapping a
 * day or the item reports the month to the optional listener.
 */
package com.renritro.ladyfly.ui.calendar.adapter.month_in_year

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Day
import com.renritro.ladyfly.data.entity.Month
import com.renritro.ladyfly.ui.calendar.adapter.day.DayListener
import com.renritro.ladyfly.ui.calendar.adapter.day_in_year.DayInYearAdapter
import com.renritro.ladyfly.utils.extensions.inflate
import com.renritro.ladyfly.utils.recyclerview.SpanningGridLayoutManager
import com.renritro.ladyfly.utils.rx.RxViewClick

import kotlinx.android.synthetic.main.item_month_in_year.view.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MonthInYearVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun get(parent: ViewGroup) = MonthInYearVH(parent.inflate(R.layout.item_month_in_year))
    }

    fun bind(month: Month, listener: MonthClickListener? = null) = itemView.apply {
        // month.month goes straight into Calendar.set, so it is read as Calendar's zero-based
        // month; "LLLL" gives the full month name in the device locale.
        val calendar = Calendar.getInstance()
        itemMonthName.text = with(calendar) {
            set(month.year, month.month, 1)
            SimpleDateFormat("LLLL", Locale.getDefault()).format(this.time).capitalize()
        }
        val days	= mutableListOf<Day>()

        calendar.set(Calendar.DAY_OF_MONTH, 1)

        // This copy is moved one month on with hour and minute cleared, so it marks the end bound
        // near the first of the next month.
        with(Calendar.getInstance()) {
            timeInMillis = calendar.timeInMillis
            set(Calendar.HOUR, 0)
            set(Calendar.MINUTE, 0)
            add(Calendar.MONTH, 1)

            // Empty cells before the first day, weeks start on Monday
            val dayOfWeek = calendar[Calendar.DAY_OF_WEEK] - 2
            if (dayOfWeek > -1) {
                for (i in 0 until dayOfWeek) {
                    days.add(Day(0, 0, 0))
                }
            } else {
                for (i in 0 until 6) {
                    days.add(Day(0, 0, 0))
                }
            }

            while (calendar.timeInMillis < timeInMillis) {
                days.add(Day(calendar))
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }

        }

        // Cells are sized against a third of the screen width, the same split as the three months
        // per row that YearVH lays out.
        itemMonthList.layoutManager = SpanningGridLayoutManager(itemView.context, 7, Resources.getSystem().displayMetrics.widthPixels / 3)
        itemMonthList.adapter = DayInYearAdapter(days, object : DayListener {
            override fun selectDay(position: Int, day: Day) {
                listener?.onMonthClicked(month)
            }
        })
        itemMonthList.setHasFixedSize(true)

        RxViewClick.create(this).subscribe {
            listener?.onMonthClicked(month)
        }
    }
}
