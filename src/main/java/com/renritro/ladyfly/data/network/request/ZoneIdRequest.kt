/*
 * Request body that sends one integer zone id under the zone_id key.
 */
package com.renritro.ladyfly.data.network.request

import com.google.gson.annotations.SerializedName

data class ZoneIdRequest(
    @SerializedName("zone_id")
    val zoneId: Int
)
