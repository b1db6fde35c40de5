/*
 * Declares the Retrofit endpoints for notes. They cover listing, creating, renaming, deleting and
 * reordering notes, plus a PUT that sends removed ids and new or changed notes together.
 */
package com.renritro.ladyfly.data.model.notes

import com.renritro.ladyfly.data.entity.Note
import com.renritro.ladyfly.data.entity.SyncNote
import com.renritro.ladyfly.data.network.request.NameRequest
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
import retrofit2.http.PUT
import retrofit2.http.Path

interface NotesService {

    @GET("notes")
    fun fetchNotes(): Observable<ArrayList<Note>>

    @POST("notes")
    fun createNote(@Body name: NameRequest): Single<Note>

    /**
     * Returns the raw response, so callers can check for success without parsing a body.
     */
    @PUT("offlines/notes")
    fun sync(@Body sync: SyncNote): Single<Response<ResponseBody>>

    @PATCH("notes/{id}")
    fun updateNote(@Path("id") id: Int, @Body name: NameRequest): Single<Note>

    /**
     * Notes is the path segment, and the id comes from NotesEntity.id, or 0 when that is null.
     */
    @DELETE("notes/{id}")
    fun deleteNote(@Path("id") id: Int): Single<Unit>

    @PATCH("notes/update_position")
    fun updatePosition(@Body positionUpdate: PositionUpdate): Single<Unit>

}
