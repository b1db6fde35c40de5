/*
 * Fills one event row with the notification time as hours and minutes and the event name, ticks
 * the box when that time is in the event's completed set, and styles the text grey and struck
 * through or dark to match. Later toggles edit that set, restyle the row and report the change to
 * the listener, while trash and row clicks forward the event.
 */
package com.renritro.ladyfly.ui.calendar.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.ui.calendar.detail.EventListener
import com.renritro.ladyfly.utils.extensions.inflate
import kotlinx.android.synthetic.main.item_event.view.*
import java.text.SimpleDateFormat
import java.util.Locale

class EventVH(itemView: View, val listener: EventListener? = null) : RecyclerView.ViewHolder(itemView) {
    fun bind(event: Event): View {
        with(itemView) {
            val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
            itemEventTime.text = formatter.format(event.notificationTime)
            itemEventName.text = event.name

            // Drop the listener of a previous binding so setting the state below does not report it
            itemEventCheck.setOnCheckedChangeListener(null)
            // Completion is per occurrence: only this event's own notificationTime is looked up in
            // its completed set.
            if (event.completedEvents.contains(event.notificationTime)) {
                itemEventCheck.isChecked = true
                setColor(this, R.color.colorGreyLight2, Paint.STRIKE_THRU_TEXT_FLAG)
            } else {
                itemEventCheck.isChecked = false
                setColor(this, R.color.dark, Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG)
            }

            trash.setOnClickListener {
                listener?.onItemDelete(event)
            }
            layoutItem.setOnClickListener {
                listener?.onItemClick(event)
            }

            // Changes the completed set on the captured Event object itself, so that event's new
            // state shows on later rebinds; the listener hears of it afterwards with the new
            // checked value.
            itemEventCheck.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    event.completedEvents.add(event.notificationTime)
                    setColor(this, R.color.colorGreyLight2, Paint.STRIKE_THRU_TEXT_FLAG)
                } else {
                    event.completedEvents.remove(event.notificationTime)
                    setColor(this, R.color.dark, Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG)
                }
                listener?.onItemComplete(event.mobileId, event.notificationTime, isChecked)
            }
        }
        return itemView
    }

    /**
     * Applies one resolved color to both name and time but the flags only to the name; assigning
     * paintFlags replaces all flags, so no style lingers on a recycled row.
     */
    private fun setColor(v: View, @ColorRes color: Int, flag: Int = 0) {
        val color = ContextCompat.getColor(v.context, color)
        with(v) {
            itemEventName.setTextColor(color)
            itemEventTime.setTextColor(color)
            itemEventName.paintFlags = flag
        }
    }

    companion object {
        /**
         * Inflates item_event into the parent and wraps it with the given listener.
         */
        fun get(parent: ViewGroup, listener: EventListener?) = EventVH(parent.inflate(R.layout.item_event), listener)
    }
}
