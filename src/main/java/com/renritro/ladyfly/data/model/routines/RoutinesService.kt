/*
 * Declares Retrofit endpoints for listing, creating, reordering, editing, deleting and
 * bulk-syncing routines.
 */
package com.renritro.ladyfly.data.model.routines

import com.renritro.ladyfly.data.entity.Routine
import com.renritro.ladyfly.data.entity.SyncRoutines
import com.renritro.ladyfly.data.network.request.PositionUpdate
import com.renritro.ladyfly.data.network.request.RoutinesRequest
import com.renritro.ladyfly.data.network.response.RoutinesListResponse
import io.reactivex.Observable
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

interface RoutinesService {
    @GET("routines")
    fun getRoutines(): Single<RoutinesListResponse>

    @POST("routines")
    fun createRoutine(@Body routinesRequest: RoutinesRequest): Observable<Routine>

    /**
     * Uses the same PUT path as OfflineService.syncRoutines but sends SyncRoutines instead.
     * Because the result is wrapped in Response, a non-2xx status is emitted as a value rather
     * than an error, so callers must check it.
     */
    @PUT("offlines/routines")
    fun sync(@Body sync: SyncRoutines): Observable<Response<ResponseBody>>

    @PATCH("routines/update_position")
    fun updatePosition(@Body update: PositionUpdate): Single<Unit>

    /**
     * The id fills the {id} path segment, so create and update share the same RoutinesRequest body
     * shape.
     */
    @PATCH("routines/{id}")
    fun updateRoutine(@Path("id") id: Int, @Body routinesRequest: RoutinesRequest): Single<Routine>

    @DELETE("routines/{id}")
    fun deleteRoutine(@Path("id") id: Int): Single<Unit>
}
