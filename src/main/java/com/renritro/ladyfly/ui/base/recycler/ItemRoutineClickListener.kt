package com.renritro.ladyfly.ui.base.recycler

/**
 * Click callback of the routine grid: action is the tapped part of the row (0 the card, 1..3 the
 * swipe menu buttons), position its index and item the routine.
 */
interface ItemRoutineClickListener<in T> {
    /**
     * in T lets a listener for a broader type handle this grid's items.
     */
    fun onItemClick(action: Int, position: Int, item: T)
}
