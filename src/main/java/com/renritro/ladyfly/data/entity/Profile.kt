/*
 * Holds profile settings as a Parcelable value whose fields Gson maps to snake_case JSON keys;
 * every field is nullable with a default of null or false, so a Profile can be built empty, and
 * all but email and provider can be changed later.
 */
package com.renritro.ladyfly.data.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The reset-tasks field reads from the key reset_tasks_type, not zone_reset_tasks_type, so the
 * property name and the JSON key differ.
 */
@Parcelize
data class Profile(
        @SerializedName("email")
        val email: String? = null,
        @SerializedName("provider")
        val provider: String? = null,
        @SerializedName("routine_title")
        var routineTitle: String? = null,
        @SerializedName("zone_title")
        var zoneTitle: String? = null,
        @SerializedName("note_title")
        var noteTitle: String? = null,
        @SerializedName("zone_change_type")
        var zoneChangeType: String? = null,
        @SerializedName("reset_tasks_type")
        var zoneResetTasksType: String? = null,
        @SerializedName("zone_change_saturday")
        var zoneChangeSaturday: Boolean? = false,
        @SerializedName("zone_change_sunday")
        var zoneChangeSunday: Boolean? = false,
        @SerializedName("showed_calendar_guide")
        var showedCalendarGuide: Boolean? = false,
        @SerializedName("showed_tasks_guide")
        var showedTasksGuide: Boolean? = false,
        @SerializedName("showed_routines_guide")
        var showedRoutinesGuide: Boolean? = false

) : Parcelable
