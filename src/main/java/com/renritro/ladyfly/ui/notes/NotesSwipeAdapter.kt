/*
 * Shows notes as swipeable RecyclerView rows, each showing only the first line of the note's name.
 * The adapter keeps its own copy of the notes: updateItems diffs that copy against new data and
 * then replaces it, while drag callbacks reorder it in place and renumber every note's position.
 * Taps on a row and on its copy and trash buttons reach the SRSListener with action codes 0, 1 and
 * 2, and a finished drag reports the note at its new index. Long presses close all open swipe
 * rows.
 */
package com.renritro.ladyfly.ui.notes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.renritro.ladyfly.R
import com.renritro.ladyfly.db.notes.NotesEntity
import com.renritro.ladyfly.utils.extensions.SRSListener
import com.renritro.ladyfly.utils.recyclerview.DragCallback
import com.renritro.ladyfly.utils.rx.RxViewClick

class NotesSwipeAdapter(private val listener: SRSListener<NotesEntity>) :
    RecyclerSwipeAdapter<NotesSwipeAdapter.SimpleViewHolder>(), DragCallback {
    private val list = ArrayList<NotesEntity>()

    /**
     * Returns a snapshot, so changes by callers do not alter the adapter's data.
     */
    fun getList(): List<NotesEntity> = ArrayList(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val viewHolder = SimpleViewHolder.create(parent)

        viewHolder.itemView.findViewById<FrameLayout>(R.id.layoutItem)!!.run {
            RxViewClick.create(this).subscribe({
                // Notes with id 0 do not open on click; the position is read at click time because
                // the holder may have been rebound, and a tap while it has none (NO_POSITION, the
                // row being removed or the list redrawn) is dropped.
                if (viewHolder.adapterPosition != RecyclerView.NO_POSITION && list[viewHolder.adapterPosition].id != 0)
                    listener.onItemClick(viewHolder.adapterPosition, 0, list[viewHolder.adapterPosition])
            }, Throwable::printStackTrace)
        }

        // A long press on either the action area or the row closes open swipe rows. Returning
        // false leaves the long press unconsumed.
        arrayOf<ViewGroup>(
            viewHolder.itemView.findViewById<ConstraintLayout>(R.id.layoutActions),
            viewHolder.itemView.findViewById<FrameLayout>(R.id.layoutItem)
        ).forEach {
            it.setOnLongClickListener {
                closeAllItems()
                return@setOnLongClickListener false
            }
        }

        return viewHolder
    }

    /**
     * Moving from 3 to 1 in [a,b,c,d] gives [a,d,b,c], and each note's position is then set to its
     * new index, 0 to 3.
     */
    override fun onItemMoved(oldPosition: Int, newPosition: Int) {
        val item = list[oldPosition]
        list.removeAt(oldPosition)
        list.add(newPosition, item)
        list.forEachIndexed { index, note -> note.position = index }
        notifyItemMoved(oldPosition, newPosition)
    }

    override fun movementFinished(newPosition: Int) {
        // A negative position is ignored.
        if (newPosition >= 0) listener.onItemMoved(newPosition, list[newPosition])
    }

    fun updateItems(list: List<NotesEntity>) {
        // The diff is computed against the old contents and dispatched before the list is swapped.
        // Both callbacks also require equal indexes, so a note that shifted is treated as removed
        // and reinserted rather than moved.
        val result = DiffUtil.calculateDiff(getDiffCallback(this.list, list))
        result.dispatchUpdatesTo(this)
        this.list.clear()
        this.list.addAll(list)
    }

    private fun getDiffCallback(oldList: List<NotesEntity>, newList: List<NotesEntity>): DiffUtil.Callback {
        return object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val newItem = newList[newItemPosition]
                val oldItem = oldList[oldItemPosition]

                // A note that changed place counts as a different item.
                return oldItem.mobileId == newItem.mobileId && oldItem.id == newItem.id && oldItemPosition == newItemPosition
            }

            override fun getOldListSize(): Int {
                return oldList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val newItem = newList[newItemPosition]
                val oldItem = oldList[oldItemPosition]
                // Only the name is compared, because the row shows nothing else (its first line).
                return newItem.name == oldItem.name && oldItemPosition == newItemPosition

            }
        }
    }

    override fun getItemCount() = list.size

    override fun getSwipeLayoutResourceId(position: Int) = R.id.swipeLayout

    override fun onBindViewHolder(viewHolder: SimpleViewHolder, position: Int) {
        mItemManger.bindView(viewHolder.itemView, position)
        val item = list[position]

        viewHolder.bind(item)

        // action codes: 1 = copy, 2 = remove
        viewHolder.itemView.run {
            // These listeners capture the position and item at bind time, unlike the row tap,
            // which reads adapterPosition when clicked.
            findViewById<ImageView>(R.id.trash).setOnClickListener { listener.onItemClick(position, 2, item) }
            findViewById<ImageView>(R.id.copy).setOnClickListener {
                listener.onItemClick(position, 1, item)
                mItemManger.closeAllItems()
            }
        }
    }

    class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(note: NotesEntity) {
            // first() cannot fail here, because lines() on an empty string yields one empty line.
            itemView.findViewById<TextView>(R.id.tvText).text = note.name.lines().first()
        }

        companion object {
            fun create(parent: ViewGroup?): SimpleViewHolder {
                val view =
                    LayoutInflater.from(parent?.context).inflate(R.layout.item_swipe_note, parent, false)
                return SimpleViewHolder(view)
            }
        }
    }
}
