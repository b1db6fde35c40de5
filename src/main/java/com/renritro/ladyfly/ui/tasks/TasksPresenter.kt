package com.renritro.ladyfly.ui.tasks

import com.renritro.ladyfly.data.entity.Task
import com.renritro.ladyfly.data.entity.TimerObject
import com.renritro.ladyfly.data.model.task.TasksProvider
import com.renritro.ladyfly.data.preference.Preference
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.ui.base.BasePresenter
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TasksPresenter @Inject constructor(
    private val prefs: PreferenceManager,
    private val provider: TasksProvider
) : BasePresenter<TasksContract.View>() {

    enum class Status { STOP, RUN, PAUSE, RESUME }

    /**
     * Server id of the routine, zone or list (-1 when it has none yet), its mobile id, its title
     * and its kind (TASKS_ROUTINE, TASKS_ZONE or TASKS_LIST).
     */
    var id: Int = -1
    /**
     * getTasks, createTask and sync require it to be set first; they throw on null.
     */
    var parentID: String? = null
    var title: String = ""
    @TaskType
    var type: Int = TASKS_ROUTINE

    /**
     * The list the screen shows, the same instance as the adapter's, trailing "add" row included.
     */
    var list: MutableList<Task> = arrayListOf()

    /**
     * Seconds on the timer: the chosen duration while stopped, the time left otherwise.
     */
    var durationSeconds: Long = 0
    /**
     * E.g. 5025 seconds give 1 hour and 23 minutes; the 45 leftover seconds are not part of
     * either.
     */
    val hours: Int get() = (durationSeconds / 3600).toInt()
    val minutes: Int get() = (durationSeconds % 3600 / 60).toInt()

    /**
     * Defaults to KEY_SOUND_TALE until setSound stores a choice.
     */
    var mSound: String = prefs.getString(Preference.Task.KEY_CURRENT_SOUND, Preference.Task.KEY_SOUND_TALE)
        private set

    private var state = Status.STOP
    /**
     * Epoch milliseconds at which a running countdown ends; not updated while paused.
     */
    private var finishTime = 0L
    private var timerDisposable: Disposable? = null

    /**
     * Timer state and the chosen duration are kept per routine, zone or list.
     */
    private val timerKey: String get() = parentID ?: id.toString()

    /**
     * Setting a status starts, pauses, resumes or stops the countdown and updates the view. A run
     * started from STOP keeps the chosen duration as the one the timer returns to.
     */
    var status: Status
        get() = state
        set(value) {
            // Only a run from STOP stores the default, so RESUME and restores keep the duration
            // chosen earlier; e.g. 90 seconds started at t end at t + 90000 ms.
            if (value == Status.RUN && state == Status.STOP) prefs.setDefaultDuration(timerKey, durationSeconds)
            applyStatus(value, System.currentTimeMillis() + durationSeconds * 1000)
        }

    override fun attachToView(view: TasksContract.View) {
        super.attachToView(view)
        // Reads the key from parentID or id, so these must be set before the screen attaches.
        durationSeconds = prefs.getDefaultDuration(timerKey)
    }

    /**
     * The list is taken over on the main thread, like the view's copy, so a task added there is
     * never put into a list the view has not received yet.
     */
    fun getTasks(parentID: String?): Flowable<MutableList<Task>> =
        provider.getTasks(parentID!!)
            .map { tasks -> tasks.sortedBy { it.position }.toMutableList() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { list = it }

    fun createTask(title: String, position: Int) {
        provider.createTask(
            routineId = if (type == TASKS_ROUTINE) id else null,
            zoneId = if (type == TASKS_ZONE) id else null,
            listId = if (type == TASKS_LIST) id else null,
            title = title,
            parentID = parentID!!,
            position = position
        ).subscribe { _ ->
            // The insert runs at once on this thread; the new task is shown in the "add" row's slot
            // until the stored list comes back from the database.
            list.add(position, Task(UUID.randomUUID().toString(), null, title, false, parentID, position = position))
            view?.taskCreated()
        }
    }

    fun updateTask(task: Task) {
        provider.updateTask(task)
        // indexOf gives -1 when the task is not in the list.
        view?.taskUpdated(list.indexOf(task))
    }

    fun deleteTask(task: Task) {
        provider.deleteTask(task)
        view?.taskDeleted()
    }

    /**
     * The view has already unchecked every task; each is saved as modified so the next sync sends
     * the reset to the server.
     */
    fun resetTasks() {
        // Every row except the trailing "add" row is written back.
        list.filter { it.id != TasksSwipeAdapter.ADD_NEW_ITEM }.forEach { provider.updateTask(it) }
    }

    fun sync() {
        provider.sync(type, id, parentID!!)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { view?.gotTask() }
    }

    fun setSound(sound: String) {
        mSound = sound
        prefs.saveString(Preference.Task.KEY_CURRENT_SOUND, sound)
    }

    /**
     * Restores a timer left running or paused, e.g. after the screen was left; one whose time
     * passed meanwhile is stopped.
     */
    fun checkTimer() {
        // Without a saved timer the state is left as it is.
        val timer = prefs.getTimerObject(timerKey) ?: return
        when {
            // Checked first because a paused timer is saved with finish time 0 and would otherwise
            // count as expired.
            timer.state == Status.PAUSE -> {
                durationSeconds = timer.leftTime
                applyStatus(Status.PAUSE, 0)
            }
            timer.finishTime > System.currentTimeMillis() -> {
                // Rounded up, so a timer with a fraction of a second left still shows one second.
                durationSeconds = secondsLeft(timer.finishTime)
                applyStatus(Status.RESUME, timer.finishTime)
            }
            else -> applyStatus(Status.STOP, 0)
        }
    }

    /**
     * Arms the system alarm for a running countdown, which then fires while the screen is away.
     */
    fun setAlarm() {
        if (state == Status.RUN || state == Status.RESUME) view?.setAlarm(finishTime)
    }

    fun disposeTimer() {
        timerDisposable?.dispose()
    }

    private fun applyStatus(value: Status, finishAt: Long) {
        state = value
        when (value) {
            Status.RUN, Status.RESUME -> {
                // The old interval is disposed first so two tickers never run at once.
                disposeTimer()
                finishTime = finishAt
                // Saved with the finish time so checkTimer can resume it after the screen comes
                // back.
                prefs.setTimerObject(timerKey, TimerObject(timerKey, title, finishTime, durationSeconds, value))
                view?.setAlarm(finishTime)
                timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { tick() }
                    .subscribe(TimerTickConsumer, TimerErrorConsumer)
                view?.setCollapsedTimerUI(true)
            }
            Status.PAUSE -> {
                disposeTimer()
                // Finish time 0 marks the pause; the seconds left are what checkTimer restores.
                prefs.setTimerObject(timerKey, TimerObject(timerKey, title, 0, durationSeconds, value))
                view?.removeAlarm()
                view?.setCollapsedTimerUI(false)
                view?.updateTimerView(durationSeconds)
            }
            Status.STOP -> {
                resetTimer()
                view?.removeAlarm()
            }
        }
        view?.applyStateView(value)
    }

    /**
     * At zero the timer goes back to its chosen duration; the alarm set for this moment stays armed
     * and posts the timer-end notification.
     */
    private fun tick() {
        // E.g. 1500 ms left shows 2 and 1 ms shows 1, so zero is reached only once the finish time
        // has passed.
        durationSeconds = secondsLeft(finishTime)
        view?.updateTimerView(durationSeconds)
        if (durationSeconds == 0L) {
            resetTimer()
            // resetTimer has set the state to STOP, which the view now shows.
            view?.applyStateView(state)
        }
    }

    /**
     * Clears the saved timer so checkTimer does not restore it, and puts the chosen duration back
     * on the display.
     */
    private fun resetTimer() {
        disposeTimer()
        state = Status.STOP
        prefs.deleteTimerObject(timerKey)
        durationSeconds = prefs.getDefaultDuration(timerKey)
    }

    /**
     * Whole seconds until the given time, rounded up and never negative.
     */
    private fun secondsLeft(time: Long): Long = Math.max(0, (time - System.currentTimeMillis() + 999) / 1000)
}
