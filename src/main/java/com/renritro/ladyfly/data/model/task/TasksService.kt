/*
 * Declares Retrofit endpoints for creating, editing, deleting, listing, reordering, completing,
 * resetting and bulk-syncing tasks, each returning an RxJava Single or Observable.
 */
package com.renritro.ladyfly.data.model.task

import com.renritro.ladyfly.data.entity.SyncTask
import com.renritro.ladyfly.data.entity.Task
import com.renritro.ladyfly.data.network.request.CompleteTaskRequest
import com.renritro.ladyfly.data.network.request.CreateTaskRequest
import com.renritro.ladyfly.data.network.request.IdRequest
import com.renritro.ladyfly.data.network.request.PositionUpdate
import com.renritro.ladyfly.data.network.request.TitleRequest
import com.renritro.ladyfly.data.network.response.SuccessResponse

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface TasksService {

    @POST("tasks")
    fun createNewTask(
        @Body request: CreateTaskRequest
    ): Single<Task>

    /**
     * Only a title body is sent; no other task field is part of this request.
     */
    @PATCH("tasks/{id}")
    fun updateTask(
        @Path("id") id: Int,
        @Body title: TitleRequest
    ): Single<Task>

    /**
     * TasksProvider sends 0 here for a task that has no server id yet.
     */
    @DELETE("tasks/{id}")
    fun deleteTask(
        @Path("id") id: Int
    ): Single<SuccessResponse>

    /**
     * Every map entry becomes a query parameter; sync passes exactly one, such as zone_id=7.
     */
    @GET("tasks")
    fun showTasks(
        @QueryMap queryPair: Map<String, String>
    ): Observable<List<Task>>

    @PATCH("tasks/update_position")
    fun updatePosition(
        @Body positionUpdate: PositionUpdate
    ): Single<Unit>

    @POST("tasks/complete")
    fun completeTask(
        @Body request: CompleteTaskRequest
    ): Single<SuccessResponse>

    @POST("zones/reset_tasks")
    fun resetZonesTasks(
        @Body id: IdRequest
    ): Single<SuccessResponse>


    @POST("routines/reset_tasks")
    fun resetRoutinesTasks(
        @Body id: IdRequest
    ): Single<SuccessResponse>

    /**
     * Declared as Response<ResponseBody>, so HTTP error statuses arrive as emitted values rather
     * than errors, and the body stays unparsed.
     */
    @PATCH("offlines/tasks")
    fun sync(
        @Body sync: SyncTask
    ): Observable<Response<ResponseBody>>
}
