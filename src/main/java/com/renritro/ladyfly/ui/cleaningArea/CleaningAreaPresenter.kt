package com.renritro.ladyfly.ui.cleaningArea

import com.renritro.ladyfly.data.entity.Profile
import com.renritro.ladyfly.data.entity.Zone
import com.renritro.ladyfly.data.model.area.AreaPresenter
import com.renritro.ladyfly.data.model.profiles.ProfilesModel
import com.renritro.ladyfly.data.model.settings.SettingsModel
import com.renritro.ladyfly.data.model.task.TasksProvider
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.db.Status
import com.renritro.ladyfly.ui.base.BasePresenter
import com.renritro.ladyfly.ui.cleaningArea.schedule.ScheduleDelegate
import com.renritro.ladyfly.utils.convertCurrentDateToSeconds

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import java.util.UUID

import javax.inject.Inject

class CleaningAreaPresenter @Inject constructor(
    private val presenter: AreaPresenter,
    private val taskProvider: TasksProvider,
    private val profilesModel: ProfilesModel,
    private val model: SettingsModel,
    private val prefs: PreferenceManager
) : BasePresenter<CleaningAreaContract.View>() {

    /**
     * Every change of the stored zones goes to the view in position order, with the current zone.
     * The schedule is then taken from the server into the preferences (the stored one stays when
     * it can't be reached), so the sync that follows switches the zone and resets tasks by it.
     */
    override fun attachToView(view: CleaningAreaContract.View) {
        super.attachToView(view)

        // Zones are requested for the current time in seconds. Every later change of the stored
        // zones arrives here again.
        presenter.getZones(convertCurrentDateToSeconds())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                val zones = ArrayList(list.sortedBy { it.position })
                this.view?.receivedZones(zones)
                // This is null when no zone is current, and the view then shows the "no current
                // zone" text.
                this.view?.setupCurrent(zones.find { it.isCurrent })
            }
            .addTo(destroyDisposable)

        model.getSettings()
            .map(SettingsRequestIdentity)
            .onErrorResumeNext { Single.just(ScheduleDelegate.getCurrentSettings(prefs)) }
            .subscribe { settings, _ ->
                settings?.let { ScheduleDelegate.saveCurrentSettings(prefs, it) }
                // sync runs even when no settings came back, since settings may be null here.
                sync()
            }
            .addTo(destroyDisposable)
    }

    fun sync() {
        presenter.sync().subscribe({}, { it.printStackTrace() }).addTo(destroyDisposable)
    }

    fun getTitle(): String? = prefs.getObject("profile", Profile::class.java)?.zoneTitle

    fun updateTitle(title: String) {
        // With no stored profile a fresh one is created, so the title is saved even before any
        // profile exists.
        val profile = if (prefs.has("profile")) {
            prefs.getObject("profile", Profile::class.java)
        } else {
            Profile()
        }
        profile?.zoneTitle = title
        prefs.putObject("profile", profile!!, Profile::class.java)

        // The profile is saved locally before the server call, so getTitle shows the new title
        // even if the update fails.
        profilesModel.updateZoneTitle(title).subscribe({}, { it.printStackTrace() }).addTo(destroyDisposable)
    }

    /**
     * The copy gets a new mobile id, no server id, the name with the suffix and the last place;
     * its tasks are copied undone (PrepareTasksForCopy) before the zone is stored.
     */
    fun copyZone(zone: Zone, suffix: String) {
        val newZone = zone.copy(
            mobileId = UUID.randomUUID().toString(),
            id = null,
            name = zone.name + " " + suffix,
            completedTasksCount = 0,
            position = presenter.getCount(),
            isCurrent = false,
            status = Status.NEW
        )
        // take(1) copies only the current tasks. Without it, every later change of the task list
        // would insert the copies again.
        taskProvider.getTasks(zone.mobileId)
            .take(1)
            .doOnNext(PrepareTasksForCopy(newZone))
            .flatMap { taskProvider.insert(it).toFlowable() }
            .flatMap { presenter.createZone(newZone).toFlowable() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.copiedZone() }, { it.printStackTrace() })
            .addTo(destroyDisposable)
    }

    fun deleteZone(zone: Zone) {
        presenter.delete(zone)
            .subscribe({ sync() }, { it.printStackTrace() })
            .addTo(destroyDisposable)
    }

    /**
     * Stores the zones' new places (their positions follow the list order) for the next sync.
     */
    fun updatePositions(zones: List<Zone>) {
        zones.forEach { it.status = Status.MODIFIED }
        presenter.updateAllZones(zones, true)
            .subscribe({}, { it.printStackTrace() })
            .addTo(destroyDisposable)
    }

    fun setCurrentZone(zone: Zone) {
        presenter.setCurrentZone(zone)
    }

    override fun detachFromView() {
        // This sync is not added to destroyDisposable, so disposing the presenter does not cut it
        // off.
        presenter.sync().subscribe({}, { it.printStackTrace() })
        super.detachFromView()
    }
}
