/*
 * Shows one week as a horizontal row of day cells, built from the day and event lists stored in
 * its arguments. newInstance puts both lists in the bundle and keeps the bus in a field.
 * onViewCreated reads them back and binds each cell with an event dot and a today, selected or
 * plain background. Tapping a cell clears selection in the list, selects that day and posts it on
 * the bus. The same bus subscription re-marks selection whenever any Day is posted, so all week
 * pages follow one selection; it is disposed through destroyDisposable.
 */
package com.renritro.ladyfly.ui.calendar

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Day
import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.data.entity.EventUtils
import com.renritro.ladyfly.events.RxEventBus
import com.renritro.ladyfly.ui.base.BaseContract
import com.renritro.ladyfly.ui.base.inject.BaseInjectFragment
import com.renritro.ladyfly.utils.extensions.hide
import com.renritro.ladyfly.utils.extensions.invisible
import com.renritro.ladyfly.utils.extensions.setUp
import com.renritro.ladyfly.utils.extensions.show
import com.renritro.ladyfly.utils.recyclerview.SpanningLayoutManager
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.fragment_week.view.*
import kotlinx.android.synthetic.main.item_calendar_day.view.*
import timber.log.Timber
import java.util.Calendar

class WeekFragment : BaseInjectFragment() {
    /**
     * Always null, so no presenter is attached to this fragment.
     */
    val presenter: BaseContract.Presenter<*>?
        get() = null

    /**
     * Set only by newInstance and not saved in the bundle, so a fragment recreated from its
     * arguments keeps null here and the post and subscribe calls are skipped.
     */
    var rxEventBus: RxEventBus? = null

    companion object {
        private const val KEY_DAYS = "days"
        private const val KEY_EVENTS = "events"

        fun newInstance(list: ArrayList<Day>, events: List<Event>, eventBus: RxEventBus): WeekFragment {
            return WeekFragment().apply {
                this.rxEventBus = eventBus

                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_DAYS, list)
                    // The cast needs a real ArrayList at runtime; any other List implementation
                    // throws ClassCastException here.
                    putParcelableArrayList(KEY_EVENTS, events as ArrayList<Event>)
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_week, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presentationComponent.inject(this)
        // Captured once per view creation and compared with each day to pick the today highlight.
        val currentDate = Calendar.getInstance()
        arguments?.let { bundle ->
            val list = bundle.getParcelableArrayList<Day>(KEY_DAYS)?.toList()

            // A missing events list fails at once, unlike the day list, which only skips binding
            // when absent.
            val events = bundle.getParcelableArrayList<Event>(KEY_EVENTS) ?: throw NullPointerException()

            list?.let {
                // The final entry of the list, which is Sunday for lists built by WeeksAdapter; an
                // empty list throws here.
                val last = it.last()
                with(requireView()) {
                    weekDays.setUp(it, R.layout.item_calendar_day,
                        onBind = { day ->
                            val view = this
                            // The item's calendar is moved to the week's last day at 23:59
                            val calendar = day.getCalendar()
                            calendar.set(last.year, last.month, last.day)
                            calendar[Calendar.HOUR_OF_DAY] = 23
                            calendar[Calendar.MINUTE] = 59

                            view.dayText.text = day.day.toString()

                            view.dayEventIndicator.hide()

                            events.forEach { event ->
                                if (EventUtils.validEventCountForDay(day, event) > 0) {
                                    // The indicator is hidden first and shown if any event counts
                                    // at least once for the day, so a recycled cell never keeps a
                                    // stale dot.
                                    view.dayEventIndicator.show()
                                }
                            }

                            if (day.isSameDate(currentDate)) {
                                // Today wins over a selected day; the theme attribute resolves to
                                // a color that is read from value.data.
                                val value = TypedValue()
                                view.context.theme.resolveAttribute(R.attr.primaryTextColor, value, true)
                                view.dayBg.setBackgroundResource(R.drawable.bg_today)
                                view.dayBg.show()
                                view.dayText.setTextColor(value.data)
                            } else if (day.selected) {
                                view.dayBg.setBackgroundResource(R.drawable.bg_chosen)
                                view.dayBg.show()
                                view.dayText.setTextColor(ContextCompat.getColor(view.context, R.color.colorWhite))
                            } else {
                                view.dayBg.setBackgroundColor(Color.TRANSPARENT)
                                // Invisible rather than hidden, so the cell keeps its size and the
                                // row stays aligned.
                                view.dayBg.invisible()
                                view.dayText.setTextColor(ContextCompat.getColor(view.context, R.color.colorWhite))
                            }
                        },
                        onClick = {
                            val day = this
                            it.forEach { it.selected = false }
                            day.selected = true
                            rxEventBus?.post(day)
                        }, layoutManager = SpanningLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false))
                }
                // Every posted Day, including ones from other week pages, arrives here and
                // re-marks the same list that onClick changed.
                rxEventBus?.filteredObservable(Day::class.java)?.subscribe { dayEvent ->
                    Timber.d("I'm here")
                    it.forEach {
                        // Only an exact day, month and year match is selected, so a week that
                        // lacks the posted day ends with no selection.
                        it.selected = dayEvent.day == it.day && dayEvent.month == it.month && dayEvent.year == it.year
                        with(requireView()) {
                            weekDays.adapter?.notifyDataSetChanged()
                        }
                    }
                }?.addTo(destroyDisposable)
            }
        }
    }


    /**
     * Called from WeeksAdapter.getItemPosition; requireView throws if the view is not created yet.
     */
    fun update() {
        with(requireView()) {
            weekDays.adapter?.notifyDataSetChanged()
        }
    }
}
