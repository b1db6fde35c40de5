/*
 * Gson payload pairing ids of deleted events with locally held events.
 */
package com.renritro.ladyfly.data.entity

import com.google.gson.annotations.SerializedName

class SyncEvents(
    @SerializedName("deleted_events") val deletedEvents: List<Int>,
    @SerializedName("local_events") val localEvents: List<Event>
)
