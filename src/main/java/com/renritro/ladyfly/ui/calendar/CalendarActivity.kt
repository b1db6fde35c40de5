/*
 * Shows a calendar from 2015 to 2039 as a month list and a week pager, with the chosen day's
 * events below them. The presenter supplies the month rows through gotMonth, and loadEvents feeds
 * its event stream into fetched. Every change of day, whether from the bus or a week page, runs
 * through selectDay, which moves both views and rebuilds the day list from copies of the events
 * dated to that day. Returning from the create and detail screens reloads the events.
 */
package com.renritro.ladyfly.ui.calendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Day
import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.data.entity.EventUtils
import com.renritro.ladyfly.data.entity.Month
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.events.RxEventBus
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.ui.calendar.adapter.EventAdapter
import com.renritro.ladyfly.ui.calendar.adapter.month.MonthAdapter
import com.renritro.ladyfly.ui.calendar.create.CreateEventActivity
import com.renritro.ladyfly.ui.calendar.search.SearchFragment
import com.renritro.ladyfly.utils.extensions.scrollToCenterPosition
import com.renritro.ladyfly.utils.extensions.setUp
import com.renritro.ladyfly.utils.extensions.show
import com.renritro.ladyfly.utils.recyclerview.SpanningLayoutManager
import com.renritro.ladyfly.utils.rx.RxViewClick
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_calendar.*
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Month list (or year grid) on top, and below it the selected day's week and events. Days are
 * selected through this screen's own event bus, from the month grid and the week pages alike.
 */
class CalendarActivity : BaseInjectActivity(), CalendarContract.View {

    companion object {
        /**
         * Both ends are inclusive, so 2015 to 2039 is 25 years, or 300 month rows, and month
         * positions count from START_YEAR.
         */
        private const val START_YEAR = 2015
        private const val END_YEAR = 2039
        const val REQUEST_EVENT_DETAIL = 104
        private const val REQUEST_CREATE_EVENT = 103

        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, CalendarActivity::class.java))
        }
    }

    @Inject
    lateinit var presenter: CalendarPresenter

    @Inject
    lateinit var prefs: PreferenceManager

    lateinit var eventAdapter: EventAdapter

    private val rxEventBus = RxEventBus()
    private var monthAdapter: MonthAdapter? = null
    private var weeksAdapter: WeeksAdapter? = null
    /**
     * Every event from the last fetch, with its stored times. dayEvents is derived from it and is
     * the list object the EventAdapter holds, so it is refilled in place rather than replaced.
     */
    private var events: List<Event> = listOf()
    private val dayEvents = arrayListOf<Event>()
    private var selectedDay = Day(Calendar.getInstance())
    private var eventsDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar)
        // Injection has to come before attachToView, because presenter is a lateinit filled by
        // inject.
        presentationComponent.inject(this)
        presenter.attachToView(this)

        eventAdapter = EventAdapter(dayEvents, CalendarEventListener(this))
        calendarEvents.layoutManager = LinearLayoutManager(this)
        calendarEvents.adapter = eventAdapter

        // Weekday names from Monday to Sunday in the device language
        val weekdays = DateFormatSymbols.getInstance(Locale.getDefault()).shortWeekdays
        val isBlueTheme = android.preference.PreferenceManager.getDefaultSharedPreferences(this)
            .getString("current_theme", "default") == "blue"
        // shortWeekdays is indexed by the Calendar day constants (SUNDAY is 1, SATURDAY is 7), so
        // mapping the constants in this order gives a header that starts on Monday.
        calendarWeekdays.setUp(
            listOf(
                Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
                Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY
            ).map { weekdays[it] }, R.layout.item_day_week,
            onBind = DayWeekTextBinder(isBlueTheme),
            onClick = { NoOpStringAction(this) },
            layoutManager = SpanningLayoutManager(this, RecyclerView.HORIZONTAL, false)
        )

        // fetchMonth also sets the start year that getPositionOfSelectedMonth counts from, so it
        // must run before any month position is asked for.
        presenter.computeCalendar(START_YEAR, END_YEAR)
        presenter.fetchMonth(START_YEAR, END_YEAR)

        // Blank cells before the first of a month carry day 0 and select nothing
        rxEventBus.filteredObservable(Day::class.java)
            .filter { it.day != 0 }
            .map(SelectDayMapper)
            .subscribe { selectDay(it) }
            .addTo(destroyDisposable)

        calendarWeeks.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The pager position maps back to a month through the weeks adapter. With no
                // adapter yet, the page change is ignored.
                val calendar = weeksAdapter?.getMonthFromPosition(position, selectedDay) ?: return
                calendarCurrentYear.text = calendar[Calendar.YEAR].toString()
                calendarMonth.scrollToCenterPosition(
                    presenter.getPositionOfSelectedMonth(Month(calendar[Calendar.MONTH], calendar[Calendar.YEAR]))
                )
            }
        })

        RxViewClick.create(calendarCurrentYear).subscribe(ShowYearGridConsumer(this)).addTo(destroyDisposable)
        RxViewClick.create(calendarBack).subscribe { finish() }.addTo(destroyDisposable)
        RxViewClick.create(calendarSearch).subscribe { openSearch() }.addTo(destroyDisposable)
        RxViewClick.create(calendarAdd)
            .subscribe { CreateEventActivity.startActivityForResult(this, REQUEST_CREATE_EVENT, day = selectedDay) }
            .addTo(destroyDisposable)

        // This first runs with the empty events list, so the selected day's header and the
        // no-events state show until fetched supplies data.
        showDayEvents()
        loadEvents()

        // The guide is shown once, a moment after the calendar opens
        if (prefs.getBoolean("calendar_guide", true)) {
            // delay emits on a background scheduler, so observeOn is needed before the consumer
            // touches the UI. Destroying the screen within the two seconds disposes the timer
            // before it fires.
            Observable.just(Unit)
                .delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CalendarGuideConsumer(this))
                .addTo(destroyDisposable)
        }
    }

    override fun onDestroy() {
        presenter.detachFromView()
        super.onDestroy()
    }

    override fun gotMonth(months: List<Date>) {
        val calendar = Calendar.getInstance()
        // One Calendar is reused for every date, since only its month and year are read right
        // after its time is set.
        val list = months.map { date ->
            calendar.time = date
            Month(calendar[Calendar.MONTH], calendar[Calendar.YEAR])
        }
        monthAdapter = MonthAdapter(list, events, EmptyDayListener(), rxEventBus, selectedDay)
        val layoutManager = LinearLayoutManager(this)
        calendarMonth.layoutManager = layoutManager
        calendarMonth.adapter = monthAdapter
        // The header shows the year of the month at the top of the list
        calendarMonth.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // getOrNull covers findFirstVisibleItemPosition returning NO_POSITION (-1) while
                // nothing is laid out.
                list.getOrNull(layoutManager.findFirstVisibleItemPosition())?.let {
                    calendarCurrentYear.text = it.year.toString()
                }
            }
        })
        calendarCurrentYear.text = selectedDay.year.toString()
        // With the list starting in January 2015, a selected day in May 2024 (month 4) scrolls to
        // row (2024 - 2015) * 12 + 4 = 112.
        layoutManager.scrollToPosition(presenter.getPositionOfSelectedMonth(Month(selectedDay.month, selectedDay.year)))
    }

    override fun fetched(list: List<Event>) {
        events = list
        monthAdapter?.updateEvents(list)
        // Week pages keep the events they were made with, so new events need new pages
        weeksAdapter = WeeksAdapter(ArrayList(list), supportFragmentManager, rxEventBus).also {
            calendarWeeks.adapter = it
            // The new pager is placed on the week that holds selectedDay, so a reload keeps the
            // view on the chosen day.
            calendarWeeks.currentItem = it.getPositionForDay(selectedDay)
        }
        showDayEvents()
    }

    override fun deleted() {
        loadEvents()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The detail screen closes without a result after its event was changed, so its return
        // always reloads
        if (requestCode == REQUEST_EVENT_DETAIL || (requestCode == REQUEST_CREATE_EVENT && resultCode == Activity.RESULT_OK)) {
            loadEvents()
        }
    }

    private fun loadEvents() {
        // Disposing the previous subscription first keeps a single live event stream, so a reload
        // does not leave two streams calling fetched.
        eventsDisposable?.dispose()
        eventsDisposable = presenter.fetchEvents()
            .subscribe({ fetched(it) }, IgnoreErrorConsumer)
            .addTo(destroyDisposable)
    }

    /**
     * Every day change comes through here: the month grid highlight, the week page and the day
     * list all follow the new day.
     */
    private fun selectDay(day: Day) {
        selectedDay = day
        monthAdapter?.updateSelectedDay(day)
        weeksAdapter?.let { calendarWeeks.currentItem = it.getPositionForDay(day) }
        showDayEvents()
    }

    /**
     * Lists the selected day's occurrences, each at its time on that day, earliest first.
     */
    private fun showDayEvents() {
        dayEvents.clear()
        dayEvents.addAll(events
            .filter { EventUtils.validEventCountForDay(selectedDay, it) > 0 }
            .map { event ->
                val time = Calendar.getInstance().apply {
                    // Keeps the event's time of day and moves its date to the selected day. An
                    // event stored at 3 January 09:30 and shown on 17 January becomes 17 January
                    // 09:30.
                    timeInMillis = event.notificationTime
                    set(selectedDay.year, selectedDay.month, selectedDay.day)
                }
                // The copy leaves the entries in events with their stored times. The presenter's
                // deleteCurrent names an occurrence by notificationTime, so each copy carries the
                // shown day's time.
                event.copy(notificationTime = time.timeInMillis)
            }
            .sortedWith(EventNotificationTimeComparator()))
        // Open swipe rows are closed, because their positions now hold other events.
        eventAdapter.closeAllItems()
        eventAdapter.notifyDataSetChanged()
        calendarNoEvents.show(dayEvents.isEmpty())
        // For example "17 January, Wednesday" in an English locale.
        calendarSelectedDay.text = SimpleDateFormat("d MMMM, EEEE", Locale.getDefault()).format(selectedDay.getCalendar().time)
    }

    private fun openSearch() {
        // The search screen is added over this one and put on the back stack, so Back removes it
        // and returns here.
        supportFragmentManager.beginTransaction()
            .add(R.id.calendarSearchContainer, SearchFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }
}
