/*
 * Holds the view for one zone row. get inflates the row layout without attaching it to the parent,
 * because RecyclerView attaches it itself. bind shows the zone's name and shows the check mark
 * only when the zone is current. It sends row clicks to the optional listener.
 */
package com.renritro.ladyfly.ui.cleaningArea.current_zone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Zone
import com.renritro.ladyfly.ui.base.recycler.ItemClickListener
import com.renritro.ladyfly.utils.extensions.show

import kotlinx.android.synthetic.main.item_current_zone.view.*

class CurrentZoneVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {

        fun get(parent: ViewGroup): CurrentZoneVH {

            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_current_zone, parent, false)

            return CurrentZoneVH(view)
        }
    }

    fun bind(item: Zone, listener: ItemClickListener<in Zone>? = null): View {
        itemView.apply {
            currentZoneName.text = item.name
            currentZoneCheck.show(item.isCurrent)
            // The click listener is replaced on every bind, so a recycled row reports the item it
            // was bound to last.
            setOnClickListener {
                // adapterPosition is read when the row is clicked, not when it is bound. It can be
                // RecyclerView.NO_POSITION while an update is pending.
                listener?.onItemClick(this, adapterPosition, item)
            }
        }

        return itemView
    }
}
