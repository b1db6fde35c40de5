/*
 * Gson payload pairing ids of deleted lists with locally held task lists.
 */
package com.renritro.ladyfly.data.entity

import com.google.gson.annotations.SerializedName

class SyncList(
    @SerializedName("deleted_lists") val deletedLists: List<Int>,
    @SerializedName("local_lists") val localLists: List<TaskList>
)
