/*
 * Holds five non-null strings that Gson reads from the keys email, note_title, provider,
 * routine_title and zone_title, with no defaults.
 */
package com.renritro.ladyfly.data.entity

import com.google.gson.annotations.SerializedName

data class ProfileX(
    @SerializedName("email")
    val email: String,
    @SerializedName("note_title")
    val noteTitle: String,
    @SerializedName("provider")
    val provider: String,
    @SerializedName("routine_title")
    val routineTitle: String,
    @SerializedName("zone_title")
    val zoneTitle: String
)
