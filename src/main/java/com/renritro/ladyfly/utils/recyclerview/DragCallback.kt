package com.renritro.ladyfly.utils.recyclerview

/**
 * Adapter side of a drag started by DragHelper.
 */
interface DragCallback {
    /**
     * One step of a drag: the row at oldPosition now belongs at newPosition.
     */
    fun onItemMoved(oldPosition: Int, newPosition: Int)

    /**
     * The drag ended; newPosition is the row's final adapter position, -1 when it has none.
     */
    fun movementFinished(newPosition: Int)
}
