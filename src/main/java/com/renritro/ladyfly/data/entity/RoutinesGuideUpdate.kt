/*
 * Gson body holding the nullable showed_routines_guide flag, which defaults to false.
 */
package com.renritro.ladyfly.data.entity

import com.google.gson.annotations.SerializedName

data class RoutinesGuideUpdate(
    @SerializedName("showed_routines_guide") var isShowed: Boolean? = false
)
