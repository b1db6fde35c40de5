/*
 * Sync body that pairs the ids of deleted routines with the full list of local routines, under
 * snake_case keys.
 */
package com.renritro.ladyfly.data.network.request

import com.renritro.ladyfly.data.entity.Routine
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RoutinesSyncRequest(
    @SerializedName("deleted_routines")
    val deletedRoutines: ArrayList<Int>,
    @SerializedName("local_routines")
    val routines: ArrayList<Routine>
)
