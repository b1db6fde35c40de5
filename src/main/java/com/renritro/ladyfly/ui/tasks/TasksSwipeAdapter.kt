/*
 * Shows a list of Task rows as swipeable RecyclerView items, including one "add new" row marked by
 * the id ADD_NEW_ITEM, and reports checks, additions, edits, deletions and moves to a
 * TaskCallback. Drag reordering comes in through DragCallback: onItemMoved reorders the list and
 * renumbers positions at each step, then movementFinished reports the final slot.
 * SimpleViewHolder.updateItem draws a row, both on bind and after a done toggle. editTaskId is
 * shared between the click handlers and each holder's swipe-close callback, and it decides whether
 * an open edit field survives that row closing.
 */
package com.renritro.ladyfly.ui.tasks

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Task
import com.renritro.ladyfly.ui.tasks.listener.TaskCallback
import com.renritro.ladyfly.utils.dialog.ConfirmDialogFactory
import com.renritro.ladyfly.utils.extensions.color
import com.renritro.ladyfly.utils.extensions.hide
import com.renritro.ladyfly.utils.extensions.hideKeyboard
import com.renritro.ladyfly.utils.extensions.postApply
import com.renritro.ladyfly.utils.extensions.show
import com.renritro.ladyfly.utils.extensions.showKeyboard
import com.renritro.ladyfly.utils.extensions.string
import com.renritro.ladyfly.utils.recyclerview.DragCallback
import com.renritro.ladyfly.utils.rx.RxViewClick
import com.renritro.ladyfly.utils.view.SwipeLayout
import timber.log.Timber

/**
 * Every use of listener goes through a safe call, so a null listener means user actions change
 * only the local list and views. isList is only passed on to the delete confirmation dialog.
 */
class TasksSwipeAdapter(val listener: TaskCallback?, val isList: Boolean = false) : RecyclerSwipeAdapter<TasksSwipeAdapter.SimpleViewHolder>(), DragCallback {

    /**
     * This is the backing data that every position below indexes into; assigning a new list here
     * does not notify the adapter.
     */
    var list = arrayListOf<Task>()
    /**
     * Set by a check-icon tap and by the edit button; a holder's close callback compares it with
     * its own task id.
     */
    var editTaskId: Int? = null

    /**
     * Renumbering every task keeps each position equal to its list index. Example: moving 0 to 2
     * in [A,B,C] gives [B,C,A] with positions 0,1,2.
     */
    override fun onItemMoved(oldPosition: Int, newPosition: Int) {
        val item = list[oldPosition]
        list.remove(item)
        list.add(newPosition, item)
        list.forEachIndexed { index, task -> task.position = index }

        notifyItemMoved(oldPosition, newPosition)
    }

    override fun movementFinished(newPosition: Int) {
        // A negative position is ignored, so the list is never indexed with it.
        if (newPosition < 0) return

        listener?.onItemMoved(list[newPosition], newPosition)
    }

    override fun getItemViewType(position: Int): Int {
        val id = list[position].id
        // Only an id of exactly -1 gives ADD_NEW_TYPE; a null id counts as a normal task.
        // onCreateViewHolder ignores the type and inflates the same layout for both.
        return if (id == null || id != ADD_NEW_ITEM) TASK_TYPE else ADD_NEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val holder = SimpleViewHolder.create(parent)

        arrayOf(
                holder.itemView.findViewById<ViewGroup>(R.id.layoutActions),
                holder.itemView.findViewById<ViewGroup>(R.id.layoutItem)
        ).forEach {
            // A long press on either layer closes every open swipe. Returning false leaves the
            // press unconsumed, so other long-press handling still receives it.
            it.setOnLongClickListener {
                closeAllItems(); false
            }
        }

        return holder
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(viewHolder: SimpleViewHolder, position: Int) {
        // The swipe item manager records this row's open or closed state for the position before
        // the views are filled.
        mItemManger.bindView(viewHolder.itemView, position)
        val item = list[position]
        viewHolder.bind(item, this@TasksSwipeAdapter)

        RxViewClick
                .create(viewHolder.itemView.findViewById<ImageView>(R.id.iconCheck))
                .subscribe({
                    // The position is read when the click happens, not at bind time, because a
                    // drag can move the row after it was bound; a tap while the row has no
                    // position (NO_POSITION) is dropped.
                    if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return@subscribe
                    val id = list[viewHolder.adapterPosition].id
                    editTaskId = id
                    Timber.d("ID is $id")
                    // A task row toggles done, redraws and reports its position. The add row
                    // instead opens its text field with the cancel icon and keyboard.
                    if (id == null || id != ADD_NEW_ITEM) {
                        list[viewHolder.adapterPosition].done = !list[viewHolder.adapterPosition].done
                        viewHolder.updateItem(list[viewHolder.adapterPosition])
                        listener?.onItemChecked(viewHolder.adapterPosition)
                    } else {
                        viewHolder.itemView.findViewById<ImageView>(R.id.cancel).show()
                        val etEdit = viewHolder.itemView.findViewById<AppCompatEditText>(R.id.etEdit)
                        etEdit.show()
                        etEdit.requestFocus()
                        etEdit.showKeyboard()
                        // The second lambda argument is the IME action id. Done submits the text
                        // through onItemAdded and resets the field; returning false for other
                        // actions leaves them to default handling.
                        etEdit.setOnEditorActionListener { editTextView, keyCode, event ->
                            when {
                                keyCode == EditorInfo.IME_ACTION_DONE -> {
                                    listener?.onItemAdded(etEdit.string())
                                    etEdit.setText("")
                                    etEdit.hide()
                                    viewHolder.itemView.findViewById<ImageView>(R.id.cancel).hide()
                                    true
                                }
                                else -> {
                                    false
                                }
                            }
                        }
                        listener?.scrollDown()
                    }
                }, { it.printStackTrace() })

        viewHolder.itemView.findViewById<ImageView>(R.id.trash).setOnClickListener {
            // With one item or fewer, a trash tap does nothing and no dialog appears.
            if (list.size > 1) {
                mItemManger.closeAllItems()
                ConfirmDialogFactory.showDeleteTaskDialog(viewHolder.itemView.context, isList) {
                    // The row is read by its position when the dialog is confirmed, not when trash
                    // was tapped.
                    mItemManger.removeShownLayouts(viewHolder.itemView.findViewById(R.id.swipe))
                    listener?.onItemDeleted(list[viewHolder.adapterPosition])
                }
            }
        }

        // Cancel discards the typed text and shows the title again, for both add and edit mode.
        viewHolder.itemView.findViewById<ImageView>(R.id.cancel).setOnClickListener {
            viewHolder.itemView.findViewById<AppCompatEditText>(R.id.etEdit).setText("")

            viewHolder.itemView.findViewById<AppCompatEditText>(R.id.etEdit).hide()
            viewHolder.itemView.findViewById<ImageView>(R.id.cancel).hide()
            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.tvTitle).show()
            viewHolder.itemView.findViewById<AppCompatEditText>(R.id.etEdit).hideKeyboard()
        }

        viewHolder.itemView.findViewById<ImageView>(R.id.edit).setOnClickListener {
            // editTaskId is set before closeAllItems, so this row's close callback sees its own id
            // and does not reset the field being opened.
            editTaskId = list[viewHolder.adapterPosition].id
            closeAllItems()
            viewHolder.itemView.findViewById<AppCompatEditText>(R.id.etEdit).apply {
                this.postApply {
                    this.show()
                    viewHolder.itemView.findViewById<ImageView>(R.id.cancel).show()
                    this.requestFocus()
                    this.setText(viewHolder.itemView.findViewById<AppCompatTextView>(R.id.tvTitle).string())
                    // Puts the cursor after the copied title.
                    this.setSelection(this.text.toString().length)
                    viewHolder.itemView.findViewById<AppCompatTextView>(R.id.tvTitle).hide()
                    this.showKeyboard()
                    this.setOnEditorActionListener { editTextView, keyCode, event ->
                        when {
                            keyCode == EditorInfo.IME_ACTION_DONE -> {
                                // After reporting the new text, the title view is updated
                                // directly, so the row shows it without a rebind.
                                listener?.onItemUpdated(viewHolder.adapterPosition, this.string())
                                viewHolder.itemView.findViewById<AppCompatTextView>(R.id.tvTitle).setText(this.string())
                                this.hideKeyboard()
                                this.setText("")
                                this.hide()
                                viewHolder.itemView.findViewById<ImageView>(R.id.cancel).hide()
                                viewHolder.itemView.findViewById<AppCompatTextView>(R.id.tvTitle).show()
                                true
                            }
                            else -> {
                                false
                            }
                        }
                    }
                }
            }
        }

    }

    class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Kept so the close callback can read the adapter's current editTaskId.
         */
        private var adapter: TasksSwipeAdapter? = null

        companion object {
            fun create(parent: ViewGroup?): SimpleViewHolder {
                val view = LayoutInflater.from(parent?.context)
                        .inflate(R.layout.item_swipe_task, parent, false)
                return SimpleViewHolder(view)
            }
        }

        fun bind(task: Task, adapter: TasksSwipeAdapter) {
            this.adapter = adapter
            updateItem(task)
        }

        /**
         * Used both on bind and after a done toggle, so it must fully reset every view state that
         * either branch changes.
         */
        fun updateItem(task: Task) = itemView.apply {
            when {
                task.id == null || task.id != ADD_NEW_ITEM -> {

                    // When the swipe closes on a row that is not the one being edited, any
                    // half-typed text is dropped and the title is shown again.
                    findViewById<SwipeLayout>(R.id.swipe).setOnCloseCallack {
                        if (adapter?.editTaskId != task.id) {
                            itemView.findViewById<AppCompatEditText>(R.id.etEdit).setText("")
                            itemView.findViewById<AppCompatEditText>(R.id.etEdit).hide()
                            itemView.findViewById<ImageView>(R.id.cancel).hide()
                            itemView.findViewById<AppCompatTextView>(R.id.tvTitle).show()
                        }
                    }

                    // Task rows can be swiped to reveal their actions; the add row disables this
                    // below.
                    findViewById<SwipeLayout>(R.id.swipe).setRightSwipeEnabled(true)
                    findViewById<AppCompatTextView>(R.id.tvTitle).text = task.title
                    if (task.done) {
                        findViewById<ImageView>(R.id.iconCheck).setImageResource(R.drawable.check_task)
                        findViewById<ImageView>(R.id.iconCheck).setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent))
                        findViewById<AppCompatTextView>(R.id.tvTitle).setTextColor(context.color(R.color.colorGreyLight2))
                        // Done ORs strike-through into the existing flags. The undone branch sets
                        // the flags to exactly anti-alias plus subpixel, which removes the
                        // strike-through.
                        findViewById<AppCompatTextView>(R.id.tvTitle).paintFlags = findViewById<AppCompatTextView>(R.id.tvTitle).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        findViewById<ImageView>(R.id.iconCheck).setImageResource(R.drawable.bg_task_pink)
                        findViewById<ImageView>(R.id.iconCheck).setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent))
                        findViewById<AppCompatTextView>(R.id.tvTitle).setTextColor(context.color(R.color.colorSettingsText))
                        findViewById<AppCompatTextView>(R.id.tvTitle).paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG
                    }

                }
                else -> {
                    // The divider visibility depends on whether the add row is at adapter position
                    // 0.
                    findViewById<View>(R.id.itemTaskDivider).show(adapterPosition != 0)
                    findViewById<SwipeLayout>(R.id.swipe).setRightSwipeEnabled(false)
                    findViewById<ImageView>(R.id.iconCheck).setImageResource(R.drawable.ic_add_old)
                    findViewById<ImageView>(R.id.iconCheck).setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent))
                    findViewById<AppCompatTextView>(R.id.tvTitle).text = ""
                }
            }

            // Asks the title's container to lay out again after the text, visibility and flag
            // changes above.
            findViewById<AppCompatTextView>(R.id.tvTitle).parent.requestLayout()
        }

    }

    companion object {
        /**
         * The two view-type values only need to differ; both types use the same layout.
         */
        const val ADD_NEW_TYPE = 1
        const val TASK_TYPE = 2
        /**
         * The task id that marks the "add new" row, tested by getItemViewType and updateItem.
         */
        const val ADD_NEW_ITEM = -1
    }
}
