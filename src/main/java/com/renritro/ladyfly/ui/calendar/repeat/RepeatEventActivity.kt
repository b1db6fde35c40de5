/*
 * Lets the user choose whether an event never repeats or repeats every 1–60 days, weeks or months,
 * and returns that choice as an EventSettings result. A caller launches it with startActivity
 * under REQUEST_CODE and reads the KEY_SETTINGS extra from the result. onCreate seeds the check
 * marks and both wheels from the incoming settings. The two rows switch which check mark is shown,
 * and Done builds the result from the shown mark and the wheel positions.
 */
package com.renritro.ladyfly.ui.calendar.repeat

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
import kotlinx.android.synthetic.main.activity_repeat_event.*

class RepeatEventActivity : BaseInjectActivity() {

    companion object {
        /**
         * The same extra key carries the incoming settings and the returned result.
         */
        const val KEY_SETTINGS = "settings"
        const val REQUEST_CODE = 5243

        fun startActivity(activity: Activity, settings: EventSettings? = null) {
            activity.startActivityForResult(Intent(activity, RepeatEventActivity::class.java).apply {
                putExtra(KEY_SETTINGS, settings)
            }, REQUEST_CODE)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repeat_event)
        presentationComponent.inject(this)

        // Launching through startActivity with no settings stores null, which opens as "never
        // repeat".
        val settings =
            intent.getParcelableExtra<EventSettings>(KEY_SETTINGS) ?: EventSettings(-1, -1)

        // -1 marks "never repeat"
        if (settings.type == -1) {
            repeatNeverCheck.show()
        } else {
            repeatEveryCheck.show()
            repeatPeriod.show()
        }

        val repeatValues = (1..60).map { it.toString() }
        repeatValue.setItems(repeatValues)
        // Wheel positions start at 0 while stored values start at 1, so value 3 opens on position
        // 2, which shows "3". Without a setting the wheel opens on "1".
        repeatValue.setInitPosition(if (settings.value != -1) settings.value - 1 else 0)
        repeatValue.setLoopListener {}

        // The list order defines the stored type codes: positions 0, 1 and 2 become types 1 (day),
        // 2 (week) and 3 (month) on Done.
        val repeatTypes = arrayListOf(
            getString(R.string.dayShort),
            getString(R.string.weekShort),
            getString(R.string.monthShort)
        )
        repeatType.setItems(repeatTypes)
        repeatType.setInitPosition(if (settings.type != -1) settings.type - 1 else 0)
        repeatType.setLoopListener {}

        RxViewClick.create(repeatNever).subscribe {
            repeatEveryCheck.hide()
            repeatPeriod.hide()
            repeatNeverCheck.show()
        }.addTo(destroyDisposable)

        RxViewClick.create(repeatEvery).subscribe {
            repeatNeverCheck.hide()
            repeatPeriod.show()
            repeatEveryCheck.show()
        }.addTo(destroyDisposable)

        // Finishing without setResult yields RESULT_CANCELED, so no settings reach the caller.
        RxViewClick.create(repeatBack).subscribe {
            finish()
        }.addTo(destroyDisposable)

        RxViewClick.create(repeatDone).subscribe {
            // The shown check mark decides the outcome, and the wheels are read only for "every".
            // For example, positions 4 and 2 give EventSettings(5, 3), which means every 5 months.
            val repeatSettings = if (repeatNeverCheck.isShown) {
                EventSettings(-1, -1)
            } else {
                EventSettings(repeatValue.selectedItem + 1, repeatType.selectedItem + 1)
            }
            val data = Intent()
            data.putExtra(KEY_SETTINGS, repeatSettings)
            setResult(Activity.RESULT_OK, data)
            finish()
        }.addTo(destroyDisposable)

    }

    fun getPresenter(): BaseContract.Presenter<*>? = null
}
