/*
 * Gson body that sends under showed_calendar_guide whether the calendar guide was shown.
 */
package com.renritro.ladyfly.data.entity

import com.google.gson.annotations.SerializedName

data class CalendarGuideUpdate(
    @SerializedName("showed_calendar_guide")
    var isShowed: Boolean? = false
)
