/*
 * Lets the user create a calendar event or edit and delete an existing one, choosing its name,
 * date and time on wheel pickers, and its repeat and signal settings. onCreate reads the optional
 * Event and Day extras, fills the form, builds the wheels in setTermValues and subscribes to
 * clicks and text changes, adding every subscription to destroyDisposable. The chosen moment is
 * kept only as formatted text in createEventTime: the wheels rewrite it through
 * updateSelectedTime, and the Done button parses it back before calling the presenter. The
 * presenter holds the event being edited and the repeat and signal settings, which the repeat and
 * signal screens replace through onActivityResult. The presenter reports back through created,
 * updated, updatedAll or deleted, and each of these sets RESULT_OK and finishes.
 */
package com.renritro.ladyfly.ui.calendar.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.EditorInfo

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Day
import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.data.entity.EventSettings
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.ui.calendar.repeat.RepeatEventActivity
import com.renritro.ladyfly.ui.calendar.signal.SignalEventActivity
import com.renritro.ladyfly.utils.dialog.ConfirmDialogFactory
import com.renritro.ladyfly.utils.dialog.VerticalDialogFactory
import com.renritro.ladyfly.utils.extensions.hide
import com.renritro.ladyfly.utils.extensions.hideKeyboard
import com.renritro.ladyfly.utils.extensions.setReadOnly
import com.renritro.ladyfly.utils.extensions.show
import com.renritro.ladyfly.utils.extensions.showKeyboard
import com.renritro.ladyfly.utils.extensions.string
import com.renritro.ladyfly.utils.rx.RxTextWatcher
import com.renritro.ladyfly.utils.rx.RxViewClick

import io.blackbox_vision.wheelview.LoopScrollListener
import io.reactivex.rxkotlin.addTo

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_create_event.*

import timber.log.Timber

class CreateEventActivity : BaseInjectActivity(), CreateEventContract.View {

    companion object {

        private const val KEY_EVENT = "event"
        private const val KEY_DAY = "day"

        /**
         * Both extras are optional: an event switches the screen to edit mode, and a day
         * preselects that date on the date wheel. A null argument leaves its extra out, and
         * onCreate checks hasExtra rather than null.
         */
        fun startActivityForResult(
            activity: Activity, requestCode: Int,
            event: Event? = null, day: Day? = null
        ) {
            val intent = Intent(activity, CreateEventActivity::class.java)
            if (event != null) {
                intent.putExtra(KEY_EVENT, event)
            }
            if (day != null) {
                intent.putExtra(KEY_DAY, day)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Shares state with this screen through event, repeatSetting and signalSetting, which onCreate
     * and onActivityResult write directly.
     */
    @Inject
    lateinit var presenter: CreateEventPresenter

    /**
     * The date to preselect, taken from the extra or, when that is absent, derived from the edited
     * event's notification time. It must be set before setTermValues runs, because that method
     * reads it to pick the date wheel's start position.
     */
    var day: Day? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_event)
        presentationComponent.inject(this)
        presenter.attachToView(this)

        val dateFormatter = SimpleDateFormat("d MMMM yyyy, EEEEEE, HH:mm", Locale.getDefault())

        // In edit mode the title and button texts change, the stored repeat and signal settings
        // are shown, and the delete group appears. Without an event, the name field opens straight
        // away for typing.
        if (intent.hasExtra(KEY_EVENT)) {
            intent.getParcelableExtra<Event>(KEY_EVENT)?.let { event ->
                presenter.event = event
                createEventName.setText(event.name)
                createEventTime.text = dateFormatter.format(Date(event.notificationTime))
                createEventTitle.text = getString(R.string.changing)
                createEventDone.text = getString(R.string.save)
                presenter.repeatSetting = EventSettings(event.repeat, event.repeatType)
                createEventRepeat.text = getRepeatString(presenter.repeatSetting)
                presenter.signalSetting = EventSettings(event.signal, event.signalType)
                createEventSignal.text = getSignalString(presenter.signalSetting)

                deleteEventGroup.show()
            }
        } else {
            enableNameEdit()
        }
        if (intent.hasExtra(KEY_DAY)) {
            day = intent.getParcelableExtra(KEY_DAY)
        }

        // For an existing event with no day extra, the day is built from the event's notification
        // time so that the date wheel can start on the event's date.
        if (day == null && presenter.event != null) {
            day = Calendar.getInstance().apply {
                timeInMillis = presenter.event!!.notificationTime
            }.run { Day(this) }
        }
        setTermValues()


        // Done stays disabled while the name is empty, and the text watcher below keeps it in step
        // as the user types.
        createEventDone.isEnabled = createEventName.string().isNotEmpty()

        RxViewClick.create(createEventBack)
            .subscribe { finish() }
            .addTo(destroyDisposable)

        RxViewClick.create(createEventName)
            .subscribe {
                hidePicker()
                enableNameEdit()
            }
            .addTo(destroyDisposable)

        RxTextWatcher.create(createEventName)
            .subscribe { createEventDone.isEnabled = it.isNotEmpty() }
            .addTo(destroyDisposable)

        RxViewClick.create(createEventTimeTitle)
            .subscribe {
                createEventName.hideKeyboard()
                // Toggles the picker. For an existing event, the delete group is visible only
                // while the picker is hidden, so the two never show together.
                createEventPicker.show(!createEventPicker.isShown)
                if (presenter.event != null) {
                    deleteEventGroup.show(!createEventPicker.isShown)
                }
            }
            .addTo(destroyDisposable)

        RxViewClick.create(createEventDone)
            .subscribe {
                // The displayed text is the only record of the chosen time, so this pattern must
                // match the one in updateSelectedTime. Seconds are not shown, so the parsed time
                // always has zero seconds.
                val date = dateFormatter.parse(createEventTime.string())
                if (presenter.event == null) {
                    presenter.create(
                        createEventName.string(),
                        date.time
                    )
                } else {
                    // A single event is updated directly, while a repeating one first asks whether
                    // to change only this occurrence or the whole series.
                    if (presenter.event?.isSingle() == true) {
                        presenter.updateCurrent(createEventName.string(), date.time)
                    } else {
                        VerticalDialogFactory.showUpdateEventDialog(
                            this,
                            presenter.event?.name!!,
                            updateCurrent = {
                                presenter.updateCurrent(
                                    createEventName.string(),
                                    date.time
                                )
                            },
                            updateAll = {
                                presenter.updateAll(
                                    createEventName.string(),
                                    date.time
                                )
                            }
                        )

                    }
                }
            }
            .addTo(destroyDisposable)

        RxViewClick.create(createEventRepeatTitle)
            .subscribe {
                hidePicker()
                // The repeat screen opens for a new event, for a single event, or when the repeat
                // value is not -1. A non-single event whose repeat value is -1 gets no response.
                if ((presenter.event?.isSingle() == true ||
                            (presenter.repeatSetting.value != -1) || presenter.event == null)
                ) {
                    RepeatEventActivity.startActivity(this, presenter.repeatSetting)
                }
            }
            .addTo(destroyDisposable)

        RxViewClick.create(createEventSignalTitle)
            .subscribe {
                hidePicker()
                SignalEventActivity.startActivity(this, presenter.signalSetting)
            }
            .addTo(destroyDisposable)

        createEventName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                createEventName.setReadOnly(true)
                createEventName.hideKeyboard()
            }
            // Returning false lets the default editor action handling continue after the field has
            // been made read-only.
            return@setOnEditorActionListener false
        }
    }

    private fun enableNameEdit() {
        createEventName.setReadOnly(
            false,
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        )
        createEventName.requestFocus()
        // The keyboard is shown one second after focus is requested, not immediately.
        createEventName.postDelayed({ createEventName.showKeyboard() }, 1000)
    }

    private fun setTermValues() {
        val calendar = Calendar.getInstance()
        // 0 when creating. For an existing event this is its original notification time, which the
        // delete-current action below passes on even after the wheels have moved the calendar.
        val currentTime = presenter.event?.notificationTime ?: 0L

        if (presenter.event != null) {
            calendar.timeInMillis = currentTime
        }

        updateSelectedTime(calendar)

        val hours = arrayListOf<String>()
        for (i in 0 until 24) {
            // Zero-padded labels such as 07. The position of each entry equals its hour, so
            // HOUR_OF_DAY serves directly as the start position, and a selected position serves
            // directly as the hour. The minute wheel below works the same way.
            hours += String.format("%02d", i)
        }

        createEventHours.setItems(hours)
        createEventHours.setInitPosition(calendar.get(Calendar.HOUR_OF_DAY))
        createEventHours.setLoopListener(object : LoopScrollListener {
            override fun onItemSelect(pos: Int) {
                calendar.set(Calendar.HOUR_OF_DAY, pos)
                updateSelectedTime(calendar)
            }
        })

        val minutes = arrayListOf<String>()
        for (i in 0 until 60) {
            minutes += String.format("%02d", i)
        }
        createEventMinutes.setItems(minutes)
        createEventMinutes.setInitPosition(calendar.get(Calendar.MINUTE))
        createEventMinutes.setLoopListener(object : LoopScrollListener {
            override fun onItemSelect(pos: Int) {
                calendar.set(Calendar.MINUTE, pos)
                updateSelectedTime(calendar)
            }
        })

        // Position 0 is today's label, and positions 1 to 365 are the following 365 days. A day
        // falling in a later year gets a two-digit year suffix, which is how the listener tells
        // the two formats apart by counting spaces.
        val clearCalendar = Calendar.getInstance()
        val dates = arrayListOf(getString(R.string.my_routines_today))
        val currentYear = clearCalendar.get(Calendar.YEAR)
        var initPos = 0
        for (i in 0 until 365) {
            clearCalendar.add(Calendar.DATE, 1)
            var dateFormat = "EEEEEE, d MMM"
            if (currentYear != clearCalendar.get(Calendar.YEAR)) {
                dateFormat += " ''yy"
            }
            val formatter = SimpleDateFormat(dateFormat, Locale.getDefault())
            Timber.d("${day?.day} ${day?.month} ==> ${formatter.format(clearCalendar.time)}")
            if (day != null && day!!.isSameDate(clearCalendar)) {
                // Taken before the entry is added, so it is that entry's index. A day equal to
                // today matches no entry, and initPos then stays 0.
                initPos = dates.size
            }
            dates += formatter.format(clearCalendar.time)
        }
        createEventDate.setItems(dates)
        Timber.d(initPos.toString())
        createEventDate.setInitPosition(initPos)
        if (initPos != 0) {
            // Moves only the year, month and day to the preselected day. The hour and minute
            // already set on the calendar are kept.
            calendar.set(day!!.year, day!!.month, day!!.day)
            updateSelectedTime(calendar)
        }
        createEventDate.setLoopListener(object : LoopScrollListener {
            override fun onItemSelect(pos: Int) {
                // Today resets the date part to the current date and leaves the chosen hour and
                // minute untouched.
                if (pos == 0) {
                    val current = Calendar.getInstance()
                    calendar.set(
                        current.get(Calendar.YEAR),
                        current.get(Calendar.MONTH),
                        current.get(Calendar.DAY_OF_MONTH)
                    )
                    updateSelectedTime(calendar)
                } else if (dates[pos].count { it == ' ' } == 3) {
                    // Entries outside the current year carry a year suffix
                    val formatter =
                        SimpleDateFormat("EEEEEE, d MMM ''yy", Locale.getDefault())
                    val date = formatter.parse(dates[pos])
                    // Date.getYear counts years from 1900, so adding 1900 gives the calendar year.
                    calendar.set(date.year + 1900, date.month, date.date)
                    updateSelectedTime(calendar)
                } else {
                    val dateFormat = "EEEEEE, d MMM yyyy"
                    val formatter = SimpleDateFormat(dateFormat, Locale.getDefault())
                    val current = Calendar.getInstance()
                    val year = current.get(Calendar.YEAR)
                    // Entries without a year suffix are in the current year, so the year comes
                    // from the clock and is parsed with the entry, so 29 Feb of a leap year stays
                    // 29 Feb.
                    val date = formatter.parse("${dates[pos]} $year")
                    calendar.set(year, date.month, date.date)
                    updateSelectedTime(calendar)
                }
            }
        })


        RxViewClick.create(deleteEvent)
            .subscribe {
                hidePicker()
                // A repeating event, or a missing event, gets the dialog that deletes either this
                // occurrence at its original time or the whole series. A single event gets a plain
                // confirmation that deletes with time 0.
                if (presenter.event?.isSingle() != true) {
                    VerticalDialogFactory.showDeleteEventDialog(
                        this,
                        presenter.event?.name!!,
                        deleteCurrent = {
                            presenter.deleteCurrent(currentTime)
                        },
                        deleteAll = {
                            presenter.deleteAll()
                        }
                    )
                } else {
                    ConfirmDialogFactory.showDeleteDialog(
                        this,
                        presenter.event?.name!!,
                        presenter.event?.isSingle()!!,
                        deleteAction = {
                            presenter.deleteCurrent(0)
                        }
                    )
                }
            }
            .addTo(destroyDisposable)
    }

    /**
     * Used before opening the name field, another screen or a dialog, so the picker is closed and
     * the delete group returns for an existing event.
     */
    fun hidePicker() {
        createEventPicker.hide()
        if (presenter.event != null) {
            deleteEventGroup.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Both the repeat and the signal screen return an EventSettings under their
        // KEY_SETTINGS, and a missing extra throws.
        if (requestCode == RepeatEventActivity.REQUEST_CODE) {
            (data?.getParcelableExtra(RepeatEventActivity.KEY_SETTINGS) as EventSettings?)!!.also { set ->
                presenter.repeatSetting = set
                // The presenter and the label are updated together, so the setting saved later
                // matches what the user saw. The signal branch below does the same.
                createEventRepeat.text = getRepeatString(set)
            }
        } else if (requestCode == SignalEventActivity.REQUEST_CODE) {
            (data?.getParcelableExtra(SignalEventActivity.KEY_SETTINGS) as EventSettings?)!!.also { set ->
                presenter.signalSetting = set
                createEventSignal.text = getSignalString(set)
            }
        }
    }

    /**
     * -1 means no signal and 0 means at the event time. Any other value is an offset before the
     * event: type 1 is minutes, type 2 is hours, and any other type is days. For example, value 15
     * with type 1 gives 15 followed by the short minutes word inside the before-time text.
     */
    private fun getSignalString(signal: EventSettings) = when {
        signal.value == -1 -> getString(R.string.no)
        signal.value == 0 -> string(R.string.momentally)
        else -> getString(
            R.string.before_time_event,
            signal.value.toString() + " " + when (signal.type) {
                1 -> string(R.string.minutesShort)
                2 -> string(R.string.hoursShort)
                else -> string(R.string.dayShort)
            }
        )
    }

    /**
     * -1 means no repeat. Otherwise the text is the word for every, then the value, then the unit:
     * type 1 is days, type 2 is weeks, and any other type is months. For example, value 2 with
     * type 2 gives every 2 followed by the short week word.
     */
    private fun getRepeatString(repeat: EventSettings) = when {
        repeat.value == -1 -> getString(R.string.no)
        else -> getString(R.string.every) + " " + repeat.value + " " + when (repeat.type) {
            1 -> string(R.string.dayShort)
            2 -> string(R.string.weekShort)
            else -> string(R.string.monthShort)
        }
    }

    /**
     * The single writer of the displayed time. Every wheel change ends here, and the Done handler
     * parses this text back, so the pattern must stay identical to the one in onCreate.
     */
    private fun updateSelectedTime(calendar: Calendar) {
        val dateFormatter = SimpleDateFormat("d MMMM yyyy, EEEEEE, HH:mm", Locale.getDefault())
        createEventTime.text = dateFormatter.format(calendar.time)
    }

    /**
     * A new event is reported with no data, while updated returns the changed event under
     * KEY_EVENT so the caller can show it.
     */
    override fun created() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun updated(event: Event) {
        val data = Intent().apply {
            putExtra(KEY_EVENT, event)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Updating a whole series and deleting both return an empty intent, so the caller only learns
     * that something changed.
     */
    override fun updatedAll() {
        val data = Intent()
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun deleted() {
        val data = Intent()
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
