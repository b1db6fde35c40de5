package com.renritro.ladyfly.utils.extensions

/**
 * Callback of the swipe adapters: a row action (type is the adapter's action code) and the end of a
 * drag, with the item's final position.
 */
interface SRSListener<in T> {
    /**
     * pos is -1 when the item is no longer in the adapter's list.
     */
    fun onItemClick(pos: Int, type: Int, item: T)

    /**
     * pos is never negative here.
     */
    fun onItemMoved(pos: Int, item: T)
}
