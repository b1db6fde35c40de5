package com.renritro.ladyfly.utils.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear list that shares its length equally among all its items, so every item fits on screen
 * and the list itself does not scroll (e.g. the seven days of a week in one row).
 */
class SpanningLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        spanLayoutSize(super.generateDefaultLayoutParams())

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams =
        spanLayoutSize(super.generateLayoutParams(c, attrs))

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams =
        spanLayoutSize(super.generateLayoutParams(lp))

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean =
        super.checkLayoutParams(lp) && if (orientation == HORIZONTAL) lp.width == itemSize() else lp.height == itemSize()

    override fun canScrollHorizontally() = false

    override fun canScrollVertically() = false

    private fun spanLayoutSize(lp: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        if (orientation == HORIZONTAL) lp.width = itemSize() else lp.height = itemSize()
        return lp
    }

    private fun itemSize(): Int {
        // Padding is excluded. Before the first layout the size is 0.
        val space = if (orientation == HORIZONTAL) width - paddingLeft - paddingRight
        else height - paddingTop - paddingBottom
        // For example, 700 over 7 items gives 100 each, and leftover pixels stay empty. With no
        // items the whole space is returned, avoiding division by zero.
        return if (itemCount > 0) space / itemCount else space
    }
}
