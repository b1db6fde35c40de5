/*
 * Pages weeks for a calendar, one WeekFragment per position, counting Monday-started weeks from a
 * fixed start date. getDays turns a position into seven Days by resetting one shared Calendar, and
 * the other lookups build on it. getItemPosition refreshes pages that already exist. The events
 * and bus are handed to every page.
 */
package com.renritro.ladyfly.ui.calendar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.renritro.ladyfly.data.entity.Day
import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.events.RxEventBus
import java.util.Calendar

class WeeksAdapter(
        val events : List<Event>,
        fragmentManager: FragmentManager,
        val rxEventBus: RxEventBus) :

        FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Shared by every getDays call and reset on each one; month 0 is January.
     */
    private val calendar = Calendar.getInstance().apply {
        set(2015, 0, 1)
        // With Monday first, setting DAY_OF_WEEK keeps the week running Monday to Sunday.
        firstDayOfWeek = Calendar.MONDAY
    }

    override fun getItem(position: Int): Fragment {
        return WeekFragment.newInstance(getDays(position), events, rxEventBus)
    }

    override fun getItemPosition(item: Any): Int {
        (item as? WeekFragment)?.update()
        // The default result keeps the page in place; the update call above is what redraws it.
        return super.getItemPosition(item);
    }

    /**
     * Returns the selected day's calendar if it falls in this week; otherwise it returns index 3,
     * the week's Thursday.
     */
    fun getMonthFromPosition(position: Int, selectedDay: Day?): Calendar {
        return selectedDay?.let { date ->
            getDays(position).find { it.isSameDate(date.getCalendar()) }?.getCalendar() ?: getDays(position).get(3).getCalendar()
        }
                ?: getDays(position).get(3).getCalendar()
    }

    fun getPositionForDay(day: Day) : Int {
        // A day on or before the first page's Monday maps to page 0.
        if (getDays(0).first().getCalendar().timeInMillis >= day.getCalendar().timeInMillis) {
            return 0
        } else {
            var position = -1
            var i = 0
            // Scans forward one week at a time; contains relies on Day's equality.
            while (position < 0) {
                val days = getDays(i)
                if (days.contains(day)) {
                    position = i
                }
                i++
            }
            return position
        }
    }

    private fun getDays(position: Int): ArrayList<Day> {
        with(calendar) {
            set(2015, 0, 1)
            // Adding weeks moves within the week that holds the start date before the weekday is
            // set.
            add(Calendar.WEEK_OF_YEAR, position)
            val list = ArrayList<Day>()

            for (i in 0..6) {
                set(Calendar.DAY_OF_WEEK, i + 2)
                // DAY_OF_WEEK i + 2 starts at Calendar.MONDAY, which is 2.
                list.add(Day(get(Calendar.DAY_OF_MONTH), get(Calendar.MONTH), get(Calendar.YEAR)))
            }
            return list
        }
    }

    override fun getCount(): Int {
        // Starts at -1, so a range 10 days long steps 0 to 7 to 14 and returns 1.
        var i = -1
        val startCalendar = Calendar.getInstance().apply {
            set(2015, 0, 1)
        }
        val endCalendar = Calendar.getInstance().apply {
            set(2039, 11, 31)
        }

        while (startCalendar.timeInMillis < endCalendar.timeInMillis) {
            startCalendar.add(Calendar.DATE, 7)
            i++
        }
        return i
    }
}
