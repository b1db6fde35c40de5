/*
 * Wraps ProfilesService so callers can read the user's profile and send single-field updates
 * (titles, guide-shown flags and the push token) as Rx streams. Each method builds a small request
 * object and calls the matching endpoint, then chains applySchedulers and an API-error check. The
 * returned Single or Completable is cold, so no request goes out until something subscribes.
 */
package com.renritro.ladyfly.data.model.profiles

import com.renritro.ladyfly.data.entity.CalendarGuideUpdate
import com.renritro.ladyfly.data.entity.Profile
import com.renritro.ladyfly.data.entity.RoutinesGuideUpdate
import com.renritro.ladyfly.data.entity.TasksGuideUpdate
import com.renritro.ladyfly.data.model.BaseModel
import com.renritro.ladyfly.data.network.request.FirebaseTokenRequest
import com.renritro.ladyfly.utils.extensions.applySchedulers
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class ProfilesModel @Inject constructor(val service: ProfilesService) :
    BaseModel() {

    fun fetchProfile(): Single<Profile> {
        return service.fetchProfile()
            .applySchedulers()
            .checkApiErrorSingle()
    }

    fun updateRoutineTitle(title: String): Completable {
        // The named argument leaves every other Profile constructor parameter at its default, so
        // only routineTitle carries the new value.
        return service.updateRoutineTitle(
            Profile(routineTitle = title)
        )
            .applySchedulers()
            .checkApiErrorCompletable()
    }

    fun updateZoneTitle(title: String): Completable {
        // This endpoint answers with a SuccessResponse body. ignoreElement drops that body so the
        // result is a Completable like the other title updates, and it succeeds once the Single
        // succeeds.
        return service.updateZoneTitle(
            Profile(zoneTitle = title)
        )
            .ignoreElement()
            .applySchedulers()
            .checkApiErrorCompletable()
    }

    fun updateNoteTitle(title: String): Completable {
        return service.updateNoteTitle(
            Profile(noteTitle = title)
        )
            .applySchedulers()
            .checkApiErrorCompletable()
    }

    fun updateRoutinesGuideState(isShowed: Boolean): Completable {
        // Sends only the shown flag. The tasks and calendar variants below follow the same
        // pattern, each with its own request type.
        return service.updateRoutinesGuideState(
            RoutinesGuideUpdate(isShowed)
        )
            .applySchedulers()
            .checkApiErrorCompletable()
    }

    fun updateTasksGuideState(isShowed: Boolean): Completable {
        return service.updateTasksGuideState(
            TasksGuideUpdate(isShowed)
        )
            .applySchedulers()
            .checkApiErrorCompletable()
    }

    fun updateCalendarGuideState(isShowed: Boolean): Completable {
        return service.updateCalendarGuideState(
            CalendarGuideUpdate(isShowed)
        )
            .applySchedulers()
            .checkApiErrorCompletable()
    }

    fun addFirebaseToken(token: String): Completable {
        return service.addFirebaseToken(
            FirebaseTokenRequest(token = token)
        )
            .applySchedulers()
            .checkApiErrorCompletable()
    }
}
