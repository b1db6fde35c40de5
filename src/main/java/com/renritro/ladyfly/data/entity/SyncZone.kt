/*
 * Gson payload pairing ids of deleted zones with locally held zones.
 */
package com.renritro.ladyfly.data.entity

import com.google.gson.annotations.SerializedName

class SyncZone(
    @SerializedName("deleted_zones") val deletedZones: List<Int>,
    @SerializedName("local_zones") val localZones: List<Zone>
)
