/*
 * Declares the note detail view contract, which adds no members of its own.
 */
package com.renritro.ladyfly.ui.notes.noteDetail

import com.renritro.ladyfly.ui.base.BaseContract

interface NoteDetailsContract : BaseContract {
    interface NoteDetailsView : BaseContract.View {

    }
}
