/*
 * Gson body where id keeps its own name and isDone is written as is_done.
 */
package com.renritro.ladyfly.data.network.request

import com.google.gson.annotations.SerializedName

data class CompleteTaskRequest(
        val id: Int,
        @SerializedName("is_done") val isDone: Boolean
)
