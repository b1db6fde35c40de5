/*
 * Shows a fixed list of drawables in a RecyclerView, one item per drawable, with the list built
 * from the constructor's context when the adapter is created. onCreateViewHolder inflates the item
 * layout and attaches a click stream to it, and onBindViewHolder passes the drawable at the bound
 * position to the holder's bind.
 */
package com.renritro.ladyfly.ui.partition

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renritro.ladyfly.R
import com.renritro.ladyfly.utils.extensions.drawable
import com.renritro.ladyfly.utils.rx.RxViewClick

class PartitionIconsAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Six drawables are loaded at construction, so getItemCount returns 6 and positions 0 to 5
     * index this list directly.
     */
    private var icons: ArrayList<Drawable> = arrayListOf(
        context.drawable(R.drawable.routines00001),
        context.drawable(R.drawable.routines00001),
        context.drawable(R.drawable.routines00001),
        context.drawable(R.drawable.routines00001),
        context.drawable(R.drawable.routines00001),
        context.drawable(R.drawable.routines00001)
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // The click stream is subscribed once per created holder, not on each bind, and its errors go
    // to printStackTrace.
    return PartitionIconsViewHolder.create(parent).also { RxViewClick.create(it.itemView).subscribe({ }, Throwable::printStackTrace) }
    }

    override fun getItemCount(): Int = icons.size

    /**
     * The cast holds because onCreateViewHolder only ever returns PartitionIconsViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       (holder as PartitionIconsViewHolder).bind(icons[position])
    }


    class PartitionIconsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            fun create(parent: ViewGroup?): PartitionIconsViewHolder {
                return PartitionIconsViewHolder(LayoutInflater.from(parent?.context)
                    .inflate(R.layout.item_partition_icon, parent, false))
            }
        }

        fun bind(icon: Drawable) {

        }

    }
}
