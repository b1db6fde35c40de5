/*
 * Declares the Retrofit HTTP API for task lists: create, update, delete, fetch, copy, reorder and
 * offline sync. Each method returns an RxJava type that sends its request when subscribed.
 */
package com.renritro.ladyfly.data.model.list

import com.renritro.ladyfly.data.entity.CopyList
import com.renritro.ladyfly.data.entity.SyncList
import com.renritro.ladyfly.data.entity.TaskList
import com.renritro.ladyfly.data.network.request.PositionUpdate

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

@JvmSuppressWildcards
interface ListService {
    @POST("lists")
    fun createList(@Body taskList: TaskList): Single<TaskList>

    @PATCH("lists/{id}")
    fun updateList(@Path("id") id: Int, @Body taskList: TaskList): Single<TaskList>

    @DELETE("lists/{id}")
    fun deleteList(@Path("id") id: Int): Single<Unit>

    /**
     * Emits the whole list array as one item; ListRepository flattens it.
     */
    @GET("lists")
    fun fetchLists(): Observable<ArrayList<TaskList>>

    @POST("lists/copy")
    fun copyList(@Body list: CopyList): Single<TaskList>

    @PATCH("lists/update_position")
    fun updatePosition(@Body positionUpdate: PositionUpdate): Single<Unit>

    /**
     * With the Response wrapper, an HTTP error status is emitted as a value rather than as an
     * error.
     */
    @PATCH("offlines/lists")
    fun sync(@Body sync: SyncList): Observable<Response<ResponseBody>>
}
