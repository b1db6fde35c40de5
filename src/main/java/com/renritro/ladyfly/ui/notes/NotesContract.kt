/*
 * Declares what a notes screen must accept: a full replacement list of note entities and a notice
 * that an item moved from one position to another.
 */
package com.renritro.ladyfly.ui.notes

import com.renritro.ladyfly.db.notes.NotesEntity
import com.renritro.ladyfly.ui.base.BaseContract

interface NotesContract : BaseContract {

    interface View : BaseContract.View {
        fun update(list: List<NotesEntity>)
        fun positionUpdated(oldPosition: Int, newPosition: Int)
    }
}
