/*
 * Declares Retrofit endpoints that upload local notes and routines. Each Call sends nothing until
 * it is executed or enqueued, and Void means any response body is thrown away.
 */
package com.renritro.ladyfly.data.model.offline

import com.renritro.ladyfly.data.entity.Note
import com.renritro.ladyfly.data.network.request.RoutinesSyncRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface OfflineService {

    @POST("offlines/notes")
    fun syncNotes(@Body notes: List<Note>): Call<Void>

    @PUT("offlines/routines")
    fun syncRoutines(@Body routines: RoutinesSyncRequest): Call<Void>
}
