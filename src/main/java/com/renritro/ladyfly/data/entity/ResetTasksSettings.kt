/*
 * Holds three task-reset flags that Gson maps to JSON keys; resetAllSettings clears all of them.
 */
package com.renritro.ladyfly.data.entity

import com.google.gson.annotations.SerializedName

data class ResetTasksSettings(
    @field:[SerializedName("every_monday")] var everyMonday: Boolean = false,
    @field:[SerializedName("first_day_of_month")] var firstDayOfMonth: Boolean = true,
    @field:[SerializedName("is_manually")] var isManually: Boolean = false) {

    /**
     * Sets firstDayOfMonth to false as well, even though its default is true.
     */
    fun resetAllSettings(){
        everyMonday = false
        firstDayOfMonth = false
        isManually = false
    }

}
