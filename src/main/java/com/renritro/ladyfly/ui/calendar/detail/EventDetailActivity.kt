/*
 * Shows one event that arrives in the launching intent and lets the user edit or delete it.
 * onCreate injects the presenter, attaches this activity as its view, reads the event extra, then
 * wires the edit, back and delete buttons before filling the text fields. Edit opens
 * CreateEventActivity for a result and closes this screen once that reports success. Deletion goes
 * from a dialog to the presenter, which calls deleted() to return RESULT_OK and finish. Back opens
 * MainActivity when this is the task root.
 */
package com.renritro.ladyfly.ui.calendar.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.ui.calendar.create.CreateEventActivity
import com.renritro.ladyfly.ui.main.MainActivity
import com.renritro.ladyfly.utils.dialog.ConfirmDialogFactory
import com.renritro.ladyfly.utils.dialog.VerticalDialogFactory
import com.renritro.ladyfly.utils.extensions.string
import kotlinx.android.synthetic.main.activity_event_detail.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class EventDetailActivity : BaseInjectActivity(), EventDetailContract.View {

    @Inject
    lateinit var presenter: EventDetailPresenter
    private lateinit var event: Event

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_detail)
        // Injection must come before attachToView, because presenter is lateinit and reading it
        // earlier throws.
        presentationComponent.inject(this)
        presenter.attachToView(this)
        // The cast throws if the extra is absent, so callers should launch through startActivity
        // below, which puts the event under KEY_EVENT.
        event = intent.getParcelableExtra(KEY_EVENT) as Event

        eventDetailChange.setOnClickListener {
            CreateEventActivity.startActivityForResult(this, REQUEST_UPDATE_EVENT, event)
        }
        btnBack.setOnClickListener {
            onBackPressed()
        }

        deleteEvent.setOnClickListener {
            // Non-single events get a dialog whose two choices call deleteSingle or deleteAll;
            // single events get a confirmation that can only call deleteSingle.
            if (!event.isSingle()) {
                VerticalDialogFactory.showDeleteEventDialog(this,
                    event.name,
                    { presenter.deleteSingle(event) },
                    { presenter.deleteAll(event) })
            } else {
                ConfirmDialogFactory.showDeleteDialog(this,
                    event.name,
                    event.isSingle(),
                    { presenter.deleteSingle(event) })
            }
        }
        setupEventUI(event)
    }

    private fun setupEventUI(event: Event) {
        eventDetailName.text = event.name

        val date = Date(event.notificationTime)
        val formatDate = SimpleDateFormat("d MMMM y, EEEEEE", Locale.getDefault())
        val formatTime = SimpleDateFormat("HH:mm", Locale.getDefault())
        eventDetailTime.text = "${formatDate.format(date)}\n${formatTime.format(date)}"

        // repeatType: 1 = day, 2 = week, otherwise month
        eventDetailRepeat.text = if (event.repeat == -1) {
            // A repeat of -1 shows the "no" label; otherwise, for example, repeat 2 with
            // repeatType 2 reads as the "every" label, then 2, then the short week label.
            getString(R.string.no)
        } else {
            "${getString(R.string.every)} ${event.repeat} ${when (event.repeatType) {
                1 -> string(R.string.dayShort)
                2 -> string(R.string.weekShort)
                else -> string(R.string.monthShort)
            }}"
        }

        // signalType: 1 = minutes, 2 = hours, otherwise days
        eventDetailSignal.text = if (event.signal == -1) {
            // A signal of -1 shows "no" and 0 shows the momentary label; any other value builds a
            // phrase from signal and signalType.
            getString(R.string.no)
        } else {
            if (event.signal == 0) {
                string(R.string.momentally)
            } else {
                // The two languages order the words differently, so each builds its whole phrase;
                // signal 15 with signalType 1 gives "Before 15 <minutes label> the event".
                if (isEnglishLocale()) {
                    "Before ${event.signal} ${when (event.signalType) {
                        1 -> string(R.string.minutesShort)
                        2 -> string(R.string.hoursShort)
                        else -> string(R.string.dayShort)
                    }} the event"
                } else {
                    "За ${event.signal} ${when (event.signalType) {
                        1 -> string(R.string.minutesShort)
                        2 -> string(R.string.hoursShort)
                        else -> string(R.string.dayShort)
                    }} до события"
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful edit closes this screen; a cancelled edit leaves it open.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_UPDATE_EVENT -> finish()
            }
        }
    }

    override fun onBackPressed() {
        // As task root there is nothing beneath this activity, so MainActivity is started before
        // finishing instead of leaving the task.
        if (isTaskRoot) {
            MainActivity.startActivity(this)
            finish()
        } else super.onBackPressed()
    }

    companion object {
        const val KEY_EVENT = "event"
        /**
         * Matched in onActivityResult to recognise the result of the edit screen.
         */
        private const val REQUEST_UPDATE_EVENT = 105

        fun startActivity(context: Context, event: Event) {
            val intent = Intent(context, EventDetailActivity::class.java)
            intent.putExtra(KEY_EVENT, event)
            context.startActivity(intent)
        }
    }

    /**
     * Sends RESULT_OK with an empty intent to the activity that started this one, then closes.
     */
    override fun deleted() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }
}
