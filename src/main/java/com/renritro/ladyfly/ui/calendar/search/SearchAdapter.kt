/*
 * Shows search results as one list that mixes date headers and events. Any item that is not an
 * Event is drawn as a date row and must be an EventDate for the bind cast to hold. updateList
 * replaces the whole list and redraws every row. Only event rows get a click listener, which looks
 * up the tapped item in the current list and passes Events to the supplied listener.
 */
package com.renritro.ladyfly.ui.calendar.search

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.data.entity.EventDate
import com.renritro.ladyfly.ui.base.recycler.ItemClickListener
import kotlinx.android.synthetic.main.item_calendar_search_date.view.*
import kotlinx.android.synthetic.main.item_calendar_search_event.view.*
import java.util.Date

private const val TYPE_DATE = 1
private const val TYPE_EVENT = 2

class SearchAdapter(
    private var events: List<Any>,
    private val itemClicksListener: ItemClickListener<in Event>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps the given list itself and makes RecyclerView rebind every row, because no per-item
     * diff is computed.
     */
    fun updateList(items: List<Any>) {
        events = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = events.size

    private fun setOnClickListeners(holder: RecyclerView.ViewHolder) {
        holder.itemView.setOnClickListener {
            // The position is read at tap time, not when the holder is created, because holders
            // are reused for different rows.
            val position = holder.adapterPosition
            // NO_POSITION while a replaced list is not laid out yet: that tap reaches no row.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = events[position]
            // The type check skips a position that a list update turned into a date.
            if (item is Event) {
                itemClicksListener.onItemClick(it, position, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            // Date rows get no click listener, so taps on headers do nothing.
            TYPE_DATE -> DateViewHolder.create(parent)
            else -> {
                val vh = EventViewHolder.create(parent)
                setOnClickListeners(vh)
                vh
            }
        }
    }

    override fun getItemViewType(position: Int) = if (isTypeDate(position)) TYPE_DATE else TYPE_EVENT

    /**
     * Any item that is not an Event counts as a date.
     */
    private fun isTypeDate(position: Int) = events[position] !is Event

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_DATE -> (holder as DateViewHolder).bind(events[position] as EventDate)
            TYPE_EVENT -> (holder as EventViewHolder).bind(events[position] as Event)
        }
    }

    class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(event: Event) = with(itemView) {
            tvText.text = event.name
            // notificationTime is read as epoch milliseconds and shown as 24-hour time in the
            // default time zone, for example 13:05.
            tvTime.text = DateFormat.format("HH:mm", Date(event.notificationTime)).toString()
        }

        companion object {
            fun create(parent: ViewGroup?) =
                EventViewHolder(
                    LayoutInflater.from(parent?.context)
                        .inflate(R.layout.item_calendar_search_event, parent, false)
                )
        }
    }

    class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(eventDate: EventDate) = with(itemView) {
            // Shows the day number, the spelled-out month, the year and the weekday name.
            val date = DateFormat.format("d MMMM yyyy, EEEE", Date(eventDate.notificationTime)).toString()
            tvDate.text = date
        }

        companion object {
            fun create(parent: ViewGroup?) =
                DateViewHolder(
                    LayoutInflater.from(parent?.context)
                        .inflate(R.layout.item_calendar_search_date, parent, false)
                )
        }
    }
}
