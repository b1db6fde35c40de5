/*
 * Scroll listener that maps how far a staggered grid has scrolled onto one of six page-indicator
 * dots. On each scroll it reads the last visible position of each span from the layout manager,
 * takes the last entry, sorts it into buckets of about thirty items, and hands the matching dot to
 * the shared UpdateDotsImage, which highlights it and dims the rest.
 */
package com.renritro.ladyfly.utils.extensions

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class DotsScrollListener internal constructor(
        private val manager: StaggeredGridLayoutManager,
        private val updateImage: UpdateDotsImage,
        private val firstDot: ImageView,
        private val secondDot: ImageView,
        private val thirdDot: ImageView,
        private val fourDot: ImageView,
        private val fiveDot: ImageView,
        private val sixDot: ImageView
): RecyclerView.OnScrollListener(){
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The layout manager fills one entry per span and needs an array at least as long as its
        // span count, so this array size supports at most three spans.
        val positions= IntArray(3)
        manager.findLastVisibleItemPositions(positions)
        // The entry for the last span is used; for example, positions [88, 89, 90] give 90, which
        // falls in 61..90 and highlights the third dot.
        val lastVisibleItem=positions.lastOrNull()?: 0
        // Positions above 180 and negative ones, such as RecyclerView.NO_POSITION when nothing is
        // visible, reach the else branch and light the sixth dot.
        when (lastVisibleItem) {
            in 0..30 ->
            {
                updateImage.invoke(firstDot)
            }
            in 31..60 ->
            {
                updateImage.invoke(secondDot)
            }
            in 61..90 ->
            {
                updateImage.invoke(thirdDot)
            }
            in 91..120 ->
            {
                updateImage.invoke(fourDot)
            }
            in 121..150 ->
            {
                updateImage.invoke(fiveDot)
            }
            in 151..180 ->
            {
                updateImage.invoke(sixDot)
            } else -> updateImage.invoke(sixDot)
        }
    }
}
