/*
 * Screen that either creates a new routine (called a partition here) or edits one passed in the
 * intent, covering its name, icon, sound, notification time, weekdays and months. onCreate wires
 * the views, then fills them from the parcelled RoutineEntity when editing or prepares an empty
 * form when creating, and builds the hour and minute wheels from the shared dateAndTime calendar.
 * Day and month toggles store their selected state only as text color, which createDaysList and
 * createMonthsList read back when saving. Icon and sound choices live on the injected presenter,
 * and the save button hands everything to presenter.createRoutine or updateRoutine; the contract
 * callback onRoutineCreatedOrUpdated then closes the screen.
 */
package com.renritro.ladyfly.ui.partition

import android.app.Activity
import android.os.Bundle
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Switch
import android.widget.TextView

import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.RoutinesDays
import com.renritro.ladyfly.data.entity.RoutinesMonths
import com.renritro.ladyfly.data.preference.Preference
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.db.routine.RoutineEntity
import com.renritro.ladyfly.events.RxEventBus
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.utils.extensions.color
import com.renritro.ladyfly.utils.extensions.drawable
import com.renritro.ladyfly.utils.extensions.getAttr
import com.renritro.ladyfly.utils.extensions.getIconRes
import com.renritro.ladyfly.utils.extensions.hide
import com.renritro.ladyfly.utils.extensions.hideKeyboard
import com.renritro.ladyfly.utils.extensions.isVisible
import com.renritro.ladyfly.utils.extensions.openIconsDialog
import com.renritro.ladyfly.utils.extensions.openSoundsDialog
import com.renritro.ladyfly.utils.extensions.postApply
import com.renritro.ladyfly.utils.extensions.setupEmptySpaceFilter
import com.renritro.ladyfly.utils.extensions.show
import com.renritro.ladyfly.utils.extensions.showKeyboard
import com.renritro.ladyfly.utils.extensions.string
import com.renritro.ladyfly.utils.extensions.updateIconBg
import com.renritro.ladyfly.utils.extensions.updateIconTintColor
import com.renritro.ladyfly.utils.rx.RxTextWatcher

import io.blackbox_vision.wheelview.LoopScrollListener
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_create_partition.*

import timber.log.Timber

class CreatePartitionActivity : BaseInjectActivity(), CreatePartitionContract.View {

    @Inject
    lateinit var rxEventBus: RxEventBus

    @Inject
    lateinit var preferenceManager: PreferenceManager

    /**
     * Only the hour and minute of this calendar matter: the wheels write into it, setTime displays
     * it, and saving formats it as "HH:mm". In edit mode it is set from a parsed "HH:mm" string,
     * so its date part is the epoch day.
     */
    private var dateAndTime: Calendar = Calendar.getInstance()

    private var isEditMode = false
    /**
     * Filled in button order by fillDays; setUIParcelData uses each stored day's position in the
     * routine's list to pick a view, so the stored list must use the same order and hold at most
     * seven entries.
     */
    private val days = arrayListOf<TextView>() // first item is monday
    /**
     * Filled with the twelve month buttons in order; indexed the same way as days, so a stored
     * months list may hold at most twelve entries.
     */
    private val months = arrayListOf<TextView>()
    @Inject
    lateinit var presenter: CreatePartitionPresenter

    /**
     * Non-null only when the intent carried a routine; on save, this field rather than isEditMode
     * decides between update and create.
     */
    private var routine: RoutineEntity? = null

    /**
     * A PublishSubject does not replay, so markChanged calls made before onCreate subscribes, such
     * as switch listeners firing while setUIParcelData sets isChecked, never reach the save
     * button.
     */
    private val changeObservable = PublishSubject.create<Boolean>()


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and presenter attachment come first, so the presenter and event bus exist
        // before the listeners and setUIParcelData use them.
        presentationComponent.inject(this)
        presenter.attachToView(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_partition)

        // The lists must be filled before setUIParcelData indexes into them. Listeners are set
        // before the parcel data is applied, so a programmatic switch change to a different value
        // runs the same show/hide logic as a tap.
        fillDays()
        fillMonths()
        initListeners()
        initEventBus()

        if (intent.hasExtra(Constants.Parcel.PARCEL_ROUTINE)) {
            routine = intent.getParcelableExtra(Constants.Parcel.PARCEL_ROUTINE)
            Timber.e("Parcel routine = $routine")
            container.requestFocus()
            // Posted so the keyboard is hidden after the view is laid out, once focus has moved
            // from the name field to the container.
            container.post { container.hideKeyboard() }
            setUIParcelData()

            hideCursor()
        } else {
            tvTitle.text = string(R.string.new_partition_title)
            btnAddPartition.text = string(R.string.new_partition_add)

            initSwitch()
            etPartitionName.requestFocus()
            etPartitionName.showKeyboard()
        }

        // When editing a routine that has notifications off and a loaded time of exactly 00:00,
        // the wheels start at the current time instead. For example, stored "00:00" with
        // isNotification false shows now, while "00:00" with notifications on keeps midnight.
        if (routine != null && !routine!!.isNotification && dateAndTime.get(Calendar.HOUR_OF_DAY) == 0
                && dateAndTime.get(Calendar.MINUTE) == 0) {
            dateAndTime = Calendar.getInstance()
        }
        // Runs after the edit branch, so the wheels start at the loaded or reset time.
        setTimer()

        // Disabled in both modes after all setup, so any enabling done by the name watcher while
        // the form was being filled is undone.
        btnAddPartition.setBackgroundColor(getAttr(R.attr.colorDisabled))
        btnAddPartition.isEnabled = false
        // Every user interaction calls markChanged(), which pushes into changeObservable and re-enables
        // saving, so in edit mode nothing can be saved until something is touched.
        changeObservable.subscribe { btnAddPartition.setBackgroundColor(getAttr(R.attr.bgToolbar1)); btnAddPartition.isEnabled = true }

    }

    /**
     * Called from the editing listeners; each call enables the save button, and later calls leave
     * it in the same state.
     */
    fun markChanged() {
        changeObservable.onNext(true)
    }

    override fun onPause() {
        super.onPause()

        // The check covers the case where the synthetic view lookup returns null.
        if (etPartitionName != null) etPartitionName.hideKeyboard()
    }

    private fun fillDays() {
        days.add(btnDays1)
        days.add(btnDays2)
        days.add(btnDays3)
        days.add(btnDays4)
        days.add(btnDays5)
        days.add(btnDays6)
        days.add(btnDays7)
    }

    private fun fillMonths() {
        months.add(btnMonth1)
        months.add(btnMonth2)
        months.add(btnMonth3)
        months.add(btnMonth4)
        months.add(btnMonth5)
        months.add(btnMonth6)
        months.add(btnMonth7)
        months.add(btnMonth8)
        months.add(btnMonth9)
        months.add(btnMonth10)
        months.add(btnMonth11)
        months.add(btnMonth12)
    }

    /**
     * Marks edit mode and copies each field of routine into the form. Requires routine to be
     * non-null and to have a non-null icon and isNotification, since those are dereferenced with
     * !!.
     */
    private fun setUIParcelData() {
        isEditMode = true
        tvTitle.text = string(R.string.new_partition_title_edit)
        btnAddPartition.text = string(R.string.dialog_action_save_changes)

        etPartitionName.setText(routine?.name)
        etPartitionName.hideKeyboard()

        // Resolved once and used as the selected text color; createDaysList and createMonthsList
        // compare against this same attribute.
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true)
        val colorText = typedValue.data

        routine?.let {
            it.days?.forEach { item ->
                val index = if (routine != null && routine!!.days != null) {
                    routine!!.days!!.indexOf(item)
                } else {
                    0
                }
                val view = days[index]

                // Selected days get primaryTextColor, and that color is what later reads back as
                // selected; unselected days get the grey color the toggles test for.
                if (item.selected) {
                    view.setTextColor(colorText)
                    view.background = drawable(R.drawable.bg_item_days_enable)
                } else {
                    view.setTextColor(color(R.color.colorGreyThemeCorner))
                    view.background = drawable(R.drawable.bg_item_days_disable)
                }
            }
        }

        routine?.let {
            it.months?.forEach { item ->
                val index = if (routine != null && routine!!.months != null) {
                    // Same position mapping as for days: stored month 0 styles btnMonth1.
                    routine!!.months!!.indexOf(item)
                } else {
                    0
                }
                val view = months[index]

                if (item.selected) {
                    view.setTextColor(colorText)
                    view.background = drawable(R.drawable.bg_item_month_enable)
                } else {
                    view.setTextColor(color(R.color.colorGreyThemeCorner))
                    view.background = drawable(R.drawable.bg_item_month_disable)
                }
            }
        }
        val iconRes = routine!!.icon!!.getIconRes()
        // A missing color falls back to 1 for both the icon background and the icon tint.
        val colorIcon = routine?.color ?: 1
        iconBackground.updateIconBg(colorIcon)
        icon.setImageResource(iconRes)
        updateIconTintColor(icon, colorIcon)
        // Seeds the presenter with the routine's current icon, so saving without reopening the
        // icon dialog keeps the same icon name and color.
        presenter.setIcon = IconPartition(iconRes, routine!!.icon!!, colorIcon, true)
        tvChooseIcon.setTextColor(color(R.color.colorSettingsText))

        switchNotifications.isChecked = routine?.isNotification!!
        switchAutoReset.isChecked = routine!!.autoReset

        routine?.let {
            if (it.notificationTime != null) {
                // Parses the stored "HH:mm" string, so "07:30" sets hour 7 and minute 30; a null
                // time leaves dateAndTime at the current time.
                dateAndTime.timeInMillis = SimpleDateFormat("HH:mm").parse(it.notificationTime).time
                setTime()
            }
        }

        // A null sound becomes an empty string, both for the label (which then reads as not set)
        // and for presenter.mSound.
        tvSound.text = getSoundName(routine?.sound ?: "")
        presenter.mSound = routine?.sound ?: ""
    }

    private fun initEventBus() {
        presenter.observe()
    }

    /**
     * Clears focus from whichever view holds it and from the name field, then hides the keyboard;
     * most toggle and picker clicks call it first.
     */
    fun hideCursor() {
        if (this.currentFocus != null) this.currentFocus.clearFocus()

        etPartitionName.clearFocus()
        etPartitionName.hideKeyboard()
    }

    private fun showCursor() {
        etPartitionName.showKeyboard()
        etPartitionName.setSelection(etPartitionName.text?.length ?: 0)
    }

    private fun initListeners() {
        // Back closes the screen without saving and without setting a result.
        btnBack.setOnClickListener { finish() }

        btnChooseIcon.setOnClickListener {
            markChanged()
            hideCursor()
            // The dialog receives presenter.setIcon, and the callback reads it back afterwards. An
            // icon value of 0 leaves the preview unchanged.
            openIconsDialog(rxEventBus, presenter.setIcon, Constants.TYPE_PARTITION) {
                if (presenter.setIcon.icon != 0) {
                    icon.setImageDrawable(drawable(presenter.setIcon.icon))
                    updateIconTintColor(icon, presenter.setIcon.color)
                    tvChooseIcon.setTextColor(color(R.color.colorSettingsText))
                    // The orange round background is set first, then recolored by updateIconBg
                    // using the chosen color.
                    iconBackground.setImageResource(R.drawable.bg_round_partition_orange)
                    iconBackground.updateIconBg(presenter.setIcon.color)
                }
            }
        }

        // Each tap flips only its own button's color and background; the selection is read back
        // only when saving.
        btnMonth1.setOnClickListener { hideCursor(); btnMonth1.updateMonthButton(); markChanged()}
        btnMonth2.setOnClickListener { hideCursor(); btnMonth2.updateMonthButton(); markChanged()}
        btnMonth3.setOnClickListener { hideCursor(); btnMonth3.updateMonthButton(); markChanged()}
        btnMonth4.setOnClickListener { hideCursor(); btnMonth4.updateMonthButton(); markChanged()}
        btnMonth5.setOnClickListener { hideCursor(); btnMonth5.updateMonthButton(); markChanged()}
        btnMonth6.setOnClickListener { hideCursor(); btnMonth6.updateMonthButton(); markChanged()}
        btnMonth7.setOnClickListener { hideCursor(); btnMonth7.updateMonthButton(); markChanged()}
        btnMonth8.setOnClickListener { hideCursor(); btnMonth8.updateMonthButton(); markChanged()}
        btnMonth9.setOnClickListener { hideCursor(); btnMonth9.updateMonthButton(); markChanged()}
        btnMonth10.setOnClickListener { hideCursor(); btnMonth10.updateMonthButton(); markChanged()}
        btnMonth11.setOnClickListener { hideCursor(); btnMonth11.updateMonthButton(); markChanged()}
        btnMonth12.setOnClickListener { hideCursor(); btnMonth12.updateMonthButton(); markChanged()}

        // Day taps also close the time wheel, which month taps leave open.
        btnDays1.setOnClickListener { hideCursor(); hideTimePicker(); btnDays1.updateDayButton(); markChanged()}
        btnDays2.setOnClickListener { hideCursor(); hideTimePicker(); btnDays2.updateDayButton(); markChanged()}
        btnDays3.setOnClickListener { hideCursor(); hideTimePicker(); btnDays3.updateDayButton(); markChanged()}
        btnDays4.setOnClickListener { hideCursor(); hideTimePicker(); btnDays4.updateDayButton(); markChanged()}
        btnDays5.setOnClickListener { hideCursor(); hideTimePicker(); btnDays5.updateDayButton(); markChanged()}
        btnDays6.setOnClickListener { hideCursor(); hideTimePicker(); btnDays6.updateDayButton(); markChanged()}
        btnDays7.setOnClickListener { hideCursor(); hideTimePicker(); btnDays7.updateDayButton(); markChanged()}

        btnSound.setOnClickListener {
            hideCursor()
            hideTimePicker()
            markChanged()
            // The callback receives the chosen sound key, updates the label from it and passes it
            // to presenter.setSound.
            openSoundsDialog(this, presenter.mSound, Preference.DialogTypes.KEY_DIALOG_TYPE_PARTITION) {
                tvSound.hideKeyboard()
                tvSound.text = getSoundName(it)
                presenter.setSound(it)
            }
        }

        // Toggles the wheel; opening it counts as a change, while closing it does not.
        btnTime.setOnClickListener {
            hideCursor()
            openTimePicker() }

        // Fires on taps and when setUIParcelData sets isChecked to a different value, so loaded
        // state gets the same row visibility. Turning notifications on also refreshes tvTime from
        // dateAndTime.
        switchNotifications.setOnCheckedChangeListener { _, isChecked ->
            markChanged()
            hideCursor()
            if(isChecked) {
                btnTime.show()
                btnSound.show()
                btnTimeDivider.show()
                timerDivider.show()
                setTime()
            } else {
                btnTime.hide()
                btnSound.hide()
                btnTimeDivider.hide()
                timerDivider.hide()
            }
            setupUIForSwitch(switchNotifications, isChecked)
        }

        switchAutoReset.setOnCheckedChangeListener { _, isChecked ->
            markChanged()
            hideCursor()
            setupUIForSwitch(switchAutoReset, isChecked)
        }

        // The name field sets the enabled state directly. A name that is blank after trimming
        // disables saving even after markChanged, and any later non-blank text enables it.
        RxTextWatcher.create(etPartitionName)
                .subscribe(Consumer {
                    val isEnable = it.toString().trim().isNotEmpty()

                    btnAddPartition.isEnabled = isEnable
                    if (isEnable) {
                        btnAddPartition.setBackgroundColor(getAttr(R.attr.bgToolbar1))
                    } else {
                        btnAddPartition.setBackgroundColor(getAttr(R.attr.colorDisabled))
                    }
                }, Throwable::printStackTrace)
                .addTo(destroyDisposable)

        etPartitionName.postApply { setupEmptySpaceFilter() }

        etPartitionName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                etPartitionName.hideKeyboard()
                hideCursor()
            }
            // Returning false leaves the action unconsumed, so its default handling still runs.
            false
        }

        btnAddPartition.setOnClickListener {
            // Saves only when the name field's string is non-empty.
            if(validateAll()) {
                markChanged()
                Timber.e("getIconName = ${presenter.setIcon}, sound = ${presenter.mSound}")

                // Edit mode passes the existing mobileId, id and position so the presenter updates
                // that routine; create mode passes none of them. The time is sent as "HH:mm" (for
                // example 9:05 becomes "09:05") even when notifications are off.
                if (routine != null) {
                    presenter.updateRoutine(routine!!.mobileId,
                            routine!!.id,
                            etPartitionName.string(),
                            presenter.setIcon.name,
                            presenter.setIcon.color,
                            switchNotifications.isChecked,
                            SimpleDateFormat("HH:mm").format(dateAndTime.timeInMillis),
                            presenter.mSound,
                            createDaysList(), createMonthsList(),
                            routine!!.position, switchAutoReset.isChecked)
                } else {
                    Timber.e("Create routine = ${presenter.setIcon.icon}, ${presenter.setIcon.color}")
                    presenter.createRoutine(etPartitionName.string(),
                            presenter.setIcon.name,
                            presenter.setIcon.color,
                            switchNotifications.isChecked,
                            SimpleDateFormat("HH:mm").format(dateAndTime.timeInMillis),
                            presenter.mSound,
                            createDaysList(), createMonthsList(), switchAutoReset.isChecked)
                }
            }
        }
    }

    /**
     * Swaps the track and thumb drawables to match the checked state; both switch listeners call
     * this after every change.
     */
    fun setupUIForSwitch(switchItem: Switch, isChecked: Boolean) {
        if(isChecked) {
            switchItem.setTrackResource(R.drawable.switch_track)
            switchItem.setThumbResource(R.drawable.switch_thumb)
        } else {
            switchItem.setTrackResource(R.drawable.switch_track_disable)
            switchItem.setThumbResource(R.drawable.switch_thumb_disable)
        }
    }

    /**
     * Maps the three known sound keys to their labels; any other value, including an empty string,
     * gets the not-set label.
     */
    fun getSoundName(it: String): String =
        when(it) {
            Constants.RoutinesSound.SOUND_1 -> string(R.string.new_partition_sound_1)
            Constants.RoutinesSound.SOUND_2 -> string(R.string.new_partition_sound_2)
            Constants.RoutinesSound.SOUND_3 -> string(R.string.new_partition_sound_3)
            else -> string(R.string.new_partition_sound_not_set)
        }

    private fun validateAll(): Boolean = etPartitionName.string().isNotEmpty()

    /**
     * Builds all seven entries in button order, each marked selected only if its button shows
     * primaryTextColor. For example, if only btnDays3 is highlighted, DAYS_3 is selected and the
     * other six are not.
     */
    private fun createDaysList(): ArrayList<RoutinesDays> {
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true)
        val colorText = typedValue.data

        val list = arrayListOf<RoutinesDays>()
        list.add(RoutinesDays(Constants.Routines.DAYS_1, btnDays1.currentTextColor == colorText))
        list.add(RoutinesDays(Constants.Routines.DAYS_2, btnDays2.currentTextColor == colorText))
        list.add(RoutinesDays(Constants.Routines.DAYS_3, btnDays3.currentTextColor == colorText))
        list.add(RoutinesDays(Constants.Routines.DAYS_4, btnDays4.currentTextColor == colorText))
        list.add(RoutinesDays(Constants.Routines.DAYS_5, btnDays5.currentTextColor == colorText))
        list.add(RoutinesDays(Constants.Routines.DAYS_6, btnDays6.currentTextColor == colorText))
        list.add(RoutinesDays(Constants.Routines.DAYS_7, btnDays7.currentTextColor == colorText))
        for (item in list) {
            if (item.selected) {
                Timber.e("selected day = ${item.name}")
            }
        }

        return list
    }

    private fun createMonthsList(): ArrayList<RoutinesMonths> {
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true)
        val colorText = typedValue.data

        val list = arrayListOf<RoutinesMonths>()
        // A month counts as selected only when its text color equals primaryTextColor, the color
        // updateMonthButton and setUIParcelData give a selected month.
        list.add(RoutinesMonths(Constants.Routines.MONTH_1, btnMonth1.currentTextColor == colorText))
        list.add(RoutinesMonths(Constants.Routines.MONTH_2, btnMonth2.currentTextColor == colorText))
        list.add(RoutinesMonths(Constants.Routines.MONTH_3, btnMonth3.currentTextColor == colorText))
        list.add(RoutinesMonths(Constants.Routines.MONTH_4, btnMonth4.currentTextColor == colorText))
        list.add(RoutinesMonths(Constants.Routines.MONTH_5, btnMonth5.currentTextColor == colorText))
        list.add(RoutinesMonths(Constants.Routines.MONTH_6, btnMonth6.currentTextColor == colorText))
        list.add(RoutinesMonths(Constants.Routines.MONTH_7, btnMonth7.currentTextColor == colorText))
        list.add(RoutinesMonths(Constants.Routines.MONTH_8, btnMonth8.currentTextColor == colorText))
        list.add(RoutinesMonths(Constants.Routines.MONTH_9, btnMonth9.currentTextColor == colorText))
        list.add(RoutinesMonths(Constants.Routines.MONTH_10, btnMonth10.currentTextColor == colorText))
        list.add(RoutinesMonths(Constants.Routines.MONTH_11, btnMonth11.currentTextColor == colorText))
        list.add(RoutinesMonths(Constants.Routines.MONTH_12, btnMonth12.currentTextColor == colorText))
        for (item in list) {
            if (item.selected) {
                Timber.e("selected month = ${item.name}")
            }
        }
        return list
    }

    /**
     * Runs only in create mode. With notifications off it hides the time row, sound row and wheel,
     * and enables page scrolling.
     */
    private fun initSwitch() {
        if (switchNotifications.isChecked) {
            btnTime.show()
            btnSound.show()
        } else {
            btnTime.hide()
            timer.hide()
            btnSound.hide()
            scroll.setScrollingEnabled(true)
        }
    }

    /**
     * A button counts as off only when its color is exactly colorGreyThemeCorner; any other color,
     * including a layout default, is treated as on and turns grey on tap.
     */
    private fun TextView.updateMonthButton() {
        if (currentTextColor == color(R.color.colorGreyThemeCorner)) {
            val typedValue = TypedValue()
            theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true)
            val colorText = typedValue.data

            setTextColor(colorText)
            background = drawable(R.drawable.bg_item_month_enable)
        } else {
            setTextColor(color(R.color.colorGreyThemeCorner))
            background = drawable(R.drawable.bg_item_month_disable)
        }
    }

    /**
     * Mirrors updateMonthButton with the day drawables; the highlight color it sets must match
     * what createDaysList compares against.
     */
    private fun TextView.updateDayButton() {
        if (currentTextColor == color(R.color.colorGreyThemeCorner)) {
            val typedValue = TypedValue()
            theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true)
            val colorText = typedValue.data

            setTextColor(colorText)
            background = drawable(R.drawable.bg_item_days_enable)
        } else {
            setTextColor(color(R.color.colorGreyThemeCorner))
            background = drawable(R.drawable.bg_item_days_disable)
        }
    }

    /**
     * Opening scrolls to the bottom after layout so the wheel comes into view, and turns page
     * scrolling off while the wheel shows.
     */
    private fun openTimePicker() {
        if (timer.isVisible) {
            hideTimePicker()
        } else {
            timer.show()
            markChanged()
            scroll.post { scroll.fullScroll(View.FOCUS_DOWN) }
            scroll.setScrollingEnabled(false)
        }
    }

    fun hideTimePicker() {
        timer.hide()
        scroll.setScrollingEnabled(true)
    }

    /**
     * Builds both wheels so each item's position equals its value: hours run " 0" to " 9" and then
     * "10" to "23", and minutes run "00" to "59". The start positions come from dateAndTime.
     */
    private fun setTimer() {
        val listHours = arrayListOf<String>()
        for (i in 0..23) {
            listHours.add(" $i")
            if (i>=10) {
                // For hours 10 and up, the padded entry just added at the same index is replaced
                // with the unpadded one.
                listHours[i] = "$i"
            }
        }
        hour.setItems(listHours)
        hour.setInitPosition(dateAndTime.get(Calendar.HOUR_OF_DAY))
        hour.setLoopListener(object : LoopScrollListener {
            override fun onItemSelect(item: Int) {
                dateAndTime.set(Calendar.HOUR_OF_DAY, item)
                setTime()
            }
        })

        val listMinutes = arrayListOf<String>()
        for (i in 0..59) {
            listMinutes.add("%02d".format(i))
        }
        minute.setItems(listMinutes)
        minute.setInitPosition(dateAndTime.get(Calendar.MINUTE))
        minute.setLoopListener(object : LoopScrollListener {
            override fun onItemSelect(item: Int) {
                // Parsing the item back gives the same number as its position, for example "07"
                // becomes 7.
                dateAndTime.set(Calendar.MINUTE, Integer.parseInt(listMinutes[item]))
                setTime()
            }
        })
    }

    /**
     * Formats only the time of day through DateUtils, which follows the device's 12- or 24-hour
     * setting.
     */
    fun setTime() {
        tvTime.text = DateUtils.formatDateTime(this, dateAndTime.timeInMillis, DateUtils.FORMAT_SHOW_TIME)
    }

    /**
     * Contract callback for a finished save; closes the screen.
     */
    override fun onRoutineCreatedOrUpdated() {
        Timber.e("onRoutineCreatedOrUpdated")

        // Tells the caller a routine was created or updated.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
