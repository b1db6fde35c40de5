/*
 * Gson body recording whether the tasks guide was shown, defaulting to false.
 */
package com.renritro.ladyfly.data.entity

import com.google.gson.annotations.SerializedName

data class TasksGuideUpdate(
    @SerializedName("showed_tasks_guide")
    var isShowed: Boolean? = false
)
