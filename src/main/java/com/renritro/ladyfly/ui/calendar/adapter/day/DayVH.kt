/*
 * Fills one calendar cell with a blank or the day number, an event dot when any event counts for
 * that day, and a background that marks today first, else a selected day, else nothing. A tap
 * reports the cell to the listener, paints it chosen, posts the Day on the event bus and sets
 * white text.
 */
package com.renritro.ladyfly.ui.calendar.adapter.day

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Day
import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.data.entity.EventUtils
import com.renritro.ladyfly.events.RxEventBus
import com.renritro.ladyfly.utils.extensions.hide
import com.renritro.ladyfly.utils.extensions.inflate
import com.renritro.ladyfly.utils.extensions.invisible
import com.renritro.ladyfly.utils.extensions.show
import kotlinx.android.synthetic.main.item_calendar_day.view.*
import java.util.Calendar

class DayVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(day: Day, events: List<Event>, listener: DayListener? = null, rxEventBus: RxEventBus?): View {
        with(itemView) {
            // A day value of 0 is shown as an empty cell.
            dayText.text = day.day.takeIf { it != 0 }?.toString() ?: ""
            // Hidden first so a recycled cell loses a dot left from its previous day; the loop
            // below only ever shows it.
            dayEventIndicator.hide()
            val calendar = Calendar.getInstance()
            calendar.set(day.year, day.month, day.day)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.add(Calendar.MONTH, 1)

            events.forEach {
                if (EventUtils.validEventCountForDay(day, it) > 0) {
                    dayEventIndicator.show()
                }
            }

            // Today wins over selection, so a selected day that is today still gets the today
            // background, with its text color taken from the theme's primaryTextColor attribute.
            if (day.isSameDate(Calendar.getInstance())) {
                dayBg.setBackgroundResource(R.drawable.bg_today)
                dayBg.show()

                val value = TypedValue()
                context.theme.resolveAttribute(R.attr.primaryTextColor, value, true)
                dayText.setTextColor(value.data)
            } else if (day.selected) {
                dayBg.setBackgroundResource(R.drawable.bg_chosen)
                dayBg.show()
                dayText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorWhite
                    )
                )
            } else {
                dayBg.setBackgroundColor(Color.TRANSPARENT)
                dayBg.invisible()
                dayText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorWhite
                    )
                )
            }
            // This handler repaints only the tapped cell and clears no other cell's chosen look;
            // adapterPosition is read when the tap happens, so it gives the row's place at that
            // moment.
            setOnClickListener {
                listener?.selectDay(adapterPosition, day)
                dayBg.setBackgroundResource(R.drawable.bg_chosen)
                dayBg.show()
                rxEventBus?.post(day)
                dayText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorWhite
                    )
                )
            }
        }
        return itemView
    }

    companion object {
        /**
         * Inflates item_calendar_day into the parent.
         */
        fun get(parent: ViewGroup) = DayVH(parent.inflate(R.layout.item_calendar_day))
    }
}
