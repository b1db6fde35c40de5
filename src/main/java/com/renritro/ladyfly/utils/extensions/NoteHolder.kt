/*
 * Binds a Note into a row with its name, a trash button that removes the row through the adapter
 * directly, and a tap on the item that reports code 0 to onItemClick.
 */
package com.renritro.ladyfly.utils.extensions

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Note

class NoteHolder(val view: View, adapter: SRSAdapter<Note>) : SRSAdapter.SRViewHolder<Note>(view, adapter) {

    override fun bindHolder(item: Note?, holder: SRSAdapter.SRViewHolder<Note>) {
        item?.let {
            view.findViewById<TextView>(R.id.tvText).text = it.name
            adapter.mItemManger.bindView(holder.itemView, position)
            holder.itemView.findViewById<ImageView>(R.id.trash).setOnClickListener {
                // adapterPosition is read at click time, so the removal targets the row's current
                // place even if items above it changed since binding.
                adapter.removeObject(adapterPosition)
            }
            // action code 0: open item
            holder.itemView.findViewById<FrameLayout>(R.id.layoutItem).setOnClickListener {
                adapter.onItemClick(item, 0)
            }
        }
    }
}
