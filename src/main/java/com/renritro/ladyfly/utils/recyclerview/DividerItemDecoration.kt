/*
 * Works in two passes: getItemOffsets reserves the divider's intrinsic height next to each row,
 * and onDraw paints the drawable into those gaps across the parent's width minus its horizontal
 * padding. Both passes use the same position tests, so every painted divider has space reserved
 * for it.
 */
package com.renritro.ladyfly.utils.recyclerview

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider drawable between the rows of a vertical list, at its intrinsic height; a
 * divider above the first row and below the last one are drawn only when asked for.
 */
class DividerItemDecoration(
    private val divider: Drawable,
    private val showFirstDivider: Boolean,
    private val showLastDivider: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Rows without an adapter position, such as one being removed, get no gap, and onDraw
        // skips them as well.
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0 && showFirstDivider) outRect.top = divider.intrinsicHeight
        // With 5 items and showLastDivider false, rows 0–3 get a bottom gap and row 4 gets none.
        if (position < state.itemCount - 1 || showLastDivider) outRect.bottom = divider.intrinsicHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (position == 0 && showFirstDivider) {
                val bottom = child.top
                // This fills the top gap reserved for row 0, ending at the row's top edge.
                divider.setBounds(left, bottom - divider.intrinsicHeight, right, bottom)
                divider.draw(c)
            }
            if (position < state.itemCount - 1 || showLastDivider) {
                val top = child.bottom
                divider.setBounds(left, top, right, top + divider.intrinsicHeight)
                divider.draw(c)
            }
        }
    }
}
