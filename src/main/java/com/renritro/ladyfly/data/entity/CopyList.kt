/*
 * Gson payload for copying a list. The source list's id is sent as original_list_id, and the
 * companion function builds the payload from a TaskList.
 */
package com.renritro.ladyfly.data.entity

import com.google.gson.annotations.SerializedName

data class CopyList(
    @SerializedName("original_list_id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String,
    @SerializedName("icon")
    val icon: Int?,
    @SerializedName("color")
    val color: Int?
) {
    companion object {

        /**
         * Copies id, name, icon and color unchanged; a null id or icon stays null.
         */
        fun copy(taskList: TaskList): CopyList {
            return CopyList(taskList.id, taskList.name, taskList.icon, taskList.color)
        }

    }
}
