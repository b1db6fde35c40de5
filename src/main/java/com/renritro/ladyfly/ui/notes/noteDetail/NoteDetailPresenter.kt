/*
 * A thin presenter that passes note creation and title updates to NotesRepository. create hands
 * back the repository's Single for the caller to subscribe to, while updateNote returns nothing.
 */
package com.renritro.ladyfly.ui.notes.noteDetail

import com.renritro.ladyfly.data.model.notes.NotesRepository
import com.renritro.ladyfly.db.notes.NotesEntity
import com.renritro.ladyfly.ui.base.BasePresenter

import io.reactivex.Single

import javax.inject.Inject

class NoteDetailPresenter @Inject constructor(private val repository: NotesRepository) : BasePresenter<NoteDetailsContract.NoteDetailsView>() {

    fun create(text: String): Single<NotesEntity> {
        return repository.create(text)
    }

    fun updateNote(note: NotesEntity){
        repository.updateTitle(note)
    }
}
