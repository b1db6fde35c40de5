/*
 * Makes the tapped zone the only current one: it clears isCurrent on every zone in the list, sets
 * it on the tapped zone, then redraws the whole list.
 */
package com.renritro.ladyfly.utils.extensions

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renritro.ladyfly.data.entity.Zone
import com.renritro.ladyfly.ui.base.recycler.ItemClickListener

class ZoneItemClickListener(
        private val recyclerView: RecyclerView,
        private val list: List<Zone>,
        private val context: Context

) : ItemClickListener<Zone> {
    override fun onItemClick(v: View, position: Int, t: Zone) {
        list.forEach{
            it.isCurrent=false
        }
        // If the tapped zone is not in list, it still becomes current while every listed zone is
        // cleared.
        t.isCurrent=true
        // A full refresh covers both rows that change, the previous current zone and the new one.
        recyclerView.adapter?.notifyDataSetChanged()
    }

}
