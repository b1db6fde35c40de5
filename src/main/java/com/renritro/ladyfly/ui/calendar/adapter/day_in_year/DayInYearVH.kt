/*
 * Binds one Day to a compact calendar cell and sets a click that reports the day. Placeholder days
 * show no number. Today gets a highlighted background and the theme text colour. Other days get
 * white text and an invisible background. The companion inflates the cell layout for the adapter.
 */
package com.renritro.ladyfly.ui.calendar.adapter.day_in_year

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Day
import com.renritro.ladyfly.ui.calendar.adapter.day.DayListener
import com.renritro.ladyfly.utils.extensions.show
import com.renritro.ladyfly.utils.extensions.invisible
import com.renritro.ladyfly.utils.extensions.inflate

import kotlinx.android.synthetic.main.item_calendar_day_in_year.view.*

import java.util.Calendar

class DayInYearVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(day: Day, listener: DayListener?) = itemView.apply {
        // A Day with day 0 is grid padding and shows no number.
        dayText.text = if (day.day == 0) "" else "${day.day}"

        val calendar = Calendar.getInstance()
        calendar.set(day.year, day.month, day.day)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.add(Calendar.MONTH, 1)

        val today = Calendar.getInstance()
        // Both branches set the background, its visibility and the text colour, so a recycled cell
        // that showed today is fully reset.
        if (day.isSameDate(today)) {
            dayBg.setBackgroundResource(R.drawable.bg_today)
            dayBg.show()
            val tv = TypedValue()
            // The primaryTextColor theme attribute is resolved with references followed, and its
            // data is used as the colour int.
            itemView.context.theme.resolveAttribute(R.attr.primaryTextColor, tv, true)
            dayText.setTextColor(tv.data)
        } else {
            dayBg.setBackgroundColor(Color.TRANSPARENT)
            dayBg.invisible()
            dayText.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
        }

        // adapterPosition is read when the click happens, so it reflects the cell's position at
        // that moment.
        setOnClickListener { listener?.selectDay(adapterPosition, day) }
    }

    companion object {
        fun get(parent: ViewGroup): DayInYearVH =
            DayInYearVH(parent.inflate(R.layout.item_calendar_day_in_year))
    }
}
