package com.renritro.ladyfly.utils.extensions

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows items in this list with one row layout: onBind fills a row's view from its item, and a tap
 * on a row runs onClick on the tapped item with the whole list (e.g. to clear the other items'
 * selection).
 */
fun <T> RecyclerView.setUp(
    items: List<T>,
    @LayoutRes layout: Int,
    onBind: View.(T) -> Unit,
    onClick: T.(List<T>) -> Unit = {},
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
) {
    // The given manager replaces any manager set before; the default is a vertical list.
    this.layoutManager = layoutManager
    adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The holder has no fields of its own; onBind reads and fills everything through
            // itemView.
            val holder = object : RecyclerView.ViewHolder(parent.inflate(layout)) {}
            holder.itemView.setOnClickListener {
                // A row being removed or not yet laid out has no position, and a tap on it is
                // ignored.
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    items[position].onClick(items)
                    // onClick may change any item, such as the other items' selection, so every
                    // row is rebound, not only the tapped one.
                    notifyDataSetChanged()
                }
            }
            return holder
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.onBind(items[position])
        }
    }
}
