package com.renritro.ladyfly.ui.base.recycler

import android.view.View

/**
 * Row click callback of the app's adapters: the clicked view, its adapter position and its item.
 */
interface ItemClickListener<in T> {
    /**
     * Contravariant in T, so a listener written for a supertype serves an adapter of any subtype.
     */
    fun onItemClick(view: View, pos: Int, item: T)
}
