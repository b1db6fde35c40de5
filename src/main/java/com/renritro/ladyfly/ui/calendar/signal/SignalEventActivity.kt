/*
 * Lets the user choose when an event signal fires: never, at the moment of the event, or a number
 * of minutes, hours or days before it. onCreate reads the incoming EventSettings and shows the
 * matching check mark and pickers. It then subscribes to row clicks that switch which check is
 * visible. The done click turns the visible check and picker positions back into EventSettings and
 * returns them with RESULT_OK, while back finishes with no result. All subscriptions go to
 * destroyDisposable.
 */
package com.renritro.ladyfly.ui.calendar.signal

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.EventSettings
import com.renritro.ladyfly.ui.base.BaseContract
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.utils.extensions.hide
import com.renritro.ladyfly.utils.extensions.show
import com.renritro.ladyfly.utils.rx.RxViewClick

import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_signal_event.*

class SignalEventActivity : BaseInjectActivity() {

    fun getPresenter(): BaseContract.Presenter<*>? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signal_event)
        presentationComponent.inject(this)

        // Launching through startActivity with no settings stores null, which opens as "never".
        val settings =
            intent.getParcelableExtra(KEY_SETTINGS) as EventSettings? ?: EventSettings(-1, -1)

        // Type -1 means no offset; with it, value 0 marks "at the moment" and any other value
        // means "never".
        if (settings.type == -1) {
            when (settings.value) {
                0 -> signalMomentCheck.show()
                else -> signalNeverCheck.show()
            }
        } else {
            signalBeforeCheck.show()
            signalPeriod.show()
        }

        // The picker entries are "1" to "60", so index i stands for count i + 1.
        val values = mutableListOf<String>()

        for (i in 0..59) {
            values.add((i + 1).toString())
        }

        signalValue.setItems(values)
        // A stored value of 5 opens on index 4, which shows "5"; -1 falls back to the first entry.
        signalValue.setInitPosition(if (settings.value != -1) settings.value - 1 else 0)
        signalValue.setLoopListener {

        }

        val typeStrings = arrayListOf(getString(R.string.minutesShort), getString(R.string.hoursShort), getString(R.string.dayShort))
        signalType.setItems(typeStrings)
        // Type 1 maps to index 0 (minutes), 2 to hours and 3 to days, matching the +1 applied on
        // done.
        signalType.setInitPosition(if (settings.type != -1) settings.type - 1 else 0)
        signalType.setLoopListener {

        }

        // Each row click hides the other two checks so only one stays visible, which the done
        // handler relies on.
        RxViewClick.create(signalNever).subscribe {
            signalBeforeCheck.hide()
            signalPeriod.hide()
            signalMomentCheck.hide()
            signalNeverCheck.show()
        }.addTo(destroyDisposable)

        RxViewClick.create(signalBefore).subscribe {
            signalNeverCheck.hide()
            signalMomentCheck.hide()
            signalPeriod.show()
            signalBeforeCheck.show()
        }.addTo(destroyDisposable)

        RxViewClick.create(signalMoment).subscribe {
            signalNeverCheck.hide()
            signalPeriod.hide()
            signalBeforeCheck.hide()
            signalMomentCheck.show()
        }.addTo(destroyDisposable)

        RxViewClick.create(signalBack).subscribe {
            finish()
        }.addTo(destroyDisposable)

        RxViewClick.create(signalDone).subscribe {
            // The choice is read from check visibility: never is tested before moment, and the
            // pickers are read only when neither is shown.
            val eventSettings: EventSettings =
                    if (signalNeverCheck.isShown) {
                        EventSettings(-1, -1)
                    } else if (signalMomentCheck.isShown) {
                        EventSettings(0, -1)
                    } else {
                        // Value index 4 and type index 1 give 5 and 2, meaning five hours before.
                        EventSettings(signalValue.selectedItem + 1, signalType.selectedItem + 1)
                    }

            val intent = Intent()
            intent.putExtra(KEY_SETTINGS, eventSettings)

            setResult(Activity.RESULT_OK, intent)
            finish()
        }.addTo(destroyDisposable)
    }

    companion object {
        const val KEY_SETTINGS = "settings"
        const val REQUEST_CODE = 4235

        /**
         * The caller gets the chosen settings back under KEY_SETTINGS for REQUEST_CODE.
         */
        fun startActivity(activity: Activity, settings: EventSettings? = null) {
            val intent = Intent(activity, SignalEventActivity::class.java)
            intent.putExtra(KEY_SETTINGS, settings)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

}
