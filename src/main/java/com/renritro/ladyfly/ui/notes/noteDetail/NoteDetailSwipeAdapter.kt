/*
 * Lists notes in swipeable rows that reveal delete and copy actions. Both actions report to
 * ItemNoteClickListener with a type constant, the row position and a note. Delete first asks for
 * confirmation in a dialog: the first callback reports the delete, and the second closes the
 * swiped row. Copy reports a renamed copy of the row's note. The adapter never adds or removes
 * entries in list itself; that is left to the listener.
 */
package com.renritro.ladyfly.ui.notes.noteDetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Note
import com.renritro.ladyfly.ui.base.recycler.ItemNoteClickListener
import com.renritro.ladyfly.utils.extensions.showDialogDeleteItem
import com.renritro.ladyfly.utils.extensions.string

import java.util.ArrayList

import kotlinx.android.synthetic.main.item_swipe_note_detail.view.*

class NoteDetailSwipeAdapter constructor(
    private val context: Context,
    private val list: ArrayList<Note>, private val itemClickListener: ItemNoteClickListener<Note>
) :
    RecyclerSwipeAdapter<NoteDetailSwipeAdapter.SimpleViewHolder>() {

    // Every row uses the same swipe layout id, which must exist in item_swipe_note_detail.
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder = SimpleViewHolder.create(parent)

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(viewHolder: SimpleViewHolder, position: Int) {
        // Registers the row with the swipe library's item manager, so the open or closed state
        // follows the position when views are recycled.
        mItemManger.bindView(viewHolder.itemView, position)

        viewHolder.bind(list[position])

        viewHolder.itemView.delete.setOnClickListener {
            context.showDialogDeleteItem(
                context.string(R.string.notes_delete),
                {
                    // TYPE_DELETE tells the listener this is a delete; the position and item are
                    // read when the dialog is confirmed.
                    itemClickListener.onItemClick(Constants.Note.TYPE_DELETE, position, list[position])
                }, {
                    // The row's swipe layout is dropped from the shown set and the item is closed,
                    // so the row slides back over its actions.
                    mItemManger.removeShownLayouts(viewHolder.itemView.swipe)
                    mItemManger.closeItem(position)
                })
        }

        viewHolder.itemView.copy.setOnClickListener {
            // For example, a note named "Shopping" is reported as "Shopping copy" at the same
            // position.
            val note = list[position].copy()
            // The copy is renamed, not the note in the list, and passed on with TYPE_COPY.
            note.name = "${note.name} copy"
            itemClickListener.onItemClick(Constants.Note.TYPE_COPY, position, note)
        }
    }

    class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(note: Note) = with(itemView) {
            tvText.text = note.name
        }

        companion object {
            /**
             * attachToRoot is false because RecyclerView attaches the row itself. The parent is
             * still passed so the layout params of the row's root resolve against it.
             */
            fun create(parent: ViewGroup?): SimpleViewHolder = SimpleViewHolder(
                LayoutInflater.from(parent?.context).inflate(
                    R.layout.item_swipe_note_detail,
                    parent,
                    false
                )
            )
        }
    }
}
