/*
 * Declares the Retrofit profile endpoints. Paths resolve against the client's base URL, and the
 * configured converter serializes each body object.
 */
package com.renritro.ladyfly.data.model.profiles

import com.renritro.ladyfly.data.entity.CalendarGuideUpdate
import com.renritro.ladyfly.data.entity.Profile
import com.renritro.ladyfly.data.entity.RoutinesGuideUpdate
import com.renritro.ladyfly.data.entity.TasksGuideUpdate
import com.renritro.ladyfly.data.network.request.FirebaseTokenRequest
import com.renritro.ladyfly.data.network.response.SuccessResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST

interface ProfilesService {

    /**
     * SettingsService.getSettings uses the same GET path but parses the response into a different
     * type.
     */
    @GET("profiles/info")
    fun fetchProfile(): Single<Profile>

    /**
     * As a Completable, the response body is never read, and a non-2xx status arrives as an error.
     */
    @PATCH("profiles/update_routine_title")
    fun updateRoutineTitle(@Body routineTitle: Profile): Completable

    /**
     * Unlike the other title updates, this returns the parsed SuccessResponse, so ProfilesModel
     * has to convert it to a Completable.
     */
    @PATCH("profiles/update_zone_title")
    fun updateZoneTitle(@Body zoneTitle: Profile): Single<SuccessResponse>

    @PATCH("profiles/update_note_title")
    fun updateNoteTitle(@Body noteTitle: Profile): Completable

    @PATCH("profiles/update_showed_routines_guide")
    fun updateRoutinesGuideState(@Body profile: RoutinesGuideUpdate): Completable

    @PATCH("profiles/update_showed_tasks_guide")
    fun updateTasksGuideState(@Body profile: TasksGuideUpdate): Completable

    @PATCH("profiles/update_showed_calendar_guide")
    fun updateCalendarGuideState(@Body profile: CalendarGuideUpdate): Completable

    @POST("profiles/add_firebase_token")
    fun addFirebaseToken(@Body token: FirebaseTokenRequest): Completable
}
