/*
 * Shows one note's text in an editable field and saves it through NoteDetailPresenter. A note
 * passed in the intent is shown as plain text until tapped; without one, the field opens straight
 * into editing with the keyboard up. The Done button is visible only while the field has text.
 * Tapping it either updates the passed note or creates a new one, then sets the field back to
 * read-only and hides the button. Because the created note is stored in the same variable, a later
 * Done updates it instead of creating another.
 */
package com.renritro.ladyfly.ui.notes.noteDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher

import com.renritro.ladyfly.R
import com.renritro.ladyfly.db.notes.NotesEntity
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.utils.extensions.hide
import com.renritro.ladyfly.utils.extensions.hideKeyboard
import com.renritro.ladyfly.utils.extensions.postApply
import com.renritro.ladyfly.utils.extensions.setReadOnly
import com.renritro.ladyfly.utils.extensions.setupEmptySpaceFilter
import com.renritro.ladyfly.utils.extensions.show
import com.renritro.ladyfly.utils.extensions.showKeyboard
import com.renritro.ladyfly.utils.extensions.string
import com.renritro.ladyfly.utils.rx.RxViewClick

import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_note_detail.*

class NoteDetailActivity : BaseInjectActivity(),
    NoteDetailsContract.NoteDetailsView {

    @Inject
    lateinit var presenter: NoteDetailPresenter

    companion object {

        private const val KEY_NOTE = "note"

        /**
         * Leaving note null opens the screen for a new note. onCreate reads the value back under
         * KEY_NOTE, so NotesEntity has to be Parcelable.
         */
        fun startActivity(context: Context, note: NotesEntity? = null) {
            val intent = Intent(context, NoteDetailActivity::class.java)
            intent.putExtra(KEY_NOTE, note)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note_detail)

        // Injection has to run before attachToView, because presenter is lateinit and is unset
        // until inject fills it.
        presentationComponent.inject(this)
        presenter.attachToView(this)

        // This is a var because the Done handler replaces it with the note the repository creates,
        // which moves later saves onto the update path.
        var note: NotesEntity? = intent.getParcelableExtra<NotesEntity>(KEY_NOTE)

        if (note != null) {
            textNote.setText(note?.name)
        } else {
            enableMultilineText()
        }

        RxViewClick.create(textNote)
            .subscribe {
                // The tap only switches to editing while the field is not yet focusable in touch
                // mode. Once it is editable, taps reach the field normally. The cursor is then
                // placed after the last character.
                if (!textNote.isFocusableInTouchMode) {
                    enableMultilineText()
                    textNote.setSelection(textNote.string().length)
                }
            }.addTo(destroyDisposable)

        textNote.postApply {
            setupEmptySpaceFilter()
        }

        textNote.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button shows once there is at least one character. Deleting the last
                // character hides it, so empty text can't be saved.
                btnDone.show(s?.length!! >= 1)
            }
        })

        RxViewClick.create(btnDone)
            .subscribe {
                it.hideKeyboard()

                if (note != null) {
                    note?.name = textNote.string()
                    presenter.updateNote(note!!)
                } else {
                    // The created entity arrives through the Single's callback, not at once.
                    // Assigning it to note makes the next Done call updateNote with that entity.
                    presenter.create(textNote.string())
                        .subscribe { createdNote, _ ->
                            note = createdNote
                        }
                }

                // After saving, the field is read-only again but still wraps over several lines,
                // and the next tap on it re-enters editing.
                textNote.setReadOnly(true, InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                textNote.setSingleLine(false)

                it.hide()
            }.addTo(destroyDisposable)

        setListeners()
    }

    // Makes the field focusable, gives it focus and opens the keyboard. The starting paths for a
    // new note and for a tap on a saved note both go through here.
    private fun enableMultilineText() {
        textNote.postApply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            showKeyboard()
            setSingleLine(false)
        }
    }

    private fun setListeners() {
        // The keyboard is hidden before finish() so it doesn't stay open over the previous screen.
        btnBack.setOnClickListener {
            it.hideKeyboard()
            finish()
        }
    }
}
