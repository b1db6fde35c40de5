/*
 * Shows the notes screen: a swipeable, draggable list of notes under a title that the user can
 * edit. The presenter and the profile model are injected once the view exists, and the fragment
 * then attaches itself as the presenter's view and receives the list through update. Row actions
 * and drags write each note's position back through the presenter, and pending changes are sent on
 * both start and stop. The host context must implement BaseFragmentListener, or attaching throws.
 */
package com.renritro.ladyfly.ui.notes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Profile
import com.renritro.ladyfly.data.model.profiles.ProfilesModel
import com.renritro.ladyfly.db.notes.NotesEntity
import com.renritro.ladyfly.ui.base.BaseFragmentListener
import com.renritro.ladyfly.ui.base.inject.BaseInjectFragment
import com.renritro.ladyfly.ui.notes.noteDetail.NoteDetailActivity
import com.renritro.ladyfly.utils.dialog.ConfirmDialogFactory
import com.renritro.ladyfly.utils.extensions.*
import com.renritro.ladyfly.utils.recyclerview.DragHelper
import com.renritro.ladyfly.utils.rx.RxViewClick
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.fragment_notes.*
import javax.inject.Inject

class NotesFragment : BaseInjectFragment(), NotesContract.View, SRSListener<NotesEntity> {

    @Inject
    lateinit var presenter: NotesPresenter
    @Inject
    lateinit var model: ProfilesModel

    private var listener: BaseFragmentListener? = null
    private lateinit var adapter: NotesSwipeAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here, so presenter and model are lateinit and unusable before this
        // line; setupTitle and everything below depend on it.
        presentationComponent.inject(this)
        presenter.attachToView(this)

        setupTitle()

        adapter = NotesSwipeAdapter(this)
        listNotes.adapter = adapter
        listener?.setUI(Constants.MyFragments.TYPE_NOTES)

        RxViewClick.create(btnAddNote).subscribe { NoteDetailActivity.startActivity(context!!) }.addTo(destroyDisposable)

        // The same button toggles: if the title field is already enabled it saves the title,
        // otherwise it unlocks the field, opens the keyboard and puts the cursor after the last
        // character.
        RxViewClick.create(btnEdit).subscribe {
            if (notesTitleEdit.isEnabled)
                updateTitle()
            else {
                notesTitleEdit.requestFocus()
                notesTitleEdit.showKeyboard()
                notesTitleEdit.isEnabled = true
                notesTitleEdit.isClickable = true
                notesTitleEdit.setSelection(notesTitleEdit.string().length)
            }
        }.addTo(destroyDisposable)

        notesTitleEdit.postApply { setupEmptySpaceFilter() }

        // The keyboard's Done action saves just like the edit button; returning false for other
        // actions leaves them to default handling.
        notesTitleEdit.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    updateTitle()
                    true
                }
                else -> false
            }
        }

        DragHelper.getTouchHelper(adapter, R.id.dragHandle, false).attachToRecyclerView(listNotes)

        // On success the fetched profile is stored in prefs and the title is set again; any error
        // maps to false, which skips setupTitle and keeps the current title.
        Single.just(Unit)
                .zipWith(model.fetchProfile()) { _, profile ->
                    prefs.putObject(Constants.Prefs.PROFILE, profile, Profile::class.java)
                    true
                }
                .onErrorReturn { false }
                .subscribe { success, _ -> if (success) setupTitle() }
                .addTo(destroyDisposable)
    }

    private fun setupTitle() {
        // Falls back to the notes_title string when the presenter returns null.
        notesTitleEdit.setText(presenter.getTitle() ?: context?.string(R.string.notes_title))
    }

    private fun updateTitle() {
        notesTitleEdit.hideKeyboard()
        presenter.updateTitle(notesTitleEdit.text.toString())
        // Locks the field again in a posted block and moves the cursor back to the start of the
        // text.
        notesTitleEdit.postApply {
            isClickable = false
            isEnabled = false
            setSelection(0)
        }
    }

    override fun update(list: List<NotesEntity>) {
        adapter.updateItems(list)
    }

    /**
     * Both indices are ignored; every note in the adapter's current order has its position written
     * back, as in onItemMoved.
     */
    override fun positionUpdated(oldPosition: Int, newPosition: Int) {
        adapter.getList().forEach {
            presenter.updatePosition(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Changes are sent on start as well as on stop.
        presenter.sendChanges()
    }

    override fun onStop() {
        presenter.sendChanges()
        super.onStop()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseFragmentListener) {
            listener = context
        } else
            throw RuntimeException("$context must implement BaseFragmentListener")
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onItemClick(pos: Int, type: Int, item: NotesEntity) {
        // 0 opens the note, 1 copies it after confirmation, 2 deletes it after confirmation; any
        // other type does nothing.
        when (type) {
            0 -> {
                adapter.closeAllItems()
                NoteDetailActivity.startActivity(context!!, item)
            }
            1 -> ConfirmDialogFactory.showCopyNoteDialog(context!!, item.name) {
                // shift the notes below the copied one to make room for the copy
                adapter.getList().forEach {
                    // With notes at positions 0..4, copying the one at 2 moves 3 and 4 to 4 and 5,
                    // so 3 is free and the original keeps 2; every position is then saved before
                    // the copy is requested.
                    if (it.position > item.position) {
                        it.position++
                    }
                }
                adapter.getList().forEach {
                    presenter.updatePosition(it)
                }
                adapter.notifyDataSetChanged()

                // The returned Single is subscribed without handlers and is not added to
                // destroyDisposable.
                presenter.copy(item).subscribe()
            }
            2 -> ConfirmDialogFactory.showDeleteNoteDialog(context!!) {
                adapter.closeAllItems()
                presenter.delete(item)
            }
        }
    }

    override fun onItemMoved(pos: Int, item: NotesEntity) {
        adapter.getList().forEach {
            presenter.updatePosition(it)
        }
    }
}
