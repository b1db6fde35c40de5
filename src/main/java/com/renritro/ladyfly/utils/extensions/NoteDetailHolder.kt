/*
 * Binds a Note into a row that shows its name, with delete, copy and open controls. Each control
 * reports back to the adapter through onItemClick with an action code, and the adapter does the
 * handling.
 */
package com.renritro.ladyfly.utils.extensions

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Note

class NoteDetailHolder(val view: View, adapter: SRSAdapter<Note>) : SRSAdapter.SRViewHolder<Note>(view, adapter) {

    override fun bindHolder(item: Note?, holder: SRSAdapter.SRViewHolder<Note>) {
        // A null item leaves the row untouched, including any listeners set by an earlier bind.
        item?.let {
            // The listeners below are reassigned on every bind, so each click reports the note
            // bound now rather than one the recycled row showed before.
            view.findViewById<AppCompatTextView>(R.id.tvText).text = it.name
            adapter.mItemManger.bindView(holder.itemView, position)
            // action code 100: delete
            holder.itemView.findViewById<ImageView>(R.id.delete).setOnClickListener {
                adapter.onItemClick(item, Constants.Note.TYPE_DELETE)
            }
            // action code 101: copy
            holder.itemView.findViewById<ImageView>(R.id.copy).setOnClickListener {
                adapter.onItemClick(item, Constants.Note.TYPE_COPY)
            }
            // action code 0: open item
            holder.itemView.findViewById<LinearLayout>(R.id.layoutItem).setOnClickListener {
                adapter.onItemClick(item, 0)
            }
        }
    }
}
