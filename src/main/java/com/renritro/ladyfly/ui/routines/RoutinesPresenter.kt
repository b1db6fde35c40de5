package com.renritro.ladyfly.ui.routines

import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.data.entity.Profile
import com.renritro.ladyfly.data.entity.WeeklyPlan
import com.renritro.ladyfly.data.model.profiles.ProfilesModel
import com.renritro.ladyfly.data.model.routines.RoutineRepository
import com.renritro.ladyfly.data.model.weekly_plan.WeeklyPlanModel
import com.renritro.ladyfly.data.preference.Preference
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.db.routine.RoutineEntity
import com.renritro.ladyfly.ui.base.BasePresenter
import com.renritro.ladyfly.utils.extensions.showGreetingDialog
import com.renritro.ladyfly.utils.notification.CustomAlarmManager
import com.renritro.ladyfly.utils.notification.NotificationData
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import java.util.Calendar
import javax.inject.Inject

class RoutinesPresenter @Inject constructor(
    private val weeklyModel: WeeklyPlanModel,
    private val profilesModel: ProfilesModel,
    private val routinesRepository: RoutineRepository,
    private val prefs: PreferenceManager
) : BasePresenter<RoutinesContract.View>() {

    /**
     * Sends local changes and fetches the routines each time the screen attaches; the list itself
     * comes through getRoutines.
     */
    override fun attachToView(view: RoutinesContract.View) {
        super.attachToView(view)
        routinesRepository.sync().subscribe({ }, Throwable::printStackTrace).addTo(destroyDisposable)
    }

    /**
     * A new mutable list per emission, so the view can reorder it without touching the
     * repository's list.
     */
    fun getRoutines(): Flowable<MutableList<RoutineEntity>> =
        routinesRepository.getRoutines().map { it.toMutableList() }

    /**
     * Null when no profile is cached or the cached one has no title.
     */
    fun getTitle(): String? = prefs.getObject(Constants.Prefs.PROFILE, Profile::class.java)?.routineTitle

    /**
     * Stores the title in the cached profile (a new one when none is cached) and sends it.
     */
    fun updateTitle(title: String) {
        // The title is cached before it is sent, so it still shows when the request fails.
        val profile = prefs.getObject(Constants.Prefs.PROFILE, Profile::class.java) ?: Profile()
        profile.routineTitle = title
        prefs.putObject(Constants.Prefs.PROFILE, profile, Profile::class.java)

        // A failed request is only printed; the cached title is not rolled back.
        profilesModel.updateRoutineTitle(title).subscribe({ }, Throwable::printStackTrace).addTo(destroyDisposable)
    }

    /**
     * Shows today's entry of the cached weekly plan.
     */
    fun getDailyPlan() {
        todayPlan(prefs.getWeeklyPlan())?.let { view?.showDailyPlan(it) }
    }

    /**
     * Fetches the weekly plan, caches it and shows today's entry.
     */
    fun updateDailyPlan() {
        weeklyModel.fetchWeeklyPlan()
            .subscribe(Consumer {
                prefs.saveWeeklyPlan(it)
                getDailyPlan()
            }, DailyPlanErrorConsumer)
            .addTo(destroyDisposable)
    }

    // The plans come Monday first, so Monday is index 0 and Sunday 6.
    private fun todayPlan(plans: List<WeeklyPlan>): String? {
        // Calendar counts Sunday 1 to Saturday 7, so Monday 2 gives 0, Saturday 7 gives 5, and
        // Sunday maps to 6.
        val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK).let { if (it == Calendar.SUNDAY) 6 else it - 2 }
        // A plan with fewer days, or none, gives null, and then nothing is shown.
        return plans.getOrNull(day)?.content
    }

    /**
     * The welcome dialog is shown once, on the first opening of the routines screen.
     */
    fun showWelcomeDialog() {
        // Defaults to true, so a fresh install shows the dialog; the flag is cleared even when no
        // view context was there to show it.
        if (prefs.getBoolean(Preference.KEY_FIRST_WELCOME_DIALOG, true)) {
            view?.activityContext?.showGreetingDialog()
            prefs.saveBoolean(Preference.KEY_FIRST_WELCOME_DIALOG, false)
        }
    }

    fun copyRoutine(routine: RoutineEntity, suffixName: String, position: Int) {
        routinesRepository.copy(routine, suffixName, position)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.onRoutineCopied() }, Throwable::printStackTrace)
            .addTo(destroyDisposable)
    }

    fun positionUpdate(routines: List<RoutineEntity>) {
        routinesRepository.updatePosition(routines)
    }

    /**
     * Deletes the routine and cancels its reminder (the alarm is found by the routine's mobileId).
     */
    fun deleteRoutine(routine: RoutineEntity) {
        // The reminder is cancelled before the delete; a routine without a server id passes -1 and
        // a missing sound an empty string.
        CustomAlarmManager.getInstance().cancel(
            NotificationData.RoutineNotificationData(routine.id ?: -1, routine.name, routine.mobileId, routine.sound ?: "")
        )
        routinesRepository.delete(routine).subscribe({ }, Throwable::printStackTrace).addTo(destroyDisposable)
    }
}
