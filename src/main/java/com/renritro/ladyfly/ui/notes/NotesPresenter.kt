/*
 * Connects the notes screen to the notes repository and the saved profile. Attaching a view
 * subscribes to the repository's note stream on the main thread, copies each emission into list
 * and hands it to the view, then starts a sync. Deletes, copies and position changes go straight
 * to the repository. The notes title is written both to the saved profile preference and through
 * profilesModel.
 */
package com.renritro.ladyfly.ui.notes

import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.data.entity.Profile
import com.renritro.ladyfly.data.model.notes.NotesRepository
import com.renritro.ladyfly.data.model.profiles.ProfilesModel
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.db.Status
import com.renritro.ladyfly.db.notes.NotesEntity
import com.renritro.ladyfly.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class NotesPresenter @Inject constructor(
    private val profilesModel: ProfilesModel,
    private val repository: NotesRepository,
    private val prefs: PreferenceManager
) : BasePresenter<NotesContract.View>() {

    var list = arrayListOf<NotesEntity>()

    override fun attachToView(view: NotesContract.View) {
        super.attachToView(view)

        // Each emission replaces the whole contents of list rather than appending, and the
        // subscription is added to destroyDisposable.
        repository.getAll().observeOn(AndroidSchedulers.mainThread()).subscribe { t: List<NotesEntity> ->
            list.run {
                clear()
                addAll(t)
            }
            view.update(list)
        }.addTo(destroyDisposable)

        repository.sync().subscribe()
    }

    fun delete(note: NotesEntity) {
        repository.delete(note).subscribe()
    }

    /**
     * The copy keeps the original's name and is placed one position after it.
     */
    fun copy(note: NotesEntity) = repository.create(note.name,note.position + 1)

    fun updatePosition(note: NotesEntity) {
        note.status = Status.MODIFIED
        repository.update(note)
    }

    fun updateTitle(title: String) {
        // If no profile is saved, a new Profile is created so the title is still stored.
        val profile = if (prefs.has(Constants.Prefs.PROFILE)) {
            prefs.getObject(Constants.Prefs.PROFILE, Profile::class.java)
        } else {
            Profile()
        }
        profile?.noteTitle = title
        prefs.putObject(Constants.Prefs.PROFILE, profile!!, Profile::class.java)

        profilesModel.updateNoteTitle(title).subscribe().addTo(destroyDisposable)

    }

    fun getTitle(): String? =prefs.getObject(Constants.Prefs.PROFILE, Profile::class.java)?.noteTitle

    fun sendChanges() {
        repository.sendChanges()
    }
}
