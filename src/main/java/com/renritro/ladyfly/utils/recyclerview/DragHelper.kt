package com.renritro.ladyfly.utils.recyclerview

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Reordering of a list by drag: a long press on a row's handle view picks the row up, each step is
 * passed to the adapter's DragCallback and the drop ends with movementFinished.
 */
object DragHelper {

    /**
     * @param dragHandleId the view of a row that must be long-pressed to drag it
     * @param keepLastInPlace true when the last row (e.g. an "add" row) neither moves nor lets
     * other rows pass it
     * @param directions the ItemTouchHelper directions a row may move in
     */
    fun getTouchHelper(
        callback: DragCallback,
        @IdRes dragHandleId: Int,
        keepLastInPlace: Boolean = false,
        directions: Int = ItemTouchHelper.UP or ItemTouchHelper.DOWN
    ): ItemTouchHelper {
        val handleCallback = HandleCallback(callback, dragHandleId, keepLastInPlace, directions)
        return object : ItemTouchHelper(handleCallback) {
            override fun attachToRecyclerView(recyclerView: RecyclerView?) {
                super.attachToRecyclerView(recyclerView)
                // Records where each touch starts, so a long press counts only on the handle.
                recyclerView?.addOnItemTouchListener(handleCallback)
            }
        }
    }

    private class HandleCallback(
        private val callback: DragCallback,
        @IdRes private val dragHandleId: Int,
        private val keepLastInPlace: Boolean,
        private val directions: Int
    ) : ItemTouchHelper.Callback(), RecyclerView.OnItemTouchListener {

        /**
         * The press point in RecyclerView coordinates. The long press comes after the down event,
         * so these hold it when getMovementFlags is asked.
         */
        private var downX = 0
        private var downY = 0
        /**
         * A long press with no step between gives no movementFinished.
         */
        private var moved = false

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val draggable = touchesHandle(recyclerView, viewHolder) &&
                    !(keepLastInPlace && isLast(recyclerView, viewHolder))
            // Swipe flags are always 0. Drag flags of 0 mean the row cannot be picked up.
            return makeMovementFlags(if (draggable) directions else 0, 0)
        }

        override fun canDropOver(
            recyclerView: RecyclerView,
            current: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ) = !(keepLastInPlace && isLast(recyclerView, target))

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // The adapter moves the item on every step. Returning true tells ItemTouchHelper the
            // move is done.
            callback.onItemMoved(viewHolder.adapterPosition, target.adapterPosition)
            moved = true
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun isItemViewSwipeEnabled() = false

        override fun isLongPressDragEnabled() = true

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            if (moved) {
                moved = false
                // The row's position at the drop; -1 if it has none by then.
                callback.movementFinished(viewHolder.adapterPosition)
            }
        }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                downX = e.x.toInt()
                downY = e.y.toInt()
            }
            // Never takes over the gesture; it only records where it started.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

        private fun isLast(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder) =
            holder.adapterPosition == (recyclerView.adapter?.itemCount ?: 0) - 1

        private fun touchesHandle(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder): Boolean {
            val handle = holder.itemView.findViewById<View>(dragHandleId) ?: return false
            // A handle that is hidden, or has a hidden ancestor, never starts a drag.
            if (!handle.isShown) return false
            val bounds = Rect(0, 0, handle.width, handle.height)
            // The handle's bounds become RecyclerView coordinates, the frame downX and downY are
            // in.
            recyclerView.offsetDescendantRectToMyCoords(handle, bounds)
            return bounds.contains(downX, downY)
        }
    }
}
