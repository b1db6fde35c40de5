package com.renritro.ladyfly.ui.base.recycler

/**
 * Row action callback of the note adapters: the action code (e.g. 100 delete, 101 copy), the row's
 * adapter position and its item.
 */
interface ItemNoteClickListener<in T> {
    /**
     * in T lets one listener for a broader item type serve several note adapters.
     */
    fun onItemClick(action: Int, pos: Int, item: T)
}
