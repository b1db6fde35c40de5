/*
 * Switches the calendar activity from its month view to a scrollable year grid whenever a view is
 * emitted. It builds a YearAdapter over the presenter's years, centres the list on the year shown
 * in calendarCurrentYear, then shows the grid and hides the month list, year label, divider and
 * weekday row. Clicking a month reverses that visibility swap and centres the month list on the
 * position the presenter reports for the chosen month.
 */
package com.renritro.ladyfly.ui.calendar

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Month
import com.renritro.ladyfly.ui.calendar.adapter.month_in_year.MonthClickListener
import com.renritro.ladyfly.ui.calendar.adapter.year.YearAdapter
import com.renritro.ladyfly.utils.extensions.hide
import com.renritro.ladyfly.utils.extensions.scrollToCenterPosition
import com.renritro.ladyfly.utils.extensions.show
import com.renritro.ladyfly.utils.extensions.string
import io.reactivex.functions.Consumer

class ShowYearGridConsumer(private val activity: CalendarActivity) : Consumer<View> {
    override fun accept(t: View) {
        // A fresh layout manager and adapter are attached on every emission, replacing whatever
        // the list held before.
        activity.findViewById<RecyclerView>(R.id.calendarYears).layoutManager = LinearLayoutManager(activity)
        activity.findViewById<RecyclerView>(R.id.calendarYears).adapter = YearAdapter(
            activity.presenter.years,
            object : MonthClickListener {
                override fun onMonthClicked(month: Month) {
                    activity.findViewById<RecyclerView>(R.id.calendarYears).hide()
                    activity.findViewById<RecyclerView>(R.id.calendarMonth).show()
                    activity.findViewById<TextView>(R.id.calendarCurrentYear).show()
                    activity.findViewById<View>(R.id.calendarDivider).show()
                    activity.findViewById<RecyclerView>(R.id.calendarWeekdays).show()
                    val positionOfSelectedMonth = activity.presenter.getPositionOfSelectedMonth(month)
                    activity.findViewById<RecyclerView>(R.id.calendarMonth).scrollToCenterPosition(positionOfSelectedMonth)
                }
            })
        activity.findViewById<RecyclerView>(R.id.calendarYears).setHasFixedSize(true)
        activity.findViewById<RecyclerView>(R.id.calendarYears).scrollToCenterPosition(
            activity.presenter.years.indexOfFirst {
                // The year label text is parsed with toInt, which throws if it is not a plain
                // number; when no year matches, indexOfFirst gives -1, which is passed on
                // unchanged.
                it.year == activity.findViewById<TextView>(R.id.calendarCurrentYear).string().toInt()
            }
        )
        activity.findViewById<RecyclerView>(R.id.calendarYears).show()
        activity.findViewById<RecyclerView>(R.id.calendarMonth).hide()
        activity.findViewById<TextView>(R.id.calendarCurrentYear).hide()
        activity.findViewById<View>(R.id.calendarDivider).hide()
        activity.findViewById<RecyclerView>(R.id.calendarWeekdays).hide()
    }
}
