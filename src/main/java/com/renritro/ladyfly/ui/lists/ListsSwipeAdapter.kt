/*
 * Shows task lists as swipeable rows in a RecyclerView and reports taps on each row and its action
 * buttons to the SRSListener, together with the item and its current adapter position. submitList
 * replaces the backing list and redraws every row, and onBindViewHolder fills a row through
 * SimpleViewHolder, then wires its click handlers again on each bind. Drag reordering arrives
 * through DragCallback: onItemMoved reorders and renumbers the list at each drag step, and
 * movementFinished reports the final place to the listener. mItemManger, from the swipe library
 * base class, tracks which rows are swiped open and is closed before an action is passed on.
 */
package com.renritro.ladyfly.ui.lists

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.TaskList
import com.renritro.ladyfly.utils.extensions.getIconRes
import com.renritro.ladyfly.utils.extensions.updateIconBg
import com.renritro.ladyfly.utils.extensions.updateIconTintColor
import com.renritro.ladyfly.utils.extensions.SRSListener
import com.renritro.ladyfly.utils.recyclerview.DragCallback
import com.renritro.ladyfly.utils.rx.RxViewClick

import io.reactivex.functions.Consumer

import timber.log.Timber

class ListsSwipeAdapter(private val listener: SRSListener<TaskList>) :
    RecyclerSwipeAdapter<ListsSwipeAdapter.SimpleViewHolder>(), DragCallback {

    /**
     * Backing list whose index equals the adapter position; it is changed in place by submitList
     * and by onItemMoved.
     */
    val taskList = ArrayList<TaskList>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        return SimpleViewHolder.create(parent)
    }

    @Synchronized
    fun submitList(taskList: List<TaskList>) {
        // Clearing and then adding copies the entries into this adapter's own list, so later
        // changes to the caller's list do not reach it, though the TaskList objects themselves are
        // shared and onItemMoved writes their position field.
        this.taskList.clear()
        this.taskList.addAll(taskList)
        // The whole list is replaced without any diff, so every visible row is rebound.
        notifyDataSetChanged()
    }

    @Synchronized
    override fun getItemCount(): Int {
        return taskList.size
    }

    // Action codes passed to the listener: 0 item click, 1 copy, 2 delete, 3 more
    override fun onBindViewHolder(viewHolder: SimpleViewHolder, position: Int) {
        // Registers this row with the swipe manager for this position, using the view id from
        // getSwipeLayoutResourceId, so its open or closed state follows the position when views
        // are recycled.
        mItemManger.bindView(viewHolder.itemView, position)
        viewHolder.bind(taskList[position])

        viewHolder.itemView.findViewById<ImageView>(R.id.delete)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The row's place is read at tap time, so it follows drags made since the bind;
                    // a tap while the list is being redrawn (no place) is dropped.
                    val position = viewHolder.adapterPosition
                    if (position == RecyclerView.NO_POSITION) return
                    closeAllItems()
                    listener.onItemClick(
                        position,
                        2,
                        taskList[position]
                    )
                }
            })
        viewHolder.itemView.findViewById<ImageView>(R.id.more)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val position = viewHolder.adapterPosition
                    if (position == RecyclerView.NO_POSITION) return
                    // Unlike delete, only this row is closed; other open rows stay as they are.
                    mItemManger.closeItem(position)
                    listener.onItemClick(
                        position,
                        3,
                        taskList[position]
                    )
                }
            })
        viewHolder.itemView.findViewById<ImageView>(R.id.copy)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val position = viewHolder.adapterPosition
                    if (position == RecyclerView.NO_POSITION) return
                    // Drops this row's swipe layout from the manager's set of shown layouts before
                    // closing it, then reports action 1.
                    mItemManger.removeShownLayouts(viewHolder.itemView.findViewById<SwipeLayout>(R.id.swipe))
                    mItemManger.closeItem(position)
                    listener.onItemClick(
                        position,
                        1,
                        taskList[position]
                    )
                }
            })
        // Row taps go through RxViewClick rather than a plain listener; the second Consumer prints
        // any error from the stream.
        RxViewClick.create(viewHolder.itemView.findViewById<LinearLayout>(R.id.layoutItem))
            .subscribe(Consumer {
                val position = viewHolder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return@Consumer
                listener.onItemClick(
                    position,
                    0,
                    taskList[position]
                )
            }, Consumer { it.printStackTrace() })


        arrayOf(
            viewHolder.itemView.findViewById<ConstraintLayout>(R.id.layoutActions),
            viewHolder.itemView.findViewById<LinearLayout>(R.id.layoutItem)
        ).forEach {
            // Returning false leaves the long press unconsumed, so other long-press handling still
            // runs after every open row is closed.
            it.setOnLongClickListener(object : View.OnLongClickListener{
                override fun onLongClick(v: View?): Boolean {
                    closeAllItems()
                    return false
                }
            })
        }
    }

    /**
     * Called for each step of a drag; for example, moving 0 to 2 in [A, B, C] removes A to give
     * [B, C], inserts it to give [B, C, A], and renumbers B=0, C=1, A=2.
     */
    override fun onItemMoved(oldPosition: Int, newPosition: Int) {
        val item = taskList.removeAt(oldPosition)
        taskList.add(newPosition, item)
        taskList.forEachIndexed { index, taskList ->
            taskList.position = index
        }
        notifyItemMoved(oldPosition, newPosition)
    }

    override fun movementFinished(newPosition: Int) {
        // A negative position, such as NO_POSITION, is skipped; only the moved item is reported,
        // even though every item's position was renumbered.
        if (newPosition >= 0) listener.onItemMoved(newPosition, taskList[newPosition])
    }

    /**
     * Every row uses the same swipe view id, whatever its position.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe
    }

    class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            /**
             * Passing the parent gives the row its layout params, while attachToRoot false leaves
             * attaching to the RecyclerView.
             */
            fun create(parent: ViewGroup?) =
                SimpleViewHolder(
                    LayoutInflater.from(parent?.context)
                        .inflate(R.layout.item_swipe_list, parent, false)
                )
        }

        fun bind(taskList: TaskList) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = taskList.name

            Timber.d("Icon => ${taskList.icon}")
            val iconRes = taskList.icon
            // Only an icon of exactly 0 takes the fallback branch; null becomes -1 before
            // getIconRes, and a null color becomes transparent.
            if (iconRes == null || iconRes != 0) {
                itemView.findViewById<ImageView>(R.id.icon).setImageResource((taskList.icon ?: -1).getIconRes())
                val tintColor = taskList.color ?: Color.TRANSPARENT
                itemView.context.updateIconTintColor(itemView.findViewById(R.id.icon), tintColor)
                itemView.findViewById<AppCompatImageView>(R.id.iconBg).updateIconBg(tintColor)
            } else {
                // An icon of 0 shows a fixed drawable with a white tint and a white background.
                itemView.findViewById<ImageView>(R.id.icon)
                    .setImageResource(R.drawable.routines00000)
                itemView.context.updateIconTintColor(
                    itemView.findViewById(R.id.icon), Color.WHITE)
                itemView.findViewById<AppCompatImageView>(R.id.iconBg).updateIconBg(
                    Color.WHITE)
            }

        }
    }

}
