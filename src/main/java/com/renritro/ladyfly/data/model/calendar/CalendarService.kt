/*
 * Declares the Retrofit HTTP API for calendar events: fetching by time range, id or name,
 * creating, marking complete or incomplete, deleting, updating singly or by group, and offline
 * sync. Each method returns an RxJava type that sends its request when subscribed.
 */
package com.renritro.ladyfly.data.model.calendar

import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.data.entity.SyncEvents
import com.renritro.ladyfly.data.entity.UpdatedEvent
import com.renritro.ladyfly.data.network.request.CompleteEventRequest

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Keeps Kotlin generic types such as List<Event> free of wildcards in the JVM signatures that
 * Retrofit reads by reflection.
 */
@JvmSuppressWildcards
interface CalendarService {
    @GET("events")
    fun fetchEvents(
        @Query("start_time") startTime: Long,
        @Query("end_time") endTime: Long
    ): Single<ArrayList<Event>>

    @GET("events/{id}")
    fun fetchEvent(@Path("id") id: Int): Single<Event>

    @POST("events")
    fun createEvent(@Body event: Event): Single<Event>

    @POST("events/complete")
    fun completeEvent(@Body request: CompleteEventRequest): Single<Event>

    @POST("events/incomplete")
    fun cancelCompletitionOfEvent(@Body request: CompleteEventRequest): Single<Event>

    @GET("events/search")
    fun search(@Query("name") name: String): Single<ArrayList<Event>>

    /**
     * When deletedAt is left at its default of null, Retrofit omits the deleted_at query parameter
     * entirely.
     */
    @DELETE("events/{id}")
    fun deleteEvent(
        @Path("id") id: Int,
        @Query("deleted_at") deletedAt: Long? = null
    ): Single<Unit>

    @PATCH("events/update_by_group")
    fun updateEvents(@Body updatedEvent: UpdatedEvent): Completable

    @PATCH("events/update_single")
    fun updateEvent(@Body updatedEvent: UpdatedEvent): Single<List<Event>>

    /**
     * Wrapping the body in Response means an HTTP error status still arrives as a success value;
     * only network or conversion errors fail the Single.
     */
    @PUT("offlines/events")
    fun sync(@Body request: SyncEvents): Single<Response<ResponseBody>>
}
