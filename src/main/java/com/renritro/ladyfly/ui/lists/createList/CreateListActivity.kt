/*
 * Provides the screen for creating a new task list, or for editing one passed in as an intent
 * extra; a null extra means create mode. The presenter is injected and attached first. setupItem
 * then picks the mode and, in edit mode, fills the name field, the icon preview and
 * presenter.setIcon from the list. Icon picks go through an icons dialog that shares the event bus
 * the presenter listens on, so presenter.setIcon holds the current choice. Saving checks the name,
 * then updates or creates through the presenter and closes the screen.
 */
package com.renritro.ladyfly.ui.lists.createList

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.TaskList
import com.renritro.ladyfly.events.RxEventBus
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.ui.partition.IconPartition
import com.renritro.ladyfly.utils.extensions.color
import com.renritro.ladyfly.utils.extensions.drawable
import com.renritro.ladyfly.utils.extensions.getAttr
import com.renritro.ladyfly.utils.extensions.getIconRes
import com.renritro.ladyfly.utils.extensions.hideKeyboard
import com.renritro.ladyfly.utils.extensions.openIconsDialog
import com.renritro.ladyfly.utils.extensions.postApply
import com.renritro.ladyfly.utils.extensions.setupEmptySpaceFilter
import com.renritro.ladyfly.utils.extensions.showKeyboard
import com.renritro.ladyfly.utils.extensions.string
import com.renritro.ladyfly.utils.extensions.updateIconBg
import com.renritro.ladyfly.utils.extensions.updateIconTintColor
import com.renritro.ladyfly.utils.rx.RxTextWatcher
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_create_list.*
import javax.inject.Inject

class CreateListActivity : BaseInjectActivity(), CreateListContract.View {
    companion object {

        private const val LIST = "taskList"

        /**
         * Passing no taskList opens the screen in create mode, and passing one opens it in edit
         * mode for that list.
         */
        fun startActivity(context: Context, taskList: TaskList? = null) {
            context.startActivity(
                Intent(context, CreateListActivity::class.java).apply {
                    putExtra(LIST, taskList)
                }
            )
        }
    }

    /**
     * Null means create mode. setupItem reads it from the intent, and on save edit mode writes the
     * new values into this same object before it is passed to updateList.
     */
    var taskList: TaskList? = null

    @Inject
    lateinit var presenter: CreateListPresenter
    @Inject
    lateinit var rxEventBus: RxEventBus

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first, because presenter is lateinit and reading it before inject
        // throws UninitializedPropertyAccessException.
        presentationComponent.inject(this)
        presenter.attachToView(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_list)

        // Listeners are set up before setupItem, so the text watcher is already subscribed when
        // setupItem puts the existing name into the field.
        initListeners()
        initEventBus()

        setupItem()
    }

    private fun setupItem() {
        taskList = intent.getParcelableExtra(LIST)
        if (taskList != null) {
            hideCursor()

            etListName.setText(taskList?.name)
            // This puts the cursor after the last character. taskList was checked non-null just
            // above.
            etListName.setSelection(taskList!!.name.length)

            // A null icon is treated as icon 0 before it is mapped to a drawable resource.
            val iconRes = (taskList?.icon ?: 0).getIconRes()
            icon.setImageResource(iconRes)
            // Only a non-default icon turns the choose-icon label black.
            if (iconRes != R.drawable.routines00000) {
                tvChooseIcon.setTextColor(Color.BLACK)
            }
            // only an explicit icon 0 falls back to the default color
            val colorRes = if (taskList?.icon != 0) {
                taskList?.color ?: -1
            } else {
                -1
            }

            updateIconTintColor(icon, colorRes)
            iconBackground.updateIconBg(colorRes)
            // Seeding setIcon from the list means a save without opening the dialog writes the
            // list's current icon and color back unchanged.
            presenter.setIcon =
                IconPartition(iconRes, taskList?.icon ?: 0, colorRes, true)

            // In edit mode the title and button text switch to their settings wording.
            textView.text = getString(R.string.list_settings)
            btnAddList.text = getString(R.string.save_changes)

            etListName.hideKeyboard()
        } else {
            // In create mode the field takes focus and the keyboard is requested one second later.
            showCursor()
        }
    }


    private fun initEventBus() {
        presenter.observe()
    }

    private fun initListeners() {

        btnCancel.setOnClickListener {
            it.hideKeyboard()
            finish()
        }

        btnChooseIcon.setOnClickListener {
            hideCursor()
            // The dialog gets the current selection, and its callback redraws the preview and
            // background from presenter.setIcon.
            this.openIconsDialog(rxEventBus, presenter.setIcon, Constants.TYPE_LIST) {
                icon.setImageDrawable(drawable(presenter.setIcon.icon))
                updateIconTintColor(icon, presenter.setIcon.color)
                iconBackground.updateIconBg(presenter.setIcon.color)
                tvChooseIcon.setTextColor(color(R.color.colorSettingsText))
            }
        }

        // Only the button's background follows whether the trimmed name is non-empty; clicks are
        // still gated by validateAll.
        RxTextWatcher.create(etListName)
            .subscribe {
                when {
                    it.toString().trim().isNotEmpty() -> btnAddList.setBackgroundColor(getAttr(R.attr.bgToolbar1))
                    else -> btnAddList.setBackgroundColor(getAttr(R.attr.colorDisabled))
                }
            }
            .addTo(destroyDisposable)

        etListName.postApply {
            etListName.setupEmptySpaceFilter()
        }

        // On Done the field loses focus and the keyboard hides. Returning false leaves the default
        // IME handling in place.
        etListName.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    hideCursor()
                    etListName.hideKeyboard()
                }
            }
            false
        }

        btnAddList.setOnClickListener {
            if (validateAll()) {
                if (taskList != null) {
                    taskList?.apply {
                        // Icon and color come from presenter.setIcon, which holds either the
                        // seeded values or the last dialog pick.
                        icon = presenter.setIcon.name
                        color = presenter.setIcon.color
                        name = etListName.string().trim()
                    }
                    presenter.updateList(taskList!!)
                } else {
                    // In create mode the name is trimmed as in edit mode and the icon comes from
                    // presenter.setIcon.
                    presenter.createList(etListName.string().trim())
                }
                // The screen closes right after the write is started, without waiting for it to
                // finish.
                finish()
            }
        }

    }

    /**
     * This checks the untrimmed text, so any character at all counts as a name here.
     */
    private fun validateAll() = etListName.string().isNotEmpty()

    private fun EditText.hideCursor() {
        currentFocus?.clearFocus()
        this.clearFocus()
        hideKeyboard()
    }

    /**
     * This clears focus from whatever view holds it as well as from the name field, then hides the
     * keyboard.
     */
    private fun hideCursor() {
        currentFocus?.clearFocus()
        etListName.clearFocus()
        etListName.hideKeyboard()
    }

    private fun showCursor() {
        etListName.requestFocus()
        etListName.postDelayed({ etListName.showKeyboard() }, 1000)
    }

    /**
     * Called through the view contract; it closes the screen.
     */
    override fun onListCreated() {
        finish()
    }
}
