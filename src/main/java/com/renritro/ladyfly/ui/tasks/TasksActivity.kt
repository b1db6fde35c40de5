/*
 * Shows one parent item's checklist of tasks in a swipeable, draggable list, and for routines also
 * a countdown timer in a bottom sheet that is backed by an exact alarm. onCreate copies the intent
 * extras into the presenter, then builds the sheet, the list and the timer wheels, attaches the
 * view and loads the tasks into the adapter with a trailing "add" row. Row edits flow from the
 * adapter callbacks to the presenter, and the presenter answers through this view contract's task
 * and timer methods. Timer button clicks are turned into presenter statuses, and applyStateView
 * redraws the buttons for each status. On pause the running timer is handed to the AlarmManager,
 * on resume the presenter checks it again, and on stop the presenter syncs.
 */
package com.renritro.ladyfly.ui.tasks

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager

import com.daimajia.swipe.util.Attributes
import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Task
import com.renritro.ladyfly.data.preference.Preference
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.db.Status
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.ui.main.MainActivity
import com.renritro.ladyfly.ui.tasks.listener.TaskCallback
import com.renritro.ladyfly.ui.tasks.timer.AlarmReceiver
import com.renritro.ladyfly.utils.extensions.string
import com.renritro.ladyfly.utils.extensions.show
import com.renritro.ladyfly.utils.extensions.hide
import com.renritro.ladyfly.utils.extensions.invisible
import com.renritro.ladyfly.utils.extensions.hideKeyboard
import com.renritro.ladyfly.utils.extensions.showResetDialog
import com.renritro.ladyfly.utils.extensions.openSoundsDialog
import com.renritro.ladyfly.utils.recyclerview.DragHelper
import com.renritro.ladyfly.utils.rx.RxViewClick
import com.renritro.ladyfly.utils.view.CustomBottomSheetBehavior2
import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.blackbox_vision.wheelview.LoopScrollListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_tasks.*

import timber.log.Timber

class TasksActivity : BaseInjectActivity(), TasksContract.View {

    /**
     * Intent extra keys shared by the builders below and by onCreate; the alarm PendingIntent
     * copies all of them to AlarmReceiver.
     */
    companion object {
        const val TITLE = "title"
        const val TASKS = "tasks"
        const val TIMER = "timer"
        const val TYPE = "type"
        const val ID = "id"
        const val PARENT_ID = "parentId"
        fun startActivity(context: Context, id: Int?, parentID: String, title: String, timer: Int, type: Int) {
            context.startActivity(getIntent(context, id, parentID, title, timer, type))
        }

        /**
         * A null id is still put as an extra, and onCreate reads it back as -1 through
         * getIntExtra's default.
         */
        fun getIntent(context: Context, id: Int?, parentID: String, title: String, timer: Int, type: Int): Intent {
            return Intent(context, TasksActivity::class.java).apply {
                putExtra(ID, id)
                putExtra(PARENT_ID, parentID)
                putExtra(TITLE, title)
                putExtra(TIMER, timer)
                putExtra(TYPE, type)
            }
        }
    }

    @Inject lateinit var prefs: PreferenceManager
    @Inject lateinit var presenter: TasksPresenter

    /**
     * Lazy so that presenter.type is read on first use, which is setupList after onCreate has
     * assigned the type; touching the adapter earlier would fix the list flag from an unset type.
     */
    private val mAdapter by lazy { TasksSwipeAdapter(setClickListener(), presenter.type == TASKS_LIST) }

    private var linearLayoutManager: LinearLayoutManager? = null
    private lateinit var sheetBehavior: CustomBottomSheetBehavior2<View>
    private lateinit var alarmManager: AlarmManager
    /**
     * Request code is the task id and FLAG_UPDATE_CURRENT is set, so each id owns one alarm intent
     * whose extras are refreshed on every creation.
     */
    private lateinit var pendingIntent: PendingIntent
    private var dateAndTime: Calendar = Calendar.getInstance()

    private var title: String = ""

    /**
     * Writes the picked hour and minute into dateAndTime; the refreshed text itself is still
     * derived from presenter.durationSeconds.
     */
    private var timeSetListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
        setHours(hourOfDay)
        setMinute(minute)
        setTime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so prefs and presenter exist for anything the base
        // class does while creating.
        presentationComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tasks)

        progressView.show()

        progressView.setOnClickListener {} // empty listener just to cancel all clicks

        // Handler() binds to the main looper here, so the overlay is hidden after 2000 ms whether
        // or not the tasks have arrived.
        Handler().postDelayed({ progressView.hide() }, 2000)

        alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

        title = intent.getStringExtra(TITLE) ?: ""
        tvTitle.text = title
        // The title shown is always the intent's; a saved title only replaces the stored field
        // used by the presenter below, which keeps the intent's when none was saved.
        if (savedInstanceState != null) title = savedInstanceState.getString(TITLE, title)

        // Missing extras fall back to a routine type and id -1; parentID stays null if absent.
        val type = intent.getIntExtra(TYPE, TASKS_ROUTINE)
        val id = intent.getIntExtra(ID, -1)
        val parentID = intent.getStringExtra(PARENT_ID)

        // Every extra of the launching intent is copied into the receiver intent, so the alarm
        // broadcast carries the same id, title, timer and type.
        pendingIntent = PendingIntent.getBroadcast(this, id, Intent(this, AlarmReceiver::class.java).also { receiver ->
            intent.extras?.let { receiver.putExtras(it) }
        }, PendingIntent.FLAG_UPDATE_CURRENT)

        // These must be set before setupList (the lazy adapter reads type), attachToView and
        // getTasks.
        presenter.id = id
        presenter.parentID = parentID
        presenter.title = title
        presenter.type = type

        // A list has no progress bar and no timer sheet; the list padding reserved for the sheet
        // is dropped too.
        if (type == TASKS_LIST) {
            tasksProgress.hide()
            tasksProgressTitle.hide()
            timer_bottom_sheet.hide()
            recyclerTasks.setPadding(0, 0, 0, 0)
        } else window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // The sheet must be set up before setTimer and initListeners, which use sheetBehavior and
        // the sheet views.
        initBottomSheet()
        setupList()
        updateTaskProgress()

        initListeners()
        presenter.attachToView(this)
        setTimer()
        presenter.getTasks(parentID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The loaded list is replaced wholesale, then a placeholder with id
                    // ADD_NEW_ITEM is appended so the adapter always ends with the add row;
                    // onItemAdded relies on that row being last.
                    mAdapter.list = it as ArrayList<Task>
                    mAdapter.list.add(Task("", TasksSwipeAdapter.ADD_NEW_ITEM, "", false, "", Status.NEW, -1, false, null, null, null))
                    mAdapter.notifyDataSetChanged()
                    updateTaskProgress()
                }
                .addTo(destroyDisposable)
    }

    override fun onResume() {
        super.onResume()
        // Lets the presenter pick the timer up again after onPause disposed it and set an alarm.
        presenter.checkTimer()
    }

    /**
     * Wheel positions equal their values (hour index 0..23, minute index 0..59), so a selected
     * index can be used directly as hours or minutes; e.g. hour 1 and minute 30 give 1*3600 +
     * 30*60 = 5400 s, shown as "01:30:00". Looping is off, so each wheel stops at its ends.
     */
    private fun setTimer() {
        //hours
        val hourWheelViewLists = ArrayList<String>()
        for (i in 0..23) {
            hourWheelViewLists.add(i.toString())
        }
        hour.setItems(hourWheelViewLists)

        //minutes
        val minuteWheelViewLists = ArrayList<String>()
        for (i in 0..59) {
            minuteWheelViewLists.add(String.format("%02d", i))
        }
        minute.setItems(minuteWheelViewLists)

        updateTimerView(presenter.durationSeconds)
        hour.setInitPosition(presenter.hours)
        minute.setInitPosition(presenter.minutes)
        hour.setLoopListener(object : LoopScrollListener {
            override fun onItemSelect(item: Int) {
                presenter.durationSeconds = (item * 60 * 60 + (minute.selectedItem * 60)).toLong()
                updateTimerView(presenter.durationSeconds)
            }
        })
        minute.setLoopListener(object : LoopScrollListener {
            override fun onItemSelect(item: Int) {
                presenter.durationSeconds = ((hour.selectedItem * 60 * 60) + (minute.selectedItem * 60)).toLong()
                updateTimerView(presenter.durationSeconds)
            }
        })
        minute.setCanLoop(false)
        hour.setCanLoop(false)
        setStopTimerUi()
    }

    /**
     * The sheet's layout behavior must be CustomBottomSheetBehavior2, otherwise the cast below
     * throws; the mask's empty listener swallows taps on the content behind an open sheet.
     */
    private fun initBottomSheet() {
        mask.setOnClickListener { }
        tvSoundName.text = getSoundName(presenter.mSound)

        //set sheet behaviour
        sheetBehavior = BottomSheetBehavior.from(timer_bottom_sheet) as CustomBottomSheetBehavior2<View>
        sheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Past 5% of its slide the sheet already shows the expanded look; below that it
                // switches back to the collapsed row.
                if (slideOffset > 0.05f) {
                    mask.show()
                    tvTimer.show()
                    layoutTimerCollapsed.hide()
                    layoutTop.setBackgroundResource(R.drawable.bg_round_timer)
                } else {
                    mask.hide()
                    tvTimer.invisible()
                    layoutTimerCollapsed.show()
                    layoutTop.setBackgroundResource(R.drawable.bg_round_timer_collapse)
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the expanded and collapsed states change the views; dragging and settling
                // keep whatever onSlide last set.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        mask.show()
                        tvTimer.show()
                        layoutTop.setBackgroundResource(R.drawable.bg_round_timer)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        mask.hide()
                        tvTimer.invisible()
                        layoutTimerCollapsed.show()
                        layoutTop.setBackgroundResource(R.drawable.bg_round_timer_collapse)
                    }
                }
            }
        })
    }

    /**
     * The activity is relaunched with the new intent and this instance finished, so onCreate reads
     * the new extras, id and alarm intent from scratch.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            startActivity(intent)
            finish()
        }
    }

    /**
     * Single mode keeps at most one row swiped open at a time; rows are dragged by the view with
     * id align.
     */
    private fun setupList() {
        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager?.isMeasurementCacheEnabled = false
        recyclerTasks.layoutManager = linearLayoutManager
        recyclerTasks.isNestedScrollingEnabled = false

        mAdapter.setMode(Attributes.Mode.Single)
        recyclerTasks.setHasFixedSize(true)
        recyclerTasks.adapter = mAdapter

        DragHelper.getTouchHelper(mAdapter, R.id.align, true).attachToRecyclerView(recyclerTasks)
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so edits are passed to presenter.sync even when the activity is only
        // backgrounded.
        presenter.sync()
    }

    private fun initListeners() {
        btnBack.setOnClickListener {
            onBackPressed()
        }

        // Confirming clears done on every task in presenter.list locally first, so the list and
        // counter update at once, and then asks the presenter to reset the stored tasks.
        btnReset.setOnClickListener {
            showResetDialog(this,
                    presenter.type,
                    onPositive = {
                        presenter.list.map { it.done = false }
                        recyclerTasks.adapter?.notifyDataSetChanged()
                        updateTaskProgress()
                        presenter.resetTasks()
                    },
                    onNegative = {}
            )
        }

        layoutSetSound.setOnClickListener {
            openSoundsDialog(this, presenter.mSound, Preference.DialogTypes.KEY_DIALOG_TYPE_TASK) { mSound ->
                tvSoundName.text = getSoundName(mSound)
                presenter.setSound(mSound)
            }
        }

        tvSetTimer.setOnClickListener {
            // The wheels are revealed for editing only while the timer is stopped.
            if (presenter.status == TasksPresenter.Status.STOP) {
                btnTimerPlay.show()
                btnTimerPause.hide()
                btnResumePause.hide()
                tvSetTimer.invisible()
                timer.show()
            }
        }

        // Every timer button is reduced to a target status; assigning presenter.status is the only
        // way these clicks drive the timer.
        Observable.merge(listOf(RxViewClick.create(btnTimerPlay), RxViewClick.create(btnTimerResume),
                RxViewClick.create(btnTimerPause), RxViewClick.create(btnResumePause),
                RxViewClick.create(btnTimerCancel), RxViewClick.create(btnStop)))
                .map {
                    when (it.id) {
                        R.id.btnTimerPlay -> TasksPresenter.Status.RUN
                        R.id.btnTimerResume -> TasksPresenter.Status.RESUME
                        R.id.btnTimerPause -> TasksPresenter.Status.PAUSE
                        R.id.btnStop, R.id.btnTimerCancel -> TasksPresenter.Status.STOP
                        // The combined collapsed button cycles STOP→RUN (first offering the
                        // guide), RUN→PAUSE, PAUSE→RESUME, RESUME→PAUSE.
                        R.id.btnResumePause -> when (presenter.status) {
                            TasksPresenter.Status.STOP -> {
                                showGuide()
                                TasksPresenter.Status.RUN
                            }
                            TasksPresenter.Status.RUN -> TasksPresenter.Status.PAUSE
                            TasksPresenter.Status.PAUSE -> TasksPresenter.Status.RESUME
                            TasksPresenter.Status.RESUME -> TasksPresenter.Status.PAUSE
                        }
                        else -> throw IllegalStateException("Unknown event ${it.id}")
                    }
                }
                .subscribe {
                    Timber.d("Timer status $it")
                    presenter.status = it
                }
                .addTo(destroyDisposable)

        // While a finger is down on the timer or its wheels, sheet dragging is turned off, so
        // vertical wheel scrolls do not move the sheet; it is turned back on at ACTION_UP. The
        // timer container consumes its touches, while the wheels pass each event on to their own
        // handling.
        timer.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> sheetBehavior.setAllowUserDragging(false)
                MotionEvent.ACTION_UP -> sheetBehavior.setAllowUserDragging(true)
            }
            return@setOnTouchListener true
        }
        hour.setOnTouchListener { view, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> sheetBehavior.setAllowUserDragging(false)
                MotionEvent.ACTION_UP -> sheetBehavior.setAllowUserDragging(true)
            }
            return@setOnTouchListener view?.onTouchEvent(event) ?: true
        }
        minute.setOnTouchListener { view, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> sheetBehavior.setAllowUserDragging(false)
                MotionEvent.ACTION_UP -> sheetBehavior.setAllowUserDragging(true)
            }
            return@setOnTouchListener view?.onTouchEvent(event) ?: true
        }
    }

    /**
     * Besides the per-status buttons, the cancel icon is tinted from the theme: colorDisabled
     * while stopped, btnAddRoutine otherwise.
     */
    override fun applyStateView(status: TasksPresenter.Status) {
        when (status) {
            TasksPresenter.Status.RUN, TasksPresenter.Status.RESUME -> {
                tvSetTimer.show()
                timer.hide()
                btnTimerPlay.hide()
                btnTimerPause.show()
                btnStop.show()
                updateTimerView(presenter.durationSeconds)
                btnResumePause.setImageResource(R.drawable.ic_pause_btn)
            }
            TasksPresenter.Status.STOP -> setStopTimerUi()
            TasksPresenter.Status.PAUSE -> {
                tvSetTimer.show()
                timer.hide()
                btnResumePause.setImageResource(R.drawable.ic_resume)
            }
        }
        val typedValue = TypedValue()
        theme.resolveAttribute(if (status == TasksPresenter.Status.STOP) R.attr.colorDisabled else R.attr.btnAddRoutine, typedValue, true)
        cancelIcon.supportBackgroundTintList = ColorStateList.valueOf(typedValue.data)
    }

    /**
     * Maps a stored sound key to its label; any other key, including an unset one, shows the "not
     * set" text.
     */
    fun getSoundName(mSound: String): String = when (mSound) {
        Preference.Task.KEY_SOUND_TALE -> string(R.string.tasks_sound_1)
        Preference.Task.KEY_SOUND_ROMANTIC -> string(R.string.tasks_sound_3)
        Preference.Task.KEY_SOUND_MAGIC -> string(R.string.tasks_sound_2)
        else -> string(R.string.new_partition_sound_not_set)
    }

    private fun showGuide() {
        // The guide appears at most once: only for routines and zones with the sheet collapsed, and the
        // preference is cleared after it is shown. The 2 s delay is disposed with the activity, so
        // it cannot fire after destroy.
        if (presenter.type != TASKS_LIST && sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED && prefs.getBoolean(Constants.Guides.TASKS_GUIDE_KEY, true)) {
            Observable.just(Unit)
                    .delay(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        showGuideDialog(R.layout.tasks_guide_dialog_layout) {
                            it.findViewById<AppCompatTextView>(R.id.close_button)
                                    .setOnClickListener {
                                        hideGuideDialog()
                                    }
                        }
                        prefs.saveBoolean(Constants.Guides.TASKS_GUIDE_KEY, false)
                    }
                    .addTo(destroyDisposable)
        }
    }

    /**
     * Under an hour the time shows as mm:ss, otherwise as hh:mm:ss; e.g. 125 s gives "02:05" and
     * 5400 s gives "01:30:00". Both expanded and collapsed labels get the same text.
     */
    override fun updateTimerView(seconds: Long) {
        val timeInTimer = if (seconds / 3600 < 1) {
            String.format("%02d:%02d", (seconds % 3600) / 60, seconds % 60)
        } else {
            String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60)
        }
        tvSetTimer?.text = timeInTimer
        tvSetTimerCollapse?.text = timeInTimer
    }

    /**
     * Returns both the expanded and collapsed controls to the stopped layout: the wheels are
     * shown, only play is available and the duration is redrawn.
     */
    private fun setStopTimerUi() {
        btnResumePause.setImageResource(R.drawable.ic_play_btn)
        setTime()
        tvSetTimer.show()
        timer.show()
        btnResumePause.show()
        btnTimerResume.hide()
        btnTimerPlay.show()
        btnStop.hide()
        btnTimerPause.hide()
    }

    override fun setAlarm(timeInMillis: Long) {
        // Fires at a wall-clock time and wakes the device; reusing the per-id pendingIntent makes
        // a new alarm replace any earlier one for this task.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)
    }

    override fun removeAlarm() {
        // Cancels the alarm that matches this id's pendingIntent.
        alarmManager.cancel(pendingIntent)
    }

    /**
     * Running shows pause and stop; otherwise resume and stop, with the combined button's icon
     * matching.
     */
    override fun setCollapsedTimerUI(isRunning: Boolean) {
        if (isRunning) {
            btnTimerPlay.hide()
            btnTimerPause.show()
            btnResumePause.setImageResource(R.drawable.ic_pause_btn)
            btnResumePause.show()
            btnStop.show()
        } else {
            btnTimerResume.show()
            btnTimerPause.hide()
            btnResumePause.setImageResource(R.drawable.ic_resume)
            btnResumePause.show()
            btnStop.show()
        }
    }

    override fun setCollapsedTimerPause() {
        btnResumePause.setImageResource(R.drawable.ic_pause_btn)
    }

    private fun setTime() {
        updateTimerView(presenter.durationSeconds)
    }

    private fun setMinute(minute: Int) {
        dateAndTime.set(Calendar.MINUTE, minute)
        setTime()
    }

    private fun setHours(hourOfDay: Int) {
        dateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
        setTime()
    }

    /**
     * Bridges the adapter's row events to the presenter; positions index mAdapter.list, which
     * includes the trailing add row.
     */
    private fun setClickListener(): TaskCallback {
        return object : TaskCallback {
            override fun onItemDeleted(task: Task) {
                presenter.deleteTask(task)
            }

            override fun onItemAdded(text: String) {
                // Blank input creates nothing, but the keyboard is hidden either way. The new task
                // gets index size - 1, the slot currently taken by the add row.
                if (text.isNotBlank()) {
                    presenter.createTask(text, mAdapter.list.size - 1)
                    timer_bottom_sheet.fitsSystemWindows = false
                    timer_bottom_sheet.requestApplyInsets()
                }
                this@TasksActivity.recyclerTasks.hideKeyboard()
            }

            override fun onItemUpdated(position: Int, newText: String) {
                // The row's Task is changed in place before it is handed to the presenter.
                val item = mAdapter.list[position]
                item.title = newText
                presenter.updateTask(item)
            }

            override fun onItemChecked(position: Int) {
                // The row's Task is passed on as the adapter left it, and the counter is
                // recomputed afterwards.
                val task = mAdapter.list[position]
                presenter.updateTask(task)
                updateTaskProgress()
            }

            override fun onItemMoved(task: Task, position: Int) {
                // After a drag every row is written back, not only the moved one.
                mAdapter.list.forEach {
                    presenter.updateTask(it)
                }
            }

            override fun scrollDown() {
                Timber.d("I'm here")
            }
        }
    }

    fun updateTaskProgress() {
        // Counts tasks marked done; the max is the number of tasks in the presenter's list (the
        // trailing "add" row is not one), e.g. 3 done of 5 shows "3/5".
        val tasksDone = presenter.list.fold(0) { acc: Int, l: Task -> if (l.done) acc + 1 else acc }

        tasksProgress.max = presenter.list.count { it.id != TasksSwipeAdapter.ADD_NEW_ITEM }
        tasksProgress.progress = tasksDone
        tvTasksCounter.text = "$tasksDone/${tasksProgress.max}"
    }

    override fun onPause() {
        // The in-app countdown is stopped and replaced by an alarm, so the timer keeps running
        // while the screen is away.
        super.onPause()
        presenter.disposeTimer()
        presenter.setAlarm()
        tvTitle?.hideKeyboard()
    }

    override fun taskCreated() {
        // The code treats the last entry as the add row and the one before it as the new task;
        // with 5 entries the insert is at 3 and rows 3 and 4 are rebound.
        val position = presenter.list.size - 2
        recyclerTasks.adapter?.notifyItemInserted(position)
        recyclerTasks.adapter?.notifyItemRangeChanged(position, 2)
        updateTaskProgress()
    }

    override fun taskUpdated(position: Int) {
        recyclerTasks.adapter?.notifyItemChanged(position)
    }

    override fun taskDeleted() {
        updateTaskProgress()
    }

    override fun gotTask() {
        // Posted so the full refresh runs after the current layout pass rather than during it.
        recyclerTasks.post {
            recyclerTasks.adapter?.notifyDataSetChanged()
            recyclerTasks.requestLayout()
        }
        updateTaskProgress()
    }

    override fun onBackPressed() {
        // When this is the only activity in the task, back opens MainActivity instead of leaving
        // the app.
        if (isTaskRoot) {
            MainActivity.startActivity(this)
            finish()
            return
        }
        super.onBackPressed()
    }

}
