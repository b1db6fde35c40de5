/*
 * Shows one row for each zone in list. It creates holders through CurrentZoneVH.get and passes the
 * same optional listener to every bind. Because it keeps the list it was given, flag changes show
 * up only after the caller calls notifyDataSetChanged.
 */
package com.renritro.ladyfly.ui.cleaningArea.current_zone

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renritro.ladyfly.data.entity.Zone
import com.renritro.ladyfly.ui.base.recycler.ItemClickListener

class CurrentZonesAdapter(
    val list: List<Zone>,
    val listener: ItemClickListener<in Zone>? = null
) :
    RecyclerView.Adapter<CurrentZoneVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrentZoneVH {
        return CurrentZoneVH.get(parent)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: CurrentZoneVH, position: Int) {
        holder.bind(list[position], listener)
    }
}
