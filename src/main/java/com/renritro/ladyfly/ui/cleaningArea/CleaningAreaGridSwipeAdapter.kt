/*
 * Adapts a mutable list of zones to swipeable rows on the shared SRSAdapter base, using one holder
 * class and one layout for every zone. After a drag moves a zone, every zone's position field is
 * renumbered to match its new list order, so a zone's stored position always equals its index.
 */
package com.renritro.ladyfly.ui.cleaningArea

import android.content.Context
import android.util.Pair

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Zone
import com.renritro.ladyfly.utils.extensions.SRSAdapter
import com.renritro.ladyfly.utils.extensions.SRSListener

class CleaningAreaGridSwipeAdapter(
    private val context: Context,
    val layoutResId: Int,
    private val holderClass: Class<out SRSAdapter.SRViewHolder<Zone>>,
    private val cleaningList: MutableList<Zone>,
    itemClickListener: SRSListener<Zone>
) : SRSAdapter<Zone>(context, cleaningList, itemClickListener) {

    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe_layout
    }

    /**
     * Every zone gets the same holder class and layout, whatever its content.
     */
    override fun getHolderType(item: Zone): Pair<Class<out SRSAdapter.SRViewHolder<Zone>>, Int> {
        return Pair(holderClass, layoutResId)
    }

    /**
     * Row ids are the adapter index, so an id follows the slot rather than the zone in it.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun moveObject(from: Int, to: Int) {
        super.moveObject(from, to)

        // keep each zone's stored position in line with its new place in the list
        list.forEachIndexed { index, item ->
            item.position = index
        }
    }
}
