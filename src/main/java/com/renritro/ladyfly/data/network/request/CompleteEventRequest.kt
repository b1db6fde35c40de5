/*
 * Gson body in which the eventId property is written under the key id, beside timestamp.
 */
package com.renritro.ladyfly.data.network.request

import com.google.gson.annotations.SerializedName

data class CompleteEventRequest(
        @SerializedName("timestamp") val timestamp: Long,
        @SerializedName("id") val eventId: Int
)
