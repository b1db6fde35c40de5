/*
 * Gson payload pairing ids of deleted routines with local routines in SyncRoutine form.
 */
package com.renritro.ladyfly.data.entity

import com.google.gson.annotations.SerializedName

class SyncRoutines(
    @SerializedName("deleted_routines") val deletedRoutines: List<Int>,
    @SerializedName("local_routines") val localRoutines: List<SyncRoutine>
)
