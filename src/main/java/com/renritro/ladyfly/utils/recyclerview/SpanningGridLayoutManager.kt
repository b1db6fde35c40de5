package com.renritro.ladyfly.utils.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid whose rows are as high as one column of the given width (widthPx / spanCount), so the
 * cells are square even while the grid itself is not measured yet (a grid nested in a list item).
 * The grid does not scroll itself; the list around it does.
 */
class SpanningGridLayoutManager(
    context: Context,
    spanCount: Int,
    private val widthPx: Int
) : GridLayoutManager(context, spanCount) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        spanLayoutSize(super.generateDefaultLayoutParams())

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams =
        spanLayoutSize(super.generateLayoutParams(c, attrs))

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams =
        spanLayoutSize(super.generateLayoutParams(lp))

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean =
        super.checkLayoutParams(lp) && lp.height == widthPx / spanCount

    /**
     * The list around the grid does the scrolling.
     */
    override fun canScrollVertically() = false

    private fun spanLayoutSize(lp: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // For example, widthPx 900 over 3 columns gives 300; any remainder is dropped.
        lp.height = widthPx / spanCount
        return lp
    }
}
