/*
 * Gson model for an area type, read from the JSON keys id and title.
 */
package com.renritro.ladyfly.data.entity

import com.google.gson.annotations.SerializedName

data class AreaType(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String
)
