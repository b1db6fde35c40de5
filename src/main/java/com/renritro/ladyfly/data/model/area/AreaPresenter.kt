/*
 * Keeps a local zone table in step with the server: local edits are stored with status NEW,
 * MODIFIED or REMOVED, and a sync round pushes them, reloads every zone from the service, syncs
 * each zone's tasks, replaces the table and marks one current zone. After each round the user's
 * daily or weekly zone rotation and task reset settings are applied, with preference timestamps
 * limiting how often they run. Sync rounds closer than 2 seconds apart are dropped using a
 * timestamp in the companion, so it is shared by every instance, as is the syncProgress subject.
 * Area types and gallery images come from the service or the gallery DAO.
 */
package com.renritro.ladyfly.data.model.area

import android.text.format.DateUtils
import com.renritro.ladyfly.data.entity.AreaType
import com.renritro.ladyfly.data.entity.DefaultImage
import com.renritro.ladyfly.data.entity.SyncZone
import com.renritro.ladyfly.data.entity.Zone
import com.renritro.ladyfly.data.model.BaseModel
import com.renritro.ladyfly.data.model.task.TasksProvider
import com.renritro.ladyfly.data.network.request.PositionUpdate
import com.renritro.ladyfly.data.network.request.ZoneIdRequest
import com.renritro.ladyfly.data.preference.Preference
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.db.Status
import com.renritro.ladyfly.db.ZonesDao
import com.renritro.ladyfly.db.gallery.GalleryDao
import com.renritro.ladyfly.ui.tasks.TASKS_ZONE
import com.renritro.ladyfly.utils.TranslateUtils
import com.renritro.ladyfly.utils.extensions.applySchedulers
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.HttpException
import timber.log.Timber

class AreaPresenter @Inject constructor(
    private val service: AreaService,
    private val taskProvider: TasksProvider,
    private val daoZone: ZonesDao,
    private val galleryDAO: GalleryDao,
    private val prefs: PreferenceManager
) : BaseModel() {

    class UploadImageResponse(
        val id: Int,
        val type: Int,
        val image: String,
        val global: Boolean
    )

    /**
     * Each sync() call pushes into this subject, and its only subscriber logs the value; the sync
     * round itself runs from syncObserver.
     */
    private val syncSubject: Subject<Unit> by lazy {
        BehaviorSubject.create<Unit>().apply {
            subscribe {
                Timber.d(it.toString())
            }
        }
    }

    companion object {
        /**
         * Time in milliseconds of the last accepted sync; 0 lets the first call through.
         */
        private var syncTime: Long = 0L
        /**
         * Emits true when a round starts its work and false when it finishes, on both the success
         * and the error path.
         */
        val syncProgress: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()

        @Synchronized
        private fun updateSyncTime(currentTimeMillis: Long) {
            syncTime = currentTimeMillis
        }
    }

    // Each subscriber runs one round that emits once and completes
    private val syncObserver = Observable.just(Unit)
        // Sync requests arriving within 2 seconds of the previous one are dropped
        .filter {
            // Example: with syncTime 10000, a call at 11500 is dropped and syncTime stays 10000,
            // so a call at 12000 passes and moves it to 12000; dropped calls never extend the
            // window.
            val currentTimeMillis = System.currentTimeMillis()
            val shouldSync = currentTimeMillis - syncTime >= 2000
            if (shouldSync) {
                updateSyncTime(currentTimeMillis)
            }
            shouldSync
        }
        .flatMap {

            syncProgress.onNext(true)

            // Local changes to push: new or edited zones in full, and removed zones by server id
            // only, so removed rows with a null id are not sent.
            val zones = daoZone.getByAsList(Status.NEW, Status.MODIFIED)
            val removed = daoZone.getByAsList(Status.REMOVED)
            val ids = removed.filter { it.id != null }.map { it.id!! }

            service.sync(SyncZone(ids, zones))

                .flatMap {

                    // The server is given the current time in seconds, cast to Int.
                    service.getZones((System.currentTimeMillis() / 1000).toInt())
                        .flatMapIterable { it }
                        .doOnNext {
                            it.status = Status.SYNCHRONIZED
                        }
                        .flatMap { zone ->
                            taskProvider.sync(TASKS_ZONE, zone.id!!, zone.mobileId).map { zone }
                        }
                        .toList().toObservable()
                        .doOnNext {
                            // Runs after all zones are collected and before insertAll, so the
                            // table is replaced by the server's list and the local NEW, MODIFIED
                            // and REMOVED rows go away.
                            daoZone.clearAll()
                        }
                        .flatMap { allZones ->
                            if (allZones.size > 1) {
                                // Sorts in place; the list from toList is mutable.
                                allZones.sortBy { it.position }
                            }

                            // The current zone is chosen from the local pending zones first, then
                            // from the server's flag, then the first zone; an empty list gives
                            // null and no zone is marked.
                            val stored = zones.find { it.isCurrent }
                                ?: allZones.find { it.isCurrent } ?: allZones.firstOrNull()

                            stored?.let { current ->
                                allZones.forEach {
                                    // Matching on mobileId leaves exactly the zones that share the
                                    // chosen zone's mobileId marked current.
                                    it.isCurrent = it.mobileId == current.mobileId
                                }
                            }

                            daoZone.insertAll(allZones).toObservable()
                                .map {
                                    // The switch goes first and marks its zone in allZones, so one
                                    // current zone is sent (two calls racing could keep the old one).
                                    checkResetAndSwitchZone(allZones)

                                    allZones.find { it.isCurrent }?.let {
                                        setCurrentZone(it)
                                    }

                                    syncProgress.onNext(false)
                                    it
                                }
                        }
                }
                .doOnError { err ->
                    daoZone.getBySingle(Status.NEW, Status.SYNCHRONIZED, Status.MODIFIED)
                        .map {
                            checkResetAndSwitchZone(it)
                            syncProgress.onNext(false)
                        }
                        .subscribe()
                }
        }

    /**
     * Applies the zone rotation setting and then the task reset setting; preference keys keep each
     * from firing more than once per day or per week.
     */
    private fun checkResetAndSwitchZone(zones: List<Zone>) {
        val zoneChangeType = prefs.getString(Preference.KEY_USER_ZONE_CHANGE_TYPE)
        val zoneResetType = prefs.getString(Preference.KEY_USER_RESET_TASKS_TYPE)

        fun switchZone() {
            val currentZone = zones.firstOrNull { it.isCurrent }
            // Example with 3 zones: current index 2 gives 2 + (-2) = 0, wrapping to the first
            // zone, and index 0 gives 1; with no current zone nothing changes.
            var currentInd = if (currentZone != null) zones.indexOf(currentZone) else -1
            if (currentInd > -1) {
                currentInd += if (currentInd == (zones.size - 1)) -currentInd else 1
                zones.forEach { it.isCurrent = false }
                zones[currentInd].isCurrent = true
                // Also sends the new current zone to the server.
                setCurrentZone(zones[currentInd])
            }
        }

        fun calculateAndSaveNextWeekStart() {
            val calendar = Calendar.getInstance()
            // Moves to Monday of the calendar's current week, whose first day depends on the
            // locale, and adding 7 gives the next Monday at the current time of day.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            calendar.add(Calendar.DAY_OF_MONTH, 7)
            prefs.saveLong("weekly_zone_next_time", calendar.timeInMillis)
        }
        when (zoneChangeType) {
            Preference.ZoneSettings.ZONE_DAILY_CHANGE -> {
                val lastDailyChange = prefs.getLong("daily_zone_update")

                val turnOnSaturday = prefs.getBoolean(Preference.KEY_USER_ZONE_CHANGE_SATURDAY)
                val turnOnSunday = prefs.getBoolean(Preference.KEY_USER_ZONE_CHANGE_SUNDAY)

                val calendar = Calendar.getInstance()

                val day = calendar.get(Calendar.DAY_OF_WEEK)
                // The timestamp is saved only when a switch happens, so on a weekend day with its
                // setting off every later call that day checks again.
                if (!DateUtils.isToday(lastDailyChange)) {
                    when (day) {
                        Calendar.SATURDAY -> {
                            if (turnOnSaturday) {
                                prefs.saveLong(
                                    "daily_zone_update",
                                    System.currentTimeMillis()
                                )
                                switchZone()
                            }
                        }
                        Calendar.SUNDAY -> {
                            if (turnOnSunday) {
                                prefs.saveLong(
                                    "daily_zone_update",
                                    System.currentTimeMillis()
                                )
                                switchZone()
                            }
                        }
                        else -> {
                            prefs.saveLong(
                                "daily_zone_update",
                                System.currentTimeMillis()
                            )
                            switchZone()
                        }
                    }
                }
            }
            // The first run only records the flag and the next boundary without switching; after
            // the boundary passes, the flag is cleared, one switch happens and a new boundary is
            // saved.
            Preference.ZoneSettings.ZONE_WEEKLY_CHANGE -> {
                val nextTime = prefs.getLong("weekly_zone_next_time")
                if (nextTime != 0L) {
                    if (System.currentTimeMillis() > nextTime) {
                        prefs.saveBoolean("weekly_zone_update", false)
                    }

                    val weeklyZoneUpdated =
                        prefs.getBoolean("weekly_zone_update")
                    if (!weeklyZoneUpdated) {
                        prefs.saveBoolean("weekly_zone_update", true)
                        switchZone()
                        calculateAndSaveNextWeekStart()
                    }
                } else {
                    prefs.saveBoolean("weekly_zone_update", true)
                    calculateAndSaveNextWeekStart()
                }
            }
            Preference.ZoneSettings.ZONE_MANUAL_CHANGE -> {
            }
        }
        val lastResetTime = prefs.getLong("zone_reset_time", 0L)
        // The reset timestamp is saved whichever branch ran, so tasks reset only on the first
        // check of a matching day, and a day with no check skips that reset.
        if (!DateUtils.isToday(lastResetTime)) {
            when (zoneResetType) {
                Preference.ZoneSettings.ZONE_RESET_MONDAY -> {
                    val calendar = Calendar.getInstance()
                    val day = calendar.get(Calendar.DAY_OF_WEEK)

                    if (day == Calendar.MONDAY) {
                        zones.forEach {
                            taskProvider.resetTasks(it.mobileId)
                        }
                    }
                }
                Preference.ZoneSettings.ZONE_RESET_FIRST_DAY_OF_MONTH -> {
                    val calendar = Calendar.getInstance()
                    // The value read is the day of the month, so 1 means the first day.
                    val month = calendar.get(Calendar.DAY_OF_MONTH)
                    if (month == 1) {
                        zones.forEach {
                            taskProvider.resetTasks(it.mobileId)
                        }
                    }
                }
                Preference.ZoneSettings.ZONE_RESET_MANUAL -> {
                }
            }
            prefs.saveLong("zone_reset_time", System.currentTimeMillis())
        }
    }

    fun getTypes(): Observable<List<AreaType>> {
        return service.getTypes()
            .checkApiErrorObservable()
            .applySchedulers()
    }

    fun getDefaultImages(): Observable<List<DefaultImage>> {
        return service.getGalleries()
            .checkApiErrorObservable()
            .applySchedulers()
    }

    /**
     * Gallery rows with a null id are left out, since DefaultImage needs an id.
     */
    fun getImages(): Observable<List<DefaultImage>> {
        return galleryDAO.get()
            .map {
                it.filter { it.id != null }.map {
                    DefaultImage(it.id!!, it.type, it.global, it.path)
                }
            }
    }

    /**
     * Names are translated on copies, so the stored rows keep their original names; removed zones
     * are not listed.
     */
    fun getZones(date: Int): Flowable<List<Zone>> {
        return daoZone.getBy(Status.NEW, Status.SYNCHRONIZED, Status.MODIFIED)
            .map { list ->
                list.map {
                    val name = TranslateUtils.translate(it.name)
                    it.copy(name = name)
                }
            }
    }

    fun createZone(zone: Zone, needSync: Boolean = true): Single<Long> {
        // Marked NEW so the next sync sends it; the sync after the insert runs unobserved, and the
        // insert's result is returned unchanged.
        zone.status = Status.NEW
        return daoZone.create(zone).map {
            if (needSync) {
                sync().subscribe()
            }
            it
        }
    }

    private fun resetCurrentStatus(): Single<Int> {
        return daoZone.resetIsCurrentStatus()
    }

    fun updateZone(zone: Zone): Single<Int> {
        // Marked MODIFIED so the next sync sends the full zone.
        zone.status = Status.MODIFIED
        return daoZone.update(zone)
    }

    fun updateAllZones(zones: List<Zone>, needSync: Boolean = false): Single<Int> {
        // Statuses are stored as the caller set them, with none changed here.
        return daoZone.updateAll(*zones.toTypedArray()).map {
            if (needSync) {
                sync().subscribe()
            }
            it
        }
    }

    fun delete(zone: Zone): Single<Int> {
        // Only the status changes; the row stays until the next sync sends its server id and
        // clears the table.
        return daoZone.updateStatus(zone.mobileId, Status.REMOVED)
    }

    fun uploadImage(path: String): Single<UploadImageResponse> {
        val file = File(path)

        // The file is sent as a form part named "image".
        val requestFile = RequestBody.create(
            MediaType.parse("image/*"),
            file
        )

        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("image", file.name, requestFile)
            .build()

        return service.uploadImage(multipartBody).checkApiErrorSingle()
    }


    fun updatePosition(id: Int, position: Int): Single<Unit> {
        // Sent only to the server; the local row's position is not changed here.
        return service.updatePosition(PositionUpdate(id, position))
    }

    /** A call inside the 2-second window gives an empty list. */
    fun sync(): Observable<List<Long>> {
        // syncObserver is built from Observable.just, so each subscription runs the throttle and
        // the round anew, and nothing syncs until the returned Observable is subscribed.
        syncSubject.onNext(Unit)
        return syncObserver.defaultIfEmpty(listOf())
    }

    /**
     * HTTP codes 200 to 204 and 404 count as success, unknown host and timeout count as failure,
     * and any other error counts as success; on success the gallery row is removed and zones using
     * the image are reset and marked MODIFIED.
     */
    fun deleteGalleryItem(defaultImage: DefaultImage): Single<Boolean> {
        return service.deleteGalleryItem(defaultImage.id)
            .map { true }
            .onErrorReturn {
                if (it is HttpException) {
                    it.code() in 200..204 || it.code() == 404
                } else {
                    (it !is UnknownHostException && it !is SocketTimeoutException)
                }
            }
            .map { success ->
                if (success) {
                    galleryDAO.deleteById(defaultImage.id)
                    daoZone.resetImage(defaultImage.id, Status.MODIFIED)
                }
                success
            }
            .applySchedulers()
    }

    fun setCurrentZone(zone: Zone) {
        // A null id is sent as 0; the local row is saved SYNCHRONIZED if the call succeeds and
        // MODIFIED if it fails, so a failed change is pushed by the next sync, and the caller gets
        // no result.
        service.setCurrentZone(ZoneIdRequest(zone.id ?: 0))
            .applySchedulers()
            .map { true }
            .onErrorResumeNext { Single.just(false) }
            .map {
                daoZone.setCurrentZone(zone, if (it) Status.SYNCHRONIZED else Status.MODIFIED)
            }
            .subscribe()

    }

    fun getCount(): Int {
        // Returns the count directly rather than as a reactive type.
        return daoZone.count()
    }
}
